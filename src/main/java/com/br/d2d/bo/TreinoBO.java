/*
 * Serves training-plan and exercise-category data by wrapping TreinoDAO and CategoriaDAO. Every
 * public method logs failures and returns null or -1, except the category-existence check, which
 * returns true. Three methods replace the shared treinoDAO field with a new DAO built from the
 * call's context before using it, so later calls on the same object use that latest instance.
 * Training reads pass the IDIOMA_USUARIO value from the PersonalUtils singleton to the DAO.
 */
package com.br.d2d.bo;

import android.content.Context;
import android.util.Log;

import com.br.d2d.bean.CategoriaBean;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.bean.ParteTreinoBean;
import com.br.d2d.bean.TreinoBean;
import com.br.d2d.dao.CategoriaDAO;
import com.br.d2d.dao.ConexaoDAO;
import com.br.d2d.dao.TreinoDAO;
import com.br.d2d.util.PersonalUtils;

import java.util.List;

public class TreinoBO extends ConexaoDAO {
	/**
	 * Replaced by insertTreino, getTreinoAtualPorAluno and getTreinoPorAluno; the other methods
	 * use whichever instance is current.
	 */
	protected TreinoDAO treinoDAO;
	protected CategoriaDAO catDAO;

	public TreinoBO(Context contextoUtilizado) {
		catDAO = new CategoriaDAO(contextoUtilizado);

		treinoDAO = new TreinoDAO(contextoUtilizado);

	}

	/**
	 * Writes the update, then reloads the same training by id, so the caller gets the stored state
	 * rather than the argument. The update's own return value is not used, and the method returns
	 * null if either step throws.
	 */
	public TreinoBean updateTreino(int idAluno, TreinoBean treino, Context ctxUtilizado){
		TreinoBean retorno = null;
		
		try{
			treinoDAO.updateTreino(idAluno, treino, ctxUtilizado);
			
			retorno = treinoDAO.getTreinoAluno(idAluno, treino.getIdTreino(), PersonalUtils.getInstance().IDIOMA_USUARIO, ctxUtilizado);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar treino + "
					+ e.toString());
			retorno = null;
		}
		
		return retorno;
	}
	
	/**
	 * Returns null, not an empty list, on failure, so callers must check for null.
	 */
	public List<CategoriaBean> getCategorias(Context ctx) {
		List<CategoriaBean> listaCat = null;
		
		try{
			listaCat = catDAO.getListaCategorias(ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar as categorias + "
					+ e.toString());
			
			listaCat = null;
		}		

		return listaCat;
	}
	
	public List<CategoriaBean> getSubCategorias(CategoriaBean cat, Context ctx) {
		List<CategoriaBean> listaCat = null;
		
		try{
			listaCat = catDAO.getListaSubCategorias(cat, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar as subcategorias + "
					+ e.toString());
			
			listaCat = null;
		}		

		return listaCat;
	}
	
	/**
	 * Lists the exercises under the given subcategory, or null on failure.
	 */
	public List<ExercicioBean> getExercicios(CategoriaBean subCat, Context ctx) {
		List<ExercicioBean> listaCat = null;
		
		try{
			listaCat = catDAO.getListaExercicios(subCat,ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar o Exercicios + "
					+ e.toString());
			
			listaCat = null;
		}		

		return listaCat;
	}
	
	/**
	 * Returns the DAO list, or null when the query throws.
	 */
	public List<ParteTreinoBean> getListaPartesTreino(Context ctx) {
		List<ParteTreinoBean> lista = null;
		
		try{
			lista = treinoDAO.getListaPartesTreino(ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar as partes de treino  + "
					+ e.toString());
			
			lista = null;
		}		

		return lista;
	}
	
	/**
	 * Returns the DAO insert result, or -1 when it throws.
	 */
	public int insertTreino(int idAluno, TreinoBean treino, Context ctx){
		int resp = -1;
		
		try{
			//recria o DAO com o contexto recebido
			this.treinoDAO = new TreinoDAO(ctx);
			
			resp = treinoDAO.insert(idAluno, treino, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao inserir o Treino "
					+ " " + e.toString());
			resp = -1;
		}
		
		return resp;
	}
	
	/**
	 * Works in two steps: it finds the id of the student's current training, then loads that
	 * training by id. Returns null if either step throws.
	 */
	public TreinoBean getTreinoAtualPorAluno (int idAluno,Context ctx){
		TreinoBean treino = null;
		try{
			treinoDAO = new TreinoDAO(ctx);
			
			//pega o treino mais recente
			int idUltimoTreino = treinoDAO.getIdTreinoAtualPorAluno(idAluno, ctx);
			
			treino = treinoDAO.getTreinoAluno(idAluno, idUltimoTreino, PersonalUtils.getInstance().IDIOMA_USUARIO, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao pegar o Treino "
					+ " " + e.toString());
			treino = null;
		}
		
		return treino;
	}
	
	/**
	 * Loads one specific training for the student, using a DAO rebuilt from ctx.
	 */
	public TreinoBean getTreinoPorAluno (int idAluno, int idTreino, Context ctx){
		TreinoBean treino = null;
		try{
			treinoDAO = new TreinoDAO(ctx);
			
			treino = treinoDAO.getTreinoAluno(idAluno, idTreino, PersonalUtils.getInstance().IDIOMA_USUARIO, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao inserir o Treino "
					+ " " + e.toString());
			treino = null;
		}
		
		return treino;
	}
	
	/**
	 * Uses the current treinoDAO without rebuilding it, unlike the single-training reads.
	 */
	public List<TreinoBean> getLstHstTreinoSemExerc(int idAluno, Context ctx){
		List<TreinoBean> listaTreinos = null;
		try{
			listaTreinos = treinoDAO.getListaTreinos(idAluno, ctx);

		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar os Treinos, no TreinoBO + "
					+ e.toString());
			listaTreinos = null;
		}	
		
		return listaTreinos;
	}
	
	/**
	 * Both branches make the same call, so tipo affects the result only inside the DAO. On failure
	 * it returns true, treating the category as already present.
	 */
	public boolean jaExisteCat(CategoriaBean catNovo, ExercicioBean exer, int tipo, Context ctx){
		boolean jaTem = false;
		
		try{
			if(tipo == CategoriaDAO.TIPO_CAT)
				jaTem = catDAO.jaExisteCat(catNovo, exer, tipo, ctx);
			else
				jaTem = catDAO.jaExisteCat(catNovo, exer, tipo, ctx);
			
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar as categorias, no TreinoBO + "
					+ e.toString());
			jaTem = true;
		}	
		
		return jaTem;
	}
	
	/**
	 * Inserts, then reads the row back by the returned id, so the caller gets the stored category.
	 * Returns null if either step throws.
	 */
	public CategoriaBean insertCategoriaNovo(CategoriaBean catNovo, ExercicioBean exer, int tipo, Context ctx){
		CategoriaBean catInserida = null;
		
		try{
			int id = catDAO.insert(catNovo, exer, tipo, ctx);
			
			catInserida = catDAO.getCategoria(id, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar os Treinos, no TreinoBO + "
					+ e.toString());
			catInserida = null;
		}	
		
		return catInserida;
	}
	
	/**
	 * Returns the DAO list for all students, or null on failure.
	 */
	public List<TreinoBean> getListaTreinosAlunos(Context ctx){
		List<TreinoBean> listaTreinos = null;
		
		try{
			listaTreinos = treinoDAO.getListaTreinosAlunos(ctx);

		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar os Treinos, no TreinoBO + "
					+ e.toString());
			listaTreinos = null;
		}
		
		return listaTreinos;
	}
}
