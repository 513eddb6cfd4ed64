/*
 * Builds a screen in code for recording a physical assessment of one student. It loads the student
 * and that student's measure list from the intent extras, draws one numeric field per measure
 * grouped under type headers, then a calculate button, four hidden result rows, a notes box and a
 * save button. Each field or result row is wrapped in an AvaliacaoFisComponentes and indexed in
 * mapMedidas or mapMedidasGeradas, and the click handlers work through those two maps. Calculate
 * derives density, fat percentage, lean mass, IMC and RCQ, converting inches or pounds first when
 * the metric preference is off, and reveals result rows by fixed view ids. Save checks the
 * results, the date and that calculate was pressed, then passes the typed and generated measures
 * to AvaliacaoFisBO. The helpers use -1.00 to mean a missing input or result.
 */
package com.br.d2d.activity.avaliacao;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.br.d2d.R;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.bean.MedidaBean;
import com.br.d2d.bo.AlunoBO;
import com.br.d2d.bo.AvaliacaoFisBO;
import com.br.d2d.dao.MedidaDAO;
import com.br.d2d.util.CalculosUtils;
import com.br.d2d.util.PersonalUtils;
import com.bugsense.trace.BugSenseHandler;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.Dialog;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;
import org.holoeverywhere.widget.datetimepicker.date.DatePickerDialog;

public class AvaliacaoFisicaActivity extends Activity {

	/**
	 * Shared scratch objects: every row-building method overwrites these with fresh instances, so
	 * after the screen is built they hold only the last row's params and layout.
	 */
	private RelativeLayout.LayoutParams paramLabel, paramComponente,
			paramsRelative;
	private RelativeLayout layoutRelative;
	/**
	 * linearVertMaior is the ScrollView's single child, and linearVert is the padded column of
	 * measure, calculate and result rows nested inside it. linearAux is a scratch row that each
	 * builder replaces before use.
	 */
	protected LinearLayout linearVert, linearVertMaior, linearAux;
	/**
	 * Padding text that is appended to labels. insereLinhaVazia swaps in a new instance, so its
	 * current text depends on which builder ran last.
	 */
	private TextView textVazio;
	/**
	 * TextView.setTextSize(float) reads these values as scaled pixels.
	 */
	private static final int tamanhoFonte = 22;
	private static final int tamanhoFonteHint = 19;
	private static final int tamanhoFonteData = 19;
	private static final int tamanhoFonteObs = 19;
	private static final int tamanhoSalvar = 30;
	private static final int tamanhoTituloTipoMed = 15;
	/**
	 * Only id passed to showDialog; onCreateDialog switches on it to open the date picker.
	 */
	private static final int DATE_DIALOG_ID = 0;
	protected CalculosUtils calculos;
	private Button dataAvaliacaoButton;
	protected EditText obsEditText;
	protected Bundle extras;
	/**
	 * Preset to today at the end of onCreate, then overwritten by onDateSet with the picked year,
	 * zero-based month and day.
	 */
	protected int mYear, mMonth, mDay;
	protected String dataAvaliacaoAsString;
	protected Date dataAvaliacao;
	private Date agora;
	protected AlunoBO alunoBO;
	private List<MedidaBean> listaMedidas;
	/**
	 * Holds one entry per drawn measure field, keyed by MedidaBean.getIdNomeMedida(). Calculate
	 * and Save fetch entries by fixed keys (3, 4, 6 to 10, 13, 15, MEDIDA_PESO, MEDIDA_ALTURA), so
	 * the loaded list must contain those measures.
	 */
	private HashMap<Integer, AvaliacaoFisComponentes> mapMedidas;
	/**
	 * Holds the four generated-result rows, keyed by PERC_GORD, PERC_MASSA_MAGRA, IMC and RCQ.
	 * Each entry pairs a label, a result TextView and a MedidaBean whose value calculate fills.
	 */
	private HashMap<String, AvaliacaoFisComponentes> mapMedidasGeradas;
	/**
	 * Type id stamped on every generated MedidaBean in desenhaLabelsMedGeradas, keeping results
	 * apart from the typed measure types.
	 */
	private static final int TIPO_MED_RESULT = 4;
	private static final String PERC_GORD = "PERCENTUAL_GORDURA";
	private static final String PERC_MASSA_MAGRA = "PERCENTUAL_MASSA_MAGRA";
	private static final String RCQ = "RCQ";
	private static final String IMC = "IMC";
	/**
	 * Left and right padding in pixels, applied only when PersonalUtils reports an extra-large
	 * layout.
	 */
	private static final int LATERAL_DIST = 120;
	/**
	 * Set on every press of calculate, even when no result could be produced. Save refuses to
	 * proceed while it is still false.
	 */
	private boolean calcGeradoAv = false;

	protected AlunoBean aluno;
	protected MedidaDAO medDAO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opens the crash-report session that onDestroy closes.
		BugSenseHandler.initAndStartSession(AvaliacaoFisicaActivity.this,
				"YOUR_BUGSENSE_API_KEY");


		// Não abre o teclado ao abrir a activity
		AvaliacaoFisicaActivity.this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Arruma medida de acordo com o gosto do usuario
		PersonalUtils.getInstance().arrumaMedidaUsuario(
				AvaliacaoFisicaActivity.this);

		alunoBO = new AlunoBO(AvaliacaoFisicaActivity.this);
		// Placeholder student with empty name, so the title still builds when the intent has no
		// extras. With extras it is replaced by the loaded student.
		aluno = new AlunoBean("", "M", new Date(), "");
		// Must exist before preencherTela, which appends its spacer to this layout.
		linearVertMaior = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearVertMaior.setOrientation(LinearLayout.VERTICAL);
		linearVertMaior.setPadding(5, 5, 5, 5);

		preencherTela(20);

		// Created before iniciaTelaComInfoAluno and desenhaComponentesTela, which add their rows
		// to it.
		linearVert = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearVert.setOrientation(LinearLayout.VERTICAL);
		if (PersonalUtils.isLayoutXLarge(AvaliacaoFisicaActivity.this)) {
			linearVert.setPadding(LATERAL_DIST, 1, LATERAL_DIST, 1);
		} else {
			linearVert.setPadding(5, 5, 5, 5);
		}

		calculos = new CalculosUtils();

		// Must exist before iniciaTelaComInfoAluno, which changes its text and reads it back.
		textVazio = new TextView(AvaliacaoFisicaActivity.this);
		textVazio.setText("                     ");// apenas para preencher
													// espacos

		mapMedidas = new HashMap<Integer, AvaliacaoFisComponentes>();
		mapMedidasGeradas = new HashMap<String, AvaliacaoFisComponentes>();

		// Needed by iniciaTelaComInfoAluno to load listaMedidas, which desenhaComponentesTela then
		// iterates.
		medDAO = new MedidaDAO(AvaliacaoFisicaActivity.this);

		/* *********** TELA *****************************************/
		iniciaTelaComInfoAluno();
		// Runs after iniciaTelaComInfoAluno because it loops over listaMedidas, which is loaded
		// only there.
		desenhaComponentesTela();

		// Inserido no ScrollView, caso tenha espaco insuficiente
		ScrollView scrollView = new ScrollView(AvaliacaoFisicaActivity.this);
		scrollView.setMinimumHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		scrollView.setBackgroundResource(R.drawable.fundo4);
		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		// A ScrollView accepts a single direct child, so all content lives under linearVertMaior.
		scrollView.addView(linearVertMaior);
		AvaliacaoFisicaActivity.this.setContentView(scrollView);

