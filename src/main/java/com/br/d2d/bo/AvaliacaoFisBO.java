/*
 * Delegates physical-assessment inserts and lookups to an AvaliacaoFisDAO built from the
 * constructor's context. Insert and single lookup log exceptions and return -1 or null; the list
 * call passes straight through.
 */
package com.br.d2d.bo;

import android.content.Context;
import android.util.Log;

import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.dao.AvaliacaoFisDAO;
import com.br.d2d.dao.ConexaoDAO;
import com.br.d2d.dao.MedidaDAO;

import java.util.List;

public class AvaliacaoFisBO extends ConexaoDAO{
	
	//classes de acesso aos dados
	protected AvaliacaoFisDAO avaliacaoDAO;
	protected MedidaDAO medDAO;
	
	
	public AvaliacaoFisBO(Context ctxUtilizado){
	
		avaliacaoDAO = new AvaliacaoFisDAO(ctxUtilizado);
	
	}
	
	/**
	 * Returns the DAO insert result, or -1 when it throws.
	 */
	public int insertAvaliacao(AvaliacaoFisBean avaliacaoBean, Context ctx){
		int resp = -1;
		
		try{
			resp = avaliacaoDAO.insert(avaliacaoBean, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao inserir o Aluno "
					+ " " + e.toString());
			resp = -1;
		}
		
		return resp;
	}
	
	/**
	 * Returns null both when the DAO finds nothing and when it throws.
	 */
	public AvaliacaoFisBean getAvaliacao(int idAvalicao, Context ctx){
		AvaliacaoFisBean retorno = null;
	
		try{
			retorno = avaliacaoDAO.getAvaliacao(idAvalicao, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao pegar a Avaliacao "
					+ " " + e.toString());
			retorno = null;
		}
		return retorno;
	}
	
	/**
	 * Unlike the other methods, any exception from the DAO reaches the caller here.
	 */
	public List<AvaliacaoFisBean> getListaAvalicoes(Context ctx){
		
		return avaliacaoDAO.getListaAvaliacoes(ctx);
	}
	

}
