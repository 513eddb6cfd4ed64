package com.br.d2d.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * There is no equals or hashCode here, so two instances are equal only when they are the same
 * object.
 */
public class AvaliacaoFisBean implements Serializable {
	
	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -6648026853324310594L;
	
	public static final int maxAvaliacaoLicensaFree = 1;

	protected AlunoBean aluno;
	
	/**
	 * This field corresponds to the database column avaliacao.id_avaliacao
	 */
	protected int idAvaliacao;
	
	/**
	 * This field corresponds to the database column avaliacao.data_avaliacao
	 */
	protected Date dataAvaliacao;

	/**
	 * This field corresponds to the database column avaliacao.obs_avaliacao
	 */
	protected String obs;

	//Guarda o numero da avaliação deste aluno em si, não em relação aos dados do DB
	protected int numAvaliacaoAluno;
    
    /**
	 * This field corresponds to the database column avaliacao.corrigido_calc_av
	 */
    protected int corrigidoCalcAv;
    
    public int getNumAvaliacaoAluno() {
		return numAvaliacaoAluno;
	}

	public void setNumAvaliacaoAluno(int numAvaliacaoAluno) {
		this.numAvaliacaoAluno = numAvaliacaoAluno;
	}

	/**
	 * To hold names of database columns
	 */
    protected String [] colunas = {IDAVALIACAO, DATA_AVALIACAO, OBS, CORRIGIDO_CALC_AV};
    
    /**
     * The colunas array above uses these names before their declaration, which Java allows only
     * because they are compile-time constants. ID_AVALIACAO_ALUNO is not in that array.
     */
    public final static String IDAVALIACAO = "id_avaliacao";
    public final static String ID_AVALIACAO_ALUNO = "id_avaliacao_aluno";
    public final static String DATA_AVALIACAO = "data_avaliacao";
    public final static String OBS = "obs_avaliacao";
    public final static String CORRIGIDO_CALC_AV = "corrigido_calc_av"; 
    
    /**
     * These are protocol ids. AlunoBean.idProtocoloAluno starts at -1, which matches neither,
     * until one is set.
     */
    public final static int PROTOCOLO_5_DOBRAS_J_POLLOCK = 1;
    public final static int PROTOCOLO_7_DOBRAS_J_POLLOCK = 2;

	public AlunoBean getAluno() {
		return aluno;
	}

	public void setAluno(AlunoBean aluno) {
		this.aluno = aluno;
	}

	public String[] getColunas() {
		return colunas;
	}

	public void setColunas(String[] colunas) {
		this.colunas = colunas;
	}
	
	public void setCorrigidoCalcAv(int corrigidoCalcAv) {
		this.corrigidoCalcAv = corrigidoCalcAv;
	}

	public int getIdAvaliacao() {
		return idAvaliacao;
	}
	
	public void setIdAvaliacao(int idAvaliacao) {
		this.idAvaliacao = idAvaliacao;
	}

	public Date getDataAvaliacao() {
		return dataAvaliacao;
	}

	public void setDataAvaliacao(Date dataAvaliacao) {
		this.dataAvaliacao = dataAvaliacao;
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}
	
	public int getCorrigidoCalcAv() {
		return corrigidoCalcAv;
	}
}
