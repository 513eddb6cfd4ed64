/*
 * Applies a settings spinner choice as soon as it is picked, telling the two spinners apart by
 * view id. The units spinner switches the measurement system through ConfiguracoesBO. The
 * user-mode spinner saves a new user type and replaces the session user with what UsuarioBO
 * returns.
 */
package com.br.d2d.util;

import android.content.Context;
import android.view.View;

import com.br.d2d.R;
import com.br.d2d.bean.MedidaBean;
import com.br.d2d.bean.UsuarioBean;
import com.br.d2d.bo.ConfiguracoesBO;
import com.br.d2d.bo.UsuarioBO;

import org.holoeverywhere.widget.AdapterView;

public class ConfItemSelectedListener implements AdapterView.OnItemSelectedListener {

	protected Context ctx;
	protected UsuarioBO usBO;
	protected ConfiguracoesBO configBO;
	protected MedidaBean medidaAux;
	
	public ConfItemSelectedListener(Context cont){
		ctx = cont;
		configBO = new ConfiguracoesBO(ctx);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
		
		final int idP = parent.getId();

		if(idP == R.id.spinner_medida) {

			if(pos == 0){
				configBO.mudaParaCmKgEMm(ctx);
			} else {	//FT+POUND
				configBO.mudaParaFtPound(ctx);
			} 
		} else if(idP == R.id.spinner_modo_usuario){
			
			usBO = new UsuarioBO(ctx);
			UsuarioBean usTemp = PersonalUtils.usuarioEmSessao.clone();
			// Spinner positions start at 0 and type ids at 1, so position 1 saves type 2.
			usTemp.setIdTipoUsuario(pos+1);
			PersonalUtils.usuarioEmSessao = usBO.atualizar(usTemp, ctx);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
