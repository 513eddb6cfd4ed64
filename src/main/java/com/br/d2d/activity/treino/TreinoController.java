package com.br.d2d.activity.treino;

import android.content.Context;
import android.util.Log;

import com.br.d2d.R;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.bean.ParteTreinoBean;
import com.br.d2d.bean.TreinoBean;
import com.br.d2d.util.PersonalUtils;
import com.br.d2d.util.ValidacoesUtils;
import com.bugsense.trace.BugSenseHandler;

import java.io.Serializable;

/**
 * Essa classe controla o estado da tela de Treino, quem é o treino, em que aba esta, coisas do gênero. 
 */
public class TreinoController implements Serializable {
	
	/**
	 * Keep this fixed. The controller travels serialized in the tab bundle.
	 */
	private static final long serialVersionUID = 3186180182288445007L;
	
	// Constantes da classe - Estado da tela de treino
	public static int ESTADO_INICIADO = 0; // Inicia o treino sem nada
	public static int ESTADO_EDICAO_ATUAL = 1; // Está editando o treino atual
	public static int ESTADO_NOVO_COM_INFO = 2; // Está com um treino novo já com informações
	public static int ESTADO_NOVO_ZERADO = 3; // Está com um treino novo zerado
	
	/**
	 * ESTADO_TELA is static: every controller shares it and serialization does not carry it.
	 * Creating a controller resets it through inicia().
	 */
	public static int ESTADO_TELA; // Estado atual da tela de Treino
	
	/**
	 * Null means no current training. Use zeraTreino or setTreinoBean before insereExercicio.
	 */
	protected TreinoBean treinoBean = null;
	protected AlunoBean alunoBean = new AlunoBean("", "M", null, ""); 
	protected boolean semTreino;
	protected boolean btSalvarHabilitado;

	// Construtor
	public TreinoController(){
		semTreino=true;
		btSalvarHabilitado = false;
		inicia();
		
	}

	public void inicia(){
		ESTADO_TELA = ESTADO_INICIADO;
	}
	
	public void editaAtual(){
		ESTADO_TELA = ESTADO_EDICAO_ATUAL;
	}
	
	public void novoComInfo(){
		ESTADO_TELA = ESTADO_NOVO_COM_INFO;
	}
	
	public void novoZerado(){
		ESTADO_TELA = ESTADO_NOVO_ZERADO;
	}
	
	/**
	 * Throws NullPointerException while treinoBean is null.
	 */
	public boolean insereExercicio(ParteTreinoBean ptBean, ExercicioBean exercBean){
		return treinoBean.insereExercicio(ptBean, exercBean);
	}
	
	//Getters e setters
	public AlunoBean getAlunoBean() {
		return alunoBean;
	}
	
	public void setAlunoBean(AlunoBean alunoBean) {
		this.alunoBean = alunoBean;
	}

	public TreinoBean getTreinoBean() {
		return treinoBean;
	}

	public void setTreinoBean(TreinoBean treinoBean) {
		this.treinoBean = treinoBean;
	}
	
	public void zeraTreino(){
		treinoBean = new TreinoBean();
	}

	public boolean isSemTreino() {
		return semTreino;
	}

	public void setSemTreino(boolean semTreino) {
		this.semTreino = semTreino;
	}
	
	public boolean isBtSalvarHabilitado() {
		return btSalvarHabilitado;
	}

	public void setBtSalvarHabilitado(boolean btSalvarHabilitado) {
		this.btSalvarHabilitado = btSalvarHabilitado;
	}


	// Método que valida os dados de treino que foram preenchidos e mostra um alert caso esteja errado
	public boolean validaDadosTreino(Context context){
		boolean flag = false;
		ValidacoesUtils validacoesUtils = new ValidacoesUtils();
		try{
			if(this.getTreinoBean().isTreinoEmpty() == false){ // Se o treino não estiver zerado
					if(!validacoesUtils.eHDataNula(context.getString(R.string.dt_inicio_label), this.getTreinoBean().getDataInicioTreino(), context.getString(R.string.cad_nao_realizada), context)){
						if(!validacoesUtils.eHDataNula(context.getString(R.string.dt_fim_label), this.getTreinoBean().getDataFimPrevisto(), context.getString(R.string.cad_nao_realizada), context)){
							return true;
						}
					}
			}else{ // Treino vazio: avisa que não foi salvo
				// An empty training shows the not-saved alert and returns false.
				PersonalUtils.getInstance().mostraAlerta(context.getString(R.string.treino_nao_salvo_titulo), context.getString(R.string.treino_nao_salvo_corpo), context);
			}
		} catch (Exception e){
			Log.e("D2D Training", "Erro ao inserir ou editar o Treino, na TreinoCadastroActivity" + "+ " + e.toString());
			BugSenseHandler.sendException(e);
		}
		return flag;
	}
	
}
