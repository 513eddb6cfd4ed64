/*
 * Models a student's training plan, holding ids, names, notes, dates, phase and goals. Exercises
 * are grouped by training part in a map keyed by part id. insereExercicio creates a part the first
 * time its id is used. getListaPtTreinosArList turns the map into a name-sorted list with empty
 * parts dropped. montaTipoTreinoConcat builds its type string from that list and stores it in
 * tpoTreinoConcat, so it must be called again after exercises change.
 */
package com.br.d2d.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TreinoBean implements Serializable{
	
	private static final long serialVersionUID = 1554618138853752789L;
	/**
	 * Keys are idParte values, and each value is the filled part that owns that part's exercises.
	 */
	protected HashMap<Integer, ParteTreinoPreenchidoBean> listaPartesTreino;
	protected FaseBean faseAluno;
	protected List<ObjetivoBean> listaObjetivos; 
	
	public final static String IDTREINO = "id_treino"; 
	public final static String IDFASE = "id_fase"; 
    public final static String IDALUNO = "id_aluno";
    public final static String NOMETREINO = "nome_treino";
    public final static String DT_PRESCRICAO = "dt_prescricao";
    public final static String DT_FIM_PREVISTO = "dt_fim_previsto";
    public final static String DT_INICIO_TREINO = "dt_inicio_treino";
    public final static String DT_FIM_TREINO = "dt_fim_treino";
    public final static String TIPOTREINO = "tipo_treino";
    
	/**
	 * The constructor sets this to -1, which incrementaIdTreino also uses for an unset id.
	 */
	protected int idTreino;
	protected int idAluno;
	protected int numTreinoAluno;
	protected String tpoTreinoConcat;
	protected String obsTreino;
	protected String nomeTreino;
	protected String nomeAluno;
	protected Date dataAddTreino;
	protected Date dataFimPrevisto;
	protected Date dataPrescricao;
	protected Date dataInicioTreino;
	protected Date dataFimTreino;
	
	
	
	public static final int maxTreinoPorAlunoLicensaFree = 1;
	
	
	/**
	 * A positive id moves up by one, e.g. 7 becomes 8. Zero or a negative value becomes -1, so an
	 * unset id stays unset.
	 */
	public void incrementaIdTreino(){
		if (this.idTreino > 0){
			this.idTreino ++;
		}else
			idTreino = -1;
	}
	
	/**
	 * Ids start at -1 and text fields at empty strings. faseAluno and every date except
	 * dataAddTreino stay at Java's default of null.
	 */
	public TreinoBean(){
		this.listaPartesTreino = new HashMap<Integer, ParteTreinoPreenchidoBean>();
		this.listaObjetivos = new ArrayList<ObjetivoBean>();
		idTreino = -1;
		idAluno = -1;
		nomeTreino = "";
		dataAddTreino = null;
		obsTreino = "";
		tpoTreinoConcat = "";
		
	}

	public FaseBean getFaseAluno() {
		return faseAluno;
	}

	public void setFaseAluno(FaseBean faseAluno) {
		this.faseAluno = faseAluno;
	}
	
	
	/**
	 * Finds the part by id and, if it is missing, creates a filled part that copies the id and
	 * name before storing it. Insertion is then delegated, so a duplicate exercise in the same
	 * part gives false. Any exception, such as one from a null paTreino, is caught and also gives
	 * false.
	 */
	public boolean insereExercicio(ParteTreinoBean paTreino, ExercicioBean exerc){
		boolean inseriuSucesso = false;
		ParteTreinoPreenchidoBean parteTreinoPreen;
		
		try{
			if (listaPartesTreino.get(paTreino.getIdParte()) == null){
				parteTreinoPreen = new ParteTreinoPreenchidoBean(); 
				parteTreinoPreen.setIdParte(paTreino.getIdParte());
				parteTreinoPreen.setNomeParte(paTreino.getNomeParte());
				listaPartesTreino.put(parteTreinoPreen.getIdParte(), parteTreinoPreen);
			}
			// After the possible put, this lookup always finds a part, whether it was new or
			// already there.
			inseriuSucesso = listaPartesTreino.get(paTreino.getIdParte()).insereExercicio(exerc); 
		}catch (Exception e){
			
		}
		
		return inseriuSucesso;
	}
	
	 public String getNomeAluno() {
		return nomeAluno;
	 }


	 public void setNomeAluno(String nomeAluno) {
		 this.nomeAluno = nomeAluno;
	 }


	public int getIdAluno() {
		return idAluno;
	}


	public void setIdAluno(int idAluno) {
		this.idAluno = idAluno;
	}


	public int getIdTreino() {
		return idTreino;
	}


	public void setIdTreino(int idTreino) {
		this.idTreino = idTreino;
	}


	public String getTpoTreinoConcat() {
		return tpoTreinoConcat;
	}


	public void setTpoTreinoConcat(String tpoTreinoConcat) {
		this.tpoTreinoConcat = tpoTreinoConcat;
	}


	public int getNumTreinoAluno() {
		return numTreinoAluno;
	}


	public void setNumTreinoAluno(int numTreinoAluno) {
		this.numTreinoAluno = numTreinoAluno;
	}


	public String getNomeTreino() {
		return nomeTreino;
	}


	public void setNomeTreino(String nomeTreino) {
		this.nomeTreino = nomeTreino;
	}


	public Date getDataAddTreino() {
		return dataAddTreino;
	}


	public void setDataAddTreino(Date dataAddTreino) {
		this.dataAddTreino = dataAddTreino;
	}


	public HashMap<Integer, ParteTreinoPreenchidoBean> getListaPartesTreino() {
		return listaPartesTreino;
	}


	public void setListaPartesTreino(
			HashMap<Integer, ParteTreinoPreenchidoBean> listaPartesTreino) {
		this.listaPartesTreino = listaPartesTreino;
	}


	public List<ObjetivoBean> getListaObjetivos() {
		return listaObjetivos;
	}


	public void setListaObjetivos(List<ObjetivoBean> listaObjetivos) {
		this.listaObjetivos = listaObjetivos;
	}


	public String getObsTreino() {
		return obsTreino;
	}


	public void setObsTreino(String obsTreino) {
		this.obsTreino = obsTreino;
	}

	/*
	 * Retorna List<> ordenado pela ordem alfabética, e sem partes de treino vazias
	 */
	public List<ParteTreinoPreenchidoBean> getListaPtTreinosArList(){
		List<ParteTreinoPreenchidoBean> lstPtsTreino = null;
		
		// Returns null, not an empty list, when the map is null or empty. If every part is empty,
		// it returns an empty list instead.
		if (listaPartesTreino != null && !listaPartesTreino.isEmpty()){
			// Copies the map values so that filtering and sorting leave the map itself unchanged.
			lstPtsTreino = new ArrayList<ParteTreinoPreenchidoBean>(this.getListaPartesTreino().values());
			
			lstPtsTreino = retiraPartesVazias(lstPtsTreino);
			
			ParteTreinoPreenchidoComparator ptComparator = new ParteTreinoPreenchidoComparator();
			// Sorts by part name. Example: parts "b" (2 exercises), "c" (0) and "a" (1) give ["a",
			// "b"].
			Collections.sort(lstPtsTreino, ptComparator);
			

		}
		
		return lstPtsTreino;
	}
	
	/*
	 * Olha por todas as partes de treino dentro desse bean, e retorna true caso todas as partes estejam vazias,
	 * tambem retorna true em caso da hashmap ser nula ou vazia
	 */
	public boolean isTreinoEmpty(){
		// Stays true unless a part holds at least one exercise; the loop checks every part and
		// does not stop early.
		boolean vazio = true;
		List<ParteTreinoPreenchidoBean> lstPtsTreino = null;
		
		if (listaPartesTreino != null && !listaPartesTreino.isEmpty()){
			lstPtsTreino = new ArrayList<ParteTreinoPreenchidoBean>(this.getListaPartesTreino().values());
			
			for (ParteTreinoPreenchidoBean ptEmpty : lstPtsTreino){
				if (!ptEmpty.isEmpty()){
					vazio = false;
				}
			}

		}
		return vazio;
	}
	
	/**
	 * Builds a new list of the parts that have at least one exercise, keeping input order and
	 * leaving the input list as it was.
	 */
	public List<ParteTreinoPreenchidoBean> retiraPartesVazias(List<ParteTreinoPreenchidoBean> listaPts){
		List<ParteTreinoPreenchidoBean> listResp =  new ArrayList<ParteTreinoPreenchidoBean>(); 
		
		for (ParteTreinoPreenchidoBean pt : listaPts){
			if (pt.getListaExercicios().size() > 0)
				listResp.add(pt);
		}
		
		
		return listResp;
	}
	
	/**
	 * Joins the upper-cased names of the non-empty parts in alphabetical order with no separator.
	 * For example, non-empty parts "b" and "a" give "AB", and no parts give "". The result is also
	 * stored in tpoTreinoConcat.
	 */
	public String montaTipoTreinoConcat(){
		String tipoTreino = "";
		
		// The null check is needed because the list getter returns null for an empty map. Each
		// call to that getter rebuilds and re-sorts the list.
		if (getListaPtTreinosArList() != null){
			for (ParteTreinoPreenchidoBean pt : getListaPtTreinosArList()){
				tipoTreino = tipoTreino +  pt.getNomeParte().toUpperCase();
			}
		}
		this.tpoTreinoConcat = tipoTreino;
		
		return tipoTreino;
	}

	public Date getDataPrescricao() {
		return dataPrescricao;
	}

	public void setDataPrescricao(Date dataPrescricao) {
		this.dataPrescricao = dataPrescricao;
	}

	public Date getDataFimPrevisto() {
		return dataFimPrevisto;
	}

	public void setDataFimPrevisto(Date dataFimPrevisto) {
		this.dataFimPrevisto = dataFimPrevisto;
	}

	public Date getDataInicioTreino() {
		return dataInicioTreino;
	}

	public void setDataInicioTreino(Date dataInicioTreino) {
		this.dataInicioTreino = dataInicioTreino;
	}

	public Date getDataFimTreino() {
		return dataFimTreino;
	}

	public void setDataFimTreino(Date dataFimTreino) {
		this.dataFimTreino = dataFimTreino;
	}
	
	
	
	
}
