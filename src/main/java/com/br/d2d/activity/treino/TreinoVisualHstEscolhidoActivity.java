/*
 * Shows one past training in detail: its phase, objectives, type text, a spinner of its parts and
 * the exercises of the selected part. onCreate takes the bean from the "treino_bean" extra and
 * keeps its number and student name for the title. It then replaces the bean with the full
 * training from TreinoBO.getTreinoPorAluno and calls atualiza. Choosing a spinner item passes that
 * part's id to atualizaLstExerc. Help and extra info use the activity's managed dialogs:
 * showDialog leads to onCreateDialog the first time, and onPrepareDialog refills the extra-info
 * dialog on each showing. Tapping the objective label opens an alert listing every objective.
 */
package com.br.d2d.activity.treino;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.br.d2d.R;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.bean.ParteTreinoPreenchidoBean;
import com.br.d2d.bean.TreinoBean;
import com.br.d2d.bo.TreinoBO;
import com.br.d2d.util.PersonalUtils;
import com.bugsense.trace.BugSenseHandler;

import java.text.ParseException;
import java.util.ArrayList;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.Dialog;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.ImageButton;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.Spinner;
import org.holoeverywhere.widget.TextView;

public class TreinoVisualHstEscolhidoActivity extends Activity implements
		AdapterView.OnItemSelectedListener {

	/**
	 * Ids passed to showDialog and dismissDialog and switched on in onCreateDialog and
	 * onPrepareDialog.
	 */
	protected static final int DIALOG_INFO_AJUDA_ID = 0;

	protected static final int DIALOG_INFO_EXTRA_ID = 1;

	protected Button infoExtraButton;
	protected Button btnScreenDialog_OK;
	protected Button btnScreenDialog_OK2;
	/**
	 * One instance, created in onCreate and refilled by montaTelaInfoExtra; if onCreate's try
	 * fails before creating it, it stays null.
	 */
	protected Dialog infoExtraDialog;

	protected ImageButton infoButton;

	protected TreinoBean treinoBean;

	/**
	 * Part id of the current spinner choice.
	 */
	protected int idParteSelecionada;

	protected int posSelec;

	protected TreinoBO treinoBO;

	protected TextView objetivoTreinoTv;

	protected TextView faseTreinoTv;

	protected TextView modoTextView;

	protected TextView tpTreinoConcatTv;

	protected ListView exercListView;

	protected Spinner spinnerSepTreino;

	/**
	 * The label shows only the first objective (see atualizaObj), and this click shows all of them
	 * joined in an alert.
	 */
	private View.OnClickListener objTvClickListener = new View.OnClickListener() {

		public void onClick(View v) {

			try {
				mostraAlerta(getString(R.string.objetivoTreino),
						PersonalUtils.getInstance().getObjsConcatenados(
								(ArrayList) treinoBean
										.getListaObjetivos(),
								TreinoVisualHstEscolhidoActivity.this));

			} catch (Exception e) {
				Log.e("D2D Training",
						"Erro ao mostrar objetivos, na TreinoDetalhesActivity + "
								+ e.toString());
				BugSenseHandler.sendException(e); 
			}
		}
	};

	private View.OnClickListener mFecharInfoExtraListener = new View.OnClickListener() {

		public void onClick(View v) {

			dismissDialog(DIALOG_INFO_EXTRA_ID);
		}
	};

	private View.OnClickListener mFecharInfoAjudaListener = new View.OnClickListener() {

		public void onClick(View v) {

			dismissDialog(DIALOG_INFO_AJUDA_ID);
		}
	};

	private View.OnClickListener mMostrarInfoAjudaListener = new View.OnClickListener() {

		public void onClick(View v) {

			showDialog(DIALOG_INFO_AJUDA_ID);
		}
	};

	private View.OnClickListener mMostrarInfoExtraListener = new View.OnClickListener() {

		public void onClick(View v) {

			showDialog(DIALOG_INFO_EXTRA_ID);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		
		PersonalUtils.getInstance().defineNivelResolucao(this);
		
		setContentView(R.layout.treino_vis_hst_escolhido);

		posSelec = -1;

		faseTreinoTv = (TextView) findViewById(R.id.faseTreino);

		tpTreinoConcatTv = (TextView) findViewById(R.id.tp_treino_concat);

		objetivoTreinoTv = (TextView) findViewById(R.id.objetivoTreino);
		objetivoTreinoTv.setOnClickListener(objTvClickListener);

		spinnerSepTreino = (Spinner) findViewById(R.id.spinner_partes);

		exercListView = (ListView) findViewById(R.id.listExercicios);

		infoButton = (ImageButton) findViewById(R.id.btSobre);
		infoButton.setOnClickListener(mMostrarInfoAjudaListener);

		// Carries the ids plus the student id and name set by the list screen.
		treinoBean = (TreinoBean) getIntent().getExtras().getSerializable(
				"treino_bean");

		treinoBO = new TreinoBO(this);

		String nomeAluno = "";

		int numTreino = -1;

		try {

			// Read from the incoming bean before treinoBean is replaced by the reloaded training
			// below.
			numTreino = treinoBean.getNumTreinoAluno();

			nomeAluno = treinoBean.getNomeAluno();

			// From here on treinoBean is the full training, including parts and exercises, that
			// every other method reads.
			treinoBean = treinoBO.getTreinoPorAluno(
					treinoBean.getIdAluno(), treinoBean.getIdTreino(), this);

			atualiza();

		
			infoExtraButton = (Button) findViewById(R.id.mostrarInfoExtraButton);
			infoExtraButton.setOnClickListener(mMostrarInfoExtraListener);


			infoExtraDialog = new Dialog(this);

		} catch (Exception e) {
			Log.e("D2D Training",
					"Erro ao pegar o treino o Treino, na TreinoVisualHstEscolhidoActivity + "
							+ e.toString());
			BugSenseHandler.sendException(e); 
		}

		// Outside the try, so a failure before the reads gives a title with "" and -1.
		setTitle(getString(R.string.vis_treino_hst, nomeAluno, numTreino));
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		// The help dialog is built once by montaTelaInfoAjuda; the extra-info case fills and
		// returns the shared field instead.
		case DIALOG_INFO_AJUDA_ID:

			return montaTelaInfoAjuda(this);

		case DIALOG_INFO_EXTRA_ID:
			montaTelaInfoExtra(this, this.infoExtraDialog);
			return this.infoExtraDialog;
		default:
			// An unknown id gets an empty dialog.
			return new Dialog(this);
		}
	}

	/**
	 * Runs before each showing, so the extra-info fields reflect the current treinoBean; on the
	 * first showing it fills the dialog a second time after onCreateDialog.
	 */
	protected void onPrepareDialog(int id, Dialog dialog) {

		switch (id) {

		case DIALOG_INFO_EXTRA_ID:

			montaTelaInfoExtra(this, this.infoExtraDialog);
			break;
		}
	}

	/**
	 * Builds a new help dialog and fills its three lines from format strings; its OK closes it
	 * through the managed dialog id.
	 */
	protected Dialog montaTelaInfoAjuda(Context ctx) {

		Dialog dialog = new Dialog(ctx);

		String temp;
		String temp2;

		dialog.setTitle(getString(R.string.info));

		dialog.setContentView(R.layout.msg_explicacao_tela_vis);

		TextView tvExplicacao = (TextView) dialog.findViewById(R.id.linha1);
		temp = ctx.getString(R.string.aluno_label);
		tvExplicacao.setText(ctx.getString(R.string.info_vis_treino_1, temp));

		TextView tvRegra2 = (TextView) dialog.findViewById(R.id.linha2);
		temp = ctx.getString(R.string.presc_treino);
		temp2 = ctx.getString(R.string.separacaoTreino);
		tvRegra2.setText(ctx.getString(R.string.info_vis_treino_2, temp, temp2));

		TextView tvRegra3 = (TextView) dialog.findViewById(R.id.linha3);
		temp = ctx.getString(R.string.info_vis_treino_3_cont);
		temp2 = ctx.getString(R.string.separacaoTreino);
		tvRegra3.setText(ctx
				.getString(R.string.info_vis_treino_3, temp, temp2));

		btnScreenDialog_OK2 = (Button) dialog.findViewById(R.id.bt_ok);
		btnScreenDialog_OK2.setOnClickListener(mFecharInfoAjudaListener);

		return dialog;
	}

	/**
	 * setContentView replaces the dialog's views, so the OK listener is rebound on every call. A
	 * null training, name or date leaves that value as the layout set it.
	 */
	protected void montaTelaInfoExtra(Context ctx, Dialog infoExtraDialog) {

		infoExtraDialog.setTitle(getString(R.string.mais_info));
		infoExtraDialog.setContentView(R.layout.msg_info_extra_treino);

		infoExtraDialog.setCancelable(true);

		TextView tvNomeTreino = (TextView) infoExtraDialog
				.findViewById(R.id.nome_treino_id);
		TextView tvDtInicio = (TextView) infoExtraDialog
				.findViewById(R.id.data_inicio_id);
		TextView tvDtFimPrevisto = (TextView) infoExtraDialog
				.findViewById(R.id.data_fim_previsto_id);

		TextView tvNomeValue = (TextView) infoExtraDialog
				.findViewById(R.id.nome_treino_value);
		TextView tvDtInicioValue = (TextView) infoExtraDialog
				.findViewById(R.id.data_inicio_value);
		TextView tvDtFimPrevistoValue = (TextView) infoExtraDialog
				.findViewById(R.id.data_fim_value);

		btnScreenDialog_OK = (Button) infoExtraDialog
				.findViewById(R.id.bt_ok);
		btnScreenDialog_OK.setOnClickListener(mFecharInfoExtraListener);

		try {

			if (treinoBean != null) {

				if (treinoBean.getNomeTreino() != null) {
					tvNomeValue.setText(treinoBean.getNomeTreino());
				}

				if (treinoBean.getDataInicioTreino() != null) {

					tvDtInicioValue
							.setText(PersonalUtils
									.getInstance()
									.dateToStringLinguagemUsuario(
											treinoBean.getDataInicioTreino()));
				}

				if (treinoBean.getDataFimPrevisto() != null) {
					tvDtFimPrevistoValue
							.setText(PersonalUtils
									.getInstance()
									.dateToStringLinguagemUsuario(
											treinoBean.getDataFimPrevisto()));
				}

			}

		} catch (ParseException e) {
			Log.e("D2D Training",
					"Erro ao mostrar INFO EXTRA, na TreinoVisualHstEscolhidoActivity + "
							+ e.toString());
			BugSenseHandler.sendException(e); 
		}
	}

	/**
	 * The spinner is filled first so the exercise list is set up before the labels. A null bean
	 * leaves the phase, objective and type labels unchanged.
	 */
	public void atualiza() {

		atualizaSpinnerSepTreino();

		if (treinoBean != null) {

			if (treinoBean.getFaseAluno() != null) {

				faseTreinoTv.setText(treinoBean.getFaseAluno()
						.getNomeFase());

			} else {
				// A training with no phase shows "none".
				faseTreinoTv.setText(getString(R.string.nenhuma));
			}
			atualizaObj();
			atualizaTpTreinoConcat();
		}

		

	}

	@SuppressWarnings("unchecked")
	public void atualizaSpinnerSepTreino() {

		if (treinoBean != null) {

			// With parts present, the listener is set and the Spinner reports its initial
			// selection through onItemSelected, which fills the exercise list.
			if (treinoBean.getListaPtTreinosArList() != null) {

				ArrayAdapter<ParteTreinoPreenchidoBean> partTreinoAdapter = new ArrayAdapter<ParteTreinoPreenchidoBean>(
						this, R.layout.spinner_item_visual_treino, treinoBean
								.getListaPtTreinosArList());
				spinnerSepTreino.setAdapter(partTreinoAdapter);
				partTreinoAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerSepTreino.setOnItemSelectedListener(this);

			} else {


				// Without parts, the spinner gets an empty adapter and no listener, so the
				// exercise list is emptied directly.
				ArrayAdapter<ParteTreinoPreenchidoBean> partTreinoAdapter = new ArrayAdapter<ParteTreinoPreenchidoBean>(
						this, R.layout.spinner_item_visual_treino,
						new ArrayList<ParteTreinoPreenchidoBean>());

				spinnerSepTreino.setAdapter(partTreinoAdapter);
				partTreinoAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				atualizaLstExerc(-1);
			}
		}
	}

	private void atualizaObj() {

		// Null or empty objectives both show "none"; otherwise only the first objective is shown.
		if (treinoBean.getListaObjetivos() != null) {

			if (treinoBean.getListaObjetivos().size() >= 1) {

				objetivoTreinoTv
						.setText(PersonalUtils
								.getInstance()
								.getPrimeiroObjTdsLinguias(
										(ArrayList) treinoBean
												.getListaObjetivos(), this));
			} else {
				objetivoTreinoTv.setText(getString(R.string.nenhum));
			}

		} else {
			objetivoTreinoTv.setText(getString(R.string.nenhum));
		}
	}


	@SuppressWarnings("unchecked")
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {

		// Only the parts spinner drives the exercise list.
		if (parent.getId() == R.id.spinner_partes) {

			ParteTreinoPreenchidoBean ptTreino = (ParteTreinoPreenchidoBean) spinnerSepTreino
					.getSelectedItem();

			// atualizaLstExerc uses this id as the key of getListaPartesTreino(), a map by part id.
			idParteSelecionada = ptTreino.getIdParte();

			atualizaLstExerc(idParteSelecionada);

		}

	}

	/**
	 * -1 means no part and gives an empty list. Any other value is a part id, the map's key.
	 */
	public void atualizaLstExerc(int idParteTreino) {

		if (idParteTreino != -1) {

			// Expects the id to be present in the parts map; the exercise adapter gets false as
			// its third argument in both branches.
			exercListView.setAdapter(new ListExerAdapter(this,
					treinoBean
							.getListaPartesTreino().get(idParteTreino)
							.getListaExercicios(), false));

		} else {

			exercListView.setAdapter(new ListExerAdapter(this,
					new ArrayList<ExercicioBean>(), false));
		}

	}

	/**
	 * Both branches set the same concatenated text, empty or not.
	 */
	public void atualizaTpTreinoConcat() {

		if (!treinoBean.montaTipoTreinoConcat().equals("")) {

			tpTreinoConcatTv.setText(treinoBean.montaTipoTreinoConcat());

		} else {
			tpTreinoConcatTv.setText(treinoBean.montaTipoTreinoConcat());
		}
	}

	/**
	 * Shows a plain alert whose single OK button only closes it.
	 */
	public void mostraAlerta(String titulo, String corpo) {
		AlertDialog.Builder alerta = new AlertDialog.Builder(this);
		alerta.setTitle(titulo);
		alerta.setMessage(corpo);
		alerta.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alerta.show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("Personal", getClass().toString() + ".onDestroy() chamado");
		// Closes the BugSense session opened in onCreate.
		BugSenseHandler.closeSession(this);
	}
}
