/*
 * Main menu screen of the free build. onCreate picks a layout by screen resolution, wires the menu
 * buttons and panels, fixes the user type to normal and the license to free, then prepares the
 * session user, their measures and the terms or preferences prompt. A Facebook UiLifecycleHelper
 * gets every lifecycle event forwarded. Each onResume rebuilds the greeting and profile panel,
 * depending on whether a network is connected and the active Facebook session is open. A key-check
 * dialog can be built through onCreateDialog with id 1, and verificarChave then handles its OK
 * button.
 */
package com.br.fenroto.free;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.br.d2d.activity.AboutActivity;
import com.br.d2d.activity.PreferenciasActivity;
import com.br.d2d.activity.VersoesActivity;
import com.br.d2d.activity.atleta.ListAtletaActivity;
import com.br.d2d.activity.backup.BaseDadosMenuActivity;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.dao.CriacaoBanco;
import com.br.d2d.dao.SQLiteHelper;
import com.br.d2d.notificacoes.NotificacoesEntity;
import com.br.d2d.util.PersonalUtils;
import com.br.d2d.util.ValidacoesUtils;
import com.bugsense.trace.BugSenseHandler;
import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.ProfilePictureView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Dialog;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.Toast;

public class PersonalMainActivity extends Activity {
	
	/**
	 * Log tag used by logAndToast when the profile picture reports an error.
	 */
	private static final String TAG = "FACEBOOK";
	protected RelativeLayout painelParteGoPro;
	protected LinearLayout painelModo;
	protected RelativeLayout painelCarregando;
	
	protected Dialog permissaoBetaDialog;
	protected CriacaoBanco repositorio;
	/**
	 * Set by verificarChave after the key check; starts false in onCreate.
	 */
	protected boolean permitidoUtilizacao;
	protected NotificacoesEntity notificacoes;
	protected ValidacoesUtils validacoesUtils;
		
	/**
	 * True between onResume and onPause, kept in step with the forwarded lifecycle calls.
	 */
	private boolean isResumed;
	private UiLifecycleHelper uiHelper;
	/**
	 * Receives Facebook session state changes once handed to the UiLifecycleHelper in onCreate,
	 * and passes them to onSessionStateChange.
	 */
	private Session.StatusCallback callback = new SessionStatusCallback();
	
	protected TextView saudacaoTv;
	protected Button logoutFaceButton;
	protected Button versoesD2D;
	protected ProfilePictureView profilepic;
	protected ImageView logoApp;
	
	
	/**
	 * Shows the cause of a profile picture load failure both in the log and as a long toast.
	 */
	public ProfilePictureView.OnErrorListener 
		mProfilePicOnErrorListener = new ProfilePictureView.OnErrorListener() {
			public void onError(FacebookException error) {
				logAndToast(error.getCause().toString());
		}
	};
	
