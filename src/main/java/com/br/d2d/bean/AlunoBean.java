/*
 * Holds one student's record: name, gender, birth date and notes handed to PessoaBean, plus an id,
 * email, photo and folder paths, a protocol reference, a link to the latest evaluation, and lists
 * of goals, postural deviations, asymmetries, measurements and results. The string constants hold
 * database column names, and colunas gives the ones it lists in a fixed order. Identity in equals
 * and hashCode rests on idAluno alone, so set the id before the bean goes into a hash-based
 * collection.
 */
package com.br.d2d.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class AlunoBean extends PessoaBean implements Serializable{

	private static final long serialVersionUID = -5331565716305065294L;
	
	/**
	 * Column names in this fixed order; getColunas returns this same array, so a caller that edits
	 * it changes the bean's own copy.
	 */
	protected String [] colunas = {IDALUNO, NOME, END_FOTO, EMAIL, DATANASC, GENERO, OBS, DATAADD, IDPROTOCOLO, EH_PROPRIO_USUARIO, IDFACEBOOK};
	
	public static final int maxAlunoLicensaFree = 2;
	
    /**
     * Sole input to equals and hashCode; it stays 0 until setIdAluno runs, so two beans not yet
     * given ids compare equal.
     */
    protected int idAluno;
    protected String email;
    protected String endPastaAluno;
    /**
     * Each list starts empty rather than null; getters hand out these live lists and setters store
     * the given reference, so edits made by either side are shared.
     */
    protected ArrayList<ObjetivoBean> lstObjetivosAtuais = new ArrayList<ObjetivoBean>();
    protected ArrayList<DesvioPosturaBean> lstDesvios = new ArrayList<DesvioPosturaBean>();
    protected ArrayList<AssimetriaBean> lstAssimetrias = new ArrayList<AssimetriaBean>();
    protected ArrayList<MedidaBean> lstMedidas = new ArrayList<MedidaBean>();
    protected ArrayList<MedidaBean> lstResultados = new ArrayList<MedidaBean>();
    protected Date dataAdd;
    /**
     * Starts at -1 and keeps that value until setIdProtocoloAluno is called.
     */
    protected int idProtocoloAluno = -1;
    protected String nomeProtocolo;
    /**
     * setUltimaAvaliacaoAluno with a non-null value sets this to true; passing null there leaves
     * it unchanged.
     */
    protected boolean jaFoiAvaliado = false; 
    protected AvaliacaoFisBean ultimaAvaliacaoAluno;
    /**
     * Starts as an empty string rather than null, as does idFacebook.
     */
    protected String endFoto = "";
    
    protected boolean ehProprioUsuario = false;
    
    // Contem seu id no facebook
    protected String idFacebook = "";

	
	// constants below
 	
	public static final String IDALUNO = "id_aluno";
	public static final String NOME = "nome";
	public static final String EMAIL = "email";
	public static final String DATANASC = "data_nascimento";
	public static final String OBS = "obs";
	public static final String DATAADD = "data_add";
	public static final String IDPROTOCOLO = "id_protocolo";
	public static final String END_FOTO = "endereco_foto";
	public static final String EH_PROPRIO_USUARIO = "eh_proprio_usuario";
	public static final String GENERO = "genero";
	public static final String IDFACEBOOK = "id_facebook";
	public static final String END_PASTA_ALUNO = "endereco_pasta_aluno";
	
	/**
	 * Name, gender, birth date and notes go to PessoaBean; idAluno, dataAdd and the other fields
	 * keep their defaults until their setters run.
	 */
	public AlunoBean(String nome, String genero, Date dataNasc, String obs){
    	super(nome, genero, dataNasc, obs);
    }
	
	/**
	 * Computes 31 + idAluno, matching equals; idAluno 7 gives 38. Changing idAluno while the bean
	 * is in a HashSet or is a HashMap key leaves it filed under the old hash.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + idAluno;
		return result;
	}
	
	/**
	 * Uses getClass, so a subclass instance never equals a plain AlunoBean, even with the same
	 * idAluno.
	 */
	public boolean equals(Object obj) { 
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AlunoBean other = (AlunoBean) obj;
		if (idAluno != other.idAluno)
			return false;
		return true;
	}
	
	public boolean ehProprioUsuario() {
		return ehProprioUsuario;
	}

	public void setEhProprioUsuario(boolean ehProprioUsuario) {
		this.ehProprioUsuario = ehProprioUsuario;
	}
	
	public String getEndPastaAluno() {
		return endPastaAluno;
	}

	public void setEndPastaAluno(String endPastaAluno) {
		this.endPastaAluno = endPastaAluno;
	}
	
	
	public String getEndFoto() {
		return endFoto;
	}

	public void setEndFoto(String endFoto) {
		this.endFoto = endFoto;
	}

	public ArrayList<MedidaBean> getLstResultados() {
		return lstResultados;
	}

	public void setLstResultados(ArrayList<MedidaBean> lstResultados) {
		this.lstResultados = lstResultados;
	}

	public boolean isJaFoiAvaliado() {
		return jaFoiAvaliado;
	}

	public void setJaFoiAvaliado(boolean jaFoiAvaliado) {
		this.jaFoiAvaliado = jaFoiAvaliado;
	}
	
	public int getIdProtocoloAluno() {
		return idProtocoloAluno;
	}

	public void setIdProtocoloAluno(int idProtocoloAluno) {
		this.idProtocoloAluno = idProtocoloAluno;
	}
	
	public String getNomeProtocolo() {
		return nomeProtocolo;
	}

	public void setNomeProtocolo(String nomeProtocolo) {
		this.nomeProtocolo = nomeProtocolo;
	}
	
	public AvaliacaoFisBean getUltimaAvaliacaoAluno() {
		return ultimaAvaliacaoAluno;
	}

	/**
	 * A non-null evaluation also sets jaFoiAvaliado to true; null clears the reference but leaves
	 * the flag as it was.
	 */
	public void setUltimaAvaliacaoAluno(AvaliacaoFisBean ultimaAvaliacaoAluno) {
		this.ultimaAvaliacaoAluno = ultimaAvaliacaoAluno;
		if (ultimaAvaliacaoAluno != null){
			this.setJaFoiAvaliado(true);
		}
	}
	
	public Date getDataAdd() {
		return dataAdd;
	}

	public void setDataAdd(Date dataAdd) {
		this.dataAdd = dataAdd;
	}
	
	public String[] getColunas() {
		return colunas;
	}

	public void setColunas(String[] colunas) {
		this.colunas = colunas;
	}

	public int getIdAluno() {
		return idAluno;
	}

	public void setIdAluno(int idAluno) {
		this.idAluno = idAluno;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public ArrayList<ObjetivoBean> getLstObjetivosAtuais() {
		return lstObjetivosAtuais;
	}

	public void setLstObjetivosAtuais(ArrayList<ObjetivoBean> lstObjetivosAtuais) {
		this.lstObjetivosAtuais = lstObjetivosAtuais;
	}

	public ArrayList<DesvioPosturaBean> getLstDesvios() {
		return lstDesvios;
	}

	public void setLstDesvios(ArrayList<DesvioPosturaBean> lstDoencas) {
		this.lstDesvios = lstDoencas;
	}

	public ArrayList<MedidaBean> getLstMedidas() {
		return lstMedidas;
	}

	public void setLstMedidas(ArrayList<MedidaBean> lstMedidas) {
		this.lstMedidas = lstMedidas;
	}
	
	/**
	 * obs is declared in PessoaBean, not here.
	 */
	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	public ArrayList<AssimetriaBean> getLstAssimetrias() {
		return lstAssimetrias;
	}

	public void setLstAssimetrias(ArrayList<AssimetriaBean> lstAssimetrias) {
		this.lstAssimetrias = lstAssimetrias;
	}
	
	public String getIdFacebook() {
		return idFacebook;
	}

	public void setIdFacebook(String idFacebook) {
		this.idFacebook = idFacebook;
	}
}
