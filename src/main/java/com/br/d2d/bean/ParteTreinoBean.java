package com.br.d2d.bean;

import java.io.Serializable;

/**
 * A part of a training (A, B, C...), table parte_treino. Shown in spinners by its name.
 */
public class ParteTreinoBean implements Serializable {

	private static final long serialVersionUID = 2934871629034125468L;

	public static final String IDPARTE = "id_parte_treino";
	public static final String NOMEPARTE = "nome_parte_treino";

	/**
	 * Names of the parte_treino columns, read by TreinoDAO.getCursorPartes.
	 */
	protected String[] colunas = {IDPARTE, NOMEPARTE};

	protected int idParte;
	protected String nomeParte;

	public int getIdParte() {
		return idParte;
	}

	public void setIdParte(int idParte) {
		this.idParte = idParte;
	}

	public String getNomeParte() {
		return nomeParte;
	}

	public void setNomeParte(String nomeParte) {
		this.nomeParte = nomeParte;
	}

	public String[] getColunas() {
		return colunas;
	}

	public String toString() {
		return getNomeParte();
	}
}
