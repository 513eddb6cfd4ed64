/*
 * Drives the screen where a student's training plan is created or edited. It receives a
 * TreinoController through the launching Intent, shows its TreinoBean's name, phase, objectives
 * and dates, and writes each user change back into that bean. The category, sub category and
 * exercise spinners cascade, with each selection reloading the next list through TreinoBO, and the
 * add button hands the chosen exercise to the controller for the selected training part. Saving
 * inserts or updates the bean through TreinoBO according to the static
 * TreinoController.ESTADO_TELA, then returns the screen to its locked view. Managed dialogs, built
 * once per id in onCreateDialog, handle date picking, metric explanations and registering new sub
 * categories and exercises.
 */
package com.br.d2d.activity.treino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ParseException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.br.d2d.R;
import com.br.d2d.bean.CategoriaBean;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.bean.FaseBean;
import com.br.d2d.bean.ObjetivoBean;
import com.br.d2d.bean.ParteTreinoBean;
import com.br.d2d.bo.TreinoBO;
import com.br.d2d.util.PersonalUtils;
import com.br.d2d.util.ValidacoesUtils;
import com.bugsense.trace.BugSenseHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p>
 * Activity de cadastro de treino.
 * </p>
 */
public class TreinoCadastroActivity extends Activity implements OnItemSelectedListener, OnCheckedChangeListener, TextWatcher {

	/**
	 * Ids passed to showDialog and dismissDialog; each one selects its own branch of
	 * onCreateDialog, so a new dialog needs both a new id here and a new case there.
	 */
	private static final int DATE_DIALOG_ID = 0;
	protected static final int DIALOG_REP_CARGA_ID = 1;
	protected static final int DIALOG_NOVO_SUB_CAT_ID = 2;
	protected static final int DIALOG_NOVO_EXERC_ID = 3;
	protected static final int DIALOG_DIST_TEMPO_ID = 4;

	protected Spinner spinnerFaseAluno, spinnerCat, spinnerSubCat, spinnerExerc, spinnerSepTreino;
	protected TextView tpTreinoConcatTv, modoTextView;
	protected RelativeLayout painelModo;
	protected EditText seriesEditText, metricaEditText, nomeTreinoEditText;
	protected TextView catTextView, subCatTextView, metricaLabelText;
	protected CheckBox hiperCheckBox, reducCheckBox, tonCheckBox, condFiscCheckBox,
					fortalecCheckBox, especCheckBox;
	protected Button salvarButton, novoTreinoButton, editarTreinoButton, pickDtIniButton, pickDtFimButton,
					addExercButton, mostrarInfoInicialButton, mostrarExercButton, novoSubCatButton,
					novoExercButton;
	protected ImageButton infoButton;
	protected TableLayout painelCat, painelObjetivos, painelDatas, painelSepTreino;
	protected LinearLayout painelPrescricao, painelFaseAluno, painelExerc;
	/**
	 * Training parts loaded once in onCreate; they fill spinnerSepTreino, whose selection tells
	 * the controller which part receives an added exercise.
	 */
	protected List<ParteTreinoBean> lstPartesTreino;
	/**
	 * Controller carried over from the launching screen; it owns the TreinoBean being edited plus
	 * the no-training and save-button flags that atualiza reads back.
	 */
	protected TreinoController treinoControl;
	protected TreinoBO treinoBO;
	protected Calendar c;
	/**
	 * Date last chosen or loaded, with a 0-based month as DatePicker uses; onCreateDialog seeds
	 * the date dialog from it and updateDisplay prints it.
	 */
	protected int mYear, mMonth, mDay;
	// ultimo botao de data clicado (DT_INI ou DT_FIM)
	protected static int ULTIMO_BT_DATA;
	
	/**
	 * Makes the first successful exercise addition show a full alert and every later one only a
	 * toast.
	 */
	protected boolean jaAvisouSalvarTreino;
    protected ValidacoesUtils validacoesUtils;

	protected static final int DT_INI = 1;
	protected static final int DT_FIM = 2;
	/**
	 * Track whether the initial-info and exercise panels are open, so their toggle buttons know
	 * which way to switch on the next click.
	 */
	protected boolean mostrandoInfoInicial, mostrandoExerc;
	/**
	 * Day/month/year text built by arrumaData and parsed into the bean's date; its month is
	 * already 1-based.
	 */
	protected String dtNsString;
	protected List<CategoriaBean> lstCat, lstSubCat;
	protected List<ExercicioBean> lstExercicios;
	/**
	 * subCatNovaTemp and exercTemp hand the half-built bean from the dialog save buttons to
	 * salvaNovoSubCat and salvaNovoExerc, which add the typed name before storing it.
	 */
	protected CategoriaBean subCatNovaTemp, categoriaSelecionada;
	protected ExercicioBean exercTemp;
	/**
	 * Built in onCreate so onCreateDialog can fill and return these same instances; because they
	 * are reused, their fields keep old text between openings, which the limpaDialog methods
	 * clear.
	 */
	protected Dialog novoSubCatDialog, novoExercDialog;


	/**
	 * Order matters here: the controller and the lists must exist before the spinners are built,
	 * and the widgets must be found before any visibility helper runs. With no TreinoBean the
	 * controller is zeroed and editing is disabled; otherwise the screen is filled from the stored
	 * bean. The save button starts hidden either way, and the two entry dialogs are created before
	 * any showDialog can reach onCreateDialog.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the crash-reporting session that the catch blocks below report into and that
        // onDestroy closes.
        BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
        
		treinoBO = new TreinoBO(this);
		
		PersonalUtils.getInstance().defineNivelResolucao(this);
		setContentView(R.layout.treino_cad_2);
		// pega o controller da tela anterior, todos os estados, etc
		Bundle b = getIntent().getExtras();
		// The launching Intent must carry a serialized TreinoController under "treino_control";
		// every later step reads and writes its TreinoBean.
		treinoControl = (TreinoController) b.getSerializable("treino_control");
		        
		mostrandoInfoInicial = false;
		lstPartesTreino = treinoBO.getListaPartesTreino(this);
		lstCat = treinoBO.getCategorias(this);
		iniciaComponentesTela();
		iniciaSpinnerFaseAl();
		iniciaSpinnerCat();
		iniciaSpinnerSepTreino();
		escondeInfoInicial();
		atualizaTpTreinoConcat();
		// Outside ESTADO_INICIADO the prescription panel is made visible at once.
		if (TreinoController.ESTADO_TELA != TreinoController.ESTADO_INICIADO) {
			mostraPrescricao();
		}
		if (treinoControl.getTreinoBean() == null) {
			treinoControl.setSemTreino(true);
			treinoControl.zeraTreino();
			editarTreinoButton.setEnabled(false);
		} else {
			treinoControl.setSemTreino(false);
			// These calls put the stored bean on screen; the name's setText and each changing
			// setChecked fire this activity's listeners, which write the same values back into the
			// bean and enable save before escondeSalvarButton hides it.
			arrumaObjNaTela();
			arrumaNomeTreinoNaTela();
			arrumaFaseNaTela();
			arrumaDatasNaTela();
		}
		escondeSalvarButton();
		escondeCatExerc();
		validacoesUtils = new ValidacoesUtils();
		jaAvisouSalvarTreino = false;
		novoSubCatDialog = new Dialog(this, R.style.Dialog_Dark);
		novoExercDialog = new Dialog(this, R.style.Dialog_Dark);
    }
	
	
    /**
     * Puts the controls back in line with the shared screen state. In ESTADO_INICIADO with a
     * training, the screen returns to its locked read-only view; in ESTADO_EDICAO_ATUAL, the save
     * button's enabled state is restored from the flag the controller kept, so an earlier change
     * still counts. Other states leave the screen as it is.
     */
    public void atualiza(){
		if (treinoControl.isSemTreino()) {
			treinoControl.setSemTreino(true);
		} else {
			treinoControl.setSemTreino(false);
		}
    	// se o estado for iniciado, volta ao estado pre-salvo
		if (TreinoController.ESTADO_TELA == TreinoController.ESTADO_INICIADO && !treinoControl.isSemTreino()	) {
			editarTreinoButton.setEnabled(true);
			escondeSalvarButton();
			desabilitaPrescricao();
			recolhePaineisInfoInicial();
			escondePainelModo();
		} else if (TreinoController.ESTADO_TELA == TreinoController.ESTADO_EDICAO_ATUAL) {
			// se estava editando o atual, tem que voltar tb
			// se estava no modo edicao
			// verifica se btsalvar habilitado para n resetar o btsalvar
			if (treinoControl.isBtSalvarHabilitado()) {
				habilitaSalvarButton();
			} else {
				desabilitaSalvarButton();
			}
		}
    	
    }

