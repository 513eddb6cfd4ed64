/*
 * Manages stored unit-of-measure and student-listing preferences through ConfiguracoesDAO and
 * MedidaDAO, both built in the constructor from the same context. Single operations log failures
 * and return -1. The two switch methods compose them in a fixed order: clear all measure
 * preferences, set each chosen unit, then call arrumaMedidaUsuario on the PersonalUtils singleton.
 */
package com.br.d2d.bo;

import android.content.Context;
import android.util.Log;

import com.br.d2d.bean.MedidaBean;
import com.br.d2d.dao.ConexaoDAO;
import com.br.d2d.dao.ConfiguracoesDAO;
import com.br.d2d.dao.MedidaDAO;
import com.br.d2d.util.PersonalUtils;

public class ConfiguracoesBO extends ConexaoDAO{
	
	protected ConfiguracoesDAO confDAO;
	protected MedidaDAO medDAO;
	
	public static final String TABELA_UNIDADE_MEDIDA = "unidade_medida";
	
	public ConfiguracoesBO(Context ctxUtilizado){
	
		confDAO = new ConfiguracoesDAO(ctxUtilizado);
		
		medDAO = new MedidaDAO(ctxUtilizado);
	}
	
	/**
	 * Returns the DAO result, or -1 on failure.
	 */
	public int zerarPreferencias(Context ctx){
		int resp = -1;
	
		try{
			resp = confDAO.zerarPreferenciasMedidas(ctx);
			
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar a medida + "
					+ e.toString());
			resp = -1;
		}
		
		return resp;
	}
	
	/**
	 * Stores the preference first, then updates the measures table for each recognised unit,
	 * passing the opposing unit first and the chosen unit second. resp ends as the last DAO
	 * result, so the first call's value is replaced whenever a unit matches. For an unrecognised
	 * unit, the preference call's result is returned.
	 */
	public int atualizarPreferencia(MedidaBean medida, Context ctx){
		
		int resp = -1;
		
		try{
			resp = confDAO.atualizarPreferenciaMedidas(medida, ctx);
			
			// Choosing cm updates rows from inches; choosing kg updates rows from lbs.
			if(medida.getIdUniMedida() == MedidaBean.UN_MEDIDA_CM){
				resp = medDAO.atualizarPrefNaTabelaMedidas(MedidaBean.UN_MEDIDA_IN, MedidaBean.UN_MEDIDA_CM, ctx);
			}
		
			if(medida.getIdUniMedida() == MedidaBean.UN_MEDIDA_KG){
				resp = medDAO.atualizarPrefNaTabelaMedidas(MedidaBean.UN_MEDIDA_LBS, MedidaBean.UN_MEDIDA_KG, ctx);
			}
			
			// Inches replace both cm and mm, and only the result of the mm update is returned.
			if(medida.getIdUniMedida() == MedidaBean.UN_MEDIDA_IN){
				medDAO.atualizarPrefNaTabelaMedidas(MedidaBean.UN_MEDIDA_CM, MedidaBean.UN_MEDIDA_IN, ctx);
				resp = medDAO.atualizarPrefNaTabelaMedidas(MedidaBean.UN_MEDIDA_MILIMETRO, MedidaBean.UN_MEDIDA_IN, ctx);
			}
			if(medida.getIdUniMedida() == MedidaBean.UN_MEDIDA_LBS){
				resp = medDAO.atualizarPrefNaTabelaMedidas(MedidaBean.UN_MEDIDA_KG, MedidaBean.UN_MEDIDA_LBS, ctx);
			}
			
			// Millimetres are applied only to the measure type carried by the bean, not to a unit
			// swap.
			if(medida.getIdUniMedida() == MedidaBean.UN_MEDIDA_MILIMETRO){
				resp = medDAO.atualizarPrefPorTipo(medida.getIdTipoMedida(), medida.getIdUniMedida(), ctx);
			}
			
			
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar a medida + "
					+ e.toString());
			resp = -1;
		}
		
		return resp;
		
	}

	/**
	 * Because zerarPreferencias and atualizarPreferencia catch their own errors, each step still
	 * runs if an earlier one failed. Preferences are zeroed first so the three updates start from
	 * a cleared state. Millimetres are set only for ID_TIPO_DOBRAS_CUT.
	 */
	public void mudaParaCmKgEMm(Context ctx){
		try{
			zerarPreferencias(ctx);
			MedidaBean medidaCm = new MedidaBean();
			medidaCm.setIdUniMedida(MedidaBean.UN_MEDIDA_CM);
			atualizarPreferencia(medidaCm, ctx);
			
			MedidaBean medidaKg = new MedidaBean();
			medidaKg.setIdUniMedida(MedidaBean.UN_MEDIDA_KG);
			atualizarPreferencia(medidaKg, ctx);
			
			MedidaBean medidaMm = new MedidaBean();
			medidaMm.setIdUniMedida(MedidaBean.UN_MEDIDA_MILIMETRO);
			medidaMm.setIdTipoMedida(MedidaBean.ID_TIPO_DOBRAS_CUT);
			atualizarPreferencia(medidaMm, ctx);
			
			PersonalUtils.getInstance().arrumaMedidaUsuario(ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar a medida + "
					+ e.toString());
		}
		
	}
	
	/**
	 * Same sequence for inches and pounds, with no separate millimetre step, since choosing inches
	 * already remaps mm inside atualizarPreferencia.
	 */
	public void mudaParaFtPound(Context ctx){
		try{
			zerarPreferencias(ctx);
			MedidaBean medidaIn = new MedidaBean();
			medidaIn.setIdUniMedida(MedidaBean.UN_MEDIDA_IN);
			atualizarPreferencia(medidaIn, ctx);
			
			MedidaBean medidaLbs = new MedidaBean();
			medidaLbs.setIdUniMedida(MedidaBean.UN_MEDIDA_LBS);
			atualizarPreferencia(medidaLbs, ctx);
		
			PersonalUtils.getInstance().arrumaMedidaUsuario(ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao atualizar a medida + "
					+ e.toString());
		}
	}
	
	/**
	 * Returns the stored unit id, or -1 if the lookup throws.
	 */
	public int getPreferenciaMedida(Context ctx){
		int idUniPreferencia = -1;
		
		try{
			idUniPreferencia = confDAO.getPreferenciaMedida(ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar Preferencia medidas + "
					+ e.toString());
			idUniPreferencia = -1;
		}

		return idUniPreferencia;
	}
		
	public int getPreferenciaListagemAlunos(Context ctx){
		int idUniPreferencia = -1;
		
		try{
			idUniPreferencia = confDAO.getPreferenciaListagemAlunos(ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao buscar Preferencia Listagem Alunos + "
					+ e.toString());
			idUniPreferencia = -1;
		}

		return idUniPreferencia;
	}
	
	/**
	 * Returns the DAO result for the new listing preference id, or -1 on failure.
	 */
	public int mudaPrefListagem(int idNovo, Context ctx){
		int resp = -1;
		
		try{
			resp = confDAO.mudaPrefListagem(idNovo, ctx);
		}
		catch (Exception e) {
			Log.e("D2D Training", "Erro ao mudar Preferencia Listagem Alunos para sem foto "
					+ e.toString());
			resp = -1;
		}

		return resp;
		
	}
	
}
