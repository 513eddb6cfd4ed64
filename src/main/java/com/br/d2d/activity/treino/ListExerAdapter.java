/*
 * Backs a list of ExercicioBean rows for a workout screen, with one of two row layouts chosen once
 * by the edicao flag passed to the constructor. getView inflates a row only when no recycled view
 * is given, caches its widgets in a ViewHolder kept in the view's tag, then fills in the texts. It
 * stores the row position as an Integer tag on the clickable widgets. Its listeners read that tag
 * back at click time to look the exercise up in lista. In the non-editing layout, a button
 * launches a YouTube search for the exercise.
 */
package com.br.d2d.activity.treino;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.br.d2d.R;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.util.PersonalUtils;

import java.util.ArrayList;
import java.util.List;

public class ListExerAdapter extends ArrayAdapter<ExercicioBean> {
	private Context context; // obtem o contexto da aplicação
	/**
	 * getCount, getItem and both click listeners read this field rather than the superclass's own
	 * storage.
	 */
	private ArrayList<ExercicioBean> lista;
	protected ImageButton videoButton;
	/**
	 * Starts empty and is overwritten with the query built on each video-button click.
	 */
	protected String pesquisaYoutube;
	/**
	 * True selects the layout with the row-moving controls and leaves the video button unbound.
	 */
	private boolean edicao;
	
