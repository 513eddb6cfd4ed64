/*
 * Collects and saves an athlete record (name, email, birth date, gender, postural deviations,
 * asymmetries, notes, photo and protocol), either as a new entry or as an edit of a stored one;
 * onCreate chooses which from whether the launching intent carries extras. The form can be
 * prefilled from the Facebook user in session or from a friend picked on another screen, and the
 * photo comes from the crop-camera screen, a downloaded friend picture or the session user's large
 * picture. onActivityResult routes these results by request code. The shared AlunoBean aluno is
 * filled by the helpers as the user works, and the OK listener validates, copies the widget state
 * into it and hands it to AlunoDAO for insertion or to AlunoBO for update. Static fields outlive
 * one instance, so onCreate resets idUsuarioFaceBook before the edit branch reads the stored id.
 */
package com.br.d2d.activity.atleta;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.br.landator.CropPhotoCustomCamActivity;
import com.br.d2d.R;
import com.br.d2d.activity.facebook.PickFriendFacebookFragment;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AssimetriaBean;
import com.br.d2d.bean.DesvioPosturaBean;
import com.br.d2d.bo.AlunoBO;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.dao.DesvioDAO;
import com.br.d2d.util.CameraUtils;
import com.br.d2d.util.PersonalUtils;
import com.br.d2d.util.ValidacoesUtils;
import com.bugsense.trace.BugSenseHandler;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.Dialog;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.ImageButton;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.RadioButton;
import org.holoeverywhere.widget.Spinner;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;
import org.holoeverywhere.widget.datetimepicker.date.DatePickerDialog;

/**
 * Also acts as the protocol spinner's listener, so the selected position becomes the athlete's
 * protocol id through onItemSelected.
 */
public class CadEdicaoAtletaActivity extends Activity implements AdapterView.OnItemSelectedListener {
	
	/**
	 * Reassigned in onCreate to the creation moment, and used as the birth date of a blank
	 * athlete.
	 */
	protected Date dataN = new Date();
	/**
	 * Saved into the athlete on OK. It is filled from a picked friend, from the session's Facebook
	 * user or from the stored record, and it is shared by every instance of this screen because it
	 * is static.
	 */
	private static String idUsuarioFaceBook;
	private static final int OUTRO_ATLETA = 1;
	private static final int EU_MESMO = 0;
	/**
	 * Remembers which athlete-type radio was last chosen. proprioUsuario and outroAtleta compare
	 * against it to decide whether to ask before switching, and salvaFotoFacebook uses it to
	 * choose which bitmap to save.
	 */
	private static int ultimoTipoAtleta = EU_MESMO;
	/**
	 * The request codes used here (1234, 2, FOTO_CROP (3) for the crop screen and 4 for the info
	 * screen) must stay distinct so onActivityResult can tell the results apart.
	 */
	private static final int PICK_FRIEND_ACTIVITY = 1234;

	// estados
	private static final String ESTADO_EDICAO = "EDICAO";
	private static final String ESTADO_INSERCAO = "INSERCAO";

	/**
	 * arrumaDesvios writes the first five boxes as ids 1 to 5 in this order, and iniciaTelaEdicao
	 * reads them back the same way; outroDesvioCheckBox adds a free-text deviation instead.
	 */
	protected CheckBox escCheckBox,hiperlordoseCheckBox,ombrosCheckBox,cifoseCheckBox,escapulasCheckBox,outroDesvioCheckBox;
	/**
	 * Mapped to asymmetry ids 1 to 5 in this order, both when loading and when saving.
	 */
	protected CheckBox assimAntebracosCheckBox,assimBracosCheckBox,assimCoxasCheckBox,assimPanturrilhasCheckBox,assimOmbrosCheckBox;

	protected ImageView fotoCadastroImageView;

	protected AlunoBean aluno;

	/**
	 * Set by temFotoNoSd; salvarFotoClick only checks it for null.
	 */
	protected Bitmap fotoTiradaBmp;

	protected File caminhoFoto;

	protected EditText nomeField, adicionalField, emailField, obsField;

	protected TextView nomeLabel, emailLabel, data_nascLabel,generoLabel;
	
	protected TextView modoTextView;

	protected TextView mDateDisplay;
	protected Button mPickDate;

	/**
	 * mMonth is 0-based like Calendar. arrumaData keeps these three, dtNsString and aluno's birth
	 * date in step.
	 */
	protected int mYear;
	protected int mMonth;
	protected int mDay;
	protected String dtNsString;
	
	protected RadioButton radio_sou_eu,radio_eh_atleta,radio_masc,radio_fem;
	protected LinearLayout painelDefTpoAtleta;
	
	protected RelativeLayout painelModo;
	
	private static final int DATE_DIALOG_ID = 0;

	/**
	 * Forwards this activity's lifecycle events and results to the Facebook SDK.
	 */
	private UiLifecycleHelper uiHelper;
	
	/**
	 * Starts as ESTADO_INSERCAO and can be replaced by the sFuncao extra. It decides between
	 * insert and update on OK, and picks the wording of the cancel dialog.
	 */
	protected String estadoAtual;
	
	protected CameraUtils camUtils;
	
	protected AlunoBO alunoBO;

	protected String nomeOriginal;
	/**
	 * Becomes true when the camera is launched, when a crop returns a photo, or at save time when
	 * the name differs from nomeOriginal. It is passed to alunoBO.atualizarAluno.
	 */
	private boolean trocouNomeOuFoto;
	
	private Button pickFriendsButton;
	
	/**
	 * Picture downloaded for a picked friend. salvaFotoFacebook writes it to disk when the athlete
	 * has no photo path, and proprioUsuario drops it when the user switches back to their own
	 * record.
	 */
	private Bitmap tempBmpOutroAtleta;

	private Session.StatusCallback callback = new Session.StatusCallback() {
	    @Override
	    public void call(Session session, SessionState state, Exception exception) {
	        onSessionStateChange(session, state, exception);
	    }
	};
	
	protected Spinner spinnerProtocolo;
	
