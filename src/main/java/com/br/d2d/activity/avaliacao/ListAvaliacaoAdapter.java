/*
 * Adapter that draws each AvaliacaoFisBean as a row holding its per-student number and its date in
 * the user's language format. Count and items come straight from the list passed in, and each item
 * id is its position.
 */
package com.br.d2d.activity.avaliacao;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.br.d2d.R;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.util.PersonalUtils;

import java.text.ParseException;
import java.util.List;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.TextView;

public class ListAvaliacaoAdapter extends BaseAdapter {

    private Context context;
    private List<AvaliacaoFisBean> lista;

    public ListAvaliacaoAdapter( Context ctx, List<AvaliacaoFisBean> lista ) {
        this.context = ctx;
        this.lista = lista;
    }

    public int getCount() {
        return lista.size();
    }

    public Object getItem(int pos) {
        return lista.get(pos);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int pos, View v, ViewGroup parent) {
        AvaliacaoFisBean avaliacao = lista.get(pos);

        LayoutInflater inflater = (LayoutInflater) context
                                  .getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        // A fresh row is inflated on every call; the view passed in is not reused.
        v = inflater.inflate( R.layout.list_avaliacao_tabela, null);

        TextView idAvaliacaoTv   = (TextView) v.findViewById( R.id.id_avaliacao );
        idAvaliacaoTv.setText(String.valueOf(avaliacao.getNumAvaliacaoAluno()));

        TextView dataAvaliacaoTv = (TextView) v.findViewById( R.id.data_avaliacao );

        // On ParseException the error is only logged, and the date cell keeps the layout's default
        // text.
        try {
        	dataAvaliacaoTv.setText( PersonalUtils.getInstance().dateToStringLinguagemUsuario(avaliacao.getDataAvaliacao()) );
		} catch (ParseException e) {
			Log.e("D2D Training","Erro ao pegar setar dataAvaliacaoTv  "+e.toString());
		}

        return v;
    }
}
