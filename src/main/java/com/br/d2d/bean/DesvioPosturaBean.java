/*
 * Names one postural deviation through ProblemaFisicoBean's id and name, and adds a user-added
 * flag plus the column names for its rows.
 */
package com.br.d2d.bean;

import java.io.Serializable;

public class DesvioPosturaBean extends ProblemaFisicoBean implements Serializable{
	private static final long serialVersionUID = -5536885131565797059L;
	
	/**
	 * Holds the id, name and flag columns in that order; getColunas returns this same array.
	 */
	protected String [] colunas = {IDDESV, NOMEDESV, ADDBYUSER};
	/**
	 * False until setAddbyuser is called; the constructor does not set it.
	 */
	protected boolean addbyuser;

    public static final String IDDESV = "id_desvio";
    public static final String NOMEDESV = "nome_desvio";
    public static final String IDALUNOFK = "id_aluno";
    public static final String ADDBYUSER = "addbyuser";
	
	public DesvioPosturaBean(int id, String nome){
		super(id, nome);
	}
	
	public String[] getColunas() {
		return colunas;
	}

	public void setColunas(String[] colunas) {
		this.colunas = colunas;
	}
	
	public boolean isAddbyuser() {
		return addbyuser;
	}

	public void setAddbyuser(boolean addbyuser) {
		this.addbyuser = addbyuser;
	}
}