		// OBTEM A DATA ATUAL
		final Calendar c = Calendar.getInstance();
		// These only preset the picker fields. dataAvaliacao stays null until the user picks a
		// date, and Save checks for that.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		agora = c.getTime();

	}

	public void iniciaTelaComInfoAluno() {
		// EXIBE INFORMAÇÕES DO ALUNO
		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);

		// The screen expects an int under alunoId. The measure list that desenhaComponentesTela
		// iterates is loaded only inside this block.
		this.extras = this.getIntent().getExtras();
		if (extras != null) {
			int id = this.extras.getInt("alunoId");
			this.extras.getString("alunoNome");

			aluno.setIdAluno(id);
			// The id is set on the placeholder only so it can be read back here. The call's result
			// replaces aluno entirely, and later steps use its protocol, gender and birth date.
			aluno = this.alunoBO.getAlunoNivelInterm(aluno.getIdAluno(),
					AvaliacaoFisicaActivity.this);

			// Obtem a lista de medidas geradas para aquele usuario
			listaMedidas = medDAO.getListaMedidas(aluno.getIdAluno(),
					AvaliacaoFisicaActivity.this);
		}

		// Define o titulo
		this.setTitle(this.getString(R.string.avaliacao_label) + " - "
				+ aluno.getNome());

		// Botao para que o usuario selecione uma data
		TextView tvDataLabel = new TextView(AvaliacaoFisicaActivity.this);
		// Shortens the padding to one space before it is appended to the date label.
		textVazio.setText(" ");
		tvDataLabel.setTextColor(Color.DKGRAY);
		tvDataLabel.setText(this.getString(R.string.data_avaliacao)
				+ this.getString(R.string.dois_pontos)
				+ textVazio.getText().toString());
		tvDataLabel.setTextSize(tamanhoFonte);

		this.dataAvaliacaoButton = new Button(AvaliacaoFisicaActivity.this);
		// setWidth below replaces the ems width set here, because both set the view's minimum and
		// maximum width.
		dataAvaliacaoButton.setEms(tamanhoSalvar);
		this.dataAvaliacaoButton.setText(getString(R.string.selecione_data));
		// Define o tamanho do button em smartphone e tablet
		if (!PersonalUtils.EH_MINIMA_RES) {
			if (PersonalUtils.isLayoutNormalHigh(AvaliacaoFisicaActivity.this)) {
				dataAvaliacaoButton.setWidth(400);
			} else {
				dataAvaliacaoButton.setWidth(220);
			}
		} else {
			dataAvaliacaoButton.setWidth(100);
		}
		// The click calls showDialog(DATE_DIALOG_ID), which reaches onCreateDialog and opens the
		// date picker.
		dataAvaliacaoButton.setOnClickListener(mSelecDt);

		// Same two-column row pattern used for every row: a RelativeLayout whose label aligns to
		// the parent's left and whose component aligns to its right.
		paramsRelative = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutRelative = new RelativeLayout(linearAux.getContext());
		layoutRelative.setLayoutParams(paramsRelative);

		paramLabel = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The label is pinned to the left edge and the component to the right.
		paramLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		paramComponente = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramComponente.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		tvDataLabel.setLayoutParams(paramLabel);
		dataAvaliacaoButton.setLayoutParams(paramComponente);

		layoutRelative.addView(tvDataLabel);
		layoutRelative.addView(dataAvaliacaoButton);// botao para que o usuario
													// selecione a data
		linearVert.addView(layoutRelative);
	}

	@SuppressLint("Override")
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {

	}

	@Override
	protected org.holoeverywhere.app.Dialog onCreateDialog(int id) {
		// Any other id falls through and yields null as well.
		switch (id) {
		case DATE_DIALOG_ID:
			// The picker is shown as a fragment through the support fragment manager, and its date
			// result comes back through mDateSetListener.
			DatePickerDialog data = new DatePickerDialog();
			data.setOnDateSetListener(mDateSetListener);
			data.show(getSupportFragmentManager());
			break;
		}
		// Returning null gives showDialog no Dialog object to track; the picker fragment manages
		// itself.
		return null;
	}

	/**
	 * Click handler attached only to the date button.
	 */
	private android.view.View.OnClickListener mSelecDt = new View.OnClickListener() {
		public void onClick(View v) {
			showDialog(DATE_DIALOG_ID);
		}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePickerDialog view, int year,
				int monthOfYear, int dayOfMonth) {
			// monthOfYear is zero-based, which is why the text below adds one; index 0 becomes 1.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Builds day/month/year without zero padding, for example day 5 and month index 2
			// become "5/3/" followed by the year.
			dataAvaliacaoAsString = new StringBuilder().append(mDay)
					.append("/").append((mMonth + 1)).append("/").append(mYear)
					.toString();
			// On ParseException dataAvaliacao keeps its earlier value, which is null until a date
			// has parsed. Save blocks while it is null, even though the button already shows the
			// text.
			try {
				dataAvaliacao = PersonalUtils.getInstance()
						.stringBrToDateLinguagemUsuario(dataAvaliacaoAsString);
			} catch (ParseException e) {
				Log.e("D2D Training", "Erro ao arrumar Data + " + e.toString());
				BugSenseHandler.sendException(e);
			}

			// The button shows the chosen date in place of the select-date prompt.
			dataAvaliacaoButton.setText(dataAvaliacaoAsString); // Coloca a data
																// no Button
		}
	};

	// Insere todas a listas de forma dinamica
	public void desenhaComponentesTela() {
		// -1 differs from any real type id, so the first measure always opens a header.
		int ultimoTipoMedida = -1;

		for (MedidaBean medida : listaMedidas) {
			// A header is drawn only when the type differs from the previous measure's. With types
			// 1,1,2,1 the list gets three headers, and type 1's header appears twice.
			if (ultimoTipoMedida != medida.getIdTipoMedida()) {
				// The spacer row also replaces textVazio, which later labels read.
				insereLinhaVazia();

				linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
				linearAux.setOrientation(LinearLayout.HORIZONTAL);

				TextView tvTipo = new TextView(AvaliacaoFisicaActivity.this);
				// Only the basic, skinfold and perimetry types get header text; any other type id
				// gets an empty TextView.
				if (medida.getIdTipoMedida() == MedidaBean.ID_TIPO_BASICO) {
					tvTipo.setText(getString(R.string.med_basicas) + " "
							+ getString(R.string.campo_obrigatorio));
					tvTipo.setTextColor(Color.DKGRAY);
					tvTipo.setTextSize(tamanhoTituloTipoMed);
				}
				if (medida.getIdTipoMedida() == MedidaBean.ID_TIPO_DOBRAS_CUT) {
					tvTipo.setText(getString(R.string.dobras_cutaneas));
					tvTipo.setTextColor(Color.DKGRAY);
					tvTipo.setTextSize(tamanhoTituloTipoMed);
				}
				if (medida.getIdTipoMedida() == MedidaBean.ID_TIPO_PERIMETRIA) {
					tvTipo.setText(getString(R.string.perimetria));
					tvTipo.setTextColor(Color.DKGRAY);
					tvTipo.setTextSize(tamanhoTituloTipoMed);
				}

				ultimoTipoMedida = medida.getIdTipoMedida();
				linearAux.addView(tvTipo);
				linearVert.addView(linearAux);
			}

			// One row per measure, with its name on the left and a numeric field on the right.
			linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
			linearAux.setOrientation(LinearLayout.HORIZONTAL);

			TextView tv = new TextView(AvaliacaoFisicaActivity.this);
			EditText et = new EditText(AvaliacaoFisicaActivity.this);

			paramsRelative = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutRelative = new RelativeLayout(linearAux.getContext());
			layoutRelative.setLayoutParams(paramsRelative);

			paramLabel = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			paramLabel.setMargins(1, 5, 1, 1);
			paramComponente = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			paramComponente.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

			tv.setText(medida.getNomeRealMedida()
					+ getString(R.string.dois_pontos));
			tv.setTextColor(Color.DKGRAY);
			tv.setTextSize(tamanhoFonte);
			// The field starts empty and shows the abbreviation only as a hint, so an untouched
			// field reads as "" and is treated as missing everywhere below.
			et.setHint(medida.getAbreviacaoMedida());// informa qual a
														// abreviadao da medida,
														// ao inves do valor
			et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
			// The minimal-resolution flag is checked first, so it wins over the normal-high layout
			// test. Widths are 70, 260 or 140 px.
			PersonalUtils.getInstance();
			if (PersonalUtils.EH_MINIMA_RES) {
				et.setWidth(70);
			} else if (PersonalUtils
					.isLayoutNormalHigh(AvaliacaoFisicaActivity.this)) {
				et.setWidth(260);
			} else {
				et.setWidth(140);
			}
			et.setTextSize(tamanhoFonte);
			// Decimal digits only, with no sign flag, so a typed value cannot be negative.
			// Together with the five-character filter this allows inputs such as 123.4.
			et.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL);
			et.setTextColor(getResources().getColor(R.color.textcolor));

			tv.setLayoutParams(paramLabel);
			et.setLayoutParams(paramComponente);

			layoutRelative.addView(tv);
			// The params are passed again here, so the right-alignment holds whatever
			// setLayoutParams did.
			layoutRelative.addView(et, paramComponente);

			// The wrapper ties the field, its label and its MedidaBean together, so Save can write
			// the parsed value into the bean that was loaded.
			AvaliacaoFisComponentes avalFiscComp = new AvaliacaoFisComponentes(
					AvaliacaoFisicaActivity.this);
			avalFiscComp.setEditText(et);
			avalFiscComp.setTextView(tv);
			avalFiscComp.setMedida(medida);

			// A repeated name id replaces the earlier entry, so only the last field with that id
			// is read by calculate and save.
			mapMedidas.put(medida.getIdNomeMedida(), avalFiscComp);

			linearVert.addView(layoutRelative);
		}

		// Ordering matters: measures, spacer and calculate button go into linearVert before it is
		// attached. The result rows then join the attached column below the button, while notes,
		// spacers and save go to the outer layout after it.
		insereLinhaVazia();

		desenhaButtonECalcula();

		linearVertMaior.addView(linearVert);
		// ****************** FIM DE AREA DE MEDIDAS ***********

		// area de labels de medidas geradas
		desenhaLabelsMedGeradas();

		// Area de Obs
		desenhaCampoObs();

		// The spacer is 1 px unless the layout is extra large (see preencherTela).
		preencherTela(30);

		desenhaButtonSalvar();

		// Preenchimento para o usuario ter liberdade de scroll
		preencherTela(20);
	}

	public void desenhaLabelsMedGeradas() {
		// Four iterations, one per generated result. The switch assigns each its view ids,
		// MedidaBean id and map key.
		for (int i = 0; i < 4; i++) {
			linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
			linearAux.setOrientation(LinearLayout.HORIZONTAL);
			linearAux.setPadding(0, 15, 0, 15);

			MedidaBean medida = new MedidaBean();
			TextView tvNvMedidaLabel = new TextView(AvaliacaoFisicaActivity.this);
			TextView tvValor = new TextView(AvaliacaoFisicaActivity.this);
			AvaliacaoFisComponentes avalFiscComp = new AvaliacaoFisComponentes(
					AvaliacaoFisicaActivity.this);
			// Os ids 1 a 8 sao usados depois para exibir os resultados
			switch (i) {
			// Label and value ids per result: fat percentage 5 and 6, lean mass 7 and 8, IMC 1 and
			// 2, RCQ 3 and 4. The calculate handler calls findViewById with exactly these numbers.
			case 0:
				tvValor.setId(6);
				medida.setIdMedida(16);

				tvNvMedidaLabel.setId(5);
				tvNvMedidaLabel.setText(getString(R.string.perc_gord)
						+ getString(R.string.dois_pontos)
						+ textVazio.getText().toString());
				mapMedidasGeradas.put(AvaliacaoFisicaActivity.PERC_GORD,
						avalFiscComp);
				break;
			case 1:
				tvValor.setId(8);
				medida.setIdMedida(19);

				tvNvMedidaLabel.setId(7);
				tvNvMedidaLabel.setText(getString(R.string.perc_massa_magra)
						+ getString(R.string.dois_pontos)
						+ textVazio.getText().toString());
				mapMedidasGeradas.put(
						AvaliacaoFisicaActivity.PERC_MASSA_MAGRA, avalFiscComp);
				break;
			case 2:
				tvValor.setId(2);
				medida.setIdMedida(17);

				tvNvMedidaLabel.setId(1);
				tvNvMedidaLabel.setText(getString(R.string.imc)
						+ getString(R.string.dois_pontos)
						+ textVazio.getText().toString());
				mapMedidasGeradas.put(AvaliacaoFisicaActivity.IMC, avalFiscComp);
				break;
			case 3:
				tvValor.setId(4);
				medida.setIdMedida(18);

				tvNvMedidaLabel.setId(3);
				tvNvMedidaLabel.setText(getString(R.string.rcq)
						+ getString(R.string.dois_pontos)
						+ textVazio.getText().toString());
				mapMedidasGeradas.put(AvaliacaoFisicaActivity.RCQ, avalFiscComp);
				break;

			default:
				break;
			}
			// GONE hides the row and removes its space until calculate makes it VISIBLE.
			tvNvMedidaLabel.setVisibility(View.GONE);

			tvValor.setVisibility(View.GONE);
			medida.setIdTipoMedida(TIPO_MED_RESULT);
			medida.setGeradaPorCalculo(true); // para verificar futuramente se
												// ela foi gerada, ou inserida
												// manualmente

			textVazio.setText(" ");
			tvNvMedidaLabel.setTextColor(Color.DKGRAY);
			tvNvMedidaLabel.setTextSize(tamanhoFonte);

			tvValor.setTextColor(getResources().getColor(R.color.azul_escuro));
			tvValor.setTextSize(tamanhoFonte);

			// The label, result view and bean are attached only now, after the switch has stored
			// the same wrapper object in the map, so the map entry receives them too.
			avalFiscComp.setTextView(tvNvMedidaLabel);
			avalFiscComp.setTextViewResultado(tvValor);
			avalFiscComp.setMedida(medida);

			paramsRelative = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutRelative = new RelativeLayout(linearAux.getContext());
			layoutRelative.setLayoutParams(paramsRelative);

			paramLabel = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			paramComponente = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramComponente.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

			tvNvMedidaLabel.setLayoutParams(paramLabel);
			tvValor.setLayoutParams(paramComponente);

			layoutRelative.addView(tvNvMedidaLabel);
			layoutRelative.addView(tvValor);
			// linearVert is already attached to linearVertMaior at this point, so these rows
			// appear under the calculate button.
			linearVert.addView(layoutRelative);

		}
	}

	/**
	 * Draws the same four result rows unrolled, with the same view ids and map keys, and fills
	 * mapMedidasGeradas the same way.
	 */
	public void desenhaLabelsMedGeradas_old() {
		MedidaBean medida = new MedidaBean();
		// desenha medidas geradas, como IMC, % de gordura, etc
		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		linearAux.setPadding(0, 10, 0, 15);

		medida = new MedidaBean();
		medida.setIdTipoMedida(TIPO_MED_RESULT);
		medida.setGeradaPorCalculo(true); // para verificar futuramente se ela
											// foi gerada, ou inserida
											// manualmente
		medida.setIdMedida(16);
		TextView tvNvMedidaLabel = new TextView(AvaliacaoFisicaActivity.this);
		tvNvMedidaLabel.setId(5);
		textVazio.setText(" ");
		tvNvMedidaLabel.setTextColor(Color.DKGRAY);
		tvNvMedidaLabel.setText(getString(R.string.perc_gord)
				+ getString(R.string.dois_pontos)
				+ textVazio.getText().toString());
		tvNvMedidaLabel.setTextSize(tamanhoFonte);

		TextView tvValor = new TextView(AvaliacaoFisicaActivity.this);
		tvValor.setId(6);
		tvValor.setTextColor(getResources().getColor(R.color.azul_escuro));
		tvValor.setTextSize(tamanhoFonte);

		// INVISIBLE, unlike GONE in desenhaLabelsMedGeradas, keeps each hidden row's space in the
		// layout.
		tvNvMedidaLabel.setVisibility(View.INVISIBLE);
		tvValor.setVisibility(View.INVISIBLE);

		paramsRelative = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutRelative = new RelativeLayout(linearAux.getContext());
		layoutRelative.setLayoutParams(paramsRelative);

		paramLabel = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		paramComponente = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramComponente.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		tvNvMedidaLabel.setLayoutParams(paramLabel);
		tvValor.setLayoutParams(paramComponente);

		layoutRelative.addView(tvNvMedidaLabel);
		layoutRelative.addView(tvValor);
		linearVert.addView(layoutRelative);

		AvaliacaoFisComponentes avalFiscComp = new AvaliacaoFisComponentes(
				AvaliacaoFisicaActivity.this);
		avalFiscComp.setTextView(tvNvMedidaLabel);
		avalFiscComp.setTextViewResultado(tvValor);
		avalFiscComp.setMedida(medida);

		mapMedidasGeradas.put(AvaliacaoFisicaActivity.PERC_GORD, avalFiscComp);

		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		linearAux.setPadding(0, 2, 4, 15);// left, top, right, bottom
		medida = new MedidaBean();
		medida.setIdTipoMedida(TIPO_MED_RESULT);
		medida.setGeradaPorCalculo(true); // para verificar futuramente se ela
											// foi gerada, ou inserida
											// manualmente
		medida.setIdMedida(19);

		TextView tvNvMedidaLabel1 = new TextView(AvaliacaoFisicaActivity.this);
		tvNvMedidaLabel1.setId(7);
		textVazio.setText(" ");
		tvNvMedidaLabel1.setText(getString(R.string.perc_massa_magra)
				+ getString(R.string.dois_pontos)
				+ textVazio.getText().toString());
		tvNvMedidaLabel1.setTextColor(Color.DKGRAY);
		tvNvMedidaLabel1.setTextSize(tamanhoFonte);

		TextView tvValor1 = new TextView(AvaliacaoFisicaActivity.this);
		tvValor1.setId(8);
		tvValor1.setTextColor(getResources().getColor(R.color.azul_escuro));
		tvValor1.setTextSize(tamanhoFonte);

		tvNvMedidaLabel1.setVisibility(View.INVISIBLE);
		tvValor1.setVisibility(View.INVISIBLE);

		paramsRelative = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutRelative = new RelativeLayout(linearAux.getContext());
		layoutRelative.setLayoutParams(paramsRelative);

		paramLabel = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		paramComponente = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramComponente.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		tvNvMedidaLabel1.setLayoutParams(paramLabel);
		tvValor1.setLayoutParams(paramComponente);

		layoutRelative.addView(tvNvMedidaLabel1);
		layoutRelative.addView(tvValor1);
		linearVert.addView(layoutRelative);

		AvaliacaoFisComponentes avalFiscComp1 = new AvaliacaoFisComponentes(
				AvaliacaoFisicaActivity.this);
		avalFiscComp1.setTextView(tvNvMedidaLabel1);
		avalFiscComp1.setTextViewResultado(tvValor1);
		avalFiscComp1.setMedida(medida);

		mapMedidasGeradas.put(AvaliacaoFisicaActivity.PERC_MASSA_MAGRA,
				avalFiscComp1);

		// *********
		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		linearAux.setPadding(0, 2, 0, 15);// left, top, right, bottom
		medida = new MedidaBean();
		medida.setIdTipoMedida(TIPO_MED_RESULT);
		medida.setGeradaPorCalculo(true); // para verificar futuramente se ela
											// foi gerada, ou inserida
											// manualmente
		medida.setIdMedida(17);

		TextView tvNvMedidaLabel2 = new TextView(AvaliacaoFisicaActivity.this);
		textVazio.setText(" ");
		tvNvMedidaLabel2.setId(1);
		tvNvMedidaLabel2.setText(getString(R.string.imc)
				+ getString(R.string.dois_pontos)
				+ textVazio.getText().toString());
		tvNvMedidaLabel2.setTextColor(Color.DKGRAY);
		tvNvMedidaLabel2.setTextSize(tamanhoFonte);

		TextView tvValor2 = new TextView(AvaliacaoFisicaActivity.this);
		tvValor2.setId(2);
		tvValor2.setTextColor(getResources().getColor(R.color.azul_escuro));
		tvValor2.setTextSize(tamanhoFonte);

		tvNvMedidaLabel2.setVisibility(View.INVISIBLE);
		tvValor2.setVisibility(View.INVISIBLE);

		paramsRelative = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutRelative = new RelativeLayout(linearAux.getContext());
		layoutRelative.setLayoutParams(paramsRelative);

		paramLabel = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		paramComponente = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramComponente.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		tvNvMedidaLabel2.setLayoutParams(paramLabel);
		tvValor2.setLayoutParams(paramComponente);

		layoutRelative.addView(tvNvMedidaLabel2);
		layoutRelative.addView(tvValor2);
		linearVert.addView(layoutRelative);

		AvaliacaoFisComponentes avalFiscComp2 = new AvaliacaoFisComponentes(
				AvaliacaoFisicaActivity.this);
		avalFiscComp2.setTextView(tvNvMedidaLabel2);
		avalFiscComp2.setTextViewResultado(tvValor2);
		avalFiscComp2.setMedida(medida);

		mapMedidasGeradas.put(AvaliacaoFisicaActivity.IMC, avalFiscComp2);

		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		linearAux.setPadding(0, 2, 8, 15);// left, top, right, bottom
		medida = new MedidaBean();
		medida.setIdTipoMedida(TIPO_MED_RESULT);
		medida.setGeradaPorCalculo(true); // para verificar futuramente se ela
											// foi gerada, ou inserida
											// manualmente
		medida.setIdMedida(18);

		TextView tvNvMedidaLabel3 = new TextView(AvaliacaoFisicaActivity.this);
		tvNvMedidaLabel3.setId(3);
		textVazio.setText(" ");
		tvNvMedidaLabel3.setTextColor(Color.DKGRAY);
		tvNvMedidaLabel3.setText(getString(R.string.rcq)
				+ getString(R.string.dois_pontos)
				+ textVazio.getText().toString());
		tvNvMedidaLabel3.setTextSize(tamanhoFonte);

		TextView tvValor3 = new TextView(AvaliacaoFisicaActivity.this);
		tvValor3.setId(4);
		tvValor3.setTextColor(getResources().getColor(R.color.azul_escuro));
		tvValor3.setTextSize(tamanhoFonte);

		tvNvMedidaLabel3.setVisibility(View.INVISIBLE);
		tvValor3.setVisibility(View.INVISIBLE);

		paramsRelative = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutRelative = new RelativeLayout(linearAux.getContext());
		layoutRelative.setLayoutParams(paramsRelative);

		paramLabel = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		paramComponente = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramComponente.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

		tvNvMedidaLabel3.setLayoutParams(paramLabel);
		tvValor3.setLayoutParams(paramComponente);

		layoutRelative.addView(tvNvMedidaLabel3);
		layoutRelative.addView(tvValor3);
		linearVert.addView(layoutRelative);

		AvaliacaoFisComponentes avalFiscComp3 = new AvaliacaoFisComponentes(
				AvaliacaoFisicaActivity.this);
		avalFiscComp3.setTextView(tvNvMedidaLabel3);
		avalFiscComp3.setTextViewResultado(tvValor3);
		avalFiscComp3.setMedida(medida);

		mapMedidasGeradas.put(AvaliacaoFisicaActivity.RCQ, avalFiscComp3);

	}

	/**
	 * Adds the calculate button to linearVert. Its handler fills and reveals result rows, and each
	 * of three independent chains — fat and lean mass, IMC, RCQ — either shows its value or a
	 * toast.
	 */
	public void desenhaButtonECalcula() {
		// Button link
		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		linearAux.setPadding(5, 10, 5, 20);// left, top, right, bottom

		Button button = new Button(AvaliacaoFisicaActivity.this);
		button.setText(getString(R.string.calcular_button));
		// Clique no botao calcular
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Define que foi gerado o botao do calculo
				calcGeradoAv = true;
				// VERIFICA TIPO DE CALCULO
				double densidadeCorp = calculaDensidadeCorp();
				// Read before the density check because the lean-mass step needs it. An empty
				// weight field gives -1.00.
				double pesoKg = getMedidaEmKG(mapMedidas.get(MedidaBean.MEDIDA_PESO).getEditText()
						.getText().toString());
				// Fat percentage needs a density other than -1.00, and lean mass additionally
				// needs the weight. Each failure point shows the same missing-information toast.
				if (densidadeCorp != -1.00) {
					double porcGord = CalculosUtils
							.getPorcentagemGordura(densidadeCorp);

					if (porcGord != -1.00) {
						// ********** CALCULA O PERCENTUAL DE GORDURA ***********
						String calc = String.valueOf(porcGord);
						// Keeps at most five characters of the decimal text, so 18.23456 becomes
						// "18.23" and 9.87654 becomes "9.876".
						if (calc.length() > 5) {
							calc = calc.substring(0, 5);
						}
						mapMedidasGeradas.get(PERC_GORD).getTextViewResultado()
								.setText(calc);
						// Parsing the truncated text back stores exactly the displayed value in
						// the bean that Save will send.
						mapMedidasGeradas.get(PERC_GORD).getMedida()
								.setValorMedida(Double.parseDouble(calc));

						// Ids 5 and 6 are the fat-percentage label and value set in
						// desenhaLabelsMedGeradas.
						findViewById(5).setVisibility(View.VISIBLE);
						findViewById(6).setVisibility(View.VISIBLE);

						// ******* CALCULA O PERCENTUAL DE MASSA MAGRA *****
						double calcValor = calculaPorcentMassaMagra(porcGord,
								pesoKg);
						// A result revealed by an earlier press stays visible with its old text
						// when a later press fails here, because nothing hides or clears it.
						if (calcValor != -1.00) {
							calc = String.valueOf(calcValor);
							if (calc.length() > 5) {
								calc = calc.substring(0, 5);
							}
							mapMedidasGeradas.get(PERC_MASSA_MAGRA)
									.getTextViewResultado().setText(calc);
							mapMedidasGeradas.get(PERC_MASSA_MAGRA)
									.getMedida()
									.setValorMedida(Double.parseDouble(calc));

							findViewById(7).setVisibility(View.VISIBLE);
							findViewById(8).setVisibility(View.VISIBLE);
						} else {
							Toast.makeText(AvaliacaoFisicaActivity.this,
									getString(R.string.aviso_falta_info_resultados),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(AvaliacaoFisicaActivity.this,
								getString(R.string.aviso_falta_info_resultados),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(AvaliacaoFisicaActivity.this,
							getString(R.string.aviso_falta_info_resultados),
							Toast.LENGTH_SHORT).show();
				}

				// ************ CALCULA O IMC **************
				double altura = getMedidaEmCm(mapMedidas.get(MedidaBean.MEDIDA_ALTURA).getEditText()
						.getText().toString());
				// obtem o peso
				double peso = getMedidaEmKG(mapMedidas.get(MedidaBean.MEDIDA_PESO).getEditText()
						.getText().toString());

				// IMC is computed whether or not the fat chain succeeded; it needs only the height
				// and weight fields to be filled.
				double calcValor = AvaliacaoFisicaActivity.calculaIMC(altura,
						peso);
				if (calcValor != -1.00) {
					String calc = String.valueOf(calcValor);

					if (calc.length() > 5) {
						calc = calc.substring(0, 5);
					}
					mapMedidasGeradas.get(IMC).getTextViewResultado()
							.setText(calc);
					mapMedidasGeradas.get(IMC).getMedida()
							.setValorMedida(Double.parseDouble(calc));

					findViewById(1).setVisibility(View.VISIBLE);
					findViewById(2).setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(AvaliacaoFisicaActivity.this,
							getString(R.string.aviso_falta_info_IMC),
							Toast.LENGTH_SHORT).show();
				}

				// *************** CALCULA O RCQ *************

				// Obtem medida da cintura
				double cintura = getMedidaEmCm(mapMedidas.get(13).getEditText()
						.getText().toString());
				// obtem medida do quadril
				double quadril = getMedidaEmCm(mapMedidas.get(15).getEditText()
						.getText().toString());
				// Verifica se todas as informacoes necessarias foram preenchidas
				calcValor = AvaliacaoFisicaActivity.calculaRCQ(cintura, quadril);

				// Key 13 was read as cintura and key 15 as quadril; an empty one of either makes
				// calculaRCQ return -1.00.
				if (calcValor != -1.00) {
					String calc = String.valueOf(calcValor);

					// With >= the cut also runs on exactly five characters, which leaves the text
					// unchanged, so this matches the > 5 checks above.
					if (calc.length() >= 5) {
						calc = calc.substring(0, 5);
					}
					mapMedidasGeradas.get(RCQ).getTextViewResultado()
							.setText(calc);
					mapMedidasGeradas.get(RCQ).getMedida()
							.setValorMedida(Double.parseDouble(calc));

					findViewById(3).setVisibility(View.VISIBLE);
					findViewById(4).setVisibility(View.VISIBLE);

				} else {
					Toast.makeText(AvaliacaoFisicaActivity.this,
							getString(R.string.aviso_falta_info_RCQ),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The button sits in its own padded row inside linearVert, just below the last measure
		// field.
		linearAux.addView(button);
		linearVert.addView(linearAux);
	}

	/**
	 * Appends a spacer row to linearVert. It also replaces textVazio with a new TextView holding
	 * the long padding text.
	 */
	public void insereLinhaVazia() {
		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		textVazio = new TextView(AvaliacaoFisicaActivity.this);
		textVazio.setText("                     ");// apenas para preencher
													// espacos
		linearAux.addView(textVazio);
		linearVert.addView(linearAux);
	}

	/**
	 * Builds the save button in its own centered row at the bottom of linearVertMaior, outside the
	 * padded column.
	 */
	public void desenhaButtonSalvar() {
		// Button link
		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		linearAux.setGravity(Gravity.CENTER_HORIZONTAL);

		Button button = new Button(AvaliacaoFisicaActivity.this);
		// One size below the regular font, which gives 21.
		button.setTextSize(tamanhoFonte - 1);

		android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Width and height start at match-parent. An extra-large layout narrows the width to 300
		// px, and the minimal-resolution flag caps the height at 40 px.
		param.setMargins(5, 15, 5, 5);

		if (PersonalUtils.isLayoutXLarge(AvaliacaoFisicaActivity.this)) {
			param.width = 300;
		}
		PersonalUtils.getInstance();
		if (PersonalUtils.EH_MINIMA_RES) {
			param.height = 40;
		}

		button.setLayoutParams(param);
		button.setText(getString(R.string.salvar));
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Altura e peso, usados no calculo do IMC
				double altura = getMedidaEmCm(mapMedidas.get(MedidaBean.MEDIDA_ALTURA).getEditText()
						.getText().toString());
				double peso = getMedidaEmKG(mapMedidas.get(MedidaBean.MEDIDA_PESO).getEditText()
						.getText().toString());
				// Checks run in a fixed order and only the first failing one is reported. The
				// fat-percentage bean value must not be negative; then height and weight must both
				// be filled and a date parsed; then calculate must have been pressed.
				if (mapMedidasGeradas.get(PERC_GORD).getMedida()
						.getValorMedida() < 0) {
					PersonalUtils.getInstance().mostraAlerta(
							getString(R.string.aval_nao_realizada),
							getString(R.string.corrigir_percent_gordura),
							AvaliacaoFisicaActivity.this);
				} else if (!(AvaliacaoFisicaActivity.calculaIMC(altura, peso) > -1.00)
						|| (dataAvaliacao == null)) {
					// The three names fill the placeholders of the necessario_data_altura_peso
					// string resource.
					String sAlt = getString(R.string.altura);
					String sPeso = getString(R.string.peso);
					String sData = getString(R.string.data);
					PersonalUtils.getInstance().mostraAlerta(
							getString(R.string.aval_nao_realizada),
							getString(R.string.necessario_data_altura_peso,
									sAlt, sPeso, sData),
							AvaliacaoFisicaActivity.this);
				} else if (!calcGeradoAv) {
					// Caso o usuario nao tenha gerado as medidas geradas
					PersonalUtils.getInstance().mostraAlerta(
							getString(R.string.aval_nao_realizada),
							getString(R.string.gerar_av_fisica),
							AvaliacaoFisicaActivity.this);
				} else {
					// Only reached when every check passed. The student is saved together with the
					// typed measures, the generated results, the notes and the picked date.
					AvaliacaoFisBO avaBO = new AvaliacaoFisBO(
							AvaliacaoFisicaActivity.this);
					AvaliacaoFisBean avaBean = new AvaliacaoFisBean();
					avaBean.setAluno(aluno);
					// Attaches the typed values, already converted to metric units, to the student
					// inside the bean.
					avaBean.getAluno().setLstMedidas(getMedidasPreenchidas());
					avaBean.getAluno()
							.setLstResultados(getResultadosGerados());
					// Notes text is capped at 100 characters by the filter in desenhaCampoObs.
					avaBean.setObs(obsEditText.getText().toString());
					avaBean.setDataAvaliacao(dataAvaliacao);

					try {
						// On success the caller gets RESULT_OK and the screen closes. When the
						// insert fails (-1) or throws, the error is logged and sent, the user is
						// told, and the screen stays open with what was typed.
						if (avaBO.insertAvaliacao(avaBean,
								AvaliacaoFisicaActivity.this) == -1) {
							throw new Exception("avaliacao nao inserida");
						}
						Toast.makeText(AvaliacaoFisicaActivity.this,
								getString(R.string.avaliacao_realizada), 20)
								.show();

						// The result is set before finish so the calling screen receives
						// RESULT_OK.
						AvaliacaoFisicaActivity.this.setResult(RESULT_OK);

						AvaliacaoFisicaActivity.this.finish();
					} catch (Exception e) {
						Log.e("D2D Training",
								"Erro ao inserir avaliacao, na AvaliacaoFisicaActivity + "
										+ e.toString());
						BugSenseHandler.sendException(e);
						Toast.makeText(AvaliacaoFisicaActivity.this,
								getString(R.string.aval_nao_realizada),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		linearAux.addView(button);
		linearVertMaior.addView(linearAux);
	}

	// Verifica os valores que foram preenchidos para criar o mapa
	public ArrayList<MedidaBean> getMedidasPreenchidas() {

		// Collects a MedidaBean for every non-empty field, writing the value in metric units into
		// the bean stored in mapMedidas.
		ArrayList<MedidaBean> listaPreenchidas = new ArrayList<MedidaBean>();
		MedidaBean med = null;
		String valorMedida;
		// HashMap iteration order is unspecified, so the returned list is not in screen order.
		for (Integer chave : mapMedidas.keySet()) {
			// Obtem a chave para conseguir recuperar a medida
			if (chave != null) {
				med = mapMedidas.get(chave).getMedida();
			}
			valorMedida = mapMedidas.get(chave).getEditText().getText()
					.toString();// obtem o numero da caixa de texto correspondente a
							// medida
			// se tiver algum valor preenchido
			if (!valorMedida.equals("")) {
				PersonalUtils.getInstance();
				// In metric mode the typed text is stored as is. Otherwise the unit id chooses the
				// conversion, and a measure with any unit other than inches or pounds is left out
				// of the list.
				if (PersonalUtils.PREFERENCIA_MEDIDA == MedidaBean.GP_MEDIDA_CM_KG_MM) {
					med.setValorMedida(Double.parseDouble(valorMedida));
					listaPreenchidas.add(med);
				}
				// caso contrario os valores informados estao em inches ou
				// libras e sao convertidos
				else {
					if (med.getIdUniMedida() == MedidaBean.UN_MEDIDA_IN) {
						// se for dobra (mm), transforma mm
						if (med.getIdTipoMedida() == MedidaBean.ID_TIPO_DOBRAS_CUT) {
							// Skinfolds in inches become millimetres; any other inch measure
							// becomes centimetres.
							med.setValorMedida(calculos
									.inchToMm(Double.parseDouble(valorMedida)));
						} else {
							med.setValorMedida(CalculosUtils
									.inchToCm(Double.parseDouble(valorMedida)));
						}
						listaPreenchidas.add(med);
					} else if (med.getIdUniMedida() == MedidaBean.UN_MEDIDA_LBS) {
						med.setValorMedida(calculos.lbsToKg(Double
								.parseDouble(valorMedida)));
						listaPreenchidas.add(med);
					}
				}
			}
		}
		// Fields left empty never appear, so an all-empty screen yields an empty list.
		return listaPreenchidas;
	}

	// Verifica os valores que foram gerados na tela
	public ArrayList<MedidaBean> getResultadosGerados() {
		// Collects the generated-result beans whose result view shows text. If only IMC was
		// computed, the list holds one bean with idMedida 17.
		ArrayList<MedidaBean> listaPreenchidas = new ArrayList<MedidaBean>();
		MedidaBean med = null;
		String valorResultado;
		for (String chave : mapMedidasGeradas.keySet()) {
			// Obtem a chave para conseguir recuperar a medida
			if (chave != null) {
				med = mapMedidasGeradas.get(chave).getMedida();
			}
			valorResultado = mapMedidasGeradas.get(chave).getTextViewResultado()
					.getText().toString();// obtem o numero da caixa de texto
											// correspondente a medida
			// se tiver algum valor preenchido
			if (!valorResultado.equals("")) {
				// The text is the truncated number written by calculate, so parsing it gives the
				// same value held in the bean.
				med.setValorMedida(Double.parseDouble(valorResultado));
				// para verificar futuramente se ela foi gerada,
				// ou inserida manualmente
				med.setGeradaPorCalculo(true);
				listaPreenchidas.add(med);
			}
		}
		return listaPreenchidas;
	}

	/**
	 * Adds a notes label and a four-line text box to linearVertMaior below the result rows, with
	 * wider side padding on extra-large layouts.
	 */
	public void desenhaCampoObs() {
		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		if (PersonalUtils.isLayoutXLarge(AvaliacaoFisicaActivity.this)) {
			linearAux.setPadding(LATERAL_DIST, 20, 4, 1); // left, top,
															// right,bottom
		} else {
			linearAux.setPadding(5, 20, 5, 1); // left, top, right,bottom
		}

		TextView tv = new TextView(AvaliacaoFisicaActivity.this);
		tv.setTextSize(tamanhoFonte);
		tv.setTextColor(Color.DKGRAY);
		tv.setText(getString(R.string.obs));
		linearAux.addView(tv);
		linearVertMaior.addView(linearAux);

		linearAux = new LinearLayout(AvaliacaoFisicaActivity.this);
		linearAux.setOrientation(LinearLayout.HORIZONTAL);
		linearAux.setGravity(Gravity.CENTER_HORIZONTAL);
		if (PersonalUtils.isLayoutXLarge(AvaliacaoFisicaActivity.this)) {
			linearAux.setPadding(LATERAL_DIST, 15, LATERAL_DIST, 10);
		} else {
			linearAux.setPadding(5, 10, 5, 20);// left, top, right, bottom
		}

		// Read by Save through obsEditText, so this field must be created before the save button
		// can be pressed.
		obsEditText = new EditText(AvaliacaoFisicaActivity.this);
		obsEditText.setEms(15);
		obsEditText.setGravity(Gravity.TOP);
		obsEditText.setTextSize(tamanhoFonteObs);
		obsEditText.setTextColor(Color.DKGRAY);
		obsEditText.setLines(4);
		obsEditText.setBackgroundResource(android.R.drawable.editbox_background);

		// define o tamanho da obs
		android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 70);

		// On tablets the box takes a match-parent width and a height of 70 px.
		if (PersonalUtils.isTablet(AvaliacaoFisicaActivity.this)) {
			obsEditText.setLayoutParams(param);
		} else {
			param.height = 90;

		}
		// The length filter stops input beyond 100 characters.
		int maxLengthObs = 100;
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLengthObs);
		obsEditText.setFilters(FilterArray);

		linearAux.addView(obsEditText);
		linearVertMaior.addView(linearAux);
	}

	// cria um espaco entre os componentes
	public void preencherTela(int valorPreenchimento) {
		// Adds a blank TextView to linearVertMaior as vertical spacing.
		TextView tvPreenchimento = new TextView(AvaliacaoFisicaActivity.this);
		float px = 1;
		// Only extra-large layouts convert the argument from dp to pixels, so 20 dp at a density
		// of 2 becomes 40 px. Every other layout keeps a 1 px spacer whatever the argument.
		if (PersonalUtils.isLayoutXLarge(AvaliacaoFisicaActivity.this)) {
			px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					valorPreenchimento, getResources().getDisplayMetrics());
		}
		tvPreenchimento.setHeight((int) px);

		linearVertMaior.addView(tvPreenchimento);
	}

	/**
	 * Obtem o peso informado pelo usuario na tela. Se o padrao de medida for em
	 * inches, o peso retornado sera o mesmo da tela, convertido para KG.
	 * 
	 * @param medida
	 * @return se tiver algum problema, caso o campo nao esteja preenchido, irá
	 *         retornar -1.00
	 */
	public double getMedidaEmKG(String medida) {
		// Empty text gives -1.00. Non-empty text must be a number that Double.parseDouble accepts,
		// otherwise it throws NumberFormatException. With the metric preference the number is
		// returned as typed; otherwise it is treated as pounds and converted with lbsToKg.
		double valorRetorno = -1.00;
		PersonalUtils.getInstance();
		if (PersonalUtils.PREFERENCIA_MEDIDA == MedidaBean.GP_MEDIDA_CM_KG_MM) {
			if (!medida.equals("")) {
				valorRetorno = Double.parseDouble(medida);
			}
		} else {
			// This branch covers any preference other than the metric one.
			if (!medida.equals("")) {
				valorRetorno = calculos.lbsToKg(Double.parseDouble(medida));
			}
		}
		return valorRetorno;
	}

	/**
	 * Obtem a altura informada pelo usuario na tela. Se o padrao de medida for
	 * em inches, a altura retornada sera o mesmo da tela, convertido para CM.
	 * 
	 * @param medida
	 * @return se tiver algum problema, caso o campo nao esteja preenchido, irá
	 *         retornar -1.00
	 */
	public static double getMedidaEmCm(String medida) {
		// Static counterpart of getMedidaEmKG for lengths: empty gives -1.00, metric text is
		// returned as typed, and anything else is treated as inches and converted with inchToCm.
		double valorRetorno = -1.00;
		PersonalUtils.getInstance();
		if (PersonalUtils.PREFERENCIA_MEDIDA == MedidaBean.GP_MEDIDA_CM_KG_MM) {
			if (!medida.equals("")) {
				valorRetorno = Double.parseDouble(medida);
			}
		} else {
			if (!medida.equals("")) {
				valorRetorno = CalculosUtils.inchToCm(Double
						.parseDouble(medida));
			}
		}
		return valorRetorno;
	}

	/**
	 * Returns -1.00 when either input is -1.00, which is how getMedidaEmCm and getMedidaEmKG mark
	 * an empty field. Save reuses this check to require both height and weight.
	 */
	public static double calculaIMC(double altura, double peso) {
		double resultado = -1.00;
		// Verifica se todas as informacoes necessarias foram preenchidas
		if (altura != -1.00 && peso != -1.00) {
			resultado = CalculosUtils.getIMC(altura, peso);
		}
		return resultado;
	}

	/**
	 * Same missing-value rule as calculaIMC, applied to the cintura and quadril lengths.
	 */
	public static double calculaRCQ(double cintura, double quadril) {
		double resultado = -1.00;
		if (cintura != -1.00 && quadril != -1.00) {
			resultado = CalculosUtils.getRCQ(cintura, quadril);
		}
		return resultado;
	}

	// calcula a densidade do corpo, caso consiga
	public double calculaDensidadeCorp() {
		// Returns -1.00 unless the five skinfolds with ids 3, 6, 8, 9 and 10 are filled and the
		// student's protocol id is 1 or 2. Protocol 1 passes those five plus -1.00 for the two
		// extra folds. Protocol 2 also needs ids 4 and 7 filled. Non-metric entries are converted
		// with inchToMm first.
		double densCorp = -1.00;

		// Verifica se todas as informacoes necessarias foram preenchidas
		// para o calculo de percentual de gordura por 3 DOBRAS
		if ((!mapMedidas.get(3).getEditText().getText().toString().equals("") // peitoral
				&& !mapMedidas.get(6).getEditText().getText().toString()
						.equals("")) // tricipital
				&& (!mapMedidas.get(8).getEditText().getText().toString()
						.equals("")) // suprailiaca
				&& (!mapMedidas.get(9).getEditText().getText().toString()
						.equals("")) // abdominal
				&& (!mapMedidas.get(10).getEditText().getText().toString()
						.equals(""))) { // coxa media

			// Pega o valor de todas as preenchidas anteriormente
			String sPeitoral = mapMedidas.get(3).getEditText().getText()
					.toString();
			// Key 3 is read as sPeitoral, 6 as sTriceps, 8 as sSuprailiaca, 9 as sAbdominal and 10
			// as sCoxaMedial; the calls below pass them by those roles.
			String sTriceps = mapMedidas.get(6).getEditText().getText()
					.toString();
			String sSuprailiaca = mapMedidas.get(8).getEditText().getText()
					.toString();
			String sAbdominal = mapMedidas.get(9).getEditText().getText()
					.toString();
			String sCoxaMedial = mapMedidas.get(10).getEditText().getText()
					.toString();

			// Obtem a densidade corporal de acordo com o idProtocoloAluno
			switch (aluno.getIdProtocoloAluno()) {
			// Five-fold protocol: all five folds are converted to mm when needed, and -1.00 fills
			// the two extra-fold slots.
			case AvaliacaoFisBean.PROTOCOLO_5_DOBRAS_J_POLLOCK:
				PersonalUtils.getInstance();
				if (PersonalUtils.PREFERENCIA_MEDIDA == MedidaBean.GP_MEDIDA_CM_KG_MM) {
					// Argument order is triceps, coxa, suprailiaca, abdominal, peitoral, then the
					// two extra folds. Swapping any of them changes the density computed.
					densCorp = calculos.calcularDensCorp(AvaliacaoFisBean.PROTOCOLO_5_DOBRAS_J_POLLOCK, aluno.getGenero(),
							aluno.getDataNascimento(),
							Double.parseDouble(sTriceps),
							Double.parseDouble(sCoxaMedial),
							Double.parseDouble(sSuprailiaca),
							Double.parseDouble(sAbdominal),
							Double.parseDouble(sPeitoral), -1.00, -1.00);
				} else {
					densCorp = calculos.calcularDensCorp(AvaliacaoFisBean.PROTOCOLO_5_DOBRAS_J_POLLOCK, aluno.getGenero(),
							aluno.getDataNascimento(),
							calculos.inchToMm(Double.parseDouble(sTriceps)),
							calculos.inchToMm(Double.parseDouble(sCoxaMedial)),
							calculos.inchToMm(Double.parseDouble(sSuprailiaca)),
							calculos.inchToMm(Double.parseDouble(sAbdominal)),
							calculos.inchToMm(Double.parseDouble(sPeitoral)),
							-1.00, -1.00);
				}
				break;
			// Seven-fold protocol: keys 4 and 7 supply sAxilar and sSubescapular in addition to
			// the five folds above.
			case AvaliacaoFisBean.PROTOCOLO_7_DOBRAS_J_POLLOCK:
				// Obtem os 2 restantes
				String sAxilar = mapMedidas.get(4).getEditText().getText()
						.toString();
				String sSubescapular = mapMedidas.get(7).getEditText().getText()
						.toString();

				// sem as 7 dobras, densCorp fica -1.00
				if (sAxilar.equals("") || sSubescapular.equals("")) {
					// Leaves the switch with densCorp still -1.00, so calculate shows the
					// missing-information toast.
					break;
				}
				PersonalUtils.getInstance();
				if (PersonalUtils.PREFERENCIA_MEDIDA == MedidaBean.GP_MEDIDA_CM_KG_MM) {
					densCorp = calculos.calcularDensCorp(AvaliacaoFisBean.PROTOCOLO_7_DOBRAS_J_POLLOCK, aluno.getGenero(),
							aluno.getDataNascimento(),
							Double.parseDouble(sTriceps),
							Double.parseDouble(sCoxaMedial),
							Double.parseDouble(sSuprailiaca),
							Double.parseDouble(sAbdominal),
							Double.parseDouble(sPeitoral),
							Double.parseDouble(sAxilar),
							Double.parseDouble(sSubescapular));
				} else {
					densCorp = calculos.calcularDensCorp(AvaliacaoFisBean.PROTOCOLO_7_DOBRAS_J_POLLOCK, aluno.getGenero(),
							aluno.getDataNascimento(),
							calculos.inchToMm(Double.parseDouble(sTriceps)),
							calculos.inchToMm(Double.parseDouble(sCoxaMedial)),
							calculos.inchToMm(Double.parseDouble(sSuprailiaca)),
							calculos.inchToMm(Double.parseDouble(sAbdominal)),
							calculos.inchToMm(Double.parseDouble(sPeitoral)),
							calculos.inchToMm(Double.parseDouble(sAxilar)),
							calculos.inchToMm(Double
									.parseDouble(sSubescapular)));
				}
				break;
			}
		}
		// Any protocol id other than the two handled cases also ends here with -1.00.
		return densCorp;
	}

	public static double calculaPorcentMassaMagra(double percentGord,
			double peso) {
		// percentGord is a percentage of peso. For 20 and 80 the fat is 16, so the method returns
		// 64. An empty weight (-1.00) gives -1.00.
		if (peso == -1.00) {
			return -1.00;
		}
		// A fat percentage of 0 leaves the whole weight as the result; 100 leaves 0.
		double gorduraAbsoluta = (percentGord * peso) / 100;
		return peso - gorduraAbsoluta;
	}

	/**
	 * Intercepts the back key to ask before leaving, because closing would discard everything
	 * typed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retorno;
		// Only the first press event shows the dialog; repeat events while the key is held go to
		// the default handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(
					AvaliacaoFisicaActivity.this);

			alertbox.setTitle(getString(R.string.sair_sem_salvar_titulo));
			alertbox.setMessage(getString(R.string.sair_sem_salvar));
			// Define o button de SIM
			alertbox.setPositiveButton(getString(R.string.sim),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							// finaliza a atividade
							AvaliacaoFisicaActivity.this.finish();
						}
					});
			// Define o button de NAO
			alertbox.setNegativeButton(getString(R.string.nao),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			alertbox.show();
			// Returning true consumes the press, so the activity stays open until Sim is chosen.
			// The Não handler has no body, and the dialog just closes.
			retorno = true;
		} else {
			retorno = super.onKeyDown(keyCode, event);
		}
		return retorno;
	}	

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("Personal", this.getClass() + ".onDestroy() chamado");
		// Closes the session opened in onCreate.
		BugSenseHandler.closeSession(AvaliacaoFisicaActivity.this);
	}

}