	/**
	 * Looks up every widget and wires its listener; novoTreinoDoZero calls it again, which also
	 * resets mYear, mMonth and mDay to today's date.
	 */
	public void iniciaComponentesTela() {

		mostrarInfoInicialButton = (Button) findViewById(R.id.mostrarInfoInicialButton);
		mostrarInfoInicialButton.setOnClickListener(mMostrarInfoIniListener);
		novoTreinoButton = (Button) findViewById(R.id.novoTreinoButton);
		novoTreinoButton.setOnClickListener(mNovoTreinoListener);
		editarTreinoButton = (Button) findViewById(R.id.editarTreinoButton);
		editarTreinoButton.setOnClickListener(mEditarTreinoListener);
		mostrarExercButton = (Button) findViewById(R.id.mostrarExercButton);
		mostrarExercButton.setOnClickListener(mMostrarExercListener);
		painelPrescricao = (LinearLayout) findViewById(R.id.painelPrescricao);
		painelFaseAluno = (LinearLayout) findViewById(R.id.painelFaseAluno);
		painelObjetivos = (TableLayout) findViewById(R.id.painelObjetivos);
		painelDatas = (TableLayout) findViewById(R.id.painelDatas);
		painelCat = (TableLayout) findViewById(R.id.painelCategorias);
		painelSepTreino = (TableLayout) findViewById(R.id.painelSepTreino); 
		nomeTreinoEditText = (EditText) findViewById(R.id.nomeTreinoField);
		// The activity itself is the TextWatcher, so each edit of the name is copied into the bean
		// by afterTextChanged.
		nomeTreinoEditText.addTextChangedListener(this);
		nomeTreinoEditText.setFocusable(true);
		

		// add a click listener to the button
		pickDtIniButton = (Button) findViewById(R.id.pickDtIni);
		pickDtIniButton.setOnClickListener(mSelecDtIni);

		pickDtFimButton = (Button) findViewById(R.id.pickDtFim);
		pickDtFimButton.setOnClickListener(mSelecDtFim);

		// get the current date para os date pickers
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		painelExerc = (LinearLayout) findViewById(R.id.painelExercicios);
		spinnerFaseAluno = (Spinner) findViewById(R.id.spinner_fase_aluno);
		spinnerSepTreino = (Spinner) findViewById(R.id.spinner_sep_treino);
		tpTreinoConcatTv = (TextView) findViewById(R.id.tp_treino_concat);
		hiperCheckBox = (CheckBox) findViewById(R.id.hipertCheck);
		// All six objective boxes share onCheckedChanged, which rebuilds the bean's objective list
		// from every box at once.
		hiperCheckBox.setOnCheckedChangeListener(this);
		reducCheckBox = (CheckBox) findViewById(R.id.reducCheck);
		reducCheckBox.setOnCheckedChangeListener(this);
		tonCheckBox = (CheckBox) findViewById(R.id.tonificacaoCheck);
		tonCheckBox.setOnCheckedChangeListener(this);
		condFiscCheckBox = (CheckBox) findViewById(R.id.cond_fisc_Check);
		condFiscCheckBox.setOnCheckedChangeListener(this);
		fortalecCheckBox = (CheckBox) findViewById(R.id.fortalec_Check);
		fortalecCheckBox.setOnCheckedChangeListener(this);
		especCheckBox = (CheckBox) findViewById(R.id.especificoCheck);
		especCheckBox.setOnCheckedChangeListener(this);
        novoSubCatButton = (Button) findViewById(R.id.novo_sub_cat_button);
		novoSubCatButton.setOnClickListener(mNovoSubCatListener);
		novoExercButton = (Button) findViewById(R.id.novo_exerc_button);
		novoExercButton.setOnClickListener(mNovoExercListener);
		addExercButton = (Button) findViewById(R.id.addExercButton);
		addExercButton.setOnClickListener(mAddExercListener);
		salvarButton = (Button) findViewById(R.id.salvarTreinoButton);
		salvarButton.setOnClickListener(mSalvarTreinoListener);
		seriesEditText = (EditText) findViewById(R.id.seriesField);
		metricaLabelText = (TextView) findViewById(R.id.metrica_label);
		metricaEditText = (EditText) findViewById(R.id.metricaField);
		infoButton = (ImageButton) findViewById(R.id.btSobre);
		// The info button stays out of focus handling; its click action is swapped by
		// arrumaTpoMetrica to match the selected exercise's metric.
		infoButton.setFocusable(false);
		infoButton.setFocusableInTouchMode(false);

		spinnerCat = (Spinner) findViewById(R.id.spinner_categoria);
		spinnerCat.setSelection(0);
		spinnerSubCat = (Spinner) findViewById(R.id.spinner_sub_categoria);
		spinnerExerc = (Spinner) findViewById(R.id.spinner_exercicio);
		modoTextView = (TextView) findViewById(R.id.modoTextView);
		painelModo = (RelativeLayout) findViewById(R.id.painelModo);
	} 
	
