/*
 * Reads and updates rows of the usuario table through the db handle and connection helpers
 * inherited from ConexaoDAO. getUsuario and the bean-based atualizar each open the connection with
 * the Context they receive and close it in finally. getCursorUsuario and atualizar(ContentValues,
 * ...) use db directly, so a caller must have opened it first. Updates run inside a transaction
 * that is marked successful only after the row count comes back.
 */
package com.br.d2d.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.br.d2d.bean.UsuarioBean;

public class UsuarioDAO extends ConexaoDAO{

	public static final String TABELA_USUARIO = "usuario";
	public static final String TABELA_TIPOS_USUARIO = "tipos_de_usuario";
	
	
	public UsuarioDAO(Context ctx) {
	}

	/**
	 * Retorna um Cursor para consulta de usuario
	 * @param idUsuario
	 * @return
	 */
	public Cursor getCursorUsuario(int idUsuario){
		Cursor cursor = null; 
		try 
		{	
			// Filters by exact id and orders by id_usuario; any exception is logged and the method
			// returns null instead of a cursor.
			cursor = db.query(TABELA_USUARIO, UsuarioBean.getColunasUsuario(), "id_usuario = " + idUsuario, null, null, null, "id_usuario");

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Usuario por id + " + e.toString());
		} 
		return cursor;
	}

	public UsuarioBean getUsuario(int idUsuario,Context ctx){

		UsuarioBean usBean = null;
		Cursor c = null;

		try {
			abrirConexao(ctx);
			//cursor
			c = this.getCursorUsuario(idUsuario);
			
			// Each row builds a fresh bean, so with several matching rows the last one wins, and
			// no rows leaves usBean null. A null cursor makes this call throw, and the catch turns
			// that into a null result.
			if(c.moveToFirst()){
				// Column indexes are looked up once, before the loop, since they are the same for
				// every row.
				int idxIdUsuario = c.getColumnIndex("id_usuario");
				int idxNome = c.getColumnIndex("nome_usuario");
				int idxTipoUsuario = c.getColumnIndex("id_tipo_usuario");
				int idxUsDefiniu = c.getColumnIndex("usuario_definiu");
				
				do{
					usBean = new UsuarioBean();
					
					//idUsuario
					usBean.setIdUsuario(c.getInt(idxIdUsuario));
					
					//Nome do usuario
					if(c.getString(idxNome)==null)
						usBean.setNome("");
					else
						usBean.setNome(c.getString(idxNome));

					//Id tipo usuario
					usBean.setIdTipoUsuario(c.getInt(idxTipoUsuario));
					
					//usuarioDefiniu
					usBean.setUsuarioDefiniu(c.getInt(idxUsDefiniu)>0);
					
				}while(c.moveToNext());
			}

			c.close();

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao pegar usuario por id + " + e.toString());
			return null;
		} finally{
			if (c != null)
				c.close();
			// Runs on every path, including the return null in the catch.
			fecharConexao();
		}
		return usBean;
	}
	
	/**
	 * Atualiza usuario
	 * @param usBean
	 * @param ctx
	 * @return
	 */
	public int atualizar(UsuarioBean usBean ,Context ctx){

		int atualizar = -1;
		try 
		{	
			abrirConexao(ctx);
			abrirTransacao();

			// Every column is written, including id_usuario with its own value, so the bean must
			// carry all fields and not just the changed ones.
			ContentValues values = new ContentValues();
			
			values.put("nome_usuario", usBean.getNome());
			values.put("id_usuario", usBean.getIdUsuario());
			values.put("id_tipo_usuario", usBean.getIdTipoUsuario());
			values.put("usuario_definiu", 1);	//Como a acao so acontece quando o usuario definir suas configs
												//e definido que ele definiu. :p
			
			String idTemp = String.valueOf(usBean.getIdUsuario());
			// The id is passed as a bound argument for the placeholder rather than joined into the
			// text.
			String where = "id_usuario = ?";
			String[] whereArgs = {idTemp};

			//Forma de update chamando outro metodo
			atualizar = this.atualizar(values, where, whereArgs);

			// Reached only if the update returned without throwing. On an exception the catch
			// returns -1, and the finally block still closes the transaction and then the
			// connection.
			SetSucessoTransacao();

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar o usuario + " + e.toString());
			return -1;
		} finally{
			fecharTransacao();
			fecharConexao();

		}
		return atualizar; 
	}
	
	public int atualizar(ContentValues valores ,String where, String[] whereArgs){
		// Returns the number of rows changed, which is 0 when no row has that id; db must already
		// be open.
		int count = db.update(UsuarioDAO.TABELA_USUARIO, valores, where, whereArgs);
		Log.i("D2D Training","Atualizou [" + count +"] registros");
		return count;
	}
}
