/*
 * Holds the SQLite handle that every DAO subclass shares. abrirConexao opens or creates the
 * private database, and the other methods act on that db.
 */
package com.br.d2d.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ConexaoDAO {

	protected SQLiteDatabase db;

	public void abrirConexao(Context contextoUtilizado){
		db = contextoUtilizado.openOrCreateDatabase ("D2DTraining-DB",Context.MODE_PRIVATE,null);	
	}
	
	public void fecharConexao(){
		
		if (db!=null)
			db.close();
	}
	
	/**
	 * Needs abrirConexao first and must be followed by fecharTransacao; changes are kept only if
	 * SetSucessoTransacao was called in between.
	 */
	public void abrirTransacao(){
		db.beginTransaction();
	}
	
	public void SetSucessoTransacao(){
		db.setTransactionSuccessful();
	}
	
	public void fecharTransacao(){
		db.endTransaction();
	}
	
	
	
}
