/*
 * Holds one training part together with the exercises filled into it. Exercises are added only
 * when not already present and removed only when present. Equality and hashing use only the
 * inherited idParte, so two parts with the same id match even when their exercise lists differ.
 */
package com.br.d2d.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ParteTreinoPreenchidoBean extends ParteTreinoBean implements
		Serializable {
	
	

	private static final long serialVersionUID = -6122389213336198390L;
	protected ArrayList<ExercicioBean> listaExercicios;
	
	
	public ParteTreinoPreenchidoBean(){
		listaExercicios = new ArrayList<ExercicioBean>();
	}
	
	
	public ArrayList<ExercicioBean> getListaExercicios() {
		return listaExercicios;
	}

	public void setListaExercicios(ArrayList<ExercicioBean> listaExercicios) {
		this.listaExercicios = listaExercicios;
	}
	
	
	
	/**
	 * Refuses duplicates as judged by ExercicioBean's equals, so the list behaves like an ordered
	 * set. It returns false when the exercise is already there and true after appending it.
	 */
	public boolean insereExercicio(ExercicioBean exercBean){
		boolean inseriuSucesso = false;
		if (!this.listaExercicios.contains(exercBean)){
			listaExercicios.add(exercBean);
			inseriuSucesso = true;
		}
		return inseriuSucesso;
	}
	
	public boolean deletaExerc(ExercicioBean exercBean){
		boolean removeuSucesso = false;
		if (this.listaExercicios.contains(exercBean)){
			// The contains check means this returns false, not an error, when the exercise is
			// absent; remove then drops only the first equal element.
			removeuSucesso = listaExercicios.remove(exercBean);
		}
		return removeuSucesso;
	}
	
	public boolean isEmpty(){
		boolean resposta = false;
		
		if (listaExercicios.size() <= 0){
			resposta = true;
		}
		return resposta;
	}


	/**
	 * Matches equals by hashing idParte alone, e.g. idParte 5 gives 31 * 1 + 5 = 36, so HashMap
	 * and contains lookups stay consistent.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.idParte;
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		// Starts as true, and only the null, class and id checks below can turn it false.
		boolean areEqual = true;
		
		if (this == obj)
			areEqual = true;
		else if (obj == null)
			areEqual = false;
		else if (getClass() != obj.getClass())
			areEqual = false;
		else{
			ParteTreinoPreenchidoBean other = (ParteTreinoPreenchidoBean) obj;
			if (this.idParte != other.idParte)
				areEqual = false;
		}
		return areEqual;
	}
	
	
}
