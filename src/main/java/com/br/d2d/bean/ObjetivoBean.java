/*
 * Pairs a goal id with its name, both set by the constructor and changeable through setters, and
 * holds the two column-name constants. Equality and hashing depend only on idObjetivo, so goals
 * with the same id but different names compare equal.
 */
package com.br.d2d.bean;

import java.io.Serializable;

public class ObjetivoBean implements Serializable {

	private static final long serialVersionUID = 709931977815931930L;
	
	protected int idObjetivo;
	protected String nomeObjetivo;
	
	public final static String ID_OBJETIVO = "id_objetivo";
	public final static String NOME_OBJETIVO = "nome_objetivo";
	
	public ObjetivoBean(int id, String nome){
		this.idObjetivo = id;
		this.nomeObjetivo = nome;
	}
	
	public int getIdObjetivo() {
		return idObjetivo;
	}
	public void setIdObjetivo(int idObjetivo) {
		this.idObjetivo = idObjetivo;
	}
	public String getNomeObjetivo() {
		return nomeObjetivo;
	}
	public void setNomeObjetivo(String nomeObjetivo) {
		this.nomeObjetivo = nomeObjetivo;
	}

	/**
	 * Computes 31 + idObjetivo; id 4 gives 35.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + idObjetivo;
		return result;
	}

	/**
	 * Uses getClass, so a subclass instance never equals a plain ObjetivoBean, whatever its id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ObjetivoBean other = (ObjetivoBean) obj;
		if (idObjetivo != other.idObjetivo)
			return false;
		return true;
	}

}
