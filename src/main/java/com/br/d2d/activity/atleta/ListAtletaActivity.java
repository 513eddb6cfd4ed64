/*
 * Shows the list of students and, before filling it the first time, repairs flagged physical
 * evaluations in the background. onCreate loads the students and starts CorrigeAvaliacoesAlunos.
 * That task fetches each flagged evaluation, recomputes its results through recalculoAvaliacao,
 * calcDensidadeCorp and getValorCampo, and saves it; afterwards atualizarLista binds the list on
 * the UI thread. Tapping a row opens the student's info screen, and the add button opens the
 * registration form subject to a licence cap; either screen can return RESULT_ATUALIZAR to make
 * the list reload. The alunos field is shared by the list, the click handler and the licence
 * check, and it is replaced whenever the list reloads.
 */
package com.br.d2d.activity.atleta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.br.d2d.R;
import com.br.d2d.activity.avaliacao.AvaliacaoFisicaActivity;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.bean.MedidaBean;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.dao.AvaliacaoFisDAO;
import com.br.d2d.util.CalculosUtils;
import com.br.d2d.util.PersonalUtils;

import java.util.ArrayList;
import java.util.List;

public class ListAtletaActivity extends Activity implements AdapterView.OnItemClickListener {

	protected ListView lstAlunosListView;
	protected LinearLayout painelLstAlunos;
	protected AlunoDAO alDAO;
	public Button dicaButton;

	/**
	 * INSERIR and INFOALUNO are the request codes passed to startActivityForResult;
	 * RESULT_ATUALIZAR is compared against the result code in onActivityResult.
	 */
	public static final int BUSCAR = 2;
	public static final int INSERIR = 3;
	public static final int INFOALUNO = 4;
	public static final int RESULT_ATUALIZAR = 5;