	public ListExerAdapter(Context context,
			List<ExercicioBean> objects, boolean edicao) {
		super(context, 0, objects);
		this.context = context;
		lista = (ArrayList<ExercicioBean>) objects;
		pesquisaYoutube = "";
		this.edicao=edicao;
		
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public ExercicioBean getItem(int pos) {
		return lista.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is simply the position, so ids are not stable if the list is reordered.
		return arg0;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ExercicioBean exerc = lista.get(pos);
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		PersonalUtils.getInstance().defineNivelResolucao(context);
		// Only a fresh inflation looks up the widgets; a recycled row reuses the holder from its
		// tag, which is why every field below is reset on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			if(this.edicao==true){
				convertView = mInflater.inflate(
						R.layout.list_exerc_parte_treino_mover, null);
			}else{
				convertView = mInflater.inflate(
						R.layout.list_exerc_parte_treino, null);
			}

			holder.seqExercTv = (TextView) convertView
					.findViewById(R.id.seqExerc);
			holder.catExercTv = (TextView) convertView
					.findViewById(R.id.catExerc);
			holder.exercTv = (TextView) convertView.findViewById(R.id.exerc);
			holder.nSerieTv = (TextView) convertView.findViewById(R.id.n_series);
			holder.nRepLabelTv = (TextView) convertView.findViewById(R.id.n_repeticoes_label);
			holder.nRepTv = (TextView) convertView.findViewById(R.id.n_repeticoes);
			// In the editing layout the button is never looked up, so holder.videoButton stays
			// null and the check further down must match this one.
			if(this.edicao==false){
				holder.videoButton = (ImageButton) convertView.findViewById(R.id.btYoutube);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Numbering is 1-based, so position 0 shows as "1) " followed by the parent subcategory
		// name.
		holder.seqExercTv.setText(pos + 1 + ") " + exerc.getNomeSubCatPaiTraduzido());
		holder.catExercTv.setText(exerc.getNomeCatPaiTraduzido());
		holder.exercTv.setText(exerc.getNomeExercTraduzido());
		String textoMostravel = "";
		
		// Zero or a negative count shows the "not applicable" string instead of the number.
		if(exerc.getNumSeries() > 0){
			holder.nSerieTv.setText(String.valueOf(exerc.getNumSeries()));
		}else{
			holder.nSerieTv.setText(context.getString(R.string.n_a));
		}
		
		
		holder.nRepLabelTv.setText(PersonalUtils.getInstance().getLabelTpoMetrica(context, exerc.getTpoMetrica(), false) + ":");
		// The tag is refreshed on every bind, so a recycled row's listener always resolves to the
		// exercise now shown.
		holder.nRepLabelTv.setTag(new Integer(pos));
		holder.nRepLabelTv.setOnClickListener(mRepCargaClickListener);
		if (exerc.getRepeticoes() != null && !exerc.getRepeticoes().equals("")) {
			// Long values are shortened for the row; tapping the label or value shows the full
			// text.
			textoMostravel = getParteMostravel(exerc.getRepeticoes(), 9, 8);
		} else {
			textoMostravel = context.getString(R.string.n_a);
		}
		holder.nRepTv.setText(textoMostravel);
		holder.nRepTv.setTag(new Integer(pos));
		holder.nRepTv.setOnClickListener(mRepCargaClickListener);
		
		if(this.edicao==false){
			holder.videoButton.setFocusable(false);					// Esse código nao deixa o campo filho
			holder.videoButton.setFocusableInTouchMode(false);		// absorver os eventos de toque e deixar
			holder.videoButton.setTag(new Integer(pos));		// esses eventos passarem para o pai,
			// A new listener is attached on each bind, and it reads the position from the tag
			// rather than from pos.
			holder.videoButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						// Pesquisa no youtube por vídeos desse exercício
						Intent search = new Intent(Intent.ACTION_SEARCH);
						Integer realPosition = (Integer) v.getTag();
						ExercicioBean exerc = lista.get(realPosition);
						pesquisaYoutube = exerc.getNomeSubCatPaiTraduzido() + " "
								+ exerc.getNomeExercTraduzido();
	
						// Ele vai direto no aplicativo do youtube
						search.setPackage("com.google.android.youtube");
						// The query is the parent subcategory name, a space, then the exercise
						// name.
						search.putExtra("query", pesquisaYoutube);
						// Needed because the adapter's context may not be an Activity, and
						// starting an activity from such a context requires a new task.
						search.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(search);
	
					} catch (ActivityNotFoundException e) {
						// Thrown when no installed activity matches the search intent aimed at the
						// YouTube package.
						Toast.makeText(v.getContext(), R.string.msg_erro_youtube,
								Toast.LENGTH_LONG).show();
					} catch (Exception e){
						Log.e("D2D Training", "Erro ao clicar no youtube, na ListExerciciosPorParteTreino + " + e.toString());
						
					}
				}
			});
		}

		return convertView; // retorna a view com a nova mudança!
	}// Fim do getView

	static class ViewHolder {
		TextView seqExercTv;
		TextView catExercTv;
		TextView exercTv;
		TextView nSerieTv;
		TextView nRepLabelTv;
		TextView nRepTv;
		ImageButton videoButton;
	}

	/**
	 * Truncates only when the length exceeds numCaracMax; with 9 and 8, a 9-character text is kept
	 * whole, while a 12-character one becomes its first 8 characters plus "..".
	 */
	public String getParteMostravel(String texto, int numCaracMax,
			int numCaracMostra) {
		String textoMostravel = texto;
		if (texto.length() > numCaracMax) {
			textoMostravel = texto.substring(0, numCaracMostra) + "..";
		}
		return textoMostravel;
	}
	
	/**
	 * Shows the full, untruncated value in an alert, titled by metric type, or a spelled-out "not
	 * applicable" when the value is null or empty.
	 */
	private View.OnClickListener mRepCargaClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                Integer realPosition = (Integer) v.getTag();
                ExercicioBean exerc = lista.get(realPosition);
                // Any type other than repetitions/load is shown with the distance title.
                if(exerc.getTpoMetrica() == ExercicioBean.TPO_REP_CARGA){ //Se o tipo métrica do exercico for repetição
                	if(exerc.getRepeticoes() != null && !exerc.getRepeticoes().equals("")){
                		PersonalUtils.getInstance().mostraAlerta(context.getString(R.string.rep_carga_grande_label), exerc.getRepeticoes(), context);
                	}else{
                		PersonalUtils.getInstance().mostraAlerta(context.getString(R.string.rep_carga_grande_label), context.getString(R.string.n_a_extenso), context);
                	}
                }else{  //Senão é distância
                	if(exerc.getRepeticoes() != null && !exerc.getRepeticoes().equals("")){
                		PersonalUtils.getInstance().mostraAlerta(context.getString(R.string.distancia_grande_label), exerc.getRepeticoes(), context);
                	}else{
                		PersonalUtils.getInstance().mostraAlerta(context.getString(R.string.distancia_grande_label), context.getString(R.string.n_a_extenso), context);
                	}
                }
            } catch (Exception e) {
                Log.e("D2D Training", "Erro ao mostrar rep/carga, na ListExercAdapter + " + e.toString());
            }   
        }
    };

}
