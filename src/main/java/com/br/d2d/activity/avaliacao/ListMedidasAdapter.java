/*
 * Adapter that turns a list of MedidaBean, either measures or results, into rows of name and
 * formatted value. getView picks the formatting first by the global PREFERENCIA_MEDIDA value, then
 * by each measure's unit and type, converting metric values where needed. A fresh row is inflated
 * for every position.
 */
package com.br.d2d.activity.avaliacao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.br.d2d.R;
import com.br.d2d.bean.MedidaBean;
import com.br.d2d.util.CalculosUtils;
import com.br.d2d.util.I18nUtils;
import com.br.d2d.util.PersonalUtils;

import java.util.List;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.TextView;

/**
 * Shows each measure's name and its value with the unit abbreviation. Values are converted only
 * when the preference PersonalUtils.PREFERENCIA_MEDIDA is not 0 (MedidaBean.GP_MEDIDA_CM_KG_MM).
 */
public class ListMedidasAdapter extends BaseAdapter {

    private Context context;
    private List<MedidaBean> lista;
    protected I18nUtils internUtils;

    public ListMedidasAdapter( Context ctx, List<MedidaBean> lista ) {
        this.context = ctx;
        this.lista   = lista;
        internUtils = new I18nUtils();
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
    	MedidaBean med = lista.get(pos);

    	// Instance used for mmToInch and kgToLbs; cmToInch is called statically.
    	CalculosUtils calcUtils = new CalculosUtils();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        v = inflater.inflate( R.layout.list_medidas_info, null);

        TextView medida = (TextView) v.findViewById( R.id.nomeMedida );
        medida.setText(med.getNomeRealMedida());
        
        TextView valor = (TextView) v.findViewById( R.id.valorMedida );
        
        String sValor;
        
        if(PersonalUtils.PREFERENCIA_MEDIDA == MedidaBean.GP_MEDIDA_CM_KG_MM){
            sValor = String.valueOf(med.getValorMedida());

	        // Cuts rather than rounds to five characters: 72.456 shows "72.45" and 12345.6 shows
	        // "12345", then a space and the unit abbreviation.
	        if(sValor.length() > 5){
				sValor = sValor.substring(0, 5);
	        }

			sValor  = sValor + " "+med.getAbreviacaoMedida();
        }else{
        	/**
        	 * Aqui converte valores para medida inglesa
        	 */
            // A result (type 4), such as the waist-hip ratio, has no length to convert.
            if(med.getIdUniMedida() == MedidaBean.UN_MEDIDA_IN && med.getIdTipoMedida() != MedidaBean.ID_TIPO_RESULTADO){
            	// Skinfold values are converted from millimetres; every other inch-unit measure is
            	// converted from centimetres.
            	if(med.getIdTipoMedida() == MedidaBean.ID_TIPO_DOBRAS_CUT){
            		sValor = String.valueOf(calcUtils.mmToInch(med.getValorMedida()));
            	}else{
            		sValor = String.valueOf(CalculosUtils.cmToInch(med.getValorMedida()));
            	}
            	
            	if(sValor.length() > 5){
    	        	sValor = sValor.substring(0, 5);
            	}
				
            	sValor  = sValor + " "+med.getAbreviacaoMedida();
            }else if(med.getIdUniMedida() == MedidaBean.UN_MEDIDA_LBS){
            	sValor = String.valueOf(calcUtils.kgToLbs(med.getValorMedida()));

            	if(sValor.length() > 5){
    	        	sValor = sValor.substring(0, 5);
            	}
				
            	sValor  = sValor + " "+med.getAbreviacaoMedida();
            }else{
                // Other units, and inch-unit results, are shown as stored and not truncated.
                sValor = String.valueOf(med.getValorMedida())+" "+med.getAbreviacaoMedida();
            }
        }

        valor.setText(sValor);

        return v;
    }
}