	/**
	 * The order matters: the layout must be set before iniciaComponentesTela finds the views, and
	 * aluno must exist before iniciaSpinnerProtocolos reads its protocol.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Created with the session callback before any Session is built by createSession.
		uiHelper = new UiLifecycleHelper(this, callback);
	    uiHelper.onCreate(savedInstanceState);
	    
		setContentView(R.layout.cadastroaluno);
		
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");

		// Keeps the soft keyboard closed when the form opens.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN); 
		
		camUtils = new CameraUtils();

		// Set before iniciaComponentesTela, so the default gender check there always applies.
		estadoAtual = ESTADO_INSERCAO;

		alunoBO = new AlunoBO(this);
		
		trocouNomeOuFoto = false;
		
		iniciaComponentesTela();

		// Fresh date at creation; a blank athlete gets it as birth date.
		dataN = new Date();

		// idUsuarioFaceBook is static, so it is reset on every creation to keep a friend id from
		// an earlier screen out of this record; an edit then takes the stored one. The OK handler
		// saves it as is.
		idUsuarioFaceBook = " ";

		// Obtem o extras enviado no intent
		Bundle extras = getIntent().getExtras();

		PersonalUtils.getInstance().arrumaDoencas(this);
		
		// Any extras hand control to iniciaTelaEdicao. It loads a record only when sFuncao is
		// EDICAO and an id is present.
		if (extras != null) {
			// função de edição
			iniciaTelaEdicao(extras);
		} else {
			// Blank athlete with empty strings and today's date.
			aluno = new AlunoBean("", "", dataN, "");
			iniciaCamera();
		}
		
		iniciaSpinnerProtocolos();
		
		// When TPO_USUARIO is 3, iniciaComponentesTela has already hidden the athlete-type panel
		// and the friend picker is never wired.
		if (PersonalUtils.TPO_USUARIO != 3) {
			
			mostraOuEscondePainelTpoAtleta();

			// Configura o botão pick friends
			pickFriendsButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					onClickPickFriends();
				}
			});
			
			// The button is hidden unless the session is open. With an open session it shows only
			// when the other-athlete radio is checked.
			Session session = createSession();
			if (session == null || !session.isOpened() || session.isClosed()) {
				pickFriendsButton.setVisibility(View.GONE);
			} else if (radio_eh_atleta.isChecked()){
				pickFriendsButton.setVisibility(View.VISIBLE);
			} else if (radio_sou_eu.isChecked()){
				pickFriendsButton.setVisibility(View.GONE);
			}

		}
		
		// Se nao for edicao
		if (PersonalUtils.TPO_USUARIO == 3 && extras == null) {
			preencheDadosCadastro(true);
		}

	}
	
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
	}
	
	/**
	 * Each lifecycle override calls the superclass first, then the matching uiHelper method.
	 */
	@Override
	protected void onResume() {
	    super.onResume();
	    uiHelper.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    uiHelper.onSaveInstanceState(outState);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    uiHelper.onPause();
	}
	
	
	private void onClickPickFriends() {
		startPickFriendsActivity();
	}
	
	/**
	 * Does nothing unless the session is open. It passes the session user's Facebook id to the
	 * picker, and the result comes back under PICK_FRIEND_ACTIVITY.
	 */
	private void startPickFriendsActivity() {
		
        Session session = this.createSession();
        if (!session.isClosed() && session.isOpened()) {
            Intent intent = new Intent(this, PickFriendFacebookFragment.class);
            PickFriendFacebookFragment.populateParameters(intent, PersonalUtils.usuarioFaceEmSessao.getIdFace(), false, true);
            startActivityForResult(intent, PICK_FRIEND_ACTIVITY);
        }
    }
	
