package com.br.d2d.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.br.d2d.bean.MedidaBean;
import com.br.d2d.util.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Access Object referente a classe de medida
 */
public class MedidaDAO extends ConexaoDAO {

	public MedidaDAO( Context ctx)  {

	}

	protected I18nUtils internUtils = new I18nUtils();
	
	public static final String TABELA_MEDIDA = "medida";
	public static final String TABELA_PROTOCOLO = "protocolo";
	public static final String TABELA_NOME_MEDIDA = "nome_medida";
	public static final String TABELA_UNIDADE_MEDIDA = "unidade_medida";	
	public static final String TABELA_PROTOCOLO_MEDIDA = "protocolo_medida";
	
	
	/**
	 * faz a leitura das medidas do bd
	 * @param id_aluno id do aluno cujo protocolo define as medidas
	 * @param ctx
	 * @return lista de medidas, ou null em caso de erro
	 */
	public List<MedidaBean> getListaMedidas(int id_aluno,Context ctx) {
		Cursor crs = null;
		List<MedidaBean> lista = null;
		MedidaBean medidaBeanTemp = null;
		int idMedida;
		int idUniMedida;
		int idTipoMedida;
		int idNomeMedida;
		String nomeRealMedida;
		String abreviacao;

		int idxIdMedida;
		int idxIdUniMedida;
		int idxAbreviacao;
		int idxTipoMedida;
		int idxIdNomeMedida;
		int idxNomeRealMedida;
		
		try {
			abrirConexao(ctx);
			lista = new ArrayList<MedidaBean>();

			crs = getCursorMedidasProtocolAluno(id_aluno);

			// If the cursor has no rows, the result is an empty list rather than null. Null is
			// returned only on an exception.
			if (crs.moveToFirst()) {
				// Column indexes are looked up once, since they are the same for every row.
				// id_unidade_medida and id_nome_medida appear in two joined tables, but the join
				// conditions make both copies hold the same value.
				idxIdMedida = crs.getColumnIndex("id_medida");
				idxIdUniMedida = crs.getColumnIndex("id_unidade_medida");
				idxAbreviacao = crs.getColumnIndex("abreviacao");
				idxTipoMedida = crs.getColumnIndex("id_tipo_medida");
				idxIdNomeMedida= crs.getColumnIndex("id_nome_medida"); 
				idxNomeRealMedida = crs.getColumnIndex("nome_real");

				// faz o preenchimento
				do {

					medidaBeanTemp =  new MedidaBean();
					
					idMedida = crs.getInt(idxIdMedida);
					idUniMedida = crs.getInt(idxIdUniMedida);;
					idTipoMedida = crs.getInt(idxTipoMedida);
					idNomeMedida=  crs.getInt(idxIdNomeMedida);

					medidaBeanTemp.setIdMedida(idMedida);
					medidaBeanTemp.setIdUniMedida(idUniMedida);
					medidaBeanTemp.setIdTipoMedida(idTipoMedida);
					medidaBeanTemp.setIdNomeMedida(idNomeMedida);

					// An empty translation means the id has no translated name, so the nome_real
					// column from the database is used instead.
					if (!internUtils.getNomeMedidaTraduzido(medidaBeanTemp.getIdNomeMedida(), ctx).equals("")) {
						medidaBeanTemp.setNomeRealMedida(internUtils.getNomeMedidaTraduzido(medidaBeanTemp.getIdNomeMedida(), ctx));	/// traduz
						
					}else{
						// caso nao tenha nome, usa o que tem no banco de dados
						nomeRealMedida = crs.getString(idxNomeRealMedida);			
						medidaBeanTemp.setNomeRealMedida(nomeRealMedida);
					}
					
					abreviacao = crs.getString(idxAbreviacao);	
					medidaBeanTemp.setAbreviacaoMedida(abreviacao);

					// Duplicates are dropped only as far as MedidaBean.equals treats two beans as
					// equal.
					if(!lista.contains(medidaBeanTemp)){
						lista.add(medidaBeanTemp);
					}
				} while (crs.moveToNext());
			}

		} catch (Exception e) {
			// On any exception the partly filled list is discarded and null is returned. The
			// finally block still runs.
			Log.e("D2D Training", "Erro ao buscar as Medidas + " + e.toString());
			return null;
		} finally {
			if (crs != null)
				crs.close();
			fecharConexao();
		}
		return lista;
	}


	/**
	 * This does not open a connection, so db must already be open. Returns null if the query
	 * fails. The caller owns the cursor and must close it. Only units with preferencia_usuario > 0
	 * are joined in.
	 */
	public Cursor getCursorTodasMedidas() {
		Cursor cursor = null;
		try {
			cursor =   
					db.rawQuery("SELECT t_med.*, t_nome_med.*, t_unidade.*  FROM "+TABELA_MEDIDA+" as t_med " +
						" INNER JOIN "+TABELA_UNIDADE_MEDIDA+" as t_unidade ON t_med.id_unidade_medida= t_unidade.id_unidade_medida" +
						" INNER JOIN "+TABELA_NOME_MEDIDA+" as t_nome_med ON t_med.id_nome_medida= t_nome_med.id_nome_medida WHERE t_unidade.preferencia_usuario > 0 "+
						" ORDER BY t_med.id_tipo_medida", null);

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Medidas + " + e.toString());
		} 
		return cursor;
	}