	private View.OnClickListener mVerificaListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			verificarChave();
		}
	};

	private View.OnClickListener mFecharExercListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	private View.OnClickListener mAlunoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mostraProgressBar();
			
			Intent i = new Intent(getApplicationContext(), ListAtletaActivity.class);
			startActivity(i);
		}
	};
	
	private View.OnClickListener mConfigListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(getApplicationContext(), PreferenciasActivity.class);
			startActivity(i);
		}
	};

	private View.OnClickListener mBaseDadosListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(getApplicationContext(), BaseDadosMenuActivity.class);
			startActivity(i);
		}
	};

	private View.OnClickListener mLogoutFaceListenerOld = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if ( (PersonalUtils.fb.isSessionValid()) ) {
				try {
					CookieManager cookieManager = CookieManager.getInstance();
					cookieManager.removeAllCookie();  
					
					PersonalUtils.fb.logout(PersonalMainActivity.this);
					PersonalUtils.sp.edit().clear().commit();
					finish();
				} catch (MalformedURLException e) {
					Log.e("Personal", e.getMessage());
				} catch (IOException e) {
					Log.e("Personal", e.getMessage());
				}
			}
		}
	};
	
	/**
	 * Closes the active Facebook session and clears its token, then leaves the screen. If the
	 * session is already closed, the tap does nothing.
	 */
	private View.OnClickListener mLogoutFaceListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Session session = Session.getActiveSession();
		    if (!session.isClosed()) {
		        session.closeAndClearTokenInformation();
		        finish();              
		    }
		}
	}; 
	
	private View.OnClickListener mGoVersoesListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent it = new Intent(PersonalMainActivity.this, VersoesActivity.class);
			startActivity(it);
		} 
	}; 

	/**
	 * Used for errors the user should see, so each message goes both to the debug log and to a
	 * long toast.
	 */
	private void logAndToast(String msg) {
		Log.d(TAG, msg);
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		toast.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
				
		// Must run before the layout choice below, because it sets PersonalUtils.EH_MINIMA_RES,
		// which selects the reduced layout.
		PersonalUtils.getInstance().defineNivelResolucao(this);
		
		if (PersonalUtils.EH_MINIMA_RES)			
			setContentView(R.layout.main_min_r);
		else
			setContentView(R.layout.main);
		
		// Set before the database objects below are constructed, so they see this build's
		// directory name.
		SQLiteHelper.DIRETORIO = "com.br.fenroto.free";
					
		painelModo = (LinearLayout)findViewById( R.id.painelModo );
		painelParteGoPro = (RelativeLayout)findViewById( R.id.painelParteGoPro );
    	painelCarregando = (RelativeLayout)findViewById( R.id.painelCarregando );
				
		permitidoUtilizacao = false;
		notificacoes = new NotificacoesEntity();
		validacoesUtils = new ValidacoesUtils();
		repositorio = new CriacaoBanco(this);
		
		logoApp = (ImageView)findViewById(R.id.logoApp);
		saudacaoTv = (TextView)findViewById(R.id.msgSaudacaoId);
		// Hidden until arrumaMsgSaudacao finds a non-blank name on resume.
		saudacaoTv.setVisibility(View.INVISIBLE);
				
        profilepic = (ProfilePictureView) findViewById(R.id.profilepic);
        profilepic.setVisibility(View.INVISIBLE);
    	profilepic.setCropped(true);
    	// Loads the picture of the user currently held in PersonalUtils.usuarioFaceEmSessao.
    	profilepic.setProfileId(PersonalUtils.usuarioFaceEmSessao.getIdFace());
    	profilepic.setOnErrorListener(mProfilePicOnErrorListener);
		
				
		logoutFaceButton = (Button)findViewById(R.id.logoutFaceId);
		logoutFaceButton.setOnClickListener(mLogoutFaceListener);

		// The free build always runs as user type 2 (normal, mode panel hidden) and license 1
		// (free, upgrade panel shown with the free logo).
		defineUsuarioNormal();
		defineLicencaFree();
		
		// Clears the loading panel, which the athlete button shows before opening its screen.
		escondeProgressBar();
		
		habilitaAppQlqrLicenca();
		
		// primeira vez que roda preenche o arquivo of medidas do usuario e 
		// gerencia o pedido de preferências do usuário
		try {
			// The session user is filled only if still null, then the user's measures are set up.
			// If the terms preference is already set, the user-settings prompt is managed;
			// otherwise the terms of use are shown. Any exception is only logged, so the Facebook
			// helper setup below still runs.
			if (PersonalUtils.usuarioEmSessao == null)
				PersonalUtils.getInstance().arrumaUsuarioEmSessao(PersonalMainActivity.this);			
			
			PersonalUtils.getInstance().arrumaMedidaUsuario(PersonalMainActivity.this);

			if (PersonalUtils.getPrefsTermo(PersonalMainActivity.this))
				PersonalUtils.gerenciaPedidoDefinicoesUsuario(PersonalMainActivity.this);
			else
				PersonalUtils.mostraTermoDeUso(PersonalMainActivity.this);

			PersonalUtils.VERSAO_APP = 1;		
		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao arrumar medidas OU gerencias pedido definincoes usuario " + e.toString());
		}
		
		// Created last, so the callback field is already set; the helper must then receive each
		// lifecycle event, as the overrides below do.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);
	}
	
	/**
	 * Shows the Facebook-linked panel only when both a network is connected and the active session
	 * is open; either failing falls back to the no-login panel.
	 */
	public void arrumaPainelInfoUsuario() {
		// se tem internet e a sessão do Facebook está aberta
		if ( (isNetworkAvailable()) && (Session.getActiveSession().isOpened()) ) {
			arrumaUsuarioFace();
		} else {
			arrumaUsuarioSemLogin();	
		}
	}
	
	
	public void arrumaUsuarioFace() {
		logoutFaceButton.setVisibility(View.VISIBLE);
	
		arrumaMsgSaudacao();
		
		// Repeats the network and session test because this public method can be called outside
		// arrumaPainelInfoUsuario.
		if ( (isNetworkAvailable()) && (Session.getActiveSession().isOpened()) ) {
			PersonalUtils.getInstance().preencheUsuarioFace();
			profilepic.setProfileId(PersonalUtils.usuarioFaceEmSessao.getIdFace());
		}
	}

    /**
     * No active network gives null and so false; otherwise the result is the network's connected
     * state.
     */
    private boolean isNetworkAvailable() {
    	ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	
	public void arrumaUsuarioSemLogin() {
		profilepic.setVisibility(View.GONE);
		logoutFaceButton.setVisibility(View.GONE);
		
		arrumaMsgSaudacao();
	}
		

	/**
	 * A non-blank name makes the greeting and the picture visible, while a null or blank name only
	 * hides the picture. The text is set in both cases with whatever name is held.
	 */
	public void arrumaMsgSaudacao() {
		String nome = PersonalUtils.usuarioEmSessao.getNome(); 
		
		if ( (nome != null) && (nome.trim().length() > 0) ) {
			saudacaoTv.setVisibility(View.VISIBLE);
			profilepic.setVisibility(View.VISIBLE);
		} else {
			profilepic.setVisibility(View.INVISIBLE);
		}

		saudacaoTv.setText( getString(R.string.saudacao_treinador, nome) );
	}
	
	
	// Tipo de usuário: 1 = beta tester, 2 = normal
	@Deprecated
	public void defineUsuarioBetaTester() {
		// User type 1 shows the mode panel; defineUsuarioNormal hides it and sets type 2.
		painelModo.setVisibility(View.VISIBLE);
		PersonalUtils.getInstance().arrumaTpoUsuario(1);
	}
	
	public void defineUsuarioNormal() {
		painelModo.setVisibility(View.INVISIBLE);
		PersonalUtils.getInstance().arrumaTpoUsuario(2);
	}
	
	// licenca free padrao  = 1; licença Pro = 2
	public void defineLicencaFree() {
		painelParteGoPro.setVisibility(View.VISIBLE);
		PersonalUtils.getInstance().arrumaTpoLicenca(1);
		logoApp.setBackgroundResource(R.drawable.daytoday_training_logo_chanfrado_free);
	}
	
	public void defineLicencaPro() {
		painelParteGoPro.setVisibility(View.INVISIBLE);
		PersonalUtils.getInstance().arrumaTpoLicenca(2);
		logoApp.setBackgroundResource(R.drawable.daytoday_training_logo);
	}
	
	public void habilitaAppQlqrLicenca() {
		// Binds the four menu buttons. This is called in onCreate and again after a key is
		// accepted, which re-sets the same listeners.
		Button alunoButton = (Button)findViewById(R.id.aluno_button);
		alunoButton.setOnClickListener(mAlunoListener);
	    
	    Button configButton = (Button)findViewById(R.id.config_button);
	    configButton.setOnClickListener(mConfigListener);

	    Button baseDadosButton = (Button)findViewById(R.id.bd_button);
	    baseDadosButton.setOnClickListener(mBaseDadosListener);
	    
	    versoesD2D = (Button)findViewById(R.id.go_versoes_button);
	    versoesD2D.setOnClickListener(mGoVersoesListener);	    	    
	}

	/**
	 * True only when AlunoDAO returns a non-null, non-empty student list for the given context.
	 */
	public boolean temPermissaoBetaTester(Context ctx) {
		AlunoDAO alunoDAO = new AlunoDAO();
		List<AlunoBean> lstAluno = alunoDAO.getListaAlunos(ctx);
		
		return ( (lstAluno != null) && (!lstAluno.isEmpty()) );
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 1 builds the dialog; any other id returns whatever permissaoBetaDialog already
		// holds, which is null if id 1 was never requested.
		switch (id) {
		case 1: montaTelaPermissao();
				break;
		}
		
		return permissaoBetaDialog;
	}

	/**
	 * The OK button runs verificarChave and the cancel button finishes the whole activity, not
	 * just the dialog.
	 */
	protected void montaTelaPermissao() {
		permissaoBetaDialog = new Dialog(this);
		permissaoBetaDialog.setContentView(R.layout.dialog_permissao_beta_tester);
		permissaoBetaDialog.setTitle(getString(R.string.verificacao_permissao));
		
	    Button	btnScreenDialog_OK = (Button) permissaoBetaDialog.findViewById(R.id.bt_salvar);
	    Button	btnScreenDialog_Cancelar = (Button) permissaoBetaDialog.findViewById(R.id.bt_cancelar);
		
		btnScreenDialog_OK.setOnClickListener(mVerificaListener);
		btnScreenDialog_Cancelar.setOnClickListener(mFecharExercListener);
	}
	
	/**
	 * The typed text is trimmed and upper-cased before comparison, so " abc " is checked as "ABC".
	 * Empty input first raises the required-field alert from eHStringNulo and then the denied
	 * toast. A match closes the dialog, re-binds the menu and shows the granted toast at the top;
	 * any other text shows the denied toast.
	 */
	public void verificarChave() {
				
		EditText respValue = (EditText)permissaoBetaDialog.findViewById(R.id.respostaField);
		String valor = respValue.getText().toString().trim();
		valor = valor.toUpperCase();
		
		if (!validacoesUtils.eHStringNulo(getString(R.string.cad_nao_realizada), getString(R.string.nome), valor, this)) {
			try {
				if (valor.equals("D2D8127")) {
					permitidoUtilizacao = true;
					
					permissaoBetaDialog.dismiss();
					
					habilitaAppQlqrLicenca();
					
					String aluno = getString(R.string.aluno_label);
											
				    Toast alerta2 = Toast.makeText(this, getString(R.string.permissao_concedida, aluno), Toast.LENGTH_LONG);
				    alerta2.setGravity(Gravity.TOP, 0, 0);
				    alerta2.show();
					
				} else {
				    Toast alerta2 = Toast.makeText(this, getString(R.string.permissao_negada), Toast.LENGTH_LONG);
				    alerta2.setGravity(Gravity.TOP, 0, 0);
				    alerta2.show();
					
					permitidoUtilizacao = false;
				}
			} catch (Exception e) {
				// Failures during the check are logged and also sent to BugSense.
				Log.e("D2D Training", "Erro ao verificar permissao. " + e.toString());
				BugSenseHandler.sendException(e);
			}
		} else {
		    Toast alerta2 = Toast.makeText(this, getString(R.string.permissao_negada), Toast.LENGTH_LONG);
		    alerta2.setGravity(Gravity.TOP, 0, 0);
		    alerta2.show();
			
			permitidoUtilizacao = false;
		}
		permitidoUtilizacao = false;
	}
	
	protected void abrirTelaAbout() {
		Intent it = new Intent(this, AboutActivity.class);
		startActivity(it);
	}
	
	public void mostraProgressBar() {
		painelCarregando.setVisibility(View.VISIBLE);
	}
	
	public void escondeProgressBar() {
		painelCarregando.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean resultado = false;
		
		// Only the first back event of a press is handled here: it sets result code 3 when the
		// Facebook session is open, then finishes. Repeated key events fall through to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (Session.getActiveSession().isOpened()) 
            	setResult(3);
            finish();
			
			resultado = true;
		} else {
			resultado = super.onKeyDown(keyCode, event);
		}
		
		return resultado;
	}
	
    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the profile picture when returning from another screen, since the session user's
        // id may have changed meanwhile.
        profilepic.refreshDrawableState();
        profilepic.setProfileId(PersonalUtils.usuarioFaceEmSessao.getIdFace());
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();		
				
		uiHelper.onDestroy();
		
		Log.i("Personal", getClass() + ".onDestroy() chamado");
		
		// Ends the BugSense session started in onCreate.
		BugSenseHandler.closeSession(this);    
	}

	@Override
	public void onResume() {
		super.onResume();
		
	    uiHelper.onResume();
	    
		// Hides the loading panel that was left visible when the athlete list was opened, then
		// rebuilds the user panel for the current network and session state.
		escondeProgressBar();
		
		arrumaPainelInfoUsuario();
		
		isResumed = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		uiHelper.onPause();
		
	    isResumed = false;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    uiHelper.onSaveInstanceState(outState);
	}
		
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    uiHelper.onActivityResult(requestCode, resultCode, data);
	}		
	
	private void onSessionStateChange(Session session, SessionState state, Exception exception) {
	    // The id is cleared before the session user's id is set again, so the view receives a
	    // change even when the id is the same.
	    profilepic.setProfileId(null);
   		profilepic.setProfileId(PersonalUtils.usuarioFaceEmSessao.getIdFace());
	    
	    session.isOpened();
	}	
	
	
    /**
     * Adapter that lets the Session.StatusCallback interface reach the private
     * onSessionStateChange method.
     */
    private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    }	
}
