/*
 * Wraps student data-access calls so that callers get a fallback value instead of an exception.
 * Each method delegates to AlunoDAO or AvaliacaoFisDAO, logs any failure under the "D2D Training"
 * tag and returns -1, null, true or whatever was loaded so far. The two lookups differ in depth:
 * one attaches the latest assessment with its sequence number, the other only flags whether the
 * student has been assessed.
 */
package com.br.d2d.bo;

import android.content.Context;
import android.util.Log;

import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.bean.MedidaBean;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.dao.AvaliacaoFisDAO;
import com.br.d2d.dao.ConexaoDAO;

public class AlunoBO extends ConexaoDAO{
	
	/**
	 * Built without a context; every call below passes its own context in instead.
	 */
	protected AlunoDAO alunoDAO = new AlunoDAO();
	
	public AlunoBO(Context ctx){
	}
	
	/**
	 * Returns whatever the DAO update yields, or -1 if it throws; trocouNome is forwarded
	 * unchanged.
	 */
	public int atualizarAluno(AlunoBean aluno, boolean trocouNome, Context ctx) throws Exception{
		int idAluno = -1;
		
		try{
			idAluno = alunoDAO.atualizar(aluno, trocouNome, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar o Aluno "
					+ " " + e.toString());
			idAluno = -1;
		}
		return idAluno; 
	}
	
	/**
	 * Returns the DAO delete result, or -1 when the DAO throws.
	 */
	public int deletarAluno(AlunoBean aluno, Context ctx) throws Exception{
		int resp = -1;
		
		try{
			resp = alunoDAO.deletar(aluno, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao deletar o Aluno "
					+ " " + e.toString());
			resp = -1;
		}
		return resp; 
	}
	
	/**
	 * Loads the student, then the latest assessment of the ID_TIPO_RESULTADO and ID_TIPO_BASICO
	 * types. If the first load throws, ava stays null, so no assessment is attached and the
	 * student may come back null.
	 */
	public AlunoBean getAlunoNivelVerboso(int idAluno, Context contextoUtilizado) throws Exception{
		AlunoBean aluno = null;
		AvaliacaoFisBean ava = null;
		AvaliacaoFisDAO avaDAO = new AvaliacaoFisDAO(contextoUtilizado);
		
		try{
			aluno = alunoDAO.getAluno(idAluno, contextoUtilizado);
			ava = avaDAO.getUltimaAvaliacaoAluno(idAluno, MedidaBean.ID_TIPO_RESULTADO, MedidaBean.ID_TIPO_BASICO, contextoUtilizado);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao pegar o Aluno, verboso "
					+ " " + e.toString());
		}
		
		// The assessment number is set on the bean before it is attached; if the number lookup
		// throws, the student is returned without the assessment.
		if (ava != null ){
			try{
				//pega o  ultimo numero registrado para a avaliacao
				int numAvaliacao = avaDAO.getNumUltimaAvaliacaoPorAluno(idAluno, contextoUtilizado);
				
				ava.setNumAvaliacaoAluno(numAvaliacao);
				
				aluno.setUltimaAvaliacaoAluno(ava);
			}
			catch (Exception e) {
				Log.e("D2D Training", "Erro ao numero ultima avaliacao do aluno "
						+ " " + e.toString());
			}
		}
		
		return aluno;
	}
	
	/**
	 * jaFoiAvaliado is true only when the highest stored assessment number is above zero, so 0 or
	 * a negative value marks the student as never assessed. If that lookup throws after the
	 * student loads, the flag is left unset.
	 */
	public AlunoBean getAlunoNivelInterm(int idAluno, Context contextoUtilizado){
		
		AlunoBean aluno = null;
		
		AvaliacaoFisDAO avaDAO = new AvaliacaoFisDAO(contextoUtilizado);
		
		try{
			aluno = alunoDAO.getAluno(idAluno, contextoUtilizado);
			
			int numAvaliacoes = avaDAO.getNumUltimaAvaliacaoPorAluno(idAluno, contextoUtilizado);
			
			if(numAvaliacoes <= 0)
				aluno.setJaFoiAvaliado(false);
			else
				aluno.setJaFoiAvaliado(true);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao pegar o Aluno, nivel intermediario "
					+ " " + e.toString());
		}
		return aluno;
	}
	
	/**
	 * Starts at true and resets to true on failure, so a failed lookup reports the name as already
	 * taken.
	 */
	public boolean jaExisteNome(String nomeAluno, Context ctxUtilizado) throws Exception{
		boolean existe = true;
		
		try{
			
			existe = alunoDAO.jaExisteNome(nomeAluno, ctxUtilizado);
			
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar nomes de aluno, no AlunoBO + "
					+ e.toString());
			existe = true;
		}
		return existe;
		
	}
}
