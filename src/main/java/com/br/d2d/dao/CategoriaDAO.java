/*
 * Reads and writes a category tree kept in one categoria table, where top-level categories have no
 * parent, subcategories point at a category and exercises point at a subcategory. Every read joins
 * categ_detalhado to pick the name in the user's language and falls back to the base name. The
 * public methods that take a Context open the shared db, call a cursor method, map rows into beans
 * and close the connection. The cursor methods need an already open db. The list methods chain:
 * each passes translated parent names down from the bean it was given to the beans it builds.
 */
package com.br.d2d.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.br.d2d.bean.CategoriaBean;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.util.PersonalUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoriaDAO extends ConexaoDAO{
	
	protected String [] colunasCat;
	public static final String TABELACATEGORIA= "categoria";
	/**
	 * Holds translated names per language, joined on id_categoria plus id_idioma, so at most the
	 * chosen language's row attaches.
	 */
	public static final String TABELA_CAT_DETALHADO = "categ_detalhado";
	
	public static final String CAMPO_NM_CAT_COALESCE = "categoria_nome_retorno"; // pra armazenar o nome al SUPER COALESCE
	
	/**
	 * Values for the tipo parameter: TIPO_CAT reads the CategoriaBean, any other value reads the
	 * ExercicioBean.
	 */
	public static final int TIPO_CAT  = 0;
	public static final int TIPO_EXERC  = 1;
	
	public CategoriaDAO(Context ctx) {
		
		CategoriaBean catTemp = new CategoriaBean();
		colunasCat = catTemp.getColunas();
		
		
	}
	
	
	/**
	 * Builds one row from whichever bean tipo selects and returns the new row id, or -1 when the
	 * insert fails or throws.
	 */
	public int insert(CategoriaBean catBean, ExercicioBean exerc, int tipo,  Context ctx) throws Exception
	{
		try
		{
			this.abrirConexao(ctx);
			
			long idInsert;
			
			ContentValues valores = new ContentValues();
			
			// se for categoria
			if( tipo == TIPO_CAT ){
				
				valores.put("id_cat_pai", catBean.getIdCatPai());
				valores.put("nome_categoria",catBean.getNomeCategoria());
			}
			// se for Exercicio
			else{
				// Exercises go into the same categoria table, with the subcategory as parent and a
				// metric type column that category rows leave unset.
				valores.put("id_cat_pai", exerc.getIdSubCategoriaPai());
				valores.put("tipo_metrica", exerc.getTpoMetrica());
				valores.put("nome_categoria",exerc.getNomeExerc());
			}
			
								
			// Every row inserted here is flagged 1, which the readers below turn into true through
			// the > 0 test.
			valores.put("add_by_user", 1);				
			
			// SQLiteDatabase.insert returns the new rowid or -1 on failure; the cast to int keeps
			// that -1 intact.
			idInsert = db.insert(TABELACATEGORIA, "", valores);
			
			return (int) idInsert;
			
		}
		catch (Exception e)
		{
			{
				Log.e("D2D Training", "Erro ao inserir a Categoria  " + e.toString());
			}
		}finally{
			this.fecharConexao();
		}
		
		
		
		// Reached only when the try threw, since the try itself always returns.
		return -1;
			
	}
	
	/**
	 * Needs db to be open already; returns null if the query threw, and otherwise the caller must
	 * close the cursor.
	 */
	public Cursor getCursorCategoria(int idIdioma, int idCat) {
		Cursor cursor = null;
		try {
		
			// The LEFT JOIN keeps a category that has no translation, and coalesce then yields the
			// base name; for example, with no row for idioma 2, nome_categoria comes back in the
			// alias column.
			cursor = db.rawQuery("SELECT tb_cat.*, coalesce(tb_cat_det.nome_cat_traduzido, tb_cat.nome_categoria) as "+CAMPO_NM_CAT_COALESCE+
								" FROM "+TABELACATEGORIA+" as tb_cat  LEFT JOIN "+TABELA_CAT_DETALHADO+
								" as tb_cat_det on tb_cat.id_categoria = tb_cat_det.id_categoria and tb_cat_det.id_idioma = '"+idIdioma+"' "+
								" where tb_cat.id_categoria= "+idCat+" ORDER BY "+CAMPO_NM_CAT_COALESCE, null);
			
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao buscar o Cursor - Categorias + " + e.toString());
				
			}
		
		return cursor;
	}
	
	/**
	 * Owns the connection around getCategoriaSemConex, which closes only its cursor.
	 */
	public CategoriaBean getCategoria(int idCat, Context ctx) throws Exception {
		CategoriaBean catBean =null;
		try
		{
			this.abrirConexao(ctx);
			
			catBean = getCategoriaSemConex(idCat);
			
			return catBean;
			
		}
		catch (Exception e)
		{
			{
				Log.e("D2D Training", "Erro ao buscar a Categoria + " + e.toString());
			}
		}finally{
			this.fecharConexao();
		}
		
		return null;	
	}
	
	/**
	 * Expects db to be open; returns null when no row matches or on any error.
	 */
	public CategoriaBean getCategoriaSemConex(int idCat) throws Exception
	{
		Cursor c = null;
		CategoriaBean bean = null;
		try
		{
			PersonalUtils.getInstance();
			c = this.getCursorCategoria(PersonalUtils.IDIOMA_USUARIO, idCat);
			
			if(c.moveToFirst())
			{
				int idxIdCat = c.getColumnIndex("id_categoria");
				int idxNome = c.getColumnIndex("nome_categoria");
				int idxIdCatPai = c.getColumnIndex("id_cat_pai");
				int idxAddByUser = c.getColumnIndex("add_by_user");
				
				// nome coalesce
				int idxNomeRetornado = c.getColumnIndex(CAMPO_NM_CAT_COALESCE);
				
				// If several rows came back, each pass replaces bean, so the last row wins.
				do
				{
					bean = new CategoriaBean();
					bean.setIdCategoria(c.getInt(idxIdCat));
					
					bean.setNomeCategoria(c.getString(idxNome));
					bean.setIdCatPai(c.getInt(idxIdCatPai));
					bean.setAddByUser(c.getInt(idxAddByUser) > 0);
					
					// set nome para retornar
					bean.setNomeCatTraduzido(c.getString(idxNomeRetornado));
				}while(c.moveToNext());
			}
			return bean;
		}catch (Exception e){
			Log.e("D2D Training", "Erro ao buscar a Categoria + " + e.toString());
		}finally{
			if (c != null) c.close();
		}
		return null;
	}

	
	/**
	 * Top-level categories are the rows whose id_cat_pai is NULL, sorted by their displayed name.
	 */
	public Cursor getCursorCategorias(int idIdioma) {
		Cursor cursor = null;
		try {
	
			//add nome coalesce
			cursor = db.rawQuery("SELECT tb_cat.*, coalesce(tb_cat_det.nome_cat_traduzido, tb_cat.nome_categoria) as "+CAMPO_NM_CAT_COALESCE+
								" FROM "+TABELACATEGORIA+" as tb_cat  LEFT JOIN "+TABELA_CAT_DETALHADO+
								" as tb_cat_det on tb_cat.id_categoria = tb_cat_det.id_categoria and tb_cat_det.id_idioma = '"+idIdioma+"' "+
								" where tb_cat.id_cat_pai is NULL  ORDER BY "+CAMPO_NM_CAT_COALESCE, null);

			
		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Cursor - SubCategorias + " + e.toString());
			
		}
		return cursor;
	}
	
	/**
	 * Returns an empty list when there are no categories and null on any error; a null cursor
	 * makes moveToFirst throw into that catch.
	 */
	public List<CategoriaBean> getListaCategorias(Context ctx) throws Exception {
		Cursor c = null;
		List<CategoriaBean> list = null;
		
		try
		{
			this.abrirConexao(ctx);
			list = new ArrayList<CategoriaBean>();
			
			PersonalUtils.getInstance();
			c = this.getCursorCategorias(PersonalUtils.IDIOMA_USUARIO);
			
			if(c.moveToFirst())
			{
				
				// cursor cat pai
				int idxIdCat = c.getColumnIndex("id_categoria");
				int idxNome = c.getColumnIndex("nome_categoria");
				int idxIdCatPai = c.getColumnIndex("id_cat_pai");
				int idxAddByUser = c.getColumnIndex("add_by_user");
				
				// nome coalesce
				int idxNomeRetornado = c.getColumnIndex(CAMPO_NM_CAT_COALESCE);
				
				do
				{
					CategoriaBean catBean = new CategoriaBean();
					catBean.setIdCategoria(c.getInt(idxIdCat));
					
					catBean.setNomeCategoria(c.getString(idxNome));
					catBean.setIdCatPai(c.getInt(idxIdCatPai));
					catBean.setAddByUser(c.getInt(idxAddByUser) > 0);
					
					// set nome para retornar
					catBean.setNomeCatTraduzido(c.getString(idxNomeRetornado));
					
					list.add(catBean);
				}while(c.moveToNext());
			}
			return list;
		}
		catch (Exception e)
		{
			{
				Log.e("D2D Training", "Erro ao buscar as Categorias + " + e.toString());
			}
		}finally{
			if (c != null) c.close();
			this.fecharConexao();
		}
		
		return null;
	}
	
	/**
	 * Selects the direct children of idCategoria, so it serves both subcategories of a category
	 * and exercises of a subcategory.
	 */
	public Cursor getCursorSubCategorias(int idCategoria, int idIdioma) {
		
		Cursor cursor = null;
		try {
			
			//add nome coalesce
			String query = "SELECT tb_cat.*, coalesce(tb_cat_det.nome_cat_traduzido, tb_cat.nome_categoria) as "+CAMPO_NM_CAT_COALESCE+
						" FROM "+TABELACATEGORIA+" as tb_cat  LEFT JOIN "+TABELA_CAT_DETALHADO+
						" as tb_cat_det on tb_cat.id_categoria = tb_cat_det.id_categoria and tb_cat_det.id_idioma = '"+idIdioma+"' "+
						" where tb_cat.id_cat_pai = '"+idCategoria+"'" +" ORDER BY "+CAMPO_NM_CAT_COALESCE;
		
		
			cursor = db.rawQuery( query, null);
			
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao buscar o Cursor - SubCategorias + " + e.toString());
				
			}
		
		return cursor;
		
	}
	
	/**
	 * Each child receives the translated name of the category passed in, which getListaExercicios
	 * later carries one level further down.
	 */
	public List<CategoriaBean> getListaSubCategorias(CategoriaBean categoria, Context ctx) throws Exception {
		Cursor c = null;
		List<CategoriaBean> list = null;
		
		try
		{
			this.abrirConexao(ctx);
			list = new ArrayList<CategoriaBean>();
			
			int idCategoria = categoria.getIdCategoria();
			
			PersonalUtils.getInstance();
			c = this.getCursorSubCategorias(idCategoria, PersonalUtils.IDIOMA_USUARIO);
			
			if(c.moveToFirst())
			{
				
				int idxIdCat = c.getColumnIndex("id_categoria");
				int idxNome = c.getColumnIndex("nome_categoria");
				int idxIdCatPai = c.getColumnIndex("id_cat_pai");
				int idxAddByUser = c.getColumnIndex("add_by_user");
				
				// coalesce
				
				int idxNomeRetornado = c.getColumnIndex(CAMPO_NM_CAT_COALESCE);
								
				do
				{
					CategoriaBean catBean = new CategoriaBean();
					catBean.setIdCategoria(c.getInt(idxIdCat));
					
					catBean.setNomeCategoria(c.getString(idxNome));
					
					// set nome para retornar
					catBean.setNomeCatTraduzido(c.getString(idxNomeRetornado));
					
					
					catBean.setIdCatPai(c.getInt(idxIdCatPai));
					catBean.setAddByUser(c.getInt(idxAddByUser) > 0);
					
					// adicionando junto o nome d Categoria Pai
					catBean.setNomeCatPaiTraduzido(categoria.getNomeCatTraduzido());
					
					list.add(catBean);
				}while(c.moveToNext());
			}
			return list;
		}
		catch (Exception e)
		{
			{
				Log.e("D2D Training", "Erro ao buscar as SubCategorias + " + e.toString());
			}
		}finally{
			if (c != null) c.close();
			this.fecharConexao();
		}
		
		return null;	
	}
	
	/**
	 * Reads the children of a subcategory as exercises, including tipo_metrica. subCatBean should
	 * come from getListaSubCategorias so that its parent's translated name is set for copying.
	 */
	public List<ExercicioBean> getListaExercicios(CategoriaBean subCatBean, Context ctx) throws Exception
	{
		Cursor c = null;
		List<ExercicioBean> list = null;
		
		try
		{
			this.abrirConexao(ctx);
			list = new ArrayList<ExercicioBean>();
			
			int idCategoria = subCatBean.getIdCategoria();
			PersonalUtils.getInstance();
			c = this.getCursorSubCategorias(idCategoria, PersonalUtils.IDIOMA_USUARIO);
			
			if(c.moveToFirst())
			{
				
				int idxIdExerc = c.getColumnIndex("id_categoria");
				int idxNome = c.getColumnIndex("nome_categoria");
				int idxIdSubCatPai = c.getColumnIndex("id_cat_pai");
				int idxTpoMetrica = c.getColumnIndex("tipo_metrica");
				int idxAddByUser = c.getColumnIndex("add_by_user");
				
				// coalesce
				
				int idxNomeRetornado = c.getColumnIndex(CAMPO_NM_CAT_COALESCE);
								
				do
				{
					ExercicioBean exercBean = new ExercicioBean();
					exercBean.setIdExercicio(c.getInt(idxIdExerc));
					
					exercBean.setNomeExerc(c.getString(idxNome));
					
					//set nome d SubCategoria Pai
					exercBean.setNomeSubCatPaiTraduzido(subCatBean.getNomeCatTraduzido());
					
					// set nome para retornar
					exercBean.setNomeExercTraduzido(c.getString(idxNomeRetornado));
					
					
					exercBean.setIdSubCategoriaPai(c.getInt(idxIdSubCatPai));				
					exercBean.setTpoMetrica(c.getInt(idxTpoMetrica));			
					exercBean.setAddByUser(c.getInt(idxAddByUser) > 0);
											
					//add nome da categoria pai
					exercBean.setNomeCatPaiTraduzido(subCatBean.getNomeCatPaiTraduzido());
					
					list.add(exercBean);
				}while(c.moveToNext());
			}
			return list;
		}
		catch (Exception e)
		{
			{
				Log.e("D2D Training", "Erro ao buscar os Exercicios + " + e.toString());
			}
		}finally{
			if (c != null) c.close();
			this.fecharConexao();
		}
		
		return null;	
	}
	
	/**
	 * Reports whether a name is already in use, matching either the base name or any translated
	 * name.
	 */
	public boolean jaExisteCat(CategoriaBean cat, ExercicioBean exerc, int tipo, Context ctx) throws Exception
	{
		Cursor c = null;
		
		try
		{
			this.abrirConexao(ctx);
			// verificando se o sistema já possui esse exercicio/categoria
			
			c = getCursorVerificaExistencia(cat, exerc, tipo);

			// Any matching row counts, so a duplicate in another language also returns true.
			if ( c.getCount() > 0){
				return true;
			}else{
				return false;
			}	
		}
		catch (Exception e)
		{
			{
				Log.e("D2D Training", "Erro ao verificar se categoria existe + " + e.toString());
			}
		}finally{
			if (c != null) c.close();
			this.fecharConexao();
		}
		
		// A failed check returns true, so the caller treats the name as taken.
		return true;
	}
	
	/**
	 * The names go in as bound arguments to LIKE, which in SQLite ignores ASCII case, and % or _
	 * inside a name act as wildcards.
	 */
	public Cursor getCursorVerificaExistencia(CategoriaBean cat, ExercicioBean exerc, int tipo)
	{
		Cursor cursor = null;
		
		try {		
				if ( tipo == TIPO_CAT){
					String nome = String.valueOf(cat.getNomeCategoria());
					cursor = db.rawQuery("SELECT c.*, cd.* " +
										" FROM "+TABELACATEGORIA+" as c "+
										" LEFT JOIN "+TABELA_CAT_DETALHADO+" as cd "+  
										" ON c.id_categoria =  cd.id_categoria AND c.id_cat_pai = "+cat.getIdCatPai()+
										" WHERE c.nome_categoria like ? OR cd.nome_cat_traduzido like ?", new String[]{nome, nome});
				}
				else{
					String nome = String.valueOf(exerc.getNomeExerc());
					cursor = db.rawQuery("SELECT c.*, cd.* " +
										" FROM "+TABELACATEGORIA+" as c "+
										" LEFT JOIN "+TABELA_CAT_DETALHADO+" as cd "+  
										" ON c.id_categoria =  cd.id_categoria AND c.id_cat_pai = "+exerc.getIdSubCategoriaPai()+
										" WHERE c.nome_categoria like ? OR cd.nome_cat_traduzido like ?", new String[]{nome, nome});
				}
				
				} catch (Exception e) {
					Log.e("D2D Training", "Erro ao buscar o Cursor - Categorias + " + e.toString());
					
				}
			
			return cursor;
		}
}
