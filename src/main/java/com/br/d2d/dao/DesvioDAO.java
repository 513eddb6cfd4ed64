/*
 * Lists, looks up, checks and inserts posture deviations in desvio_postura. Each public method
 * opens the shared db, runs a helper query and closes both cursor and connection in finally. The
 * cursor helpers need db open and return null if their query throws.
 */
package com.br.d2d.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.br.d2d.bean.DesvioPosturaBean;

import java.util.ArrayList;
import java.util.List;

public class DesvioDAO extends ConexaoDAO {
	
	public static final String TABELA_DESVIO = "desvio_postura" ;
	/**
	 * Column list taken from a placeholder bean in the constructor and used as the projection of
	 * both queries.
	 */
	protected String [] colunasDesvio;
	
	public DesvioDAO(Context ctx) {
		
		DesvioPosturaBean desvioTemp = new DesvioPosturaBean(-1, "");
		colunasDesvio = desvioTemp. getColunas();
	
	}
	
	/**
	 * Returns all deviations sorted by name, an empty list when there are none and null on error.
	 */
	public List<DesvioPosturaBean> getListaDesvios(Context ctx){
		Cursor c = null;
		List<DesvioPosturaBean> list = null;
		try
		{
			this.abrirConexao(ctx);
			list = new ArrayList<DesvioPosturaBean>();
			
			c = this.getCursorDesvio();
			
			if(c.moveToFirst())
			{
				int idxId = c.getColumnIndex("id_desvio");
				int idxNome = c.getColumnIndex("nome_desvio");
				// The flag column here is addbyuser, without underscores, unlike the category
				// table.
				int idxAddByUser = c.getColumnIndex("addbyuser");
				
				do
				{
					DesvioPosturaBean desvioBean = new DesvioPosturaBean(-1, "");
					
					desvioBean.setIdProblema(c.getInt(idxId));
					desvioBean.setAddbyuser(c.getInt(idxAddByUser) > 0);
					desvioBean.setNomeProblema(c.getString(idxNome));
										
					list.add(desvioBean);
				}while(c.moveToNext());
			}
			return list;
		}
		catch (Exception e)
		{
			Log.e("D2D Training", "Erro ao buscar lista - Desvios + " + e.toString());
		}finally{
			if (c != null) c.close();
			this.fecharConexao();
		}
		
		return null;
	}
	
	
	public Cursor getCursorDesvio() {
		Cursor cursor = null;
		try {
			cursor = db.query(TABELA_DESVIO, colunasDesvio, null, null, null, null, "nome_desvio");
		} 
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Desvios + " + e.toString());				
		}
		return cursor;
	}
	
	public Cursor getCursorDesvioByNome(String nomeDesvio) {
		Cursor cursor = null;
		try {
			// Matches the name exactly, with case mattering, and a null name becomes the string
			// "null" through String.valueOf.
			cursor = db.query(TABELA_DESVIO, colunasDesvio, "nome_desvio = ?", new String[]{String.valueOf(nomeDesvio)}, null, null, "nome_desvio");
					
		} 
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Desvios + " + e.toString());				
		}
		return cursor;
	}

	
	public DesvioPosturaBean getDesvioByNome(String nomeDesvio, Context ctx){
		Cursor c = null;
		DesvioPosturaBean bean = null;
		
		try
		{
			this.abrirConexao(ctx);
			
			
			c = this.getCursorDesvioByNome(nomeDesvio);
			
			if(c.moveToFirst())
			{
				int idxIdDesvio = c.getColumnIndex("id_desvio");
				int idxNome = c.getColumnIndex("nome_desvio");
				int idxAddByUser = c.getColumnIndex("addbyuser");
				
				// With duplicate names, each row replaces bean, so the last one is returned.
				do
				{
					bean = new DesvioPosturaBean(-1, "");
					bean.setIdProblema(c.getInt(idxIdDesvio));
					bean.setNomeProblema(c.getString(idxNome));
					bean.setAddbyuser(c.getInt(idxAddByUser) > 0);
				}while(c.moveToNext());
			}
			return bean;
		}
		catch (Exception e)
		{
			Log.e("D2D Training", "Erro ao pegar desvio por nome + " + e.toString());
		}finally{
			if (c != null) c.close();
			this.fecharConexao();
		}
		
		return null;
	}
	
	/**
	 * Any row with that exact name counts as existing, and an error returns false.
	 */
	public boolean jaExisteDesvio(String nomeDesvio, Context ctx){
		Cursor c = null;
		
		try
		{
			this.abrirConexao(ctx);
			// verificando se o sistema já possui esse desvio
			
			c = getCursorDesvioByNome(nomeDesvio);

			if ( c.getCount() > 0){
				return true;
			}else{
				return false;
			}	
		}
		catch (Exception e)
		{
			{
				Log.e("D2D Training", "Erro ao verificar se desvio j\ufffd existe + " + e.toString());
			}
		}finally{
			if (c != null) c.close();
			this.fecharConexao();
		}
		
		return false;	
	}
	
	public int insert(DesvioPosturaBean desvioBean, Context ctx) throws Exception{
		int insertInt = -1;
		
		try
		{
			
			
			this.abrirConexao(ctx);
			
			long idInsert;
			
			ContentValues valores = new ContentValues();
			
			valores.put("nome_desvio",desvioBean.getNomeProblema());
			// The boolean flag is stored as 1 or 0, which the readers turn back into a boolean
			// with > 0.
			valores.put("addbyuser",desvioBean.isAddbyuser());
				
			idInsert = db.insert(TABELA_DESVIO,"",valores);
			
			String idTexto = String.valueOf(idInsert);
			// Passing the rowid through a String makes values beyond the int range throw
			// NumberFormatException, which the catch turns into -1; a failed insert already yields
			// -1.
			insertInt = Integer.parseInt(idTexto);	
			
			return insertInt;
		}
		catch (Exception e)
		{
			{
				Log.e("D2D Training", "Erro ao verificar se desvio j\ufffd existe + " + e.toString());
			}
		}finally{
			this.fecharConexao();
		}
		
		return -1;
	}
}
