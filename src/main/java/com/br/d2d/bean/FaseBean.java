package com.br.d2d.bean;

import java.io.Serializable;

/**
 * The student's phase in a training (table fase): ids 1 to 5, from adaptation to athlete.
 */
public class FaseBean implements Serializable {

	private static final long serialVersionUID = -7402958173345020786L;

	protected int idFase;
	protected String nomeFase;

	public FaseBean() {
	}

	public FaseBean(int id, String nome) {
		this.idFase = id;
		this.nomeFase = nome;
	}

	public int getIdFase() {
		return idFase;
	}

	public void setIdFase(int idFase) {
		this.idFase = idFase;
	}

	public String getNomeFase() {
		return nomeFase;
	}

	public void setNomeFase(String nomeFase) {
		this.nomeFase = nomeFase;
	}
}
