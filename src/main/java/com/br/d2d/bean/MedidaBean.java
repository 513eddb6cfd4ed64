/*
 * Holds one measurement value with its unit, type and name ids and a flag for whether it was
 * produced by a calculation, plus the unit abbreviation, the unit's full name and the type name.
 * The static ints give fixed numeric ids for measurement types (1 to 4), units (1 to 7), two unit
 * groups (0 and 1) and two specific measurements (1 and 2). equals and hashCode use only
 * idUniMedida and nomeRealMedida, so idMedida, valorMedida and the other fields do not affect
 * identity.
 */
package com.br.d2d.bean;

import java.io.Serializable;

public class MedidaBean implements Serializable {
	private static final long serialVersionUID = 4306345482238270999L;

    /**
     * This field corresponds to the database column medida.id_medida
     */
    protected int idMedida;

	/**
     * This field corresponds to the database column medida.id_unidade_medida
     */
    protected int idUniMedida;

    /**
     * This field corresponds to the database column medida.valor_medida
     */
    protected double valorMedida;
    
    /**
     * This field corresponds to the database column medida.gerado_por_calculo
     */
    protected boolean geradaPorCalculo;
    
    /**
     * This field corresponds to the database column medida.id_nome_medida
     */
    protected int idNomeMedida;
    
    /**
     * This field corresponds to the database column unidade_medida.abreviacao
     */
    protected String abreviacaoMedida;
    
    /**
     * This field corresponds to the database column unidade_medida.nome_real
     */
    protected String nomeRealMedida;
    
    /**
     * Has its own column constant, NOME_TIPO_MEDIDA, but no entry in colunas.
     */
    protected String nomeTipoMedida;
    
    /**
     * This field corresponds to the database column medida.id_tipo_medida
     */
    protected int idTipoMedida;
    
    /**
     * List with database columns used in table
     */
    protected String [] colunas = {ID_MEDIDA, ID_UNIDADE_MEDIDA, ID_TIPO_MEDIDA, ID_NOME_MEDIDA, PREFERENCIA_TIPO_MEDIDA};
 
    /**
     * colunas lists five of these names: the medida, unit, type and name ids and
     * PREFERENCIA_TIPO_MEDIDA; the value, calculated-flag, abbreviation, unit name and type name
     * columns appear only as constants.
     */
    public final static String ID_UNIDADE_MEDIDA = "id_unidade_medida";
    public final static String ID_TIPO_MEDIDA = "id_tipo_medida";
    public final static String VALOR_MEDIDA = "valor_medida";
    public final static String ID_NOME_MEDIDA = "id_nome_medida";
    public final static String GERADO_POR_CALCULO = "gerado_por_calculo";
    public final static String ABREVIACAO = "abreviacao";
    public final static String NOME_REAL = "nome_real";
    public final static String NOME_TIPO_MEDIDA = "nome_tipo_medida";
    public final static String ID_MEDIDA = "id_medida";
    public final static String PREFERENCIA_TIPO_MEDIDA = "preferencia_usuario";
    
    public final static int ID_TIPO_BASICO = 1;
    public final static int ID_TIPO_DOBRAS_CUT = 2;
    public final static int ID_TIPO_PERIMETRIA = 3;
    public final static int ID_TIPO_RESULTADO = 4;
    
    public final static int UN_MEDIDA_CM = 1;
    public final static int UN_MEDIDA_KG = 2;
    public final static int UN_MEDIDA_IN = 3;
    public final static int UN_MEDIDA_LBS = 4;
    public final static int UN_MEDIDA_PORCENTAGEM = 5;
    public final static int UN_MEDIDA_kgM2 = 6;
    public final static int UN_MEDIDA_MILIMETRO = 7;
    
    public final static int GP_MEDIDA_CM_KG_MM = 0; // para preencher o tpo de preferencia_usuario de tipo_medida
    public final static int GP_MEDIDA_IN_LBS = 1; // id. acima

    /**
     * These ids reuse 1 and 2, the same numbers as ID_TIPO_BASICO, ID_TIPO_DOBRAS_CUT,
     * UN_MEDIDA_CM and UN_MEDIDA_KG, so a bare int does not tell which family it belongs to.
     * Compare each constant only with the field it pairs with.
     */
    public final static int MEDIDA_ALTURA = 1;
    public final static int MEDIDA_PESO = 2;

	public double getValorMedida() {
		return valorMedida;
	}

	public void setValorMedida(double valorMedida) {
		this.valorMedida = valorMedida;
	}

	public int getIdNomeMedida() {
		return idNomeMedida;
	}

	public void setIdNomeMedida(int idNomeMedida) {
		this.idNomeMedida = idNomeMedida;
	}

	public int getIdTipoMedida() {
		return idTipoMedida;
	}

	public void setIdTipoMedida(int idTipoMedida) {
		this.idTipoMedida = idTipoMedida;
	}
	
	public String getNomeTipoMedida() {
		return nomeTipoMedida;
	}

	public void setNomeTipoMedida(String nomeTipoMedida) {
		this.nomeTipoMedida = nomeTipoMedida;
	}

	public int getIdMedida() {
        return idMedida;
    }

    public void setIdMedida(int idMedida) {
        this.idMedida = idMedida;
    }
    
    public boolean isGeradaPorCalculo() {
		return geradaPorCalculo;
	}

	public void setGeradaPorCalculo(boolean geradaPorCalculo) {
		this.geradaPorCalculo = geradaPorCalculo;
	}

	public int getIdUniMedida() {
		return idUniMedida;
	}

	public void setIdUniMedida(int idUniMedida) {
		this.idUniMedida = idUniMedida;
	}
	
	public String getNomeRealMedida() {
		return nomeRealMedida;
	}

	public void setNomeRealMedida(String nomeRealMedida) {
		this.nomeRealMedida = nomeRealMedida;
	}

	public String getAbreviacaoMedida() {
		return abreviacaoMedida;
	}

	public void setAbreviacaoMedida(String abreviacaoMedida) {
		this.abreviacaoMedida = abreviacaoMedida;
	}

	/**
	 * Computes 31 * (31 + idUniMedida) plus the name's hash, or plus 0 when nomeRealMedida is
	 * null; idUniMedida 2 with a null name gives 31 * 33 = 1023.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + idUniMedida;
		result = prime * result + (nomeRealMedida == null ? 0 : nomeRealMedida.hashCode());
		return result;
	}

	/**
	 * Two beans with the same unit id and the same unit name, including both names null, compare
	 * equal even when their values differ, so a HashSet keeps only one of them.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MedidaBean other = (MedidaBean) obj;
		if (idUniMedida != other.idUniMedida)
			return false;
		if (nomeRealMedida == null) {
			if (other.nomeRealMedida != null)
				return false;
		} else if (!nomeRealMedida.equals(other.nomeRealMedida))
			return false;
		return true;
	}
}