	/**
	 * Students currently shown; a clicked row position indexes straight into this list, so it must
	 * stay the same list the adapter was built from.
	 */
	private List<AlunoBean> alunos;
	public ImageButton novoAlButton;
	private ProgressBar barraProgresso;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tela_lista_alunos);

		alDAO = new AlunoDAO();
		// Loaded now so the licence check can count students, but the ListView gets no adapter
		// until atualizarLista runs after the background correction.
		alunos = this.alDAO.getListaAlunos(this);

		novoAlButton = (ImageButton) findViewById(R.id.novoAlunoButton);
		novoAlButton.setOnClickListener(mNovoAlunoListener);
		this.barraProgresso = (ProgressBar) findViewById(R.id.barra_progresso);

		lstAlunosListView = (ListView) this.findViewById(R.id.listAlunos);
		lstAlunosListView.setClickable(true);
		lstAlunosListView.setOnItemClickListener(this);
		painelLstAlunos = (LinearLayout) this.findViewById(R.id.painelLstAlunos);
		PersonalUtils.getInstance().arrumaOpcaoListagemFoto(this);

		// The task receives this activity as its Context and calls atualizarLista when it ends,
		// which is also what hides the progress bar.
		new CorrigeAvaliacoesAlunos().execute(this);
	}

	private View.OnClickListener mNovoAlunoListener = new View.OnClickListener() {
		public void onClick(View v) {
			inserirAlunoQlqrLicensa();
		}
	};


	/**
	 * Rebuilds an evaluation's derived results from its raw measures and appends them to
	 * aluno.getLstResultados() without clearing earlier entries. When a density can be computed it
	 * adds id 16 for body-fat percentage and id 19 for lean mass. It then adds id 17 for IMC and
	 * id 18 for RCQ whenever their helpers return something other than -1. Each value is cut, not
	 * rounded, to its first five characters, so 22.345678 becomes "22.34". Always returns true.
	 */
	public boolean recalculoAvaliacao(AlunoBean aluno, Context context) {
		double densCorp = 0;
		double porcentGorduraCorp = 0;
		double porcentMassaMagra = 0;
		String valorRes;
		MedidaBean medida;
		double valorConvertido;

		densCorp = calcDensidadeCorp(aluno, context);
		// Weight is parsed before the density check, so a missing weight (an empty string) makes
		// parseDouble throw and aborts the whole recalculation, even when there are no skinfolds.
		double pesoKg = Double.parseDouble(getValorCampo(context.getString(R.string.peso), aluno.getLstMedidas()));
		// -1 means no density, so no fat or lean-mass results are added.
		if (densCorp != -1) {
			porcentGorduraCorp = CalculosUtils.getPorcentagemGordura(densCorp);
			if (porcentGorduraCorp != -1) {
				valorRes = String.valueOf(porcentGorduraCorp);
				if (valorRes.length() > 5)
					valorRes = valorRes.substring(0, 5);
				medida = new MedidaBean();
				medida.setIdMedida(16);
				medida.setValorMedida(Double.parseDouble(valorRes));
				aluno.getLstResultados().add(medida);
				porcentMassaMagra = AvaliacaoFisicaActivity.calculaPorcentMassaMagra(porcentGorduraCorp, pesoKg);
				if (porcentMassaMagra != -1) {
					valorRes = String.valueOf(porcentMassaMagra);
					if (valorRes.length() > 5)
						valorRes = valorRes.substring(0, 5);
					medida = new MedidaBean();
					medida.setIdMedida(19);
					medida.setValorMedida(Double.parseDouble(valorRes));
					aluno.getLstResultados().add(medida);
				}
			}
		}
		double altura = Double.parseDouble(getValorCampo(context.getString(R.string.altura), aluno.getLstMedidas()));
		double peso = Double.parseDouble(getValorCampo(context.getString(R.string.peso), aluno.getLstMedidas()));
		double IMC = AvaliacaoFisicaActivity.calculaIMC(altura, peso);
		if (IMC != -1) {
			valorRes = String.valueOf(IMC);
			if (valorRes.length() > 5)
				valorRes = valorRes.substring(0, 5);
			medida = new MedidaBean();
			medida.setIdMedida(17);
			medida.setValorMedida(Double.parseDouble(valorRes));
			aluno.getLstResultados().add(medida);
		}
		// As with weight and height, an absent waist or hip measure throws here; the caller
		// catches that for each evaluation separately.
		double cintura = Double.parseDouble(getValorCampo(context.getString(R.string.cintura), aluno.getLstMedidas()));
		double quadril = Double.parseDouble(getValorCampo(context.getString(R.string.quadril), aluno.getLstMedidas()));
		double RCQ = AvaliacaoFisicaActivity.calculaRCQ(cintura, quadril);
		if (RCQ != -1) {
			valorRes = String.valueOf(RCQ);
			if (valorRes.length() >= 5)
				valorRes = valorRes.substring(0, 5);
			medida = new MedidaBean();
			medida.setIdMedida(18);
			medida.setValorMedida(Double.parseDouble(valorRes));
			aluno.getLstResultados().add(medida);
		}
		return true;
	}

	/**
	 * Returns body density for the student's protocol, or -1 when all five common skinfolds are
	 * empty or the protocol is neither the 5-fold nor the 7-fold one. Skinfolds reach
	 * calcularDensCorp in millimetres: when the unit preference is not GP_MEDIDA_CM_KG_MM, the
	 * stored values are treated as inches and converted with inchToMm.
	 */
	private double calcDensidadeCorp(AlunoBean aluno, Context ctx) {
		String sPeitoral, sTriceps, sSuprailiaca, sAbdominal;
		String sCoxaMedial;

		double toReturn;
		sPeitoral = this.getValorCampo(ctx.getString(R.string.peitoral), aluno.getLstMedidas());
		sTriceps = this.getValorCampo(ctx.getString(R.string.triceps), aluno.getLstMedidas());
		sSuprailiaca = this.getValorCampo(ctx.getString(R.string.suprailiaca), aluno.getLstMedidas());
		sAbdominal = this.getValorCampo(ctx.getString(R.string.abdominal), aluno.getLstMedidas());
		sCoxaMedial = this.getValorCampo(ctx.getString(R.string.coxa_medial), aluno.getLstMedidas());

		// Only the case where all five are empty is caught here; if just some are empty, the
		// parseDouble calls below throw NumberFormatException.
		if (sPeitoral.equals("") && sTriceps.equals("") && sSuprailiaca.equals("") && sAbdominal.equals("")
				&& sCoxaMedial.equals("")) {
			toReturn = -1;
		}
		else {
			String subescapular = "";
			String axilar = "";
			double densidade;

			CalculosUtils calculos = new CalculosUtils();
			switch (aluno.getIdProtocoloAluno()) {
				case AvaliacaoFisBean.PROTOCOLO_5_DOBRAS_J_POLLOCK:
					if (PersonalUtils.getInstance().PREFERENCIA_MEDIDA == MedidaBean.GP_MEDIDA_CM_KG_MM) {
						// The 5-fold protocol passes -1 in the two slots used for the axillary and
						// subscapular folds.
						densidade = calculos.calcularDensCorp(AvaliacaoFisBean.PROTOCOLO_5_DOBRAS_J_POLLOCK, aluno.getGenero(), aluno
								.getDataNascimento(), Double.parseDouble(sTriceps), Double.parseDouble(sCoxaMedial),
								Double.parseDouble(sSuprailiaca), Double.parseDouble(sAbdominal), Double
										.parseDouble(sPeitoral), -1, -1);
					} else {
						densidade = calculos.calcularDensCorp(AvaliacaoFisBean.PROTOCOLO_5_DOBRAS_J_POLLOCK, aluno.getGenero(), aluno
								.getDataNascimento(),
								calculos.inchToMm(Double.parseDouble(sTriceps)),
								calculos.inchToMm(Double.parseDouble(sCoxaMedial)),
								calculos.inchToMm(Double.parseDouble(sSuprailiaca)),
								calculos.inchToMm(Double.parseDouble(sAbdominal)),
								calculos.inchToMm(Double.parseDouble(sPeitoral)), -1, -1);
					}
					break;
				case AvaliacaoFisBean.PROTOCOLO_7_DOBRAS_J_POLLOCK:
					// Read only for the 7-fold protocol, which needs these two extra folds.
					axilar = this.getValorCampo(ctx.getString(R.string.axilar), aluno.getLstMedidas());
					subescapular = this.getValorCampo(ctx.getString(R.string.subescapular), aluno.getLstMedidas());
					if (PersonalUtils.getInstance().PREFERENCIA_MEDIDA == MedidaBean.GP_MEDIDA_CM_KG_MM) {
						densidade = calculos.calcularDensCorp(AvaliacaoFisBean.PROTOCOLO_7_DOBRAS_J_POLLOCK, aluno.getGenero(), aluno
								.getDataNascimento(), Double.parseDouble(sTriceps), Double.parseDouble(sCoxaMedial),
								Double.parseDouble(sSuprailiaca), Double.parseDouble(sAbdominal), Double
										.parseDouble(sPeitoral), Double.parseDouble(axilar), Double
										.parseDouble(subescapular));
					} else {
						densidade = calculos.calcularDensCorp(AvaliacaoFisBean.PROTOCOLO_7_DOBRAS_J_POLLOCK, aluno.getGenero(), aluno
								.getDataNascimento(),
								calculos.inchToMm(Double.parseDouble(sTriceps)),
								calculos.inchToMm(Double.parseDouble(sCoxaMedial)),
								calculos.inchToMm(Double.parseDouble(sSuprailiaca)),
								calculos.inchToMm(Double.parseDouble(sAbdominal)),
								calculos.inchToMm(Double.parseDouble(sPeitoral)),
								calculos.inchToMm(Double.parseDouble(axilar)),
								calculos.inchToMm(Double.parseDouble(subescapular)));
					}
					break;
				default:
					densidade = -1;
					break;
			}
			toReturn = densidade;
		}
		return toReturn;
	}

	/**
	 * Finds a measure whose real name matches the localized label, ignoring case, and returns the
	 * first match's value as text (70.0 gives "70.0"). Returns "" when nothing matches or the list
	 * is empty.
	 */
	private String getValorCampo(String atributo, ArrayList<MedidaBean> medidas) {
		for (MedidaBean medida : medidas) {
			if (medida.getNomeRealMedida().equalsIgnoreCase(atributo)) {
				return medida.getValorMedida() + "";
			}
		}
		return "";
	}

	/**
	 * Caps the number of students when TPO_LICENCA is 1: with 2 or more already listed, it shows
	 * the upgrade alert instead of opening the form. Any other licence type goes straight to the
	 * form.
	 */
	protected void inserirAlunoQlqrLicensa()
	{
		int EXCESSAO_MAXIMO = 2;
		if (PersonalUtils.getInstance().TPO_LICENCA == 1) {
			if (alunos.size() >= EXCESSAO_MAXIMO) {
				PersonalUtils.getInstance().mostraAlertaVersoesCompletas(this,
						getString(R.string.go_pro_aluno_limit, EXCESSAO_MAXIMO));
			}
			else {
				inserirAluno();
			}
		}
		else {
			inserirAluno();
		}
	}

	protected void inserirAluno() {
		Intent it = new Intent(ListAtletaActivity.this, CadEdicaoAtletaActivity.class);
		// sFuncao tells the form to open in insertion mode; its answer comes back through
		// onActivityResult.
		it.putExtra("sFuncao", "INSERCAO");
		this.startActivityForResult(it, INSERIR);
	}

	/**
	 * Looks up the student by the clicked row position and sends its id as a String extra. Any
	 * failure, such as a position outside alunos, is logged instead of crashing the screen.
	 */
	protected void mostrarInfoAluno(int posicao) {
		try {
			AlunoBean al = alunos.get(posicao);
			Intent it = new Intent(ListAtletaActivity.this, InfoAtletaActivity.class);
			it.putExtra("id", String.valueOf(al.getIdAluno()));
			this.startActivityForResult(it, INFOALUNO);
		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao abrir tela info aluno " + e.toString());
		}
	}

	@Override
	protected void onActivityResult(int MENU, int codigoRetorno, Intent it) {
		super.onActivityResult(MENU, codigoRetorno, it);
		switch (codigoRetorno) {
			case RESULT_ATUALIZAR:
				atualizarLista();
				break;
		}
	}

	/**
	 * Reloads students from the DAO and binds a new adapter. When the list is null or empty, it
	 * hides the panel and shows a toast saying none are registered. It touches views, so it must
	 * run on the UI thread.
	 */
	protected void atualizarLista() {
		barraProgresso.setVisibility(View.GONE);
		alunos = this.alDAO.getListaAlunos(this);
		if (alunos == null || alunos.isEmpty()) {
			painelLstAlunos.setVisibility(View.INVISIBLE);
			Toast.makeText(
					this,
					getString(
							R.string.nao_existem_reg,
							getString(R.string.list_alunos_label).toLowerCase(),
							getString(R.string.cadastrados)
					),
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			painelLstAlunos.setVisibility(View.VISIBLE);
			lstAlunosListView.setAdapter(new ListAtletaAdapter(this, alunos));
			lstAlunosListView.setFastScrollEnabled(true);
			lstAlunosListView.setScrollingCacheEnabled(true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("Personal", getClass() + ".onDestroy() chamado");
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int posicao, long id) {
		mostrarInfoAluno(posicao);
	}

	public void mostraAlertaDicaOtimizacao() {
		String txtConfiguracoes = getString(R.string.configuracoes);
		String txtListagemAlunos = getString(R.string.listagem_alunos);
		String txtSemFoto = getString(R.string.sem_foto);
		String titulo = getString(R.string.dica_otimizacao_titulo);
		// Fills the tip template with three labels (settings, student listing and no photo) and
		// shows it through PersonalUtils.mostraAlerta.
		String mensagem = getString(R.string.dica_otimizacao_corpo, txtConfiguracoes, txtListagemAlunos, txtSemFoto);

		PersonalUtils.getInstance().mostraAlerta(titulo, mensagem, this);
	}

	/**
	 * Runs off the UI thread. It loads the evaluations flagged by getListaAvIncorreta, reloads
	 * each one in full, recomputes its student's results and saves them with
	 * updateCorrecaoAvaliacao.
	 */
	private class CorrigeAvaliacoesAlunos extends AsyncTask<Context, Integer, Void> {

		@Override
		protected Void doInBackground(Context... contexto) {
			boolean recalculoOK;
			AvaliacaoFisDAO avDAO = new AvaliacaoFisDAO(contexto[0]);
			List<AvaliacaoFisBean> lista = avDAO.getListaAvIncorreta(contexto[0]);
			// With nothing flagged it returns at once, and onPostExecute still fills the list.
			if (lista == null || lista.size() == 0) {
				return null;
			}
			AvaliacaoFisBean avaliacao;
			for (AvaliacaoFisBean av : lista) {
				try {
					// The flagged entries are used only for their id; getAvaliacao loads the full
					// record, including the student and measures that recalculoAvaliacao reads.
					avaliacao = avDAO.getAvaliacao(av.getIdAvaliacao(), contexto[0]);

					recalculoOK = recalculoAvaliacao(avaliacao.getAluno(), contexto[0]);

					if (recalculoOK) {

					}

					avDAO.updateCorrecaoAvaliacao(avaliacao, contexto[0]);

				} catch (Exception e) {
					// A failure skips only this evaluation, which stays flagged; the views are
					// touched on the UI thread.
					Log.e("D2D Training", "Erro ao dados avaliacao aluno" + e.toString());
					runOnUiThread(new Runnable() {
						public void run() {
							barraProgresso.setVisibility(View.GONE);
						}
					});
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... aprogress) {}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after every evaluation has been handled, so the list first
			// appears only once correction ends.
			atualizarLista();
		}
	}
}
