package com.br.d2d.bean;

import java.io.Serializable;

/**
* This class corresponds to the database table categoria
 */

public class CategoriaBean implements Serializable {

	/**
	 * This class has no equals or hashCode, so categories compare by identity.
	 */
	private static final long serialVersionUID = 3980471010643084871L;

	/**
     * This field corresponds to the database column categoria.id_categoria
     */
    protected int idCategoria;

    /**
     * This field corresponds to the database column categoria.nome_categoria
     */
    protected String nomeCategoria;

    /**
     * This field corresponds to the database column categoria.id_cat_pai
     */
    protected int idCatPai;
    
    /**
     * This field corresponds to the database column categoria.nome_cat_traduzido
     */
    protected String nomeCatTraduzido;

    /**
     * This field corresponds to the database column categoria.add_by_user
     */
    protected boolean addByUser;

    /**
     * This field corresponds to the database column categoria.tipo_metrica
     */
    protected int tpoMetrica;
    
    protected String nomeCatPaiTraduzido;

    /**
     * Set on its own; nothing in this class derives it from idCatPai.
     */
    protected boolean ehCatRaiz;
    
    /**
     * To hold names of database columns
     */
    protected String [] colunas = {IDCATEGORIA, NOMECATEGORIA, ID_CAT_PAI};

    /**
     * colunas holds only the first three of these names, in this order.
     */
    public static final String IDCATEGORIA = "id_categoria";
    public static final String NOMECATEGORIA = "nome_categoria";
    public static final String ID_CAT_PAI = "id_cat_pai";
    public static final String NOME_CAT_TRADUZIDO = "nome_cat_traduzido";
    public static final String ADDBYUSER = "add_by_user";
    public static final String TPO_METRICA = "tipo_metrica";
    /**
     * No field of this bean holds this column.
     */
    public static final String ID_IDIOMA = "id_idioma";
    
    
    public int getTpoMetrica() {
		return tpoMetrica;
	}

	public void setTpoMetrica(int tpoMetrica) {
		this.tpoMetrica = tpoMetrica;
	}

	public boolean isAddByUser() {
		return addByUser;
	}

	public void setAddByUser(boolean addByUser) {
		this.addByUser = addByUser;
	}
	
	public String getNomeCatPaiTraduzido() {
		return nomeCatPaiTraduzido;
	}

	public void setNomeCatPaiTraduzido(String nomeCatPaiTraduzido) {
		this.nomeCatPaiTraduzido = nomeCatPaiTraduzido;
	}
	
	public boolean isEhCatRaiz() {
		return ehCatRaiz;
	}

	public void setEhCatRaiz(boolean ehCatRaiz) {
		this.ehCatRaiz = ehCatRaiz;
	}

	public String[] getColunas() {
        return colunas;
    }

    public void setColunas(String[] colunas) {
        this.colunas = colunas;
    }

    public int getIdCategoria() {
        return idCategoria;
    }

    public void setIdCategoria(int idCategoria) {
        this.idCategoria = idCategoria;
    }

    public String getNomeCategoria() {
        return nomeCategoria;
    }

    public void setNomeCategoria(String nomeCategoria) {
        this.nomeCategoria = nomeCategoria;
    }

    public int getIdCatPai() {
        return idCatPai;
    }

    public void setIdCatPai(int idCatPai) {
        this.idCatPai = idCatPai;
    }
    
	public String getNomeCatTraduzido() {
		return nomeCatTraduzido;
	}

	public void setNomeCatTraduzido(String nomeCatTraduzido) {
		this.nomeCatTraduzido = nomeCatTraduzido;
	}

	// nome traduzido quando houver; sem traducao, o nome original
    public String toString(){
    	// Only null falls back to nomeCategoria, which may itself be null. An empty translated
    	// name returns an empty string, not the original name.
    	if (getNomeCatTraduzido() != null){
    		if (!getNomeCatTraduzido().equals("")) 
    			return getNomeCatTraduzido();
    		else return "";
    	} else 
    		return getNomeCategoria();
    }
}
