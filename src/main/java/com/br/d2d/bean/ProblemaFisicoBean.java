package com.br.d2d.bean;

import java.io.Serializable;

/**
 * Um problema fisico do aluno (assimetria ou desvio de postura). Equality and hash use only
 * idProblema, and the exact class, so an asymmetry never equals a deviation with the same id.
 */
public class ProblemaFisicoBean implements Serializable {

	private static final long serialVersionUID = -2785207301639527914L;

	protected int idProblema;
	protected String nomeProblema;

	public ProblemaFisicoBean(int id, String nome) {
		this.idProblema = id;
		this.nomeProblema = nome;
	}

	public int getIdProblema() {
		return idProblema;
	}

	public void setIdProblema(int idProblema) {
		this.idProblema = idProblema;
	}

	public String getNomeProblema() {
		return nomeProblema;
	}

	public void setNomeProblema(String nomeProblema) {
		this.nomeProblema = nomeProblema;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + idProblema;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProblemaFisicoBean other = (ProblemaFisicoBean) obj;
		if (idProblema != other.idProblema)
			return false;
		return true;
	}
}
