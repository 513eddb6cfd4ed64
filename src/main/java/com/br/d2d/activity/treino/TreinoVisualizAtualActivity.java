/*
 * Shows the current workout from the TreinoController passed in the launching intent. The user
 * picks a workout part in a spinner and sees its exercises in a drag-sort list, where they can
 * reorder, edit or delete them, and then saves the workout through TreinoBO. The static
 * TreinoController.ESTADO_TELA decides what is allowed: the two "novo" states and
 * ESTADO_EDICAO_ATUAL show the save panel and apply context-menu actions, while other states only
 * show alerts. atualiza refreshes the header texts and the spinner, and the spinner selection then
 * drives atualizaLstExerc, which rebuilds the list adapter and drag controller. Exercise edits run
 * through AtualizaExercicio, which opens TreinoEdicaoExercicioActivity and polls the static
 * EDICAO_OK flag before reloading the list.
 */
package com.br.d2d.activity.treino;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.br.d2d.R;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.bean.ParteTreinoPreenchidoBean;
import com.br.d2d.bo.TreinoBO;
import com.br.d2d.util.PersonalUtils;
import com.bugsense.trace.BugSenseHandler;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.text.ParseException;
import java.util.ArrayList;

import org.holoeverywhere.app.AlertDialog;

/**
 * Listens to its own spinner through OnItemSelectedListener, so a part selection arrives in
 * onItemSelected and reloads the exercise list.
 */
public class TreinoVisualizAtualActivity extends Activity implements AdapterView.OnItemSelectedListener {

	/**
	 * OK button of the extra-info dialog, looked up again each time montaTelaInfoExtra rebuilds
	 * that dialog's content.
	 */
	protected Button btnScreenDialog_OK;
	/**
	 * OK button of the help dialog, assigned when montaTelaInfoAjuda builds it.
	 */
	protected Button btnScreenDialog_OK2;
	protected DragSortListView exercListView;
	protected TextView faseTreinoTv, objetivoTreinoTv, modoTextView, tpTreinoConcatTv;
	protected Spinner spinnerSepTreino;

	protected RelativeLayout painelSalvar, painelModo;
	/**
	 * Replaced on every atualizaLstExerc call; the drop and remove listeners read this field, so
	 * they always act on the list currently shown.
	 */
	protected ListExerAdapter adapter;
	protected Button infoExtraButton, salvarButton;
	protected ImageButton infoButton;
	/**
	 * Id of the selected part, not its spinner position; the delete confirmation and
	 * AtualizaExercicio use it as the key into getListaPartesTreino().
	 */
	protected int idParteSelecionada;

	// -- Dialog Ajuda
	protected static final int DIALOG_INFO_AJUDA_ID = 0;
	// -- Dialog Messagem Informativa
	protected static final int DIALOG_INFO_EXTRA_ID = 1;

	/**
	 * No case in onCreateDialog handles this id, so showing it yields the default empty themed
	 * Dialog.
	 */
	protected static final int DIALOG_REP_CARGA_ID = 3;

	/**
	 * Created once in onCreate and filled in again by both onCreateDialog and onPrepareDialog, so
	 * the same instance is reused each time it is shown.
	 */
	protected Dialog infoExtraDialog;

	protected TreinoController treinoControl;

	protected TreinoBO treinoBO;

	/**
	 * Static and volatile so that a write made on another thread is seen by the polling loop in
	 * AtualizaExercicio.doInBackground; this class itself only ever sets it to false.
	 */
	public static volatile boolean EDICAO_OK;

	/**
	 * Spinner position that atualizaSpinnerSepTreino should restore; -1 means none, and only
	 * trataDeleteExerc sets another value.
	 */
	protected int posSelec;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");

		PersonalUtils.getInstance().defineNivelResolucao(this);

		this.setContentView(R.layout.treino_visualizacao4);

		Bundle bundle = getIntent().getExtras();
		// The controller must be read before atualiza runs, because every refresh below reads
		// treinoControl.getTreinoBean().
		this.treinoControl = (TreinoController) bundle.getSerializable("treino_control");

