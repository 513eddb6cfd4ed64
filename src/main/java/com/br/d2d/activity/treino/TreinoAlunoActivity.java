package com.br.d2d.activity.treino;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.br.d2d.R;
import com.br.d2d.bo.TreinoBO;
import com.bugsense.trace.BugSenseHandler;

import java.text.ParseException;

/**
 * Hosts three tabs: view, prescribe and history. All three get the same bundle holding the
 * TreinoController.
 */
public class TreinoAlunoActivity extends TabActivity implements
		TabHost.OnTabChangeListener {

	protected TabHost tabHost;

	protected Bundle b;

	protected String tab1, tab2, tab3;
	protected TabHost.TabSpec spec1, spec2, spec3;

	protected TreinoBO treinoBO;
	protected TreinoController treinoControl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ativando o bug sense
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		getResources();

		treinoControl = new TreinoController();

		// Definindo os nomes das abas;
		tab1 = "visualizacao";
		tab2 = "atual";
		tab3 = "historico";

		// bundle que será passado entre as tabs
		b = new Bundle();
		// The controller goes into the bundle before it is filled in. The tab intents only copy
		// the bundle later, in criaTabs.
		b.putSerializable("treino_control", treinoControl);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				iniciaInfo(extras);
				treinoBO = new TreinoBO(this);
				// iniciaInfo must run first, because the lookup uses the student id it sets. A
				// null result means the student has no current training.
				treinoControl.setTreinoBean(treinoBO
						.getTreinoAtualPorAluno(treinoControl.getAlunoBean().getIdAluno(), this));
	
				// Criando as abas e colocando um listener para controlar os eventos
				criaTabs();
			} catch (ParseException e) {
				Log.e("D2D Training", "Erro ao pegar parametros de inicio da tela" + "+ " + e.toString());
				BugSenseHandler.sendException(e);
			}catch (Exception e) {
				Log.e("D2D Training", "Erro ao pegar parametros de inicio da tela" + "+ " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}

		// Título da Activity
		setTitle(getString(R.string.treino_titulo, treinoControl.getAlunoBean().getNome()));


	}// Fim do onCreate method

	// Obtem os valores do aluno que foram transferidos pelo intent
	public void iniciaInfo(Bundle extras) throws ParseException {
		// A missing "alunoId" yields 0 and a missing "alunoNome" yields null.
		int id = extras.getInt("alunoId");
		String nome = extras.getString("alunoNome");
		treinoControl.getAlunoBean().setIdAluno(id);
		treinoControl.getAlunoBean().setNome(nome);
		
	}
	
	public void criaTabs() {

		tabHost = getTabHost();

		// Garantindo que não existe mais de uma instancia da aba
		tabHost.clearAllTabs();

		// Aba de visualização do treino atual
		Intent intentDetalhes = new Intent().setClass(this,
				TreinoVisualizAtualActivity.class);
		intentDetalhes.putExtras(b);

		spec1 = tabHost
				.newTabSpec(tab1)
				.setIndicator(getString(R.string.vis_treino))
				.setContent(intentDetalhes);
		tabHost.addTab(spec1);

		// Aba de prescrição do treino
		Intent intentTreinoCadAtual = new Intent().setClass(this,
				TreinoCadastroActivity.class);
		intentTreinoCadAtual.putExtras(b);
		spec2 = tabHost
				.newTabSpec(tab2)
				.setIndicator(getString(R.string.presc_treino))
				.setContent(intentTreinoCadAtual);
		tabHost.addTab(spec2);

		// Aba do histórico de treinos
		Intent intentHst = new Intent().setClass(this,
				TreinoHstActivity.class);
		intentHst.putExtras(b);
		spec3 = tabHost
				.newTabSpec(tab3)
				.setIndicator(getString(R.string.hst_treinos))
				.setContent(intentHst);
		tabHost.addTab(spec3);
		// Registered before the current tab is chosen, so switching to tab 1 below goes through
		// onTabChanged.
		tabHost.setOnTabChangedListener(this);

		// Seta a aba corrente
		if (treinoControl.getTreinoBean() == null) {
			treinoControl.setSemTreino(true);
			tabHost.setCurrentTab(1); // Se estiver vazio, vai para a tela de
										// cadastro do Treino
		} else {
			treinoControl.setSemTreino(false);
			tabHost.setCurrentTab(0);
		}
	}

	@Override
	public void onDestroy() { // Logar quando o método é chamado
		super.onDestroy();
		Log.i("Personal", getClass() + ".onDestroy() chamado");
		// Pairs with initAndStartSession in onCreate.
		BugSenseHandler.closeSession(this);
	}

	@Override
	public void onTabChanged(String tabId) {

		// Fazendo refresh na aba selecionada ao trocar de aba
		Activity currentActivity = this.getCurrentActivity();

		// Atualiza a visualização do treino atual
		if (currentActivity instanceof TreinoVisualizAtualActivity) {

			((TreinoVisualizAtualActivity) currentActivity)
					.atualiza();
		}

		// Atualiza o cadastro do treino
		if (currentActivity instanceof TreinoCadastroActivity) {

			((TreinoCadastroActivity) currentActivity)
					.atualiza();
		}

		// Atualiza o histórico de treinos
		if (currentActivity instanceof TreinoHstActivity) {
			try {
				((TreinoHstActivity) currentActivity)
						.atualiza();
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao ver historico de Treino, na TreinoAlunoActivity" + "+ " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	}

}// Fim da Activity