	/**
	 * This uses the already open db and returns null on failure. DISTINCT collapses repeated rows
	 * for the same measure. Measures with id_tipo_medida 4 are left out, and rows are ordered by
	 * type.
	 */
	public Cursor getCursorMedidasProtocolAluno(int id_aluno) {
		Cursor cursor = null;
		final String TABELA_ALUNO = "aluno";
		
		try {			
			// filtra as medidas do protocolo do aluno com unidade preferida e nao mostra medidas do tipo 4
			 String query = "SELECT DISTINCT t_med.*, t_nome_med.*, t_unidade.*  FROM "+TABELA_ALUNO+" as t_aluno "+
						   " INNER JOIN "+TABELA_PROTOCOLO + " as t_proto ON t_aluno.id_protocolo= t_proto.id_protocolo "+
						   " INNER JOIN "+TABELA_PROTOCOLO_MEDIDA + " as  t_proto_med ON  t_proto.id_protocolo= t_proto_med.id_protocolo "+
						   " INNER JOIN "+TABELA_MEDIDA+" as t_med  ON t_med.id_medida= t_proto_med.id_medida "+					
						   " INNER JOIN "+TABELA_UNIDADE_MEDIDA+" as t_unidade ON t_med.id_unidade_medida= t_unidade.id_unidade_medida "+
						   " INNER JOIN "+TABELA_NOME_MEDIDA+" as t_nome_med ON t_med.id_nome_medida= t_nome_med.id_nome_medida "+
						   " WHERE t_unidade.preferencia_usuario > 0  and t_aluno.id_aluno = "+id_aluno+" and t_med.id_tipo_medida <> 4"+
						   " ORDER BY t_med.id_tipo_medida";

			cursor = db.rawQuery(query, null);

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - Medidas + " + e.toString());
		} 
		return cursor;
	}


	/**
	 * altera a unidade sinalizada como preferencia do usuario para o sistema métrico ou imperial.<br>
	 * Todos os locais que fazem uso dessa unidade recebem a nova preferencia
	 * 
	 * @param unidPrefAtual id do valor atual -> com preferencia do usuario > 0
	 * @param novaUnidPref	valor a ser atualizado
	 * @return retorna o numero de registros alterados, ou -1 em caso de erro
	 */
	public int atualizarPrefNaTabelaMedidas(int unidPrefAtual, int novaUnidPref, Context ctx){
		try {
			abrirConexao(ctx);
			// atualiza medidas
			ContentValues valores = new ContentValues();

			valores.put("id_unidade_medida", novaUnidPref);
			String where = " id_unidade_medida = ? ";		
			String whereArgs[] = {String.valueOf(unidPrefAtual)};
			// The return inside the try still runs the finally block, so the connection is closed
			// after the update.
			return  atualizarCursor(valores, where, whereArgs, TABELA_MEDIDA);

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar a medida + " + e.toString());
		} finally {			 
			fecharConexao();
		}
		return -1;
	}


	/**
	 * Altera a pref do usuario para um tipo de medida (por exemplo peso) 
	 * @param idTipoMedida id do tipo de medida para alterar pref
	 * @param unidDestino valor a ser atualizado
	 * @param ctx contexto do acitivity usado
	 * @return o numero de registros alterados, ou -1 em caso de erro
	 */
	public int atualizarPrefPorTipo(int idTipoMedida, int unidDestino, Context ctx){
		try {
			abrirConexao(ctx);
			ContentValues valores = new ContentValues();

			valores.put("id_unidade_medida", unidDestino);
			String where = " id_tipo_medida = ? ";		
			String[] whereArgs = {String.valueOf(idTipoMedida)};

			// Every measure of this type gets the new unit, whatever its current unit is.
			return atualizarCursor(valores, where, whereArgs, TABELA_MEDIDA);

		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar a medida + " + e.toString());
		} finally {			 
			fecharConexao();
		}
		return -1;
	}

	/**
	 * atualiza o banco de acordo com os valores envolvidos
	 * @param valores valores a serem atualizados
	 * @param where condicao das linhas a serem atualizadas
	 * @param whereArgs valor
	 * @param nomeTabela nome da tabela a se atualizar
	 * @return numero de registros atualizados
	 */
	public int atualizarCursor(ContentValues valores, String where, String[] whereArgs, String nomeTabela){		
		// This uses db as it is: the caller opens and closes the connection. whereArgs are bound
		// to the ? placeholders. Errors propagate to the caller, and the two methods above turn
		// them into -1.
		int count =  db.update(nomeTabela, valores, where, whereArgs);
		Log.i("D2D Training", "Atualizou ["+count+"] registros");
		return count;
	}

}
