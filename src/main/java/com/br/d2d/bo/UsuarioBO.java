/*
 * Wraps a UsuarioDAO built from the constructor's context, so user reads and updates log failures
 * and return null instead of throwing.
 */
package com.br.d2d.bo;

import android.content.Context;
import android.util.Log;

import com.br.d2d.bean.UsuarioBean;
import com.br.d2d.dao.ConexaoDAO;
import com.br.d2d.dao.UsuarioDAO;

public class UsuarioBO extends ConexaoDAO{
	
	protected UsuarioDAO usDAO;
	
	public UsuarioBO(Context ctxUtilizado){
	
		usDAO = new UsuarioDAO(ctxUtilizado);
	}
	
	public UsuarioBean getUsuario(int idUsuario, Context ctx){
		UsuarioBean usuario = null;
		
		try{
			usuario = usDAO.getUsuario(idUsuario, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao pegar o usuario: "
					+ e.toString());
			usuario = null;
		}
		return usuario;
	}
	
	/**
	 * Saves the changes, then reloads the user by id, so the result reflects what was stored.
	 * Returns null if either step throws.
	 */
	public UsuarioBean atualizar(UsuarioBean us, Context ctx){
		
		UsuarioBean usNovo = null;
		try{
			usDAO.atualizar(us, ctx);
			
			usNovo = usDAO.getUsuario(us.getIdUsuario(),ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar o usuario: "
					+ e.toString());
			usNovo = null;
		}
		
		return usNovo;
	}
}
