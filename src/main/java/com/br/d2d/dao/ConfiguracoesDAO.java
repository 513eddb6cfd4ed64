/*
 * Reads and updates user settings: which measurement units are preferred, in unidade_medida, and
 * the chosen listing option, in preferencia row 1. Each public method opens the shared db, runs
 * one query or update through a helper and closes it in finally. The helpers need db open and,
 * unlike the other DAOs, the cursor helpers rethrow after logging.
 */
package com.br.d2d.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.br.d2d.bean.MedidaBean;

public class ConfiguracoesDAO extends ConexaoDAO
{
	public static final String TABELA_PREFERENCIA = "preferencia";
	public static final String TABELA_UNIDADE_MEDIDA = "unidade_medida";
	public static final String TABELA_OPCOES_PREFERENCIA = "opcoes_preferencia";
	
	public ConfiguracoesDAO(Context ctx) 
	{
	}
	
	/**
	 * Returns 1 when a preferred unit is inches or pounds, 0 when preferred units exist but
	 * include neither, and -1 when none is flagged or on error; for example, {CM, KG} gives 0 and
	 * {CM, LBS} gives 1.
	 */
	public int getPreferenciaMedida(Context ctx) throws Exception
	{
		Cursor c = null;
		try
		{
			this.abrirConexao(ctx);
				
			c = this.getCursorPreferenciasMedidas(1);
			
			int preferencia = -1;
			
			if(c.moveToFirst())
			{
				int idxIdUnidade = c.getColumnIndex("id_unidade_medida");
				
				do
				{
					// The break stops at the first inch or pound unit, so a later metric row
					// cannot reset the result to 0.
					if(c.getInt(idxIdUnidade) == MedidaBean.UN_MEDIDA_IN || c.getInt(idxIdUnidade) == MedidaBean.UN_MEDIDA_LBS)
					{
						preferencia = 1;
						break;
					}
					else preferencia = 0;
					
				}while(c.moveToNext());				
			}
				
			return preferencia;
			
		}
		catch (Exception e) 
		{
			Log.e("D2D Training", "Erro ao consultar preferencia do usuario + "+e.toString());	
		}
		finally
		{
			if (c != null)
				c.close();
			this.fecharConexao();
		}
		
		return -1;
	}
	
	public Cursor getCursorPreferenciasMedidas(int valorPreferencia) throws Exception
	{
		Cursor cursor = null;
		
		try 
		{	
			cursor = db.rawQuery("SELECT id_unidade_medida from "+ TABELA_UNIDADE_MEDIDA+" where preferencia_usuario = "+ valorPreferencia, null);	
		} 
		catch (Exception e) 
		{
			Log.e("D2D Training", "Erro ao buscar o Cursor - Alunos + " + e.toString());				
			throw e;
		}
		
		return cursor;
	}
	
	/**
	 * Returns the option chosen for preference 1, or -1 when that row is missing or on error.
	 */
	public int getPreferenciaListagemAlunos(Context ctx) throws Exception
	{
		Cursor c = null;

		int idOpcao = -1;
		try
		{
			this.abrirConexao(ctx);
				
			c = this.getCursorPreferencias(1);
			
			
			if(c.moveToFirst())
			{
				int idxIdOpcaoPreferida = c.getColumnIndex("id_opcao_escolhida");
				
				do
				{					
					// Each pass overwrites idOpcao, so with several rows the last one wins.
					idOpcao = c.getInt(idxIdOpcaoPreferida);
					
				}while(c.moveToNext());				
			}
				
			return idOpcao;
			
		}
		catch (Exception e) 
		{
			Log.e("D2D Training", "Erro ao consultar preferencia do usuario + "+e.toString());	
		}
		finally
		{
			if (c != null)
				c.close();
			this.fecharConexao();
		}
		
		return -1;
	}
	