	/**
	 * Clears the Facebook-derived fields first so nothing from an earlier choice remains, then
	 * fills from the first selected user only.
	 */
	private void onFriendPickerDone() {
		
		limpaCamposComInfoFace();
		
		List<GraphUser> selection = PersonalUtils.selecaoUsuarioFacebook.getSelectedUsers();
        if (selection != null && selection.size() > 0) {
            GraphUser graphUser = selection.get(0);
            // nome
            nomeField.setText(graphUser.getName());

            // email
            Object email = graphUser.getProperty("email");
            emailField.setText(email != null ? email.toString() : null);
            
            // genero
            Object gender = graphUser.getProperty("gender");
            if (gender != null) {
            	// Only a trimmed, lower-cased "male" selects masculine, and any other non-empty
            	// value selects feminine. An empty or missing gender leaves the feminine default
            	// that limpaCamposComInfoFace set.
            	String genderAsString = gender.toString().trim().toLowerCase(Locale.ENGLISH);
            	if (genderAsString.length() > 0) {
            		if (genderAsString.equals("male")) {
            			radio_masc.setChecked(true);
            			radio_fem.setChecked(false);
            		} else {
            			radio_masc.setChecked(false);
            			radio_fem.setChecked(true);
            		}
            	}
            }
            
            // data
            String birthdayAsString = graphUser.getBirthday();
            arrumaDataVindaDoFacebook(birthdayAsString);
            
            // foto
            idUsuarioFaceBook = graphUser.getId();
            // Picture address keyed by the friend's id and sized to the app's photo width and
            // height.
            String uriFotoFacebookAsString = "http://graph.facebook.com/"+ graphUser.getId() + "/picture?width="+ PersonalUtils.FOTO_WIDTH+"&height=" + PersonalUtils.FOTO_HEIGHT;
          
            
	        // The downloaded bitmap becomes the preview and is kept for salvaFotoFacebook.
	        // Interruption or execution failure is only printed, leaving the image cleared.
	        try {
	        	
	        	tempBmpOutroAtleta = PersonalUtils.downloadPhotoAsBitmap(uriFotoFacebookAsString);
	        	fotoCadastroImageView.setImageBitmap(tempBmpOutroAtleta);
	        	
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
        }
	}
	
	
	/**
	 * Expects MM/DD or MM/DD/YYYY. The month comes from chars 0-1 and is made 0-based, the day
	 * from 3-4, and the year from 6-9 when the text is longer than five chars, otherwise the
	 * current year. For example, "07/15/1990" gives mMonth 6, mDay 15 and mYear 1990, while
	 * "07/15" gives mMonth 6, mDay 15 and this year. Null or blank text leaves the date as it was.
	 */
	private void arrumaDataVindaDoFacebook(String birthdayAsString) {
		
		if (birthdayAsString != null && birthdayAsString.trim().length() > 0) {
			String mesAsString = birthdayAsString.substring(0, 2);
			mMonth = Integer.valueOf(mesAsString) - 1;
			
			String diaAsString = birthdayAsString.substring(3, 5);
			mDay = Integer.valueOf(diaAsString);
			
			if (birthdayAsString.length() > 5) {
				mYear = Integer.valueOf(birthdayAsString.substring(6, 10));
			} else {
				mYear = Calendar.getInstance().get(Calendar.YEAR);
			}
			
			arrumaData(mYear, mMonth, mDay);
			updateDisplay();

		}
		
	}
	

	/**
	 * Fills the form for the case where the athlete is the app user. With a session that is open
	 * or closed, it prefills from Facebook when the athlete has no name yet or the session user
	 * has none. With any other session state, it copies the session user's name into an empty
	 * athlete name. For the photo, a stored file wins; failing that, the large Facebook picture is
	 * used when trocarFoto is true, else mostrarFoto shows the path or the placeholder.
	 */
	public void preencheDadosCadastro(boolean trocarFoto) {
	
		Session session = this.createSession();
        if (session.isClosed() || session.isOpened()) {
        	if (aluno.getNome().equalsIgnoreCase("") || PersonalUtils.usuarioEmSessao.getNome() == null || PersonalUtils.usuarioEmSessao.getNome().length() == 0) {
           		preencheCamposComInfoFace();
           }
        } else {
        	if (PersonalUtils.usuarioEmSessao != null) {
        		if(aluno.getNome().equalsIgnoreCase("")) {
        			nomeField.setText(PersonalUtils.usuarioEmSessao.getNome());
        		}
        	}
        }
        
        // Marks the record as the user's own whichever branch ran.
        aluno.setEhProprioUsuario(true);
        
		if (!temFotoNoSd()) {
			Bitmap foto = PersonalUtils.usuarioFaceEmSessao.getFotoUsuarioGrande();
			if (foto != null && PersonalUtils.usuarioFaceEmSessao != null && trocarFoto) 
				fotoCadastroImageView.setImageBitmap(foto);
			else
				mostrarFoto();
        } else {
			mostrarFoto();
        }
        
	}

	/**
	 * Needs iniciaComponentesTela to have run, since it pushes every stored value into the
	 * widgets. The id extra goes through Integer.parseInt, so a non-numeric id throws. When the
	 * extras do not ask for an edit, a blank athlete is built and estadoAtual keeps the extra's
	 * value.
	 */
	protected void iniciaTelaEdicao(Bundle extras) {
		String idAlunoEdicao = extras.getString("id");
		estadoAtual = extras.getString("sFuncao");

		if (estadoAtual.equals(CadEdicaoAtletaActivity.ESTADO_EDICAO) && idAlunoEdicao != null) {

			aluno = alunoBO.getAlunoNivelInterm(Integer.parseInt(idAlunoEdicao), this);
			// The id from the extra is set on the loaded bean, which atualizarAluno later
			// receives.
			aluno.setIdAluno(Integer.parseInt(idAlunoEdicao));
			// Compared at save time to count a rename as a change.
			nomeOriginal = aluno.getNome();
			// The stored Facebook id is kept unless a friend is picked.
			idUsuarioFaceBook = aluno.getIdFacebook();
			nomeField.setText(aluno.getNome());
			emailField.setText(aluno.getEmail());
			obsField.setText(aluno.getObs());

			if (PersonalUtils.TPO_USUARIO != 3) {
				arrumaTpoUsuarioNaTela();
			}
			
			// Arruma genero
			arrumaGeneroNaTela();
			
			// Ajusta assimetrias
			
			ArrayList<Integer> lstIndices = new ArrayList<Integer>();
			// Indices 1 to 5 use the same numbering arrumaAssimetria writes, so saving right after
			// loading keeps the same boxes.
			lstIndices = PersonalUtils.getInstance().getIndicesAssim(aluno.getLstAssimetrias());
			
			if (lstIndices.contains(1)) assimAntebracosCheckBox.setChecked(true);
			if (lstIndices.contains(2)) assimBracosCheckBox.setChecked(true);
			if (lstIndices.contains(3)) assimCoxasCheckBox.setChecked(true);
			if (lstIndices.contains(4)) assimPanturrilhasCheckBox.setChecked(true);
			if (lstIndices.contains(5)) assimOmbrosCheckBox.setChecked(true);

			// Ajusta desvios
			lstIndices = PersonalUtils.getInstance().getIndicesDesvio(aluno.getLstDesvios());
			// A deviation outside the five fixed ones comes back separately and is shown in the
			// free-text field.
			DesvioPosturaBean desvioAdicional = PersonalUtils.getInstance().getDesvioAdicional(aluno.getLstDesvios());
			
			if (lstIndices.contains(1)) escCheckBox.setChecked(true);
			if (lstIndices.contains(2)) hiperlordoseCheckBox.setChecked(true);
			if (lstIndices.contains(3)) ombrosCheckBox.setChecked(true);
			if (lstIndices.contains(4)) cifoseCheckBox.setChecked(true);
			if (lstIndices.contains(5)) escapulasCheckBox.setChecked(true);
			
			if (desvioAdicional != null) {
				outroDesvioCheckBox.setChecked(true);
				adicionalField.setText(desvioAdicional.getNomeProblema());
				adicionalField.setVisibility(View.VISIBLE);
			}

			estadoAtual = ESTADO_EDICAO;
			
			mostraPainelModo(getString(R.string.modo_edic_ativado));
			// Goes through arrumaData, so the date fields and aluno's birth date stay consistent.
			atualizaDataNaTela(aluno.getDataNascimento());
			
			setTitle(getString(R.string.edicao_aluno_label) + " - " + aluno.getNome());	
			mostrarFoto();
			iniciaCamera();
			
		} else {
			aluno = new AlunoBean("", "", dataN, "");
			iniciaCamera();
			mostrarFoto();
			escondePainelModo();
		}
	}

	public void mostraPainelModo(String msg) {
		modoTextView.setText(msg);
		painelModo.setVisibility(View.VISIBLE);
	}
	
	public void escondePainelModo() {
		painelModo.setVisibility(View.GONE);
	}

	/**
	 * Formats the date as Brazilian text and splits it. Index 2 is read as the year, index 1 minus
	 * one as the 0-based month, and index 0 as the day.
	 */
	public void atualizaDataNaTela(Date data) {
		int dataBR[] = PersonalUtils.getInstance().getDateInfo(PersonalUtils.getInstance().dateToStringBR(data));
		arrumaData(dataBR[2], dataBR[1]-1, dataBR[0]);
		updateDisplay();
	}

	/**
	 * Only "F" selects feminine; any other value, including empty, selects masculine.
	 */
	public void arrumaGeneroNaTela() {
		if (aluno.getGenero().equals("F"))
			radio_fem.setChecked(true);
		else
			radio_masc.setChecked(true);
	}

	/**
	 * Also syncs ultimoTipoAtleta so later switch dialogs compare against the loaded type. The
	 * temFotoNoSd call only refreshes fotoTiradaBmp.
	 */
	public void arrumaTpoUsuarioNaTela() {
		if (aluno.ehProprioUsuario()) {
			ultimoTipoAtleta = EU_MESMO;
			radio_sou_eu.setChecked(true);
			temFotoNoSd();

		} else {
			ultimoTipoAtleta = OUTRO_ATLETA;
			radio_eh_atleta.setChecked(true);
		}
	}
	
	/**
	 * Binds every view and listener, and runs before the edit or insert branch in onCreate.
	 */
	protected void iniciaComponentesTela() {
		
		fotoCadastroImageView = (ImageView) findViewById(R.id.imagemAoVivo);
		
		escCheckBox = (CheckBox) findViewById(R.id.escoliose);
		hiperlordoseCheckBox = (CheckBox) findViewById(R.id.cifose);
		ombrosCheckBox = (CheckBox) findViewById(R.id.hiperlordose);
		cifoseCheckBox = (CheckBox) findViewById(R.id.ombros);
		escapulasCheckBox = (CheckBox) findViewById(R.id.escapulas);
		outroDesvioCheckBox = (CheckBox) findViewById(R.id.outro);

		assimAntebracosCheckBox = (CheckBox) findViewById(R.id.assimAntebracos);
		assimBracosCheckBox = (CheckBox) findViewById(R.id.assimBracos);
		assimCoxasCheckBox = (CheckBox) findViewById(R.id.assimCoxas);
		assimPanturrilhasCheckBox = (CheckBox) findViewById(R.id.assimPanturrilhas);
		assimOmbrosCheckBox = (CheckBox) findViewById(R.id.assimOmbros);

		adicionalField = (EditText) findViewById(R.id.autocomplete_doencas);

		// Define o botao
		mDateDisplay = (TextView) findViewById(R.id.dateDisplay);
		mPickDate = (Button) findViewById(R.id.pickDate);
		// The date button goes through showDialog, which reaches onCreateDialog.
		mPickDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		// Pega a data atual do sistema
		Calendar c = Calendar.getInstance();
		// Today's date is shown until a stored, Facebook or picked date replaces it.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		dtNsString = "";

		nomeField = (EditText) findViewById(R.id.nomeField);
		emailField = (EditText) findViewById(R.id.emailField);

		obsField = (EditText) findViewById(R.id.obsField);
		nomeLabel = (TextView) findViewById(R.id.nomeLabel);
		emailLabel = (TextView) findViewById(R.id.emailLabel);
		data_nascLabel = (TextView) findViewById(R.id.dataNascLabel);
		generoLabel = (TextView) findViewById(R.id.generoLabel);
		
		// Each required field's label gets the required marker appended. passouValidacoes passes
		// these label texts to ValidacoesUtils.
		nomeLabel.setText(getString(R.string.nome)
				+ " " + getString(R.string.campo_obrigatorio));
		emailLabel.setText(getString(R.string.email)
				+ " " + getString(R.string.campo_obrigatorio));
		data_nascLabel.setText(getString(R.string.data_nasc)
				+ " " + getString(R.string.campo_obrigatorio));
		generoLabel.setText(getString(R.string.genero)
				+ " " + getString(R.string.campo_obrigatorio));
		
		

		// updateDisplay does not read aluno, so it can run before aluno is built.
		updateDisplay();

		radio_fem = (RadioButton) findViewById(R.id.radio_f);
		radio_masc = (RadioButton) findViewById(R.id.radio_m);
		
		// The gender radios share radio_listener, whose switch ignores their ids, so clicking them
		// only changes which one is checked.
		radio_fem.setOnClickListener(radio_listener);
		radio_masc.setOnClickListener(radio_listener);
		
		if (estadoAtual.equals(ESTADO_INSERCAO))
			radio_fem.setChecked(true);

		painelDefTpoAtleta = (LinearLayout) findViewById(R.id.painelDefTpoAtleta);
		radio_sou_eu = (RadioButton) findViewById(R.id.radio_sou_eu_id);
		radio_eh_atleta = (RadioButton) findViewById(R.id.radio_eh_atleta_id);
		
		// These two run proprioUsuario or outroAtleta through radio_listener.
		radio_sou_eu.setOnClickListener(radio_listener);
		radio_eh_atleta.setOnClickListener(radio_listener);
		
		if (PersonalUtils.TPO_USUARIO == 3)	{
			painelDefTpoAtleta.setVisibility(View.GONE);
		}
		
		// Hidden until the other-deviation box is checked or an edit loads an extra deviation.
		adicionalField.setVisibility(View.GONE);
		
		modoTextView = (TextView) findViewById(R.id.modoTextView);
		painelModo = (RelativeLayout) findViewById(R.id.painelModo);

	
		outroDesvioCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox outro = (CheckBox) v;
				if (outro.isChecked()) {
					Toast.makeText(CadEdicaoAtletaActivity.this,
							getString(R.string.digite_outro), Toast.LENGTH_SHORT)
							.show();
					adicionalField.setVisibility(View.VISIBLE);
				} else {
					adicionalField.setVisibility(View.GONE);
				}
			}

		});

		// Enter is consumed and only echoes the text in a toast; other keys pass through.
		adicionalField.setOnKeyListener(new View.OnKeyListener() {
			@Override
        	public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean retorno = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (keyCode == KeyEvent.KEYCODE_ENTER) {
							Toast.makeText(CadEdicaoAtletaActivity.this,
									adicionalField.getText(), Toast.LENGTH_SHORT)
									.show();
							retorno = true;
						}
                }
			return retorno;
            }
		});

		Button okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(mOkListener);

		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(mCancelListener);
		
		// Found here, but its listener is set in onCreate, and only when TPO_USUARIO is not 3.
		pickFriendsButton = (Button) findViewById(R.id.pickFriendsButton);
		
	}
	
	/**
	 * Hides the athlete-type choice when the signed-in user's type is USUARIO_ATLETA. It shows it
	 * otherwise, including when no user is in session.
	 */
	private void mostraOuEscondePainelTpoAtleta() {
		if (PersonalUtils.usuarioEmSessao != null && PersonalUtils.usuarioEmSessao.getIdTipoUsuario() == PersonalUtils.USUARIO_ATLETA) {
			painelDefTpoAtleta.setVisibility(View.GONE);
		} else {
			painelDefTpoAtleta.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * The camera button opens the crop-camera screen rather than startCameraIntent.
	 */
	private void iniciaCamera() {
		ImageButton b = (ImageButton) findViewById(R.id.btAbrirCamera);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startCropFotoCamera();
			}
		});
	}

    private static Uri cameraPicUri = null;
    private static final int CAPTURE_IMAGE = 2;
    
	/**
	 * On devices whose manufacturer name contains neither samsung nor sony, a MediaStore row
	 * titled with the new photo name is inserted first. Its URI is passed as EXTRA_OUTPUT, so the
	 * camera writes there. On those two makers the intent carries no output target.
	 */
	private void startCameraIntent() {
		try {

			Date nomeFotoDate = new Date();

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String caminhoFotoString = CameraUtils.criaNomeFoto();

			// Verifica se o fabricante eh Samsung ou Sony
			String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
			if (!(manufacturer.contains("samsung") || manufacturer.contains("sony"))) {
				final ContentValues values = new ContentValues();
			    values.put(MediaStore.Images.Media.TITLE, caminhoFotoString);
			    cameraPicUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPicUri);
			}

		    startActivityForResult(intent, CAPTURE_IMAGE);
		    
		    // Flag para indicar troca no cadastro
		    trocouNomeOuFoto = true;

		} catch (ActivityNotFoundException e) {
			/* display an error */
			showWarningDialog(getString(R.string.error_could_not_take_photo));
		}
	}
	
	/**
	 * The result comes back under FOTO_CROP. RESULT_OK carries the photo path, and
	 * FOTO_CROP_RELOAD reopens the crop screen.
	 */
	public void startCropFotoCamera(){
		
		Intent intent = new Intent(this,
				CropPhotoCustomCamActivity.class);
		
		startActivityForResult(intent, CropPhotoCustomCamActivity.FOTO_CROP);
		
	}


	/**
	 * uiHelper sees every result first so the Facebook SDK can finish its own flows. The request
	 * and result codes then pick the branch, and any other pair, such as a cancelled crop, is
	 * ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		
		uiHelper.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		 // 3: retorno da camera com recorte; 1000: pedido para abrir a camera de novo
		 if(requestCode == CropPhotoCustomCamActivity.FOTO_CROP && resultCode == Activity.RESULT_OK){
			 // The crop screen returns the saved path under EndFotoAtleta; it becomes the
			 // athlete's photo and is shown at once.
			 String endFoto = imageReturnedIntent.getExtras().getString("EndFotoAtleta");
			 aluno.setEndFoto(endFoto);
			 mostrarFoto();
			 
			// Flag para indicar troca no cadastro
			trocouNomeOuFoto = true;
			 
		 }else if(requestCode == CropPhotoCustomCamActivity.FOTO_CROP && resultCode == CropPhotoCustomCamActivity.FOTO_CROP_RELOAD){
			 startCropFotoCamera();
		 } else if (requestCode == PICK_FRIEND_ACTIVITY && resultCode == Activity.RESULT_OK) {
			 onFriendPickerDone();
		 }

	}
	
	/**
	 * The dialog cannot be cancelled, so the only way out is OK, which dismisses it and finishes
	 * the activity.
	 */
	private void showWarningDialog(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
 
			// set title
		alertDialogBuilder.setTitle("Aviso");
 
			// set dialog message
		alertDialogBuilder
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int id) {
					// if this button is clicked, close
					// current activity
					dialog.dismiss();
					cancelActivity();
				}
			  });
 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
 
			// show it
			alertDialog.show();
	}
	
	private void cancelActivity() {
		finish();
	}

	/**
	 * Loads aluno's photo path as a URI, scaled to the app photo size, and shows the no-photo
	 * drawable while loading or on failure. Uri.parse throws on a null path, so aluno's path must
	 * be non-null here.
	 */
	protected void mostrarFoto() {
		Picasso.with(this).setDebugging(false);
		
		Picasso.with(this)
		  .load(Uri.parse(aluno.getEndFoto()))
		  .placeholder(R.drawable.no_photo_square)
		  .error(R.drawable.no_photo_square)
		  .resize(PersonalUtils.FOTO_WIDTH, PersonalUtils.FOTO_HEIGHT)
		  .into(fotoCadastroImageView);
	}

	/**
	 * Asks CameraUtils for the file at aluno's path, scaled to the photo size. The bitmap is kept
	 * in fotoTiradaBmp, and whether one was found is the result.
	 */
	protected boolean temFotoNoSd() {
		
		fotoTiradaBmp = camUtils.getFotoNoSd( aluno.getEndFoto(), PersonalUtils.FOTO_WIDTH, PersonalUtils.FOTO_HEIGHT);
		
		if(fotoTiradaBmp != null)
			return true;
		else
			return false;
	}

	/**
	 * Only shows a toast when temFotoNoSd found a bitmap; nothing is written here.
	 */
	public void salvarFotoClick(View v) {
		if (fotoTiradaBmp != null) {
			Toast.makeText(this, "Imagem adicionada a galeria.",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * The picker's month is 0-based like Calendar's, which is what arrumaData expects.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
			arrumaData(year, monthOfYear, dayOfMonth);
			updateDisplay();
		}
	};
	
	/**
	 * A year of 0 is kept as the current year, but dtNsString still uses the given year. For
	 * example, (1990, 6, 15) gives "15/7/1990", which PersonalUtils parses into aluno's birth
	 * date. A parse failure is logged and reported, and aluno keeps its previous date.
	 */
	private void arrumaData(int year, int monthOfYear, int dayOfMonth) {
		mYear = year == 0 ? Calendar.getInstance().get(Calendar.YEAR) : year;
		mMonth = monthOfYear;
		mDay = dayOfMonth;
		
		dtNsString = dayOfMonth + "/" + (monthOfYear+1) +"/"+ year;
		
		try {
			Date dataNascimento = PersonalUtils.getInstance().stringBrToDateLinguagemUsuario(dtNsString);
			aluno.setDataNascimento(dataNascimento);
		} catch (ParseException e) {
			Log.e("D2D Training", "Erro ao arrumar Data + " + e.toString());
			BugSenseHandler.sendException(e);
		}
	}
	

	/**
	 * Portuguese shows day-month and other languages month-day, both with a 1-based month, and a
	 * non-zero year is appended with a trailing space. For example, mDay 15, mMonth 6 and mYear
	 * 1990 show "15-7-1990 " in Portuguese and "7-15-1990 " otherwise. The final setText replaces
	 * the first one.
	 */
	private void updateDisplay() {
		StringBuilder sb = new StringBuilder();
		if (PersonalUtils.IDIOMA_USUARIO ==  PersonalUtils.IDIOMA_PT) {
			mDateDisplay.setText(sb.append(mDay).append("-").append(mMonth + 1));
		} else {
			mDateDisplay.setText(sb.append(mMonth + 1).append("-").append(mDay));
		}
		
		if (mYear != 0) {
			sb.append("-").append(mYear).append(" ");
		}
		mDateDisplay.setText(sb.toString());
	}

	/**
	 * Nothing is saved unless passouValidacoes returns true. The Facebook id, name, email, gender,
	 * deviations, asymmetries, notes, folder and photo are then copied into aluno before the
	 * insert or update.
	 */
	private View.OnClickListener mOkListener = new View.OnClickListener() {
		public void onClick(View view) {
			if (passouValidacoes()) {

				// A null id is stored as an empty string.
				aluno.setIdFacebook(idUsuarioFaceBook != null ? idUsuarioFaceBook : "");

				// Seta nome
				aluno.setNome((nomeField.getText()).toString());
				// Seta email
				aluno.setEmail((emailField.getText()).toString());

				if (PersonalUtils.TPO_USUARIO == 3) {
					aluno.setEhProprioUsuario(true);
				}

				// Pega o genero
				if (radio_fem.isChecked())
					aluno.setGenero("F");
				else
					aluno.setGenero("M");

				// Arruma desvios
				arrumaDesvios(CadEdicaoAtletaActivity.this);

				// Arruma assimetrias
				arrumaAssimetria();

				// Arruma OBS
				aluno.setObs(obsField.getText().toString());
				
				// Arruma a pasta de arquivos do aluno
				String pastaAluno = PersonalUtils.createDirAlunoIfNotExists(aluno.getNome());
				// The folder is named from the athlete name; a null result keeps aluno's previous
				// folder path.
				if (pastaAluno != null) {
					aluno.setEndPastaAluno(pastaAluno);
				}

				AlunoDAO alunoDAO = new AlunoDAO();
				
				// Runs before the DAO call so that a downloaded or session picture is on disk and
				// its path is in aluno first.
				salvaFotoFacebook();

				// ESTADO_INSERCAO inserts through AlunoDAO; any other state updates through
				// AlunoBO.
				if (estadoAtual.equals(ESTADO_INSERCAO)) {
					try {
						// Insere e retorna o id do aluno
						int id_aluno = alunoDAO.insert(aluno, CadEdicaoAtletaActivity.this);
						List<AlunoBean> listaTemp = new ArrayList<AlunoBean>();
						String nomes = "";
						listaTemp = alunoDAO.getListaAlunos(CadEdicaoAtletaActivity.this); 
						for (AlunoBean al : listaTemp) {
							nomes += " " + al.getNome();
						}
						Toast.makeText(
								CadEdicaoAtletaActivity.this,
								getString(R.string.aluno_adicionado) + getString(R.string.dois_pontos) + " " + aluno.getNome(),
								8).show();

						// With TPO_USUARIO 3, the new id is passed as a string extra to
						// InfoAtletaActivity. A failure to open it is only logged, and the insert
						// still stands.
						if (PersonalUtils.TPO_USUARIO == 3) {
							try {
								Intent it = new Intent(getApplicationContext(),
										InfoAtletaActivity.class);
								it.putExtra("id", String.valueOf(id_aluno));
								startActivityForResult(it, 4);
							} catch (Exception e) {
								Log.e("CadEdicaoAtleta",
										"Erro ao abrir tela info aluno " + e.toString());
							}
						}
						// RESULT_ATUALIZAR tells the caller that a record was inserted or updated.
						setResult(ListAtletaActivity.RESULT_ATUALIZAR);
						finish();
					} catch (Exception e) {
						Toast.makeText(CadEdicaoAtletaActivity.this,
								"Erro ao inserir aluno",
								Toast.LENGTH_LONG).show();
						Log.e("D2D Training", "Erro ao inserir aluno + " + e.toString());
						BugSenseHandler.sendException(e);
					}
				} else {
					
					try {
						
						// A rename, compared ignoring case, counts as a change just like a new
						// photo.
						if(!aluno.getNome().equalsIgnoreCase(nomeOriginal)){
							trocouNomeOuFoto = true;
						}
						
						alunoBO.atualizarAluno(aluno, trocouNomeOuFoto, CadEdicaoAtletaActivity.this);
						setResult(ListAtletaActivity.RESULT_ATUALIZAR);
						Toast.makeText(CadEdicaoAtletaActivity.this,
								getString(R.string.aluno_atualizado) + getString(R.string.dois_pontos) + " " + aluno.getNome(),
								8).show();
						finish();
					} catch (Exception e) {
						Toast.makeText(CadEdicaoAtletaActivity.this,
								e.getMessage(),
								Toast.LENGTH_SHORT).show();
						Log.e("D2D Training", "Erro ao atualizar aluno + " + e.toString());
						BugSenseHandler.sendException(e);
					}
				}

			}

		}
		
		// Acts only when aluno has no photo path. For the user's own record with no friend
		// picture, it saves the session user's large picture; otherwise it saves the friend
		// picture. A null bitmap leaves the path empty.
		private void salvaFotoFacebook() {
			
			String endFoto = aluno.getEndFoto();
			if (endFoto == null || endFoto.trim().length() == 0) {
			
				Bitmap bmp;
				if (ultimoTipoAtleta == EU_MESMO && tempBmpOutroAtleta == null) {
					bmp = PersonalUtils.usuarioFaceEmSessao.getFotoUsuarioGrande();
				} else {
					bmp = tempBmpOutroAtleta;
				}
				salvaBitmapNoDisco(bmp);
			}	
		}

		// Checks in order that the name is not empty; for a new record or a changed name, that it
		// is not already stored (otherwise a dialog is shown and false returned); that the email
		// is not empty and is well formed; and temIdadeMaiorQue with 3 on the birth date. An
		// exception during the duplicate check is logged and the remaining checks still run.
		public boolean passouValidacoes() {

			// These locals shadow the fields of the same name and find the same views.
			TextView nomeLabel = (TextView) findViewById(R.id.nomeLabel);
			TextView emailLabel = (TextView) findViewById(R.id.emailLabel);

			// Flag que controla a insercao no banco
			boolean passouValidacoes = false;

			if (!ValidacoesUtils.getInstance()
					.eHStringNulo(getString(R.string.cad_nao_realizada),
							nomeLabel.getText().toString(),
							nomeField.getText().toString(),
							CadEdicaoAtletaActivity.this)) {

				// Skipped in edit mode when the name matches aluno's current name ignoring case,
				// so saving an unchanged record does not clash with itself.
				if(!estadoAtual.equalsIgnoreCase(ESTADO_EDICAO) || !nomeField.getText().toString().equalsIgnoreCase(aluno.getNome()) ){
					try {
						if (alunoBO.jaExisteNome(nomeField.getText().toString(), CadEdicaoAtletaActivity.this)) {

							AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(CadEdicaoAtletaActivity.this);
							dlgAlert.setTitle(getString(R.string.cad_nao_realizada));
							dlgAlert.setMessage(getString(R.string.nome_ja_cadastrado, nomeField.getText().toString()));
							dlgAlert.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
		
								}
							});

							AlertDialog alert = dlgAlert.create();
							alert.show();

							return false;
						}
					} catch (Exception e) {
						Log.e("D2D Training", "Erro ao testar se ja existe nome + " + e.toString());
						BugSenseHandler.sendException(e);
					}
				}
				if (!ValidacoesUtils.getInstance()
						.eHStringNulo(getString(R.string.cad_nao_realizada),
								emailLabel.getText().toString(),
								emailField.getText().toString(),
								CadEdicaoAtletaActivity.this)) {
					if (ValidacoesUtils.getInstance().eHEmail(
							emailLabel.getText().toString(),
							emailField.getText().toString(),
							CadEdicaoAtletaActivity.this)) {

						if (ValidacoesUtils
								.getInstance()
								.temIdadeMaiorQue(
										emailLabel.getText().toString(),
										aluno.getDataNascimento(),
										3,
										CadEdicaoAtletaActivity.this)) {
							passouValidacoes = true;
						}
					}
				}
			}

			return passouValidacoes;
		}

		// Rebuilds the list from scratch so unchecked boxes drop out. Ids 1 to 5 follow the box
		// order and carry no name.
		public void arrumaAssimetria() {

			// Limpa as assimetrias anteriores
			aluno.getLstAssimetrias().clear();

			if (assimAntebracosCheckBox.isChecked()) {
				AssimetriaBean assimBean = new AssimetriaBean(1, null);
				aluno.getLstAssimetrias().add(assimBean);
			}
			if (assimBracosCheckBox.isChecked()) {
				AssimetriaBean assimBean = new AssimetriaBean(2, null);
				aluno.getLstAssimetrias().add(assimBean);
			}
			if (assimCoxasCheckBox.isChecked()) {
				AssimetriaBean assimBean = new AssimetriaBean(3, null);
				aluno.getLstAssimetrias().add(assimBean);
			}
			if (assimPanturrilhasCheckBox.isChecked()) {
				AssimetriaBean assimBean = new AssimetriaBean(4, null);
				aluno.getLstAssimetrias().add(assimBean);
			}
			if (assimOmbrosCheckBox.isChecked()) {
				AssimetriaBean assimBean = new AssimetriaBean(5, null);
				aluno.getLstAssimetrias().add(assimBean);
			}

		}

		// Rebuilds the fixed deviations as ids 1 to 5, then handles the free-text one: a stored
		// deviation with that name is reused, otherwise a user-added one is inserted. If the
		// insert fails, a toast is shown and the athlete is saved without it.
		public void arrumaDesvios(Context ctx) {

			// Limpa os desvios anteriores
			aluno.getLstDesvios().clear();

			if (escCheckBox.isChecked()) {
				DesvioPosturaBean desvioBean = new DesvioPosturaBean(1, null);
				aluno.getLstDesvios().add(desvioBean);
			}
			if (hiperlordoseCheckBox.isChecked()) {
				DesvioPosturaBean desvioBean = new DesvioPosturaBean(2, null);
				aluno.getLstDesvios().add(desvioBean);
			}

			if (ombrosCheckBox.isChecked()) {
				DesvioPosturaBean desvioBean = new DesvioPosturaBean(3, null);
				aluno.getLstDesvios().add(desvioBean);
			}
			if (cifoseCheckBox.isChecked()) {
				DesvioPosturaBean desvioBean = new DesvioPosturaBean(4, null);
				aluno.getLstDesvios().add(desvioBean);
			}
			if (escapulasCheckBox.isChecked()) {
				DesvioPosturaBean desvioBean = new DesvioPosturaBean(5, null);
				aluno.getLstDesvios().add(desvioBean);
			}
			if (outroDesvioCheckBox.isChecked()) {
				// Verifica se ja existe; se nao existir, insere
				DesvioDAO desvioDAO = new DesvioDAO(CadEdicaoAtletaActivity.this);
				
				boolean jaExiste = desvioDAO.jaExisteDesvio(adicionalField.getText().toString(), ctx);
				
				if(jaExiste){
					DesvioPosturaBean desvioExistente = desvioDAO.getDesvioByNome(adicionalField.getText().toString(), ctx);
					aluno.getLstDesvios().add(desvioExistente);
				} else {
					// Starts with id -1, which is replaced by the id insert returns.
					DesvioPosturaBean desvioExistente = new DesvioPosturaBean(-1, adicionalField.getText().toString());
					try {
						desvioExistente.setAddbyuser(true);
						int idDesv = desvioDAO.insert(desvioExistente, ctx);
						desvioExistente.setIdProblema(idDesv);
						aluno.getLstDesvios().add(desvioExistente);
					} catch (Exception e) {
						Toast.makeText(CadEdicaoAtletaActivity.this, getString(R.string.erro_novo_desvio), Toast.LENGTH_SHORT).show();
						Log.e("D2D Training", "Erro ao inserir desvio " + e.toString());
					}
				}

			}

		}

	};

	/**
	 * Asks before leaving. Yes sets RESULT_CANCELED and finishes; No only shows a toast. Both
	 * messages quote the current name field.
	 */
	private View.OnClickListener mCancelListener = new View.OnClickListener() {
		public void onClick(View view) {

			// Questiona se realmente quer cancelar
			AlertDialog.Builder alerta = new AlertDialog.Builder(CadEdicaoAtletaActivity.this);

			alerta.setTitle(getString(R.string.cancelamento));
			// Para o caso do cadastro
			if (estadoAtual.equals(ESTADO_INSERCAO))
				alerta.setMessage(getString(R.string.pergunta_ctz_cancel_cad) + " '"
						+ nomeField.getText().toString() + "' ?");
			else
				alerta.setMessage(getString(R.string.pergunta_ctz_cancel_ed) + " '"
						+ nomeField.getText().toString() + "' ?");

			alerta.setPositiveButton(getString(R.string.sim), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (estadoAtual.equals(ESTADO_INSERCAO)) {
						setResult(RESULT_CANCELED);
						Toast.makeText(CadEdicaoAtletaActivity.this,
								getString(R.string.cadastro_cancelado), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(CadEdicaoAtletaActivity.this,
								getString(R.string.edicao_cancelada), Toast.LENGTH_SHORT)
								.show();
						setResult(RESULT_CANCELED);
					}

					// Sai da tela
					finish();
				}
			});

			alerta.setNegativeButton(getString(R.string.nao), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (estadoAtual.equals(ESTADO_INSERCAO)) {
						Toast.makeText(CadEdicaoAtletaActivity.this,
								getString(R.string.continue_cadastro), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(CadEdicaoAtletaActivity.this,
								getString(R.string.continue_edicao), Toast.LENGTH_SHORT)
								.show();
					}

				}
			});

			alerta.show();
		}
	};

	/**
	 * The date picker is shown as a fragment seeded with mYear, mMonth and mDay, and null is
	 * returned, so the activity manages no Dialog for this id.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			DatePickerDialog data = new DatePickerDialog();
			data.setDate(mYear, mMonth, mDay);
			data.setOnDateSetListener(mDateSetListener);
			data.show(getSupportFragmentManager());
		}
		return null;
	}
	
	/**
	 * Yes only dismisses. Callers add the No button, which clears the Facebook-derived fields.
	 */
	private AlertDialog.Builder getDialogBuilderConfirmacaoTrocaTipoCadastro() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.msg_confirmacao_troca_perfil)	+ "?");
		builder.setCancelable(true);
		builder.setPositiveButton(getResources().getString(R.string.sim), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		return builder;
	}
	
	/**
	 * Only the two athlete-type ids act; the gender radios match no case.
	 */
	private RadioButton.OnClickListener radio_listener = new RadioButton.OnClickListener() { 
		public void onClick(View v) {
			RadioButton rb = (RadioButton) v;
			switch (rb.getId()) {
			case R.id.radio_sou_eu_id:
				proprioUsuario();
				break;
			case R.id.radio_eh_atleta_id: 
				outroAtleta();
				break;
			}
		}

	};
	
	/**
	 * True when the name or email has non-whitespace text; it decides whether switching athlete
	 * type asks first.
	 */
	public boolean preencheuAlgumCampo(){
		String nome = nomeField.getText().toString();
		String email = emailField.getText().toString();
		
		if((nome != null && nome.trim().length() > 0) || 
		   (email != null && email.trim().length() > 0)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Reuses the active Facebook session unless there is none or it is closed. In that case it
	 * builds one with the app id from resources and makes it active, so the result is never null.
	 */
	private Session createSession() {
		Session activeSession = Session.getActiveSession();
		if (activeSession == null || activeSession.getState().isClosed()) {
			activeSession = new Session.Builder(this)
					.setApplicationId(getResources().getString(R.string.face_id))
					.build();
			Session.setActiveSession(activeSession);
		}

		return activeSession;

	}
        
	
	/**
	 * With empty name and email, it prefills from the user at once. With data entered after an
	 * other-athlete choice, it asks: Yes keeps the data, No clears it, prefills from the user and
	 * drops the friend picture. With data entered after an own-user choice, the fields are left
	 * alone. In every case the type becomes own-user, and the friend button hides when the session
	 * is open.
	 */
	private void proprioUsuario() {
		Session session = this.createSession();
		
		if (!preencheuAlgumCampo()) {
			preencheDadosCadastro(true);
		} else {
			
			if (ultimoTipoAtleta == OUTRO_ATLETA) {
				AlertDialog.Builder builder = getDialogBuilderConfirmacaoTrocaTipoCadastro();
				builder.setNegativeButton(getResources().getString(R.string.nao),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						limpaCamposComInfoFace();
						preencheDadosCadastro(true);
						
						tempBmpOutroAtleta = null;
						dialog.dismiss();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
		ultimoTipoAtleta = EU_MESMO;

		aluno.setEhProprioUsuario(true);
		
		if (!session.isClosed() && session.isOpened()) {
			pickFriendsButton.setVisibility(View.GONE);
		}
	}

	/**
	 * With data entered after an own-user choice, it asks; No clears the Facebook-derived fields
	 * and Yes keeps them. For a new record, the friend button shows only with an open session. For
	 * an edit, it hides only when the session is neither closed nor opened.
	 */
	private void outroAtleta() {

		if (preencheuAlgumCampo()) {
			if (ultimoTipoAtleta == EU_MESMO) {
				AlertDialog.Builder builder = getDialogBuilderConfirmacaoTrocaTipoCadastro();
				builder.setNegativeButton(getResources().getString(R.string.nao), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						limpaCamposComInfoFace();
						dialog.dismiss();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
			
		aluno.setEhProprioUsuario(false);
		
		ultimoTipoAtleta = OUTRO_ATLETA;
		
		if (estadoAtual.equals(ESTADO_INSERCAO)) {
			Session session = this.createSession();
			if (!session.isClosed() && session.isOpened()) {
				pickFriendsButton.setVisibility(View.VISIBLE);
			}
		} else {
			Session session = this.createSession();
			if (!session.isClosed() && !session.isOpened()) {
				pickFriendsButton.setVisibility(View.GONE);
			} else {
				pickFriendsButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Writes the bitmap as a full-quality JPEG to a new file named by CameraUtils.criaNomeFoto,
	 * then stores CameraUtils.getDirFoto of that path as aluno's photo. A null bitmap or an I/O
	 * error leaves the path unchanged.
	 */
	private void salvaBitmapNoDisco(Bitmap bmp) {
		if (bmp != null) {
			String caminhoFotoString = CameraUtils.criaNomeFoto();
			File file = new File(caminhoFotoString);
			try {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				byte[] byteArray = stream.toByteArray();
				OutputStream os = new FileOutputStream(file);
				os.write(byteArray);
				os.close();
				aluno.setEndFoto(CameraUtils.getDirFoto(caminhoFotoString));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void limpaFoto() {			
		fotoCadastroImageView.setImageBitmap(null);
	}

	
	/**
	 * Resets name, email, photo, gender (to F) and birth date (to today) in both the widgets and
	 * the bean.
	 */
	public void limpaCamposComInfoFace() {
		
		nomeField.setText("");
		emailField.setText("");
		
		limpaFoto();
		
		aluno.setNome("");

    	aluno.setGenero("F");
    	arrumaGeneroNaTela();
    	
        aluno.setDataNascimento(new Date());
        atualizaDataNaTela(aluno.getDataNascimento());
		
		Session session = this.createSession();
        // The photo path becomes null with an open session and empty otherwise; salvaFotoFacebook
        // treats both as no photo.
        if (session.isOpened() && !session.isClosed()) { 
            aluno.setEndFoto(null);
        } else {
        	aluno.setEndFoto("");
        }

	}

	public void preencheCamposComInfoFace() {
		
		Session currentSession = Session.getActiveSession();
		// Reads the active session directly. The only caller, preencheDadosCadastro, has already
		// made one active through createSession.
		if (currentSession.isOpened()) {
			idUsuarioFaceBook = PersonalUtils.usuarioFaceEmSessao.getIdFace();
			// Name, email, picture, gender and birth date are copied only when an app user is also
			// in session. A null gender or date keeps aluno's value.
			if (PersonalUtils.usuarioEmSessao != null) {
				nomeField.setText(PersonalUtils.usuarioFaceEmSessao.getNome());
				emailField.setText(PersonalUtils.usuarioFaceEmSessao.getEmail());

				PersonalUtils.getInstance().setFotoUsuarioDoFacebook(PersonalUtils.usuarioFaceEmSessao.getIdFace());
				fotoCadastroImageView.setImageBitmap(PersonalUtils.usuarioFaceEmSessao.getFotoUsuarioGrande());

				if (PersonalUtils.usuarioFaceEmSessao.getGenero() != null){
					aluno.setGenero(PersonalUtils.usuarioFaceEmSessao.getGenero());
				}
				arrumaGeneroNaTela();

				if (PersonalUtils.usuarioFaceEmSessao.getDataNascimento() != null){
					aluno.setDataNascimento(PersonalUtils.usuarioFaceEmSessao.getDataNascimento());
					atualizaDataNaTela(aluno.getDataNascimento());
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press, not a key repeat, asks before leaving without saving. Returning
		// true stops the default back action, and Yes finishes without setting a result.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

			alertbox.setTitle(getString(R.string.sair_sem_salvar_titulo));
			alertbox.setMessage(getString(R.string.sair_sem_salvar));
			alertbox.setPositiveButton(getString(R.string.sim), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertbox.setNegativeButton(getString(R.string.nao), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			alertbox.show();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The Facebook helper is released after the activity's own teardown.
		uiHelper.onDestroy();
		Log.i("Personal", this.getClass() + ".onDestroy() chamado");
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

		// posicao do spinner comeca em 0, id do protocolo em 1
		final int idProtocoloAluno = pos+1;
				
		// Any position past 1 maps to protocol 3.
		if (idProtocoloAluno == 1) 
			aluno.setIdProtocoloAluno(1);
		else if (idProtocoloAluno == 2) 
			aluno.setIdProtocoloAluno(2);
		else 
			aluno.setIdProtocoloAluno(3);

	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * Needs aluno to be set, so onCreate runs it after the edit or insert branch.
	 */
	public void iniciaSpinnerProtocolos(){

		spinnerProtocolo = (Spinner) findViewById(R.id.spinner_protocolo);

        ArrayAdapter<CharSequence> adapterProtocolos = 
        		ArrayAdapter.createFromResource(this, R.array.protocolos_array, 
        				R.layout.spinner_item_visual_treino);
        
        // Specify the layout to use when the list of choices appears
        adapterProtocolos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        // Apply the adapter to the spinner
        spinnerProtocolo.setAdapter(adapterProtocolos);
      
        spinnerProtocolo.setOnItemSelectedListener(this);
               
        // Protocol 3 opens on position 2 and -1 on position 0, the same as protocol 1. Any other
        // value opens on position 1.
        if (aluno.getIdProtocoloAluno() == 3){
        		spinnerProtocolo.setSelection(2);
        } else if (aluno.getIdProtocoloAluno() == 1 || aluno.getIdProtocoloAluno() == -1){
        	spinnerProtocolo.setSelection(0);
        } else {
        	spinnerProtocolo.setSelection(1);
        }
	    
	    // A record that has already been evaluated keeps its protocol, because the spinner is
	    // disabled.
	    if (aluno.isJaFoiAvaliado()){
		    // Nao permite editar o item
		    spinnerProtocolo.setEnabled(false);
	    } else {
	    	// Permite editar o item
	    	spinnerProtocolo.setEnabled(true);
	    }
		
	}

}