	/**
	 * Fills one of the two dialogs created in onCreate with the shared add_novo_exericio layout.
	 * tipo picks the dialog, its title and its label, and for exercises it also shows the metric
	 * spinner; any other tipo leaves both dialogs untouched. onCreateDialog calls it once per id,
	 * since managed dialogs are cached afterwards.
	 */
	protected void montaTelaNovoExercOuSubCat(Context ctx, int tipo){

		Button btnScreenDialog_OK;
		Button btnScreenDialog_Cancelar;
		TextView tvExplicacao;
		
		if (tipo == DIALOG_NOVO_SUB_CAT_ID){

			novoSubCatDialog.setContentView(R.layout.add_novo_exericio);
			novoSubCatDialog.setTitle(getString(R.string.novo_sub_cat));
			// widgets da janela ok
	        btnScreenDialog_OK = (Button)novoSubCatDialog.findViewById(R.id.bt_salvar);
	        btnScreenDialog_Cancelar = (Button)novoSubCatDialog.findViewById(R.id.bt_cancelar);
	        tvExplicacao = (TextView)novoSubCatDialog.findViewById(R.id.nomeCampoLabel);
	        tvExplicacao.setText(ctx.getString(R.string.nome));
	        btnScreenDialog_OK.setOnClickListener(mSalvarNovoSubCatListener);
	        btnScreenDialog_Cancelar.setOnClickListener(mFecharSubCatListener);

		} else if(tipo == DIALOG_NOVO_EXERC_ID){
			
			novoExercDialog.setContentView(R.layout.add_novo_exericio);
			novoExercDialog.setTitle(getString(R.string.novo_exerc));
			// widgets da janela ok
			btnScreenDialog_OK = (Button)novoExercDialog.findViewById(R.id.bt_salvar);
			btnScreenDialog_Cancelar = (Button)novoExercDialog.findViewById(R.id.bt_cancelar);
	        tvExplicacao = (TextView)novoExercDialog.findViewById(R.id.nomeCampoLabel);
	        tvExplicacao.setText(ctx.getString(R.string.novo_exerc));
			LinearLayout ln = (LinearLayout) novoExercDialog.findViewById(R.id.painelSpinner);
			ln.setVisibility(View.VISIBLE);
	        // The metric spinner lists rep/load first and distance second; salvaNovoExerc turns
	        // its position into the metric type by adding 1.
	        Spinner spinnerTpoMetrica = (Spinner)novoExercDialog.findViewById(R.id.spinnerExtra);
	        List<String> lstTposMetricas = new ArrayList<String>();
	        lstTposMetricas.add(getString(R.string.rep_carga_grande_label));
	        lstTposMetricas.add(getString(R.string.distancia_grande_label));
	        ArrayAdapter<String> tpoMetricaAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_cad_treino, lstTposMetricas);
	        spinnerTpoMetrica.setAdapter(tpoMetricaAdapter);
	        tpoMetricaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        // This activity is the spinner's listener, but the spinner's id matches no branch of
	        // onItemSelected, so picking a metric does nothing until save reads it.
	        spinnerTpoMetrica.setOnItemSelectedListener(this);
	        
	        // adiciona os listeners
	        btnScreenDialog_OK.setOnClickListener(mSalvarNovoExercListener);
	        btnScreenDialog_Cancelar.setOnClickListener(mFecharExercListener);

		}
	}
	
	/**
	 * Builds the rep/load explanation dialog. Each TextView gets a format-string resource filled
	 * with the argument shown, and OK dismisses it by DIALOG_REP_CARGA_ID because showDialog keeps
	 * the instance for reuse.
	 */
	protected Dialog montaTelaInfoRepCarga(Context ctx){
		
		String temp = "";

		Dialog dialog = new Dialog(this, R.style.Dialog_Dark);
        dialog.setContentView(R.layout.msg_explicacao_rep_carga);
        dialog.setTitle(getString(R.string.rep_carga_grande_label));
        //prepara o label da explicacao do momento
        TextView tvExplicacao = (TextView)dialog.findViewById(R.id.linha2);
        temp = ctx.getString(R.string.rep_carga_label);
        tvExplicacao.setText(ctx.getString(R.string.r_c_explicacao1, temp));
        
        //2o id = 4
        TextView tvRegra2 = (TextView)dialog.findViewById(R.id.linha4);
        tvRegra2.setText(ctx.getString(R.string.r_c_regra2, "30"));
        
        //3o id = 6
        TextView tvRegra3_1 = (TextView)dialog.findViewById(R.id.linha6);
        temp = ctx.getString(R.string.espaco_branco);
        tvRegra3_1.setText(ctx.getString(R.string.r_c_separacao,"  ",temp));
        
        //3o id2 = 7
        TextView tvRegra3_2 = (TextView)dialog.findViewById(R.id.linha7);
        tvRegra3_2.setText(ctx.getString(R.string.r_c_regra3_pt2, "/"));
        
        //4o id = 13
        TextView tvRegra4 = (TextView)dialog.findViewById(R.id.linha13);
        tvRegra4.setText(ctx.getString(R.string.r_c_separacao,"  ",temp));

        // widgets da janela ok
        Button btnScreenDialog_OK = (Button)dialog.findViewById(R.id.bt_ok);
        btnScreenDialog_OK.setOnClickListener(mFecharInfoRepCargaListener);
        
        
		return dialog;
	}
	
	/**
	 * Same pattern as montaTelaInfoRepCarga for the distance/time explanation, with two more rows
	 * and OK dismissing DIALOG_DIST_TEMPO_ID.
	 */
	protected Dialog montaTelaInfoDistTempo(Context ctx){
		
		String temp = "";

		Dialog dialog = new Dialog(this, R.style.Dialog_Dark);
		dialog.setTitle(getString(R.string.distancia_grande_label));
        dialog.setContentView(R.layout.msg_explicacao_dist_tempo);

        //prepara o label da explicacao do momento
        TextView tvExplicacao = (TextView)dialog.findViewById(R.id.linha2);
        temp = ctx.getString(R.string.distancia_label);
        tvExplicacao.setText(ctx.getString(R.string.d_t_explicacao1, temp));
        
        
        //2o id = 4
        TextView tvRegra2 = (TextView)dialog.findViewById(R.id.linha4);
        tvRegra2.setText(ctx.getString(R.string.d_t_regra2, "30"));
        
        //3o id = 6
        TextView tvRegra3_1 = (TextView)dialog.findViewById(R.id.linha6);
        temp = ctx.getString(R.string.espaco_branco);
        tvRegra3_1.setText(ctx.getString(R.string.d_t_separacao,"  ",temp));
        
        TextView tvRegra3_2 = (TextView)dialog.findViewById(R.id.linha7);
        tvRegra3_2.setText(ctx.getString(R.string.d_t_regra3_pt2, "/"));
        
        //4o id = 9
        TextView tvRegra4 = (TextView)dialog.findViewById(R.id.linha9);
        tvRegra4.setText(ctx.getString(R.string.d_t_separacao,"  ",temp));
        
        //4o id2 = 10
        TextView tvRegra4_2 = (TextView)dialog.findViewById(R.id.linha10);
        tvRegra4_2.setText(ctx.getString(R.string.d_t_regra4_pt2, "/"));
        
        // widgets da janela ok
        Button btnScreenDialog_OK = (Button)dialog.findViewById(R.id.bt_ok);
        btnScreenDialog_OK.setOnClickListener(mFecharInfoDistTempoListener);
        
		return dialog;
	}
	
	/**
	 * Both date buttons open the single date dialog. The dialog only reports a date after the user
	 * confirms, so setting ULTIMO_BT_DATA after showDialog still tells arrumaData and
	 * updateDisplay which date to change.
	 */
	private OnClickListener mSelecDtIni = new OnClickListener() {
		public void onClick(View v) {
			showDialog(DATE_DIALOG_ID);
			ULTIMO_BT_DATA = DT_INI;
		}
	};

	private OnClickListener mSelecDtFim = new OnClickListener() {
		public void onClick(View v) {
			showDialog(DATE_DIALOG_ID);
			ULTIMO_BT_DATA = DT_FIM;
		}
	};
	
	/**
	 * Starts a sub category under the category selected in spinnerCat; salvaNovoSubCat adds the
	 * typed name and stores it.
	 */
	private OnClickListener mSalvarNovoSubCatListener = new OnClickListener() {
		public void onClick(View v) {

			CategoriaBean subCat = new CategoriaBean();

            CategoriaBean catPaiSelec = (CategoriaBean) spinnerCat.getSelectedItem();
            subCat.setIdCatPai(catPaiSelec.getIdCategoria());
			subCatNovaTemp = subCat;
			salvaNovoSubCat();
		}
	};

	private OnClickListener mSalvarNovoExercListener = new OnClickListener() {
		public void onClick(View v) {

			ExercicioBean exercBean = new ExercicioBean();

			CategoriaBean subCatSelec = (CategoriaBean) spinnerSubCat.getSelectedItem();
			// The new exercise is attached to the sub category currently selected in
			// spinnerSubCat; a category with no sub category has none to attach it to.
			if (subCatSelec == null) {
				mostraAlerta(getString(R.string.cad_nao_realizada), getString(R.string.campo_deve_ser_preenchido, getString(R.string.sub_cat_label)));
				return;
			}
			// The exercise's parent is the sub category's id; salvaNovoExerc then adds its name
			// and metric type.
			exercBean.setIdSubCategoriaPai(subCatSelec.getIdCategoria());
			exercTemp = exercBean;
			salvaNovoExerc();
		}
	};
	
	private OnClickListener mFecharInfoRepCargaListener = new OnClickListener() {
		public void onClick(View v) {
			dismissDialog(DIALOG_REP_CARGA_ID);
		}
	};
	
	private OnClickListener mFecharInfoDistTempoListener = new OnClickListener() {
		public void onClick(View v) {
			dismissDialog(DIALOG_DIST_TEMPO_ID);
		}
	};
	
	/**
	 * Clears the typed name before dismissing, because the cached dialog instance comes back with
	 * its old text on the next showDialog.
	 */
	private OnClickListener mFecharSubCatListener = new OnClickListener() {
		public void onClick(View v) {
			// limpa o conteudo do edittext
			limpaDialogNovoSubCat();
			dismissDialog(DIALOG_NOVO_SUB_CAT_ID);
		}
	};
	
	/**
	 * Clears both the name and the metric spinner, back to rep/load at position 0, for the same
	 * reuse reason.
	 */
	private OnClickListener mFecharExercListener = new OnClickListener() {
		public void onClick(View v) {
			// limpa o conteudo do edittext
			limpaDialogNovoExerc();
			dismissDialog(DIALOG_NOVO_EXERC_ID);
		}
	};
	 
	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		// Stores the picked date in the bean, shows it on the button that opened the dialog and
		// marks the screen as changed.
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			arrumaData(year, monthOfYear, dayOfMonth);
			updateDisplay();
			// determina que algo foi mudado, para habilitar o btSalvar
			habilitaSalvarButton();
		}
	};

	/**
	 * Toggles the phase, objectives and dates panels together; mostrandoInfoInicial records which
	 * way the next click goes.
	 */
	private OnClickListener mMostrarInfoIniListener = new OnClickListener() {
		public void onClick(View v) {
			// se n estiver mostrando atualmente, mostra os campos invisiveis
			if (!mostrandoInfoInicial) {
				painelFaseAluno.setVisibility(View.VISIBLE);
				painelObjetivos.setVisibility(View.VISIBLE);
				painelDatas.setVisibility(View.VISIBLE);
				mostrandoInfoInicial = true;
			} else {
				// esconde
				painelFaseAluno.setVisibility(View.GONE);
				painelObjetivos.setVisibility(View.GONE);
				painelDatas.setVisibility(View.GONE);
				mostrandoInfoInicial = false;
			}
		}
	};

	/**
	 * Branches on PersonalUtils.TPO_LICENCA. When it is 1, only a student with no training may
	 * start one, and a student who has one gets the full-version alert. For any other value, a
	 * student with a training is asked through decideTpoNovoTreino how the new one should start.
	 */
	private OnClickListener mNovoTreinoListener = new OnClickListener() {
		public void onClick(View v) {
			PersonalUtils.getInstance();
			if(PersonalUtils.TPO_LICENCA == 1){
				if(treinoControl.isSemTreino()){
					mostraAlerta(getString(R.string.novo_treino), getString(R.string.treino_primeiro_corpo, treinoControl.getAlunoBean().getNome()));
					novoTreinoDoZero();
				} else {
					// Se não for o primeiro, já tem um treino antigo salvo
					// mostra o alerta das versões completas
					PersonalUtils.getInstance().mostraAlertaVersoesCompletas(TreinoCadastroActivity.this, getString(R.string.go_pro_um_treino_limit, Integer.valueOf(1)) );
				}	
			} else {
				if(treinoControl.isSemTreino()){
					mostraAlerta(getString(R.string.novo_treino), getString(R.string.treino_primeiro_corpo, treinoControl.getAlunoBean().getNome()));
					novoTreinoDoZero();
				} else {
					// Se não for o primeiro, já tem um treino antigo salvo
					// pede pra escolher
					decideTpoNovoTreino(getString(R.string.novo_treino), getString(R.string.treino_troca_corpo, treinoControl.getAlunoBean().getNome()),getString(R.string.sim), getString(R.string.nao));
				}
			}

		}
	};

	/**
	 * Enters editing of the current training: the panels are shown and enabled and the controller
	 * is switched to current-edit. Save is shown but disabled until a name, date, phase, objective
	 * or exercise change enables it.
	 */
	private OnClickListener mEditarTreinoListener = new OnClickListener() {
		public void onClick(View v) {
			mostraPrescricao();
			habilitaPrescricao();
			treinoControl.editaAtual();// vai pra edicao do atual
			mostraPainelModo(getString(R.string.modo_edic_ativado));
			editarTreinoButton.setEnabled(false);
			desabilitaSalvarButton();
			mostraSalvarButton();
		}
	};

	/**
	 * Toggles the category, training-part and exercise panels as one group.
	 */
	private OnClickListener mMostrarExercListener = new OnClickListener() {
		public void onClick(View v) {
			if (!mostrandoExerc) {
				mostraPainelExerc();
			} else {
				recolhePainelExerc();
			}
		}
	};

	private OnClickListener mMostrarInfoRepCargaListener = new OnClickListener() {
		public void onClick(View v) {
			showDialog(DIALOG_REP_CARGA_ID);
		}
	};
	
	private OnClickListener mMostrarInfoDistTempoListener = new OnClickListener() {
		public void onClick(View v) {
			showDialog(DIALOG_DIST_TEMPO_ID);
		}
	};

	private OnClickListener mNovoSubCatListener = new OnClickListener() {
		public void onClick(View v) {
			showDialog(DIALOG_NOVO_SUB_CAT_ID);
		}
	};

	private OnClickListener mNovoExercListener = new OnClickListener() {
		public void onClick(View v) {
			showDialog(DIALOG_NOVO_EXERC_ID);
		}
	};

	/**
	 * Adds the exercise chosen in spinnerExerc to the training part chosen in spinnerSepTreino.
	 * Both an exercise and a sub category must be selected; otherwise the alert names the two
	 * fields. The bean taken from the spinner is filled with its category parent, series and
	 * repetition text before the controller receives it.
	 */
	private OnClickListener mAddExercListener = new OnClickListener() {
		public void onClick(View v) {

			ExercicioBean exerc = new ExercicioBean();
			exerc = (ExercicioBean) spinnerExerc.getSelectedItem();
			CategoriaBean subCatSelec = (CategoriaBean) spinnerSubCat.getSelectedItem();

			if (exerc != null && subCatSelec != null) {
				// The category parent is the sub category's own parent, so the exercise carries
				// the top category id and its translated name.
				exerc.setIdCategoriaPai(subCatSelec.getIdCatPai());
				exerc.setNomeCatPaiTraduzido(subCatSelec.getNomeCatPaiTraduzido());
				// seta o n° series, deve ser a primeiro coisa a ser testada
				if (seriesEditText.getText().toString() == null || seriesEditText.getText().toString().equals("")) {
					exerc.setNumSeries(-1);
				} else {
					exerc.setNumSeries(Integer.parseInt(seriesEditText.getText().toString()));
				}
				// seta o repeticoes, se a metrica for diferente de nulo)
				if (metricaEditText.getText().toString() != null && !metricaEditText.getText().toString().equals("")) {
					exerc.setRepeticoes(metricaEditText.getText().toString());
				}
				ParteTreinoBean ptBean = (ParteTreinoBean) spinnerSepTreino.getSelectedItem();
				// A false result is reported as the exercise already being in the list. Only a
				// true result refreshes the summary, enables save and reloads the exercise list.
				if (treinoControl.insereExercicio(ptBean, exerc)) {
					if (!jaAvisouSalvarTreino) {
						mostraAlerta(getString(R.string.exerc_add_title_alert), getString(R.string.exerc_add_msg_alert));
						jaAvisouSalvarTreino = true;
					} else {
						// After the first alert, further additions show the same message as a
						// toast pinned to the top of the screen.
						Toast toast = Toast.makeText(TreinoCadastroActivity.this,getString(R.string.exerc_add_title_alert) + ". " + getString(R.string.exerc_add_msg_alert), 5000);
						toast.setGravity(Gravity.TOP, 0, 0);
						toast.show();
					}
					// aplica o texto do tipo de treino
					atualizaTpTreinoConcat();
					// habilita o salvarTreino
					habilitaSalvarButton();
					atualizaSpinnerSubCat();
				} else {
					// avisa que já tem esse na lista
					mostraAlerta(getString(R.string.exerc_nao_adicionado_title), getString(R.string.exerc_ja_adicionado_msg_alert));
				}
			} else {
				// mensagem do sub categoria ou do exercicio
				String msgSub = getString(R.string.sub_cat_label);
				String msgExerc = getString(R.string.exerc_label);
				mostraAlerta(getString(R.string.exerc_nao_adicionado_title), getString(R.string.exerc_ou_cat_nullo, msgSub, msgExerc));
			}
		}
	};

	/**
	 * Saves only when validaDadosTreino accepts the bean. The branch follows ESTADO_TELA: both new
	 * states insert and clear the no-training flag, while current-edit updates and keeps the bean
	 * TreinoBO returns. Any other state skips persistence but still shows the saved alert and
	 * locks the screen. An exception from validation or persistence is logged and reported,
	 * skipping the return to the locked view.
	 */
	private OnClickListener mSalvarTreinoListener = new OnClickListener() {
		public void onClick(View v) {
			try {

				// verificações das variaveis do tipo de treino e do nome
				if (treinoControl.validaDadosTreino(TreinoCadastroActivity.this)) {
					if (nomeTreinoEditText.getText().toString() != null) {
						treinoControl.getTreinoBean().setNomeTreino(nomeTreinoEditText.getText().toString());
					}
					if (TreinoController.ESTADO_TELA == TreinoController.ESTADO_NOVO_COM_INFO
							|| TreinoController.ESTADO_TELA == TreinoController.ESTADO_NOVO_ZERADO) {
						// inserir
						treinoBO.insertTreino(treinoControl.getAlunoBean().getIdAluno(), treinoControl.getTreinoBean(), TreinoCadastroActivity.this);
						treinoControl.setSemTreino(false);

					} else if (TreinoController.ESTADO_TELA == TreinoController.ESTADO_EDICAO_ATUAL) {
						// editar
						treinoControl.setTreinoBean(treinoBO.updateTreino(treinoControl.getAlunoBean().getIdAluno(), treinoControl.getTreinoBean(), TreinoCadastroActivity.this));

					}
					String msgVisTreino = getString(R.string.vis_treino);
					mostraAlerta(getString(R.string.treino_salvo_titulo),getString(R.string.treino_salvo_corpo_cad, msgVisTreino));
					// esconde o botao de salvar
					editarTreinoButton.setEnabled(true);
					escondeSalvarButton();
					desabilitaPrescricao();
					recolhePaineisInfoInicial();
					escondePainelModo();
					// salvou, volta ao estado iniciado
					treinoControl.inicia();
				}
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao inserir ou editar o Treino, na TreinoCadastroActivity + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}

	};

	/**
	 * Completes subCatNovaTemp with the typed name and stores it only when eHStringNulo returns
	 * false, jaExisteCat finds no match and insertCategoriaNovo returns non-null. Both TreinoBO
	 * calls get the sub category, a null exercise and 0, where salvaNovoExerc passes null, the
	 * exercise and 1. Only success clears and closes the dialog; a duplicate or a failed insert
	 * leaves it open with the text kept.
	 */
	public void salvaNovoSubCat() {

		EditText respValue = (EditText) novoSubCatDialog.findViewById(R.id.respostaField);
		String valor = respValue.getText().toString();
		subCatNovaTemp.setNomeCategoria(valor);
		if(!validacoesUtils.eHStringNulo(getString(R.string.cad_nao_realizada), getString(R.string.nome),valor,this)){
			try {
				if (!treinoBO.jaExisteCat(subCatNovaTemp,null,0,this)) {
					if (treinoBO.insertCategoriaNovo(subCatNovaTemp, null,0,this) != null) {
						limpaDialogNovoSubCat();
						// fecha o dialog
						dismissDialog(DIALOG_NOVO_SUB_CAT_ID);
						Toast.makeText(this, getString(R.string.sub_cat_adicionado), Toast.LENGTH_SHORT).show();
						// atualiza a spinner da tela
						atualizaSpinnerCategoria();
					} else {
						// se n conseguiu inserir o sub cat
						mostraAlerta(getString(R.string.cad_nao_realizada),"");
					}
				} else {
					// se ja existe msg de sub cat
					mostraAlerta("", getString(R.string.msg_ja_existe_sub_cat, subCatNovaTemp.getNomeCategoria()));
				}
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao add SubCat + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	}
	
	/**
	 * Resets the reused exercise dialog: empty name, and the metric spinner back to its first
	 * entry.
	 */
	public void limpaDialogNovoExerc(){
		EditText respValue = (EditText) novoExercDialog.findViewById(R.id.respostaField);
		Spinner spinnerTpoMetrica = (Spinner)novoExercDialog.findViewById(R.id.spinnerExtra);
        respValue.setText("");
        spinnerTpoMetrica.setSelection(0);
	}
	
	public void limpaDialogNovoSubCat(){
		EditText respValue = (EditText) novoSubCatDialog.findViewById(R.id.respostaField);
        respValue.setText("");
	}
	
	/**
	 * Mirrors salvaNovoSubCat for exercises. The name and metric type are set on exercTemp before
	 * validation, so a rejected attempt still leaves them on it.
	 */
	public void salvaNovoExerc() {
		EditText respValue = (EditText) novoExercDialog.findViewById(R.id.respostaField);
		String valor = respValue.getText().toString();
		exercTemp.setNomeExerc(valor);
		Spinner spinnerTpoMetrica = (Spinner)novoExercDialog.findViewById(R.id.spinnerExtra);
		// ArrayAdapter item ids equal positions, so rep/load at position 0 becomes metric type 1
		// and distance at position 1 becomes 2.
		exercTemp.setTpoMetrica((int)spinnerTpoMetrica.getSelectedItemId() + 1);// +1 pq o id deve ser 1 ou 2
		if(!validacoesUtils.eHStringNulo(getString(R.string.cad_nao_realizada), getString(R.string.nome), valor,this)){
			try {
				if (!treinoBO.jaExisteCat(null,exercTemp,1,this)) {
					if (treinoBO.insertCategoriaNovo(null,exercTemp,1,this) != null) {
						limpaDialogNovoExerc();
						// fecha o dialog
						dismissDialog(DIALOG_NOVO_EXERC_ID);
						Toast.makeText(this,getString(R.string.exerc_adicionado), Toast.LENGTH_SHORT).show();
						// Reloads the exercises of the selected sub category so the new one can be
						// picked.
						atualizaSpinnerSubCat();
					} else {
						mostraAlerta(getString(R.string.cad_nao_realizada),"");
					}
				} else {
					// se ja existe msg de exercicio
					mostraAlerta("", getString(R.string.msg_ja_existe_exercicio, exercTemp.getNomeExerc()));
				}
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao add Exerc + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	}
	
	/**
	 * showDialog calls this once per id and reuses the returned dialog afterwards. The date dialog
	 * therefore starts from mYear, mMonth and mDay as they stood at its first opening. The two
	 * entry dialogs are the instances from onCreate, filled here, and an unknown id falls back to
	 * a date dialog set to today.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case DATE_DIALOG_ID:
        	dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        	break;
        case DIALOG_REP_CARGA_ID:
        	dialog = montaTelaInfoRepCarga(this);
        	break;
        case DIALOG_DIST_TEMPO_ID:
        	dialog = montaTelaInfoDistTempo(this);
        	break;
        case DIALOG_NOVO_SUB_CAT_ID:
        	montaTelaNovoExercOuSubCat(this, DIALOG_NOVO_SUB_CAT_ID);
        	dialog = novoSubCatDialog;
        	break;
        case DIALOG_NOVO_EXERC_ID:
        	montaTelaNovoExercOuSubCat(this, DIALOG_NOVO_EXERC_ID);
        	dialog = novoExercDialog;
        	break;
        	
        default:
        	Calendar cal = Calendar.getInstance();
        	int year = cal.get(Calendar.YEAR);
        	int month = cal.get(Calendar.MONTH);
        	int day = cal.get(Calendar.DAY_OF_MONTH);
        	dialog = new DatePickerDialog(this, mDateSetListener, year, month, day);
            break;
        }
        return dialog;
    }

	// facilita pra n duplicar
	private void arrumaData(int year, int monthOfYear, int dayOfMonth) {
		int mesTemp;
		if (ULTIMO_BT_DATA == DT_INI) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// DatePicker months run from 0 to 11, so dayOfMonth 5 with monthOfYear 2 produces
			// "5/3/" followed by the year for the day/month/year parser.
			mesTemp = (mMonth + 1);
			dtNsString = new StringBuilder()
				.append(dayOfMonth).append("/")
				.append(mesTemp).append("/")
				.append(year).toString();
			// coloca a data no treinoBean
			try {
				treinoControl.getTreinoBean().setDataInicioTreino(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(dtNsString));
			} catch (ParseException e) {
				Log.e("D2D Training", "Erro ao arrumar Data Inicio + " + e.toString());
				BugSenseHandler.sendException(e);
			}
			catch (Exception e) {
				Log.e("D2D Training", "Erro ao arrumar Data Inicio + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		} else {

			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			mesTemp = (mMonth + 1);
			dtNsString = new StringBuilder()
				.append(dayOfMonth).append("/")
				.append(mesTemp).append("/")
				.append(year).toString();
			// coloca a data no treinoBean
			try {
				treinoControl.getTreinoBean().setDataFimPrevisto(PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(dtNsString));
			} catch (ParseException e) {
				Log.e("D2D Training", "Erro ao arrumar Data Fim + " + e.toString());
				BugSenseHandler.sendException(e);
			}
			catch (Exception e) {
				Log.e("D2D Training", "Erro ao arrumar Data Fim + " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	}

	/**
	 * Writes mDay, mMonth and mYear onto the button chosen by ULTIMO_BT_DATA, day first for the
	 * Portuguese setting and month first otherwise. With mDay 5 and mMonth 2 that gives "5-3-" or
	 * "3-5-", followed by the year and a trailing space.
	 */
	private void updateDisplay() {
		PersonalUtils.getInstance();
		if(PersonalUtils.IDIOMA_USUARIO == PersonalUtils.IDIOMA_PT) {
			if (ULTIMO_BT_DATA == DT_INI) { 
				this.pickDtIniButton.setText(new StringBuilder()
					.append(mDay).append("-")
					.append((mMonth + 1)).append("-")
					.append(mYear).append(" "));
			} else {
				this.pickDtFimButton.setText(new StringBuilder()
					.append(mDay).append("-")
					.append((mMonth + 1)).append("-")
					.append(mYear).append(" "));
			}
		} else {
			if(ULTIMO_BT_DATA == DT_INI) {
				this.pickDtIniButton.setText(new StringBuilder()
					.append((mMonth + 1)).append("-")
					.append(mDay).append("-")
					.append(mYear).append(" "));
			} else {
				this.pickDtFimButton.setText(new StringBuilder()
					.append((mMonth + 1)).append("-")
					.append(mDay).append("-")
					.append(mYear).append(" "));
			}
		}
	}

	/**
	 * The open/close pair keeps mostrandoExerc in step with the three panels; escondeCatExerc does
	 * the same as recolhePainelExerc.
	 */
	public void mostraPainelExerc() {
		painelCat.setVisibility(View.VISIBLE);
		painelSepTreino.setVisibility(View.VISIBLE);
		painelExerc.setVisibility(View.VISIBLE);
		mostrandoExerc = true;
	}

	public void recolhePainelExerc() {
		painelCat.setVisibility(View.GONE);
		painelSepTreino.setVisibility(View.GONE);
		painelExerc.setVisibility(View.GONE);
		mostrandoExerc = false;
	}

	/**
	 * Only enables or disables the two panel toggles; the panels keep their current visibility.
	 */
	public void desabilitaPrescricao() {
		mostrarInfoInicialButton.setEnabled(false);
		mostrarExercButton.setEnabled(false);
	}

	public void habilitaPrescricao() {
		mostrarInfoInicialButton.setEnabled(true);
		mostrarExercButton.setEnabled(true);
	}

	public void escondePrescricao() {
		painelPrescricao.setVisibility(View.GONE);
	}

	public void mostraPrescricao() {
		painelPrescricao.setVisibility(View.VISIBLE);
	}

	public void mostraPainelModo(String msg) {
		modoTextView.setText(msg);
		painelModo.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the mode banner's space in the layout, unlike the GONE used for the panels.
	 */
	public void escondePainelModo() {
		painelModo.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows a titled alert through PersonalUtils, with this activity as its context.
	 */
	public void mostraAlerta(String titulo, String corpo) {
		PersonalUtils.getInstance().mostraAlerta(titulo, corpo, this);
	}

	/**
	 * Asks how the new training starts, with "?" appended to the body. The positive button keeps
	 * the current bean and its data, advances its id and enters the controller's novoComInfo
	 * state. The negative button discards everything through novoTreinoDoZero. Both end in
	 * prescription mode with save visible.
	 */
	public void decideTpoNovoTreino(String titulo, String corpo, String opDoZero, String opComInfoUltimo) {
		AlertDialog.Builder alerta;
		alerta = new AlertDialog.Builder(this, R.style.Dialog_Dark);
		alerta.setTitle(titulo);
		alerta.setMessage(corpo + "?");
		alerta.setPositiveButton(opDoZero, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				treinoControl.getTreinoBean().incrementaIdTreino();
				// novo com informacoes iniciais
				treinoControl.novoComInfo();

				// muda pro modo prescricao
				mostraPrescricao();
				habilitaPrescricao();
				editarTreinoButton.setEnabled(false);
				mostraSalvarButton();
				escondePainelModo();

			}
		});
		alerta.setNegativeButton(opComInfoUltimo, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				novoTreinoDoZero();
			}
		});
		alerta.show();

	}
	
	/**
	 * Rebinds the widgets, zeroes the bean and clears the name and objectives; clearing fires
	 * afterTextChanged and onCheckedChanged, which write the empty values back. arrumaFaseAluno
	 * then stores the phase at the spinner's current position, and the date buttons return to
	 * their placeholder text before the controller enters novoZerado.
	 */
	public void novoTreinoDoZero(){
		// inicializa tela
		iniciaComponentesTela();
		treinoControl.zeraTreino();
		limpaNomeTreino();
		zeraObjNaTela();
		atualizaTpTreinoConcat();
		iniciaSpinnerFaseAl();
		arrumaFaseAluno();
		iniciaDataTreinoNovo();
		// novo zerado, usuario no grau zero de treino, informando os dados
		// iniciais pela primeira vez
		treinoControl.novoZerado();

		// muda pro modo prescricao
		mostraPrescricao();
		habilitaPrescricao();
		editarTreinoButton.setEnabled(false);
		mostraSalvarButton();
		escondePainelModo();
	}

	/**
	 * Only the button labels reset; mYear, mMonth and mDay keep their values.
	 */
	public void iniciaDataTreinoNovo() {
		pickDtIniButton.setText(getString(R.string.selecione_data));
		pickDtFimButton.setText(getString(R.string.selecione_data));
	}

	public void escondeSalvarButton() {
		salvarButton.setVisibility(View.INVISIBLE);
	}

	public void mostraSalvarButton() {
		salvarButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Save's enabled state is mirrored into the controller so atualiza can restore it later.
	 */
	public void habilitaSalvarButton() {
		salvarButton.setEnabled(true);
		treinoControl.setBtSalvarHabilitado(true);
	}

	public void desabilitaSalvarButton() {
		salvarButton.setEnabled(false);
		treinoControl.setBtSalvarHabilitado(false);
	}

	public void zeraObjNaTela() {
		hiperCheckBox.setChecked(false);
		reducCheckBox.setChecked(false);
		tonCheckBox.setChecked(false);
		condFiscCheckBox.setChecked(false);
		fortalecCheckBox.setChecked(false);
		especCheckBox.setChecked(false);
	}

	public void limpaNomeTreino() {
		nomeTreinoEditText.setText("");
	}

	/**
	 * Spinner positions are phase ids minus 1, the inverse of arrumaFaseAluno: phase id 3 selects
	 * position 2. A null phase leaves the spinner where it is.
	 */
	public void arrumaFaseNaTela() {
		if (treinoControl.getTreinoBean().getFaseAluno() != null) {
			int pos = treinoControl.getTreinoBean().getFaseAluno().getIdFase() - 1;
			spinnerFaseAluno.setSelection(pos);
		}
	}

	public void arrumaNomeTreinoNaTela() {
		if (treinoControl.getTreinoBean().getNomeTreino() != null) {
			nomeTreinoEditText.setText(treinoControl.getTreinoBean().getNomeTreino());
		}
	}

	/**
	 * Shows the bean's start and end dates on their buttons. Each date goes through a
	 * day/month/year string and getDateInfo, whose array is read as day at index 0, 1-based month
	 * at 1 and year at 2. arrumaData gets the month minus 1 and also writes the date back into the
	 * bean. ULTIMO_BT_DATA is set first because arrumaData and updateDisplay branch on it; when
	 * both dates exist, it is left at DT_FIM.
	 */
	public void arrumaDatasNaTela() {
		int[] dataBR;
		if (treinoControl.getTreinoBean().getDataInicioTreino() != null) {
			try {
				dataBR = PersonalUtils.getInstance().getDateInfo(
					PersonalUtils.getInstance().dateToStringBR(treinoControl.getTreinoBean().getDataInicioTreino()));
				ULTIMO_BT_DATA = DT_INI;
				arrumaData(dataBR[2], dataBR[1] - 1, dataBR[0]);
				updateDisplay();
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao arrumar Data Inicio+ " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
		if (treinoControl.getTreinoBean().getDataFimPrevisto() != null) {
			try {
				dataBR = PersonalUtils.getInstance().getDateInfo(
					PersonalUtils.getInstance().dateToStringBR( treinoControl.getTreinoBean().getDataFimPrevisto()));
				ULTIMO_BT_DATA = DT_FIM;
				arrumaData(dataBR[2], dataBR[1] - 1, dataBR[0]);
				updateDisplay();
			} catch (Exception e) {
				Log.e("D2D Training", "Erro ao arrumar Data Fim Previsto+ " + e.toString());
				BugSenseHandler.sendException(e);
			}
		}
	}
	
	// marca na tela os objetivos do treinoBean
	public void arrumaObjNaTela() {	
		// The indices are taken before any box changes, because each changing setChecked fires
		// onCheckedChanged, which clears and rebuilds the bean's objective list from the boxes.
		// Objective ids 1 to 6 map in order to hiperCheckBox, reducCheckBox, tonCheckBox,
		// condFiscCheckBox, fortalecCheckBox and especCheckBox.
		List<ObjetivoBean> lstObj = treinoControl.getTreinoBean().getListaObjetivos();
		ArrayList<Integer> lstIndices = PersonalUtils.getInstance().getIndicesObj((ArrayList<ObjetivoBean>) lstObj);
		if (lstIndices.contains(1)) {
			hiperCheckBox.setChecked(true);
		} else {
			hiperCheckBox.setChecked(false);
		}
		if (lstIndices.contains(2)) {
			reducCheckBox.setChecked(true);
		} else {
			reducCheckBox.setChecked(false);
		}
		if (lstIndices.contains(3)) {
			tonCheckBox.setChecked(true);
		} else {
			tonCheckBox.setChecked(false);
		}
		if (lstIndices.contains(4)) {
			condFiscCheckBox.setChecked(true);
		} else {
			condFiscCheckBox.setChecked(false);
		}
		if (lstIndices.contains(5)) {
			fortalecCheckBox.setChecked(true);
		} else {
			fortalecCheckBox.setChecked(false);
		}
		if (lstIndices.contains(6)) {
			especCheckBox.setChecked(true);
		} else {
			especCheckBox.setChecked(false);
		}
	}

	// pega da tela os objetivos marcados e coloca no treinoBean
	public void arrumaObjetivos() {

		// Rebuilt from scratch so unchecked boxes drop out; each checked box adds one ObjetivoBean
		// with its fixed id from 1 to 6 and a null second argument.
		treinoControl.getTreinoBean().getListaObjetivos().clear();

		if (hiperCheckBox.isChecked()) {
			ObjetivoBean objBean = new ObjetivoBean(1,null);
			treinoControl.getTreinoBean().getListaObjetivos().add(objBean);
		} 
		if(reducCheckBox.isChecked()) {
			ObjetivoBean objBean = new ObjetivoBean(2,null);
			treinoControl.getTreinoBean().getListaObjetivos().add(objBean);
		}
		if(tonCheckBox.isChecked()){
			ObjetivoBean objBean = new ObjetivoBean(3,null);
			treinoControl.getTreinoBean().getListaObjetivos().add(objBean);
		}
		if(condFiscCheckBox.isChecked()){
			ObjetivoBean objBean = new ObjetivoBean(4,null);
			treinoControl.getTreinoBean().getListaObjetivos().add(objBean);
		}
		if(fortalecCheckBox.isChecked()){
			ObjetivoBean objBean = new ObjetivoBean(5,null);
			treinoControl.getTreinoBean().getListaObjetivos().add(objBean);
		}
		if(especCheckBox.isChecked()){
			ObjetivoBean objBean = new ObjetivoBean(6,null);
			treinoControl.getTreinoBean().getListaObjetivos().add(objBean);
		}
	}

	/**
	 * Startup state: the initial-info and exercise panels are closed, and their toggles stay
	 * disabled until editing or a new training enables them.
	 */
	public void escondeInfoInicial() {
		recolhePaineisInfoInicial();
		desabilitaPrescricao();
		mostrandoInfoInicial = false;
	}

	public void recolhePaineisInfoInicial() {
		painelFaseAluno.setVisibility(View.GONE);
		painelObjetivos.setVisibility(View.GONE);
		painelDatas.setVisibility(View.GONE);
		recolhePainelExerc();
	}

	public void escondeCatExerc() {
		painelCat.setVisibility(View.GONE);
		painelSepTreino.setVisibility(View.GONE);
		painelExerc.setVisibility(View.GONE);
		mostrandoExerc = false;
	}
 
	/**
	 * Refreshes the training-type summary from the bean; with no bean, the label keeps its text.
	 */
	public void atualizaTpTreinoConcat() {
		// seta o tipo de treino concatenado na label
		if(treinoControl.getTreinoBean() !=  null){
			if (!treinoControl.getTreinoBean().montaTipoTreinoConcat().equals("")) {
				tpTreinoConcatTv.setText(treinoControl.getTreinoBean().montaTipoTreinoConcat());
			} else {
				tpTreinoConcatTv.setText(treinoControl.getTreinoBean().montaTipoTreinoConcat());
			}
		}
	}

	/**
	 * Phase names come from the fase_array resource, so positions line up with phase ids minus 1.
	 */
	public void iniciaSpinnerFaseAl() {

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.fase_array, R.layout.spinner_item_cad_treino);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerFaseAluno.setAdapter(adapter);
		spinnerFaseAluno.setOnItemSelectedListener(this);

	}

	/**
	 * A null category list leaves the spinner without an adapter. The sub category spinner is
	 * first filled only when a category selection reaches onItemSelected.
	 */
	public void iniciaSpinnerCat() {
		if (lstCat != null) {
			ArrayAdapter<CategoriaBean> catAdapter = new ArrayAdapter<CategoriaBean>(this, R.layout.spinner_item_cad_treino, lstCat);
			spinnerCat.setAdapter(catAdapter);
			catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerCat.setOnItemSelectedListener(this);
		}
	}

	/**
	 * Called after each sub category reload; a new adapter replaces the old one.
	 */
	public void iniciaSpinnerSubCat() {
		if (lstSubCat != null) {
			ArrayAdapter<CategoriaBean> subCatAdapter = new ArrayAdapter<CategoriaBean>(this, R.layout.spinner_item_cad_treino, lstSubCat);
			spinnerSubCat.setAdapter(subCatAdapter);
			subCatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerSubCat.setOnItemSelectedListener(this);
		}
	}
	// inicia a spinner com as partes do treino
	public void iniciaSpinnerSepTreino() {
		if (lstPartesTreino != null) {
			ArrayAdapter<ParteTreinoBean> partTreinoAdapter = new ArrayAdapter<ParteTreinoBean>(this, R.layout.spinner_item_cad_treino, lstPartesTreino);
			spinnerSepTreino.setAdapter(partTreinoAdapter);
			partTreinoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerSepTreino.setOnItemSelectedListener(this);
		}
	}

	/**
	 * Also points the info button at the metric of the exercise now selected.
	 */
	public void iniciaSpinnerExerc() {
		if (lstExercicios != null) {
			ArrayAdapter<ExercicioBean> exercAdapter = new ArrayAdapter<ExercicioBean>(this, R.layout.spinner_item_cad_treino, lstExercicios);
			spinnerExerc.setAdapter(exercAdapter);
			exercAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerExerc.setOnItemSelectedListener(this);
			arrumaTpoMetrica();
		}
	}

	/**
	 * Dispatches by spinner id: a phase change updates the bean and enables save, a category or
	 * sub category change reloads the next list down, and an exercise change re-points the info
	 * button. Spinners with other ids, such as the new-exercise metric spinner, are ignored.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		
		int idP = parent.getId();

		if (idP == R.id.spinner_fase_aluno) {
			arrumaFaseAluno();
			// se mudar a fase, pode salvar
			habilitaSalvarButton();
		} else if (idP == R.id.spinner_categoria) {
			atualizaSpinnerCategoria();
		} else if (idP == R.id.spinner_sub_categoria) {
			atualizaSpinnerSubCat();
		} else if (idP == R.id.spinner_exercicio) {
			arrumaTpoMetrica();
		}
	}

	/**
	 * Any metric other than ExercicioBean.TPO_REP_CARGA gets the distance/time explanation; with
	 * no exercise selected, the old listener stays.
	 */
	public void arrumaTpoMetrica() {
		// verifica o tipo de métrica do exercício selecionado
		ExercicioBean exerc = (ExercicioBean) spinnerExerc.getSelectedItem();
		if (exerc != null) {
			if (exerc.getTpoMetrica() == ExercicioBean.TPO_REP_CARGA) {
				infoButton.setOnClickListener(mMostrarInfoRepCargaListener);
			} else {
				infoButton.setOnClickListener(mMostrarInfoDistTempoListener);
			}
		}
	}

	/**
	 * Each category change replaces lstSubCat with that category's sub categories from TreinoBO
	 * and rebuilds the spinner.
	 */
	public void atualizaSpinnerCategoria() {
		CategoriaBean catSelecTemp = (CategoriaBean) spinnerCat.getSelectedItem();
		lstSubCat = treinoBO.getSubCategorias(catSelecTemp, this);
		iniciaSpinnerSubCat();
	}
	
	/**
	 * With no sub category selected, the exercise list and spinner stay as they were.
	 */
	public void atualizaSpinnerSubCat(){
		if(spinnerSubCat.getSelectedItem() != null){
			CategoriaBean subCatSelecTemp = (CategoriaBean) spinnerSubCat.getSelectedItem();
			lstExercicios = treinoBO.getExercicios(subCatSelecTemp, this);
			iniciaSpinnerExerc();
		}
	}

	/**
	 * Stores the phase from the spinner: position 0 becomes idFase 1, named by
	 * PersonalUtils.getNomeFaseTodasLinguas for that id.
	 */
	public void arrumaFaseAluno() {
		// pega a posicao da fase na spinner
		int posFase = getFaseSelecPos();
		// +1 lembrando que o id da fase começa por 1
		int idFase = posFase+1;
		FaseBean faseBean = new FaseBean();
		faseBean.setIdFase(idFase);
		faseBean.setNomeFase(PersonalUtils.getInstance().getNomeFaseTodasLinguas(idFase,this));
		treinoControl.getTreinoBean().setFaseAluno(faseBean);
	}
	// pega a POSIÇÃO da fase na spinner
	public int getFaseSelecPos() {

		return spinnerFaseAluno.getSelectedItemPosition();

	}

	public TreinoController getTreinoControl() {
		return treinoControl;
	}

	public void setTreinoControl(TreinoController treinoControl) {
		this.treinoControl = treinoControl;
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}

	/**
	 * Any box change rebuilds the whole objective list and marks the screen as changed.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		arrumaObjetivos();
		habilitaSalvarButton();
	}

	/**
	 * Every edit, including the setText calls from limpaNomeTreino and arrumaNomeTreinoNaTela,
	 * copies the name into the bean and enables save.
	 */
	public void afterTextChanged(Editable s) {
		if (nomeTreinoEditText.getText().toString() != null) {
			treinoControl.getTreinoBean().setNomeTreino(nomeTreinoEditText.getText().toString());
		}
		habilitaSalvarButton();
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	/**
	 * The first back press outside ESTADO_INICIADO goes to PersonalUtils.sairSemSalvar and is
	 * consumed. Repeats from a held key, and presses in ESTADO_INICIADO, take the default path.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	if(TreinoController.ESTADO_TELA != TreinoController.ESTADO_INICIADO){
	    		PersonalUtils.sairSemSalvar(this);
	    		handled = true;
	    	} else {
	    		handled = super.onKeyDown(keyCode, event);
	    	}
	    } else {
	    	handled = super.onKeyDown(keyCode, event);
	    }
	    	
	    return handled;
	}

	/**
	 * Ends the crash-reporting session opened in onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("Personal",this.getClass() + ".onDestroy() chamado");
		BugSenseHandler.closeSession(this);
	}
}
