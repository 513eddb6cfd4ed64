/*
 * Turns a list of students into rows showing each name and, when the photo listing preference is
 * on, a thumbnail loaded with Picasso. Row views are reused through a ViewHolder kept in each
 * view's tag, and positions double as item ids.
 */
package com.br.d2d.activity.atleta;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.br.d2d.R;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.util.CameraUtils;
import com.br.d2d.util.PersonalUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ListAtletaAdapter extends BaseAdapter {

	private List<AlunoBean> lista;

	private Context context;

	public ListAtletaAdapter(Context ctx, List<AlunoBean> lista) {

		this.context = ctx;
		// The list is kept by reference, so rows reflect whatever that list holds when they are
		// drawn.
		this.lista = lista;
		camUtils = new CameraUtils();
	}
	protected CameraUtils camUtils;


	public int getCount() {
		return this.lista.size();
	}

	public Object getItem(int pos) {

		return this.lista.get(pos);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int pos, View convertView, ViewGroup parent) {

		AlunoBean aluno = lista.get(pos);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		PersonalUtils personalUtilsInstance = PersonalUtils.getInstance();

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			// The layout is chosen only when a row is first inflated; recycled rows keep the
			// layout they were built with.
			if (PersonalUtils.EH_MINIMA_RES)
			{
				convertView = inflater.inflate(R.layout.list_aluno_tabela_min_r, null);
			}
			else
			{
				convertView = inflater.inflate(R.layout.list_aluno_tabela, null);
			}

			holder.nome = (TextView) convertView.findViewById(R.id.nome);
			holder.alunoImageView = (ImageView) convertView.findViewById(R.id.imagemAoVivo);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nome.setText(aluno.getNome());
		// Called on every bind, before the photo preference is read.
		personalUtilsInstance.defineNivelResolucao(context);
		if (personalUtilsInstance.PREFERENCIA_LISTAGEM_ALUNO == PersonalUtils.PREFERENCIA_LISTAGEM_C_FOTO)
		{
			String endFoto = aluno.getEndFoto();
			Bitmap semFotoBitmap = personalUtilsInstance.semFotoListViewBitmap;

			// Thumbnails are resized to the no-photo bitmap's size and fitted inside it, keeping
			// their aspect ratio.
			int w = semFotoBitmap.getWidth();
			int h = semFotoBitmap.getHeight();
			// A null path becomes a single space so Uri.parse gets text; a path that cannot be
			// loaded shows the no-photo drawable through error().
			if (endFoto == null)
				endFoto = " ";

			Picasso.with(convertView.getContext()).setDebugging(false);
			Picasso.with(convertView.getContext()).load(Uri.parse(endFoto)).placeholder(R.drawable.ic_no_photo_square)
					.error(R.drawable.ic_no_photo_square).resize(w, h).centerInside().into(
							holder.alunoImageView);

		}

		return convertView;
	}

	/**
	 * Holds the two child views, looked up once per inflated row so that reused rows skip
	 * findViewById.
	 */
	static class ViewHolder {
		TextView nome;
		ImageView alunoImageView;
	}
}