	public Cursor getCursorPreferencias(int idPreferencia) throws Exception
	{
		Cursor cursor = null;
		
		try 
		{	
			cursor = db.rawQuery("SELECT id_opcao_escolhida from "+ TABELA_PREFERENCIA+" where id_preferencia = "+idPreferencia, null);
			
		} 
		catch (Exception e) 
		{
			Log.e("D2D Training", "Erro ao buscar o Cursor - listagem + " + e.toString());				
			throw e;
		}
		
		return cursor;
	}
	
	/**
	 * Writes the new option into preference row 1 and returns the count of updated rows, or -1 on
	 * error.
	 */
	public int mudaPrefListagem(int idNovoEscolhido, Context ctx) throws Exception
	{
		try
		{
			this.abrirConexao(ctx);
			
			String where = "id_preferencia = ?";
			String [] whereArgs = {String.valueOf(1)};
					
			ContentValues values = new ContentValues();
			values.put("id_opcao_escolhida",idNovoEscolhido);
				
			return this.atualizarPreferencia(values, where, whereArgs);		
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao mudar Preferencia Listagem Alunos para sem foto  " + e.toString());
		}
		finally
		{
			this.fecharConexao();
		}
		return -1;
	}
	
	public int atualizarPreferencia(ContentValues valores, String where, String[] whereArgs) throws Exception 
	{		
		int count = db.update(TABELA_PREFERENCIA, valores, where, whereArgs);
			
		Log.i("D2D Training", "Atualizou ["+ count +"] registro na tabela PREFERENCIA");
		return count;
	}
	
	/**
	 * Sets preferencia_usuario to 0 for the five listed unit ids only and returns how many rows
	 * changed.
	 */
	public int zerarPreferenciasMedidas(Context ctx) throws Exception
	{
		try
		{
			this.abrirConexao(ctx);
		
			String where = "id_unidade_medida = ? or id_unidade_medida = ? or id_unidade_medida = ? or id_unidade_medida = ? or id_unidade_medida = ?";
			
			ContentValues values = new ContentValues();
			values.put("preferencia_usuario",0);
			
			String [] whereArgs = {String.valueOf(MedidaBean.UN_MEDIDA_CM), String.valueOf(MedidaBean.UN_MEDIDA_KG), String.valueOf(MedidaBean.UN_MEDIDA_IN), String.valueOf(MedidaBean.UN_MEDIDA_LBS), String.valueOf(MedidaBean.UN_MEDIDA_MILIMETRO) };
			
			return this.atualizarTipo(values, where, whereArgs);		
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao zerar as preferencias + " + e.toString());
		}
		finally
		{
			this.fecharConexao();
		}
		return -1;
	}
	
	/**
	 * Only ever sets flags to 1; clearing earlier choices is left to zerarPreferenciasMedidas.
	 */
	public int atualizarPreferenciaMedidas(MedidaBean medida, Context ctx) throws Exception
	{
		try
		{
			this.abrirConexao(ctx);
			
			String where = "id_unidade_medida = ?";
					
			ContentValues values = new ContentValues();
			values.put("preferencia_usuario",1);
			
			String [] whereArgs = {};
			
			// For measure type 7 the update flags every unit of type 2 instead of the single unit
			// id.
			if(medida.getIdTipoMedida() == 7)
			{
				where = "id_tipo_medida = ? ";	
				whereArgs = new String [] { String.valueOf(2) };
			}
			else
				whereArgs = new String[]{String.valueOf(medida.getIdUniMedida())};				
				
			return this.atualizarTipo(values, where, whereArgs);	
		}
		catch(Exception e)
		{
			Log.e("D2D Training", "Erro ao atualizar a medida + " + e.toString());
		}
		finally
		{
			this.fecharConexao();
		}
		return -1;
	}
	
	/**
	 * Shared by the clearing and the setting paths, so the count it logs applies to either.
	 */
	public int atualizarTipo(ContentValues valores, String where, String[] whereArgs) throws Exception
			
			{		
				int count = db.update(TABELA_UNIDADE_MEDIDA, valores, where, whereArgs);
					
				Log.i("D2D Training", "Zerou ["+ count +"] registros");				
				return count;
			}
	
	
	
	
}