		this.treinoBO = new TreinoBO(this);

		this.painelSalvar = (RelativeLayout) findViewById(R.id.painelSalvar);

		// With -1, the first spinner refresh starts from an empty exercise list until the spinner
		// reports its selected part.
		this.posSelec = -1;

		this.faseTreinoTv = (TextView) findViewById(R.id.faseTreino);
		this.tpTreinoConcatTv = (TextView) findViewById(R.id.tp_treino_concat);
		this.objetivoTreinoTv = (TextView) findViewById(R.id.objetivoTreino);
		// The click listeners are field initializers, so they already exist when onCreate
		// registers them.
		this.objetivoTreinoTv.setOnClickListener(this.objTvClickListener);

		this.spinnerSepTreino = (Spinner) findViewById(R.id.spinner_partes);

		this.infoButton = (ImageButton) findViewById(R.id.btSobre);
		this.infoButton.setOnClickListener(this.mMostrarInfoAjudaListener);

		this.exercListView = (DragSortListView) findViewById(R.id.listExerciciosTreino);
		this.exercListView.setClickable(true);
		// Long-pressing a row opens the context menu built in onCreateContextMenu and handled in
		// onContextItemSelected.
		registerForContextMenu(this.exercListView);

		this.infoExtraButton = (Button) findViewById(R.id.mostrarInfoExtraButton);
		this.infoExtraButton.setOnClickListener(this.mMostrarInfoExtraListener);

		this.salvarButton = (Button) findViewById(R.id.salvarTreinoButton);
		this.salvarButton.setOnClickListener(this.mSalvarTreinoListener);

		this.modoTextView = (TextView) findViewById(R.id.modoTextView);

		this.painelModo = (RelativeLayout) findViewById(R.id.painelModo);

		// Fills the header, spinner and panels before treinoControl.inicia() is called.
		this.atualiza();

		this.treinoControl.inicia();

		// Must exist before the extra-info button can trigger showDialog, because onCreateDialog
		// hands out this instance.
		this.infoExtraDialog = new Dialog(this, R.style.Dialog_Dark);

