/*
 * Carries one exercise: its id, original and translated names, series count, repetition text,
 * metric type, the workout it belongs to, and the ids and translated names of its parent category
 * and subcategory. toString gives the translated name when one is set. equals and hashCode look
 * only at idExercicio, so beans with the same id compare equal whatever their workout, names or
 * order. The int fields that start at -1 keep that value until their setters run.
 */
package com.br.d2d.bean;

import java.io.Serializable;

public class ExercicioBean implements Serializable {


	private static final long serialVersionUID = 8289701114313128183L;

    /**
     * This field corresponds to the database column exercicio.id_exercicio
     */
    protected int idExercicio;

    /**
     * Returned by toString only when nomeExercTraduzido is null.
     */
    protected String nomeExerc;

    protected String nomeExercTraduzido;
    
    /**
     * This field corresponds to the database column exercicio.num_series
     */
    protected int numSeries;

    /**
     * This field corresponds to the database column exercicio.repeticoes
     */
    protected String repeticoes;

    /**
     * This field corresponds to the database column exercicio.add_by_user
     */
    protected boolean addByUser;

    /**
     * This field corresponds to the database column exercicio.tipo_metrica
     */
    protected int tpoMetrica;
    
    /**
     * Static but not final, so an assignment anywhere in the program changes the value every
     * reader sees.
     */
    public static int TPO_REP_CARGA = 1;
    public static int TPO_DIST_TEMPO = 2;

    /**
     * Starts at -1 and stays there until setIdTreino is called; idCategoriaPai and
     * idSubCategoriaPai follow the same rule.
     */
    protected int idTreino = -1;
    
    protected int idCategoriaPai = -1;
    
    protected int idSubCategoriaPai = -1;

    protected String nomeCatPaiTraduzido;
    protected String nomeSubCatPaiTraduzido;
    
    // usando para ordenar
    protected int idOrdemNaPt = -1;
    
    
    public int getIdOrdemNaPt() {
		return idOrdemNaPt;
	}

	public void setIdOrdemNaPt(int idOrdemNaPt) {
		this.idOrdemNaPt = idOrdemNaPt;
	}

	/**
     * To hold names of database columns
     */
    public static final String ID_EXERCICIO = "id_exercicio";
    public static final String ID_EXERC_TREINO = "id_treino_exerc";
    public static final String REPETICOES = "repeticoes";
    public static final String NUM_SERIES = "num_series";
    public static final String ADDBYUSER = "add_by_user";
    public static final String TPO_METRICA = "tipo_metrica";
    
    public int getTpoMetrica() {
		return tpoMetrica;
	}

	public void setTpoMetrica(int tpoMetrica) {
		this.tpoMetrica = tpoMetrica;
	}
    
    public String getNomeCatPaiTraduzido() {
		return nomeCatPaiTraduzido;
	}

	public void setNomeCatPaiTraduzido(String nomeCatPaiTraduzido) {
		this.nomeCatPaiTraduzido = nomeCatPaiTraduzido;
	}

	public String getNomeSubCatPaiTraduzido() {
		return nomeSubCatPaiTraduzido;
	}

	public void setNomeSubCatPaiTraduzido(String nomeSubCatPai) {
		this.nomeSubCatPaiTraduzido = nomeSubCatPai;
	}

	public int getIdExercicio() {
        return idExercicio;
    }

    public void setIdExercicio(int idExercicio) {
        this.idExercicio = idExercicio;
    }

    public int getIdTreino() {
        return idTreino;
    }
    
    public void setIdTreino(int idTreino) {
        this.idTreino = idTreino;
    }
    
    public int getIdCategoriaPai() {
		return idCategoriaPai;
	}

	public void setIdCategoriaPai(int idCategoriaPai) {
		this.idCategoriaPai = idCategoriaPai;
	}

	public int getIdSubCategoriaPai() {
		return idSubCategoriaPai;
	}

	public void setIdSubCategoriaPai(int idSubCategoriaPai) {
		this.idSubCategoriaPai = idSubCategoriaPai;
	}

	public String getNomeExerc() {
        return nomeExerc;
    }

    public void setNomeExerc(String nomeExerc) {
        this.nomeExerc = nomeExerc;
    }

    public String getNomeExercTraduzido() {
		return nomeExercTraduzido;
	}

	public void setNomeExercTraduzido(String nomeExercTraduzido) {
		this.nomeExercTraduzido = nomeExercTraduzido;
	}

	public int getNumSeries() {
        return numSeries;
    }

    public void setNumSeries(int numSeries) {
        this.numSeries = numSeries;
    }

    public String getRepeticoes() {
        return repeticoes;
    }

    public void setRepeticoes(String repeticoes) {
        this.repeticoes = repeticoes;
    }
    
	/**
	 * Three cases: a non-empty translated name is returned as is; an empty translated name returns
	 * "" without falling back; a null translated name returns nomeExerc, which may itself be null.
	 * For example, nomeExercTraduzido "" with nomeExerc "Supino" yields "".
	 */
	public String toString(){
		if (getNomeExercTraduzido() != null){
    		if (!getNomeExercTraduzido().equals("")) 
    			return getNomeExercTraduzido();
    		else return "";
    	} else 
    		return getNomeExerc();
    }
	
	/**
	 * Computes 31 + idExercicio, matching equals; idExercicio 10 gives 41.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + idExercicio;
		return result;
	}

	public boolean isAddByUser() {
		return addByUser;
	}

	public void setAddByUser(boolean addByUser) {
		this.addByUser = addByUser;
	}

	/**
	 * Uses getClass, so a subclass instance never equals a plain ExercicioBean; only idExercicio
	 * is compared after that.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ExercicioBean other = (ExercicioBean) obj;
		if (idExercicio != other.idExercicio)
			return false;
		return true;
	}
	
}
