/*
 * Binds a list of TreinoBean to rows that show the student's workout number, the concatenated
 * workout type and the name of the student's phase.
 */
package com.br.d2d.activity.treino;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.br.d2d.R;
import com.br.d2d.bean.TreinoBean;

import java.util.List;

public class ListHstTreinoAdapter extends BaseAdapter {
	private Context context; // obtem o contexto da aplicação
	private List<TreinoBean> lista;
	
	public ListHstTreinoAdapter(Context context, List<TreinoBean> objects) {
		this.context = context;
		lista = objects;		
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Object getItem(int pos) {
		return lista.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the position itself.
		return arg0;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		TreinoBean treino = lista.get(pos);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is ignored, so rows are never
		// reused.
		View v = mInflater.inflate(R.layout.list_hst_treinos,null);
		
		TextView numTreinoTv = (TextView) v.findViewById(R.id.num_treino);
		numTreinoTv.setText(String.valueOf(treino.getNumTreinoAluno()));
		TextView tpoTreinoConcatTv = (TextView) v.findViewById(R.id.tpo_treino);
		tpoTreinoConcatTv.setText(treino.getTpoTreinoConcat());
		TextView faseTv = (TextView) v.findViewById(R.id.fase_aluno);
		// Reads through getFaseAluno, so each TreinoBean in the list needs a phase set to be
		// displayed.
		faseTv.setText(treino.getFaseAluno().getNomeFase());
		
		return v;
	}//Fim do getView 
	
}