		// Runs after atualiza and makes the save button visible in every state; in ESTADO_INICIADO
		// atualiza has only disabled it.
		this.mostraSalvarButton();

	}

	/**
	 * Only titulo and corpo are used, so the alert always has a single OK button; opcao1 and
	 * opcao2 are ignored.
	 */
	public void mostraAlerta(String titulo, String corpo, String opcao1, String opcao2) {
		PersonalUtils.mostraAlertaOk(titulo, corpo, this);
	}

	/**
	 * The managed-dialog API calls this once per id; later showings go through onPrepareDialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		switch (id) {

			case TreinoVisualizAtualActivity.DIALOG_INFO_AJUDA_ID:
				dialog = this.montaTelaInfoAjuda(TreinoVisualizAtualActivity.this);
				break;

			case TreinoVisualizAtualActivity.DIALOG_INFO_EXTRA_ID:
				this.montaTelaInfoExtra(this, this.infoExtraDialog);
				dialog = this.infoExtraDialog;
				break;

			default:
				dialog = new Dialog(this, R.style.Dialog_Dark);
				break;

		}

		return dialog;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.context_menu, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		boolean result = false;

		// Edit and delete take effect only in the two "novo" states and the edit state; in any
		// other state both show an alert that the action is not possible.
		if (TreinoController.ESTADO_TELA == TreinoController.ESTADO_NOVO_COM_INFO || TreinoController.ESTADO_TELA == TreinoController.ESTADO_NOVO_ZERADO
					|| TreinoController.ESTADO_TELA == TreinoController.ESTADO_EDICAO_ATUAL) {

			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			// info.position is the long-pressed row, and the exercise is read from the list view
			// at that position.
			ExercicioBean exercSelec = (ExercicioBean) this.exercListView.getItemAtPosition(info.position);

			if (item.getItemId() == R.id.edit_context_exercicio) {
				// The spinner holds only the parts that have exercises; its selected item is the part.
				ParteTreinoPreenchidoBean parte = (ParteTreinoPreenchidoBean) this.spinnerSepTreino.getSelectedItem();
				// Copies the workout id onto the exercise before the edit screen receives it.
				exercSelec.setIdTreino(this.treinoControl.treinoBean.getIdTreino());
				new AtualizaExercicio(this, exercSelec, parte.getNomeParte()).execute();

			}
			else if (item.getItemId() == R.id.delete_context_exercicio) {
				// Deletion is not immediate; trataDeleteExerc first asks the user to confirm.
				this.trataDeleteExerc(exercSelec);

			}

			// Both branches return the superclass result, so this override does not report the
			// item as consumed by itself.
			result = super.onContextItemSelected(item);
		}
		else {
			if (item.getItemId() == R.id.delete_context_exercicio) {
				this.mostraAlerta(this.getString(R.string.deletExercNaoFeito_titulo),
						this.getString(R.string.deletExercNaoFeito_corpo, this.getString(R.string.presc_treino)), this.getString(R.string.ok), "");

			}
			else if (item.getItemId() == R.id.edit_context_exercicio) {
				this.mostraAlerta(this.getString(R.string.deletExercNaoFeito_titulo),
						this.getString(R.string.editExercNaoFeito_corpo, this.getString(R.string.presc_treino)), this.getString(R.string.ok), "");
			}

			result = super.onContextItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		switch (id) {

			case TreinoVisualizAtualActivity.DIALOG_INFO_EXTRA_ID:
				this.montaTelaInfoExtra(this, this.infoExtraDialog);
				break;
			default:
				break;
		}

	}

	/**
	 * Closes the managed extra-info dialog, so the instance stays cached for the next showDialog.
	 */
	private View.OnClickListener mFecharInfoExtraListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			TreinoVisualizAtualActivity.this.dismissDialog(TreinoVisualizAtualActivity.DIALOG_INFO_EXTRA_ID);
		}
	};

	private View.OnClickListener mFecharInfoAjudaListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			TreinoVisualizAtualActivity.this.dismissDialog(TreinoVisualizAtualActivity.DIALOG_INFO_AJUDA_ID);
		}
	};

	private View.OnClickListener mMostrarInfoAjudaListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			TreinoVisualizAtualActivity.this.showDialog(TreinoVisualizAtualActivity.DIALOG_INFO_AJUDA_ID);
		}
	};

	private View.OnClickListener mMostrarInfoExtraListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			TreinoVisualizAtualActivity.this.showDialog(TreinoVisualizAtualActivity.DIALOG_INFO_EXTRA_ID);
		}
	};

	/**
	 * Saves only after validaDadosTreino passes: the "novo" states insert the workout for the
	 * student, the edit state updates it, and any other state saves nothing but still shows the
	 * success alert. Any exception is logged and sent to BugSense, and the screen is left
	 * unchanged.
	 */
	private View.OnClickListener mSalvarTreinoListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			try {
				if (TreinoVisualizAtualActivity.this.treinoControl.validaDadosTreino(TreinoVisualizAtualActivity.this)) {

					if (TreinoController.ESTADO_TELA == TreinoController.ESTADO_NOVO_COM_INFO || TreinoController.ESTADO_TELA == TreinoController.ESTADO_NOVO_ZERADO) {
						TreinoVisualizAtualActivity.this.treinoBO.insertTreino(
								TreinoVisualizAtualActivity.this.treinoControl.getAlunoBean().getIdAluno(), TreinoVisualizAtualActivity.this.treinoControl.getTreinoBean(),
								TreinoVisualizAtualActivity.this);
					}
					else if (TreinoController.ESTADO_TELA == TreinoController.ESTADO_EDICAO_ATUAL) {
						TreinoVisualizAtualActivity.this.treinoBO.updateTreino(TreinoVisualizAtualActivity.this.treinoControl.getAlunoBean().getIdAluno(),
								TreinoVisualizAtualActivity.this.treinoControl.getTreinoBean(), TreinoVisualizAtualActivity.this);
					}

					String strTxt = TreinoVisualizAtualActivity.this.getString(R.string.vis_treino);

					PersonalUtils.getInstance().mostraAlerta(TreinoVisualizAtualActivity.this.getString(R.string.treino_salvo_titulo),
							TreinoVisualizAtualActivity.this.getString(R.string.treino_salvo_corpo_vis, strTxt), TreinoVisualizAtualActivity.this);

					// Re-initialises the controller after saving and then hides the mode panel,
					// the save panel and the save button.
					TreinoVisualizAtualActivity.this.treinoControl.inicia();
					TreinoVisualizAtualActivity.this.treinoControl.setSemTreino(false);
					TreinoVisualizAtualActivity.this.escondePainelModo();
					TreinoVisualizAtualActivity.this.escondePainelSalvar();
					TreinoVisualizAtualActivity.this.escondeSalvarButton();

					// Reloads the list from the part selected in the spinner; with an empty
					// spinner getSelectedItem is null, so getIdParte throws into the catch after
					// the save has already run.
					ParteTreinoPreenchidoBean ptTreino = (ParteTreinoPreenchidoBean) TreinoVisualizAtualActivity.this.spinnerSepTreino.getSelectedItem();
					TreinoVisualizAtualActivity.this.idParteSelecionada = ptTreino.getIdParte();
					TreinoVisualizAtualActivity.this.atualizaLstExerc(TreinoVisualizAtualActivity.this.idParteSelecionada);
				}
			}
			catch (Exception e) {
				Log.e("D2D Training", "Erro ao inserir o Treino, na TreinoVisualizAtualActivity + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	};

	/**
	 * Shows every objective joined together, while the header text set by atualizaObj shows only
	 * the first one.
	 */
	private View.OnClickListener objTvClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			try {
				PersonalUtils.getInstance().mostraAlerta(TreinoVisualizAtualActivity.this.getString(R.string.objetivoTreino),
						PersonalUtils.getInstance().getObjsConcatenados(
								(ArrayList) TreinoVisualizAtualActivity.this.treinoControl.getTreinoBean().getListaObjetivos(),
								TreinoVisualizAtualActivity.this), TreinoVisualizAtualActivity.this);
			}
			catch (Exception e) {
				Log.e("D2D Training", "Erro ao mostrar objetivos, na TreinoDetalhesActivity + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}

	};

	/**
	 * Moves a dragged row by removing it and inserting it at the target index. For example, with
	 * [A,B,C], dropping from 0 to 2 removes A to give [B,C] and inserts it at 2 to give [B,C,A].
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

		@Override
		public void drop(int from, int to) {

			ExercicioBean item = TreinoVisualizAtualActivity.this.adapter.getItem(from);

			TreinoVisualizAtualActivity.this.adapter.notifyDataSetChanged();
			TreinoVisualizAtualActivity.this.adapter.remove(item);
			TreinoVisualizAtualActivity.this.adapter.insert(item, to);

			// A drop back onto its own position changes nothing, so the save button stays as it
			// was.
			if (from != to) {
				TreinoVisualizAtualActivity.this.habilitaSalvarButton();
			}
		}
	};

	/**
	 * Called when the drag-sort list removes a row; the exercise leaves the adapter and saving is
	 * enabled.
	 */
	private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			TreinoVisualizAtualActivity.this.adapter.remove(TreinoVisualizAtualActivity.this.adapter.getItem(which));

			TreinoVisualizAtualActivity.this.habilitaSalvarButton();
		}
	};

	/**
	 * Nothing to do, so the list keeps showing the last selected part.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * Refreshes the spinner first, then the header and panels, and does nothing more when there is
	 * no workout bean. In the edit state the save button's enabled state comes from the controller
	 * flag. In the "novo" states the button is always enabled and the mode panel is left as it
	 * was. Any other state disables the button and hides both panels.
	 */
	public void atualiza() {

		this.atualizaSpinnerSepTreino();

		if (this.treinoControl.getTreinoBean() != null) {

			if (this.treinoControl.getTreinoBean().getFaseAluno() != null) {
				this.faseTreinoTv.setText(this.treinoControl.getTreinoBean().getFaseAluno().getNomeFase());
			}
			else {
				this.faseTreinoTv.setText(this.getString(R.string.nenhuma));
			}

			this.atualizaObj();

			this.atualizaTpTreinoConcat();

			if (TreinoController.ESTADO_TELA == TreinoController.ESTADO_EDICAO_ATUAL) {
				this.mostraSalvarButton();

				if (this.treinoControl.isBtSalvarHabilitado()) {
					this.habilitaSalvarButton();
				}
				else {
					this.desabilitaSalvarButton();
				}

				this.mostraPainelModo(this.getString(R.string.modo_edic_ativado));
				this.mostraPainelSalvar();

			}
			else if (TreinoController.ESTADO_TELA == TreinoController.ESTADO_NOVO_COM_INFO || TreinoController.ESTADO_TELA == TreinoController.ESTADO_NOVO_ZERADO) {
				this.mostraSalvarButton();


				this.habilitaSalvarButton();

				this.mostraPainelSalvar();
			}
			else {
				this.desabilitaSalvarButton();
				this.escondePainelModo();
				this.escondePainelSalvar();
			}
		}

	}

	/**
	 * Shows the first objective through getPrimeiroObjTdsLinguias; a null or empty objective list
	 * shows "nenhum".
	 */
	private void atualizaObj() {

		if (this.treinoControl.getTreinoBean().getListaObjetivos() != null) {
			if (this.treinoControl.getTreinoBean().getListaObjetivos().size() >= 1) {

				this.objetivoTreinoTv.setText(PersonalUtils.getInstance()
						.getPrimeiroObjTdsLinguias((ArrayList) this.treinoControl.getTreinoBean().getListaObjetivos(), this));
			}
			else {
				this.objetivoTreinoTv.setText(this.getString(R.string.nenhum));
			}
		}
		else {
			this.objetivoTreinoTv.setText(this.getString(R.string.nenhum));
		}
	}

	/**
	 * The flag is mirrored into the controller so that atualiza can restore the button's state in
	 * the edit state after a rebuild.
	 */
	public void habilitaSalvarButton() {
		this.salvarButton.setEnabled(true);
		this.treinoControl.setBtSalvarHabilitado(true);
	}

	public void desabilitaSalvarButton() {
		this.salvarButton.setEnabled(false);
		this.treinoControl.setBtSalvarHabilitado(false);
	}

	/**
	 * INVISIBLE keeps the button's space in the layout, unlike GONE.
	 */
	public void escondeSalvarButton() {
		this.salvarButton.setVisibility(View.INVISIBLE);
	}

	public void mostraSalvarButton() {
		this.salvarButton.setVisibility(View.VISIBLE);
	}

	public void mostraPainelSalvar() {
		this.painelSalvar.setVisibility(View.VISIBLE);
	}

	public void escondePainelSalvar() {
		this.painelSalvar.setVisibility(View.INVISIBLE);
	}

	public void mostraPainelModo(String msg) {
		this.modoTextView.setText(msg);
		this.painelModo.setVisibility(View.VISIBLE);
	}

	public void escondePainelModo() {
		this.painelModo.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds a new adapter on every call, which resets the spinner. The listener is set after the
	 * adapter, and posSelec decides whether a previous position is restored. For example, with 3
	 * parts and posSelec 2, 3 >= 3 holds and position 2 is selected; with posSelec 3 the exercise
	 * list is cleared instead.
	 */
	public void atualizaSpinnerSepTreino() {

		if (this.treinoControl.getTreinoBean() != null) {

			if (this.treinoControl.getTreinoBean().getListaPtTreinosArList() != null) {

				ArrayAdapter<ParteTreinoPreenchidoBean> partTreinoAdapter = new ArrayAdapter<ParteTreinoPreenchidoBean>(this,
						R.layout.spinner_item_visual_treino, this.treinoControl.getTreinoBean().getListaPtTreinosArList());
				this.spinnerSepTreino.setAdapter(partTreinoAdapter);
				partTreinoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				this.spinnerSepTreino.setOnItemSelectedListener(this);

				if (this.posSelec != -1) {
					if (this.spinnerSepTreino.getAdapter().getCount() >= this.posSelec + 1) {
						this.spinnerSepTreino.setSelection(this.posSelec);
					}
					else {
						this.atualizaLstExerc(-1);
					}
				}
				else {
					this.atualizaLstExerc(-1);
				}
			}
			else {
				// A null parts list gives an empty spinner with no selection listener, and an
				// empty exercise list.
				ArrayAdapter<ParteTreinoPreenchidoBean> partTreinoAdapter = new ArrayAdapter<ParteTreinoPreenchidoBean>(this, android.R.layout.simple_spinner_item,
						new ArrayList<ParteTreinoPreenchidoBean>());
				this.spinnerSepTreino.setAdapter(partTreinoAdapter);
				partTreinoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				this.atualizaLstExerc(-1);
			}

		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The switch filters by view id, so only selections from spinner_partes reload the list.
		switch (parent.getId()) {

			case R.id.spinner_partes:
				// The part is read from the spinner's selected item rather than from pos, and its
				// id, not the position, is stored.
				ParteTreinoPreenchidoBean ptTreino = (ParteTreinoPreenchidoBean) this.spinnerSepTreino.getSelectedItem();
				this.idParteSelecionada = ptTreino.getIdParte();
				this.atualizaLstExerc(this.idParteSelecionada);

				break;

		}
	}

	public void atualizaLstExerc(int idParteTreino) {

		// Every state other than ESTADO_INICIADO tells the adapter it is in editing mode.
		boolean edicao = false;
		if (TreinoController.ESTADO_TELA != TreinoController.ESTADO_INICIADO) {
			edicao = true;
		}

		if (idParteTreino != -1) {
			// Here the id is the key of getListaPartesTreino(), a map by part id, not a spinner
			// position. An id of -1 gives an empty list.
			this.adapter = new ListExerAdapter(this,
					this.treinoControl.getTreinoBean().getListaPartesTreino().get(idParteTreino).getListaExercicios(), edicao);
		}
		else {
			this.adapter = new ListExerAdapter(this, new ArrayList<ExercicioBean>(), edicao);
		}

		this.exercListView.setAdapter(this.adapter);
		// Listeners and a new DragSortController are attached each time, because the adapter is
		// replaced on every call.
		this.exercListView.setDropListener(this.onDrop);
		this.exercListView.setRemoveListener(this.onRemove);
		// Drags start as soon as the imgDragExerc handle is touched. The controller acts both as
		// the list's float view manager and as its touch listener, and dragging is enabled in
		// every state.
		DragSortController controller = new DragSortController(this.exercListView);
		controller.setDragHandleId(R.id.imgDragExerc);
		controller.setSortEnabled(true);
		controller.setDragInitMode(DragSortController.ON_DOWN);

		this.exercListView.setFloatViewManager(controller);
		this.exercListView.setOnTouchListener(controller);

		this.exercListView.setDragEnabled(true);

	}

	/**
	 * Either branch sets the text to montaTipoTreinoConcat(), so an empty result leaves the view
	 * empty.
	 */
	public void atualizaTpTreinoConcat() {
		if (!this.treinoControl.getTreinoBean().montaTipoTreinoConcat().equals("")) {
			this.tpTreinoConcatTv.setText(this.treinoControl.getTreinoBean().montaTipoTreinoConcat());
		}
		else {
			this.tpTreinoConcatTv.setText(this.treinoControl.getTreinoBean().montaTipoTreinoConcat());
		}
	}

	/**
	 * Builds a new help dialog whose four lines come from format strings with string-resource
	 * arguments.
	 */
	protected Dialog montaTelaInfoAjuda(Context ctx) {

		Dialog dialog = new Dialog(ctx, R.style.Dialog_Dark);
		dialog.setTitle(this.getString(R.string.info));
		dialog.setContentView(R.layout.msg_explicacao_tela_vis);

		TextView tvExplicacao = (TextView) dialog.findViewById(R.id.linha1);
		String temp = ctx.getString(R.string.aluno_label);
		tvExplicacao.setText(ctx.getString(R.string.info_vis_treino_1, temp));

		TextView tvRegra2 = (TextView) dialog.findViewById(R.id.linha2);
		temp = ctx.getString(R.string.presc_treino);
		String temp2 = ctx.getString(R.string.separacaoTreino);
		tvRegra2.setText(ctx.getString(R.string.info_vis_treino_2, temp, temp2));

		TextView tvRegra3 = (TextView) dialog.findViewById(R.id.linha3);
		temp = ctx.getString(R.string.info_vis_treino_3_cont);
		tvRegra3.setText(ctx.getString(R.string.info_vis_treino_3, temp, temp2));

		TextView tvRegra4 = (TextView) dialog.findViewById(R.id.linha4);
		tvRegra4.setText(ctx.getString(R.string.info_vis_treino_4, temp, temp2));

		this.btnScreenDialog_OK2 = (Button) dialog.findViewById(R.id.bt_ok);
		this.btnScreenDialog_OK2.setOnClickListener(this.mFecharInfoAjudaListener);

		return dialog;
	}

	/**
	 * Resets the content view on each call, so the labels and OK button are fresh views each time.
	 * Only non-null name and dates are written; null values leave the layout's default text.
	 */
	protected void montaTelaInfoExtra(Context ctx, Dialog infoExtraDialog) {

		infoExtraDialog.setTitle(this.getString(R.string.mais_info));
		infoExtraDialog.setContentView(R.layout.msg_info_extra_treino);
		infoExtraDialog.setCancelable(true);

		TextView tvNomeTreino, tvDtInicio, tvDtFimPrevisto, tvNomeValue, tvDtInicioValue, tvDtFimPrevistoValue;

		tvNomeTreino = (TextView) infoExtraDialog.findViewById(R.id.nome_treino_id);
		tvDtInicio = (TextView) infoExtraDialog.findViewById(R.id.data_inicio_id);
		tvDtFimPrevisto = (TextView) infoExtraDialog.findViewById(R.id.data_fim_previsto_id);

		tvNomeValue = (TextView) infoExtraDialog.findViewById(R.id.nome_treino_value);
		tvDtInicioValue = (TextView) infoExtraDialog.findViewById(R.id.data_inicio_value);
		tvDtFimPrevistoValue = (TextView) infoExtraDialog.findViewById(R.id.data_fim_value);

		this.btnScreenDialog_OK = (Button) infoExtraDialog.findViewById(R.id.bt_ok);

		this.btnScreenDialog_OK.setOnClickListener(this.mFecharInfoExtraListener);

		try {

			if (this.treinoControl.getTreinoBean() != null) {

				if (this.treinoControl.getTreinoBean().getNomeTreino() != null) {
					tvNomeValue.setText(this.treinoControl.getTreinoBean().getNomeTreino());
				}

				if (this.treinoControl.getTreinoBean().getDataInicioTreino() != null) {
					tvDtInicioValue.setText(PersonalUtils.getInstance().dateToStringLinguagemUsuario(this.treinoControl.getTreinoBean().getDataInicioTreino()));
				}

				if (this.treinoControl.getTreinoBean().getDataFimPrevisto() != null) {
					tvDtFimPrevistoValue.setText(PersonalUtils.getInstance().dateToStringLinguagemUsuario(this.treinoControl.getTreinoBean().getDataFimPrevisto()));
				}

			}
		}
		catch (ParseException e) {
			Log.e("D2D Training", "Erro ao mostrar INFO EXTRA, na TreinoVisualizAtualActivity + " + e.toString());
			BugSenseHandler.sendException(e);
		}

	}

	/**
	 * Asks for confirmation before deleting; "não" only closes the alert.
	 */
	public void trataDeleteExerc(final ExercicioBean exercBean) {
		AlertDialog.Builder alerta = PersonalUtils.mostraAlertaDelete(this.getString(R.string.deletarExercTitulo),
				this.getString(R.string.deletarExercPergunta) + " ?", this);

		alerta.setPositiveButton(this.getString(R.string.sim), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				try {
					// Deletes from the part keyed by idParteSelecionada. Only when deletaExerc
					// returns true is the screen refreshed and saving enabled.
					if (TreinoVisualizAtualActivity.this.treinoControl.getTreinoBean().getListaPartesTreino()
							.get(TreinoVisualizAtualActivity.this.idParteSelecionada).deletaExerc(exercBean)) {
						// Captured before atualiza replaces the spinner adapter, so the same part
						// is reselected. For example, position 1 stays selected if the spinner
						// still has at least 2 parts; otherwise the exercise list is cleared.
						TreinoVisualizAtualActivity.this.posSelec = TreinoVisualizAtualActivity.this.spinnerSepTreino.getSelectedItemPosition();
						TreinoVisualizAtualActivity.this.atualiza();

						TreinoVisualizAtualActivity.this.habilitaSalvarButton();
					}

				}
				catch (Exception e) {
					Log.e("D2D Training", "Erro ao deletar Exercicio do Treino " + e.toString());
					BugSenseHandler.sendException(e);
				}
			}
		});

		alerta.setNegativeButton(this.getString(R.string.nao), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alerta.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;

		// Back in any state other than ESTADO_INICIADO asks before leaving and consumes the key; a
		// repeated key event falls through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && TreinoController.ESTADO_TELA != TreinoController.ESTADO_INICIADO) {

			android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(this);
			alertbox.setTitle(this.getString(R.string.sair_sem_salvar_titulo));

			alertbox.setMessage(this.getString(R.string.sair_sem_salvar));

			alertbox.setPositiveButton(this.getString(R.string.sim), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// Leaves without saving; the workout data held by the controller is not
					// written.
					TreinoVisualizAtualActivity.this.finish();
				}
			});

			alertbox.setNegativeButton(this.getString(R.string.nao), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});

			alertbox.show();

			handled = true;
		}

		else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * Opens the exercise edit screen on the UI thread, waits off the UI thread for EDICAO_OK, and
	 * reloads the list when the wait ends.
	 */
	class AtualizaExercicio extends AsyncTask<Void, Void, Void> {

		ExercicioBean exerc;
		String nomeParte;
		Context context;

		public AtualizaExercicio(Context context, ExercicioBean exerc, String nomeParte) {
			this.exerc = exerc;
			this.nomeParte = nomeParte;
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			// The edit screen object is constructed directly with this activity, the exercise, the
			// part id, the workout-type text and the part name.
			TreinoEdicaoExercicioActivity edicao = new TreinoEdicaoExercicioActivity(TreinoVisualizAtualActivity.this, this.exerc,
					TreinoVisualizAtualActivity.this.idParteSelecionada, "" + TreinoVisualizAtualActivity.this.tpTreinoConcatTv.getText(), this.nomeParte);
			edicao.editaExercicio();
			// Cleared after editaExercicio returns and before doInBackground starts polling.
			TreinoVisualizAtualActivity.EDICAO_OK = false;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Waits until the edit screen signals completion through EDICAO_OK
			while (!TreinoVisualizAtualActivity.EDICAO_OK) {
				try {
					// Checks the flag every 500 ms; an interruption is only logged and the loop
					// keeps waiting.
					Thread.sleep(500);
				}
				catch (InterruptedException e) {
					Log.e("AsyncTask-Thread", "Erro: " + e.getMessage());
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Relies on context being this activity; the only caller here passes this. The list is
			// rebuilt for the part that is selected now.
			TreinoVisualizAtualActivity.this.atualizaLstExerc(((TreinoVisualizAtualActivity) this.context).idParteSelecionada);
			TreinoVisualizAtualActivity.this.habilitaSalvarButton();

		}

	}

	@Override
	public void onDestroy() {
		// Closes the BugSense session that onCreate started.
		super.onDestroy();
		Log.i("Personal", this.getClass() + ".onDestroy() chamado");
		BugSenseHandler.closeSession(this);
	}

}
