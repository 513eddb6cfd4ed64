/*
 * Lets the user edit preferences: a unit of measure, a user mode and a display name. onCreate
 * inflates the layout and wires the help buttons. onResume rebuilds the spinners and restores
 * their selections every time the screen comes back to the front. Each onResume step runs in its
 * own try block, so a failure in one is logged and the next still runs. Everything tied to the
 * user mode is set up only when PersonalUtils.TPO_USUARIO is not 3. The name is saved only when
 * the back key is pressed: the session user is replaced with the result of UsuarioBO.atualizar,
 * and then the screen finishes.
 */
package com.br.d2d.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.br.d2d.R;
import com.br.d2d.bean.UsuarioBean;
import com.br.d2d.bo.ConfiguracoesBO;
import com.br.d2d.bo.UsuarioBO;
import com.br.d2d.util.ConfItemSelectedListener;
import com.br.d2d.util.PersonalUtils;
import com.br.d2d.util.ValidacoesUtils;
import com.bugsense.trace.BugSenseHandler;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.ImageButton;
import org.holoeverywhere.widget.Spinner;
import org.holoeverywhere.widget.Toast;

public class PreferenciasActivity extends Activity {

	protected Spinner spinnerMedida;
	public static final String TABELA_UNIDADE_MEDIDA = "unidade_medida";
	protected Spinner spinnerModoAluno;
	protected ConfiguracoesBO confBO;
	protected UsuarioBO usBO;
	
	//Para a tela de unidades de medididas
	protected ImageButton sobreUnMedidaButton;
	//para a tela do nome do usuario
	protected ImageButton sobreNomeUsuarioButton;
	protected ImageButton sobreModoUsuarioButton;
	
	protected EditText nomeEditText;
	
	protected Button sobreEmpresaButton;
	
	protected ValidacoesUtils validacoesUtils;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created before anything else because iniciaPrefMedida, reached from onResume, reads the
		// stored measure preference through it.
		this.confBO = new ConfiguracoesBO(this);
		
		setContentView(R.layout.configuracoes_iniciais);
		
		// SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the window first gets focus, even
		// though the layout holds the name EditText.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	
		validacoesUtils = new ValidacoesUtils();
		
		//Unidades de Medida
		sobreUnMedidaButton = (ImageButton) findViewById(R.id.btSobreUnidadesMedidas);
		// The help buttons are made non-focusable so they cannot take focus from the input fields.
		sobreUnMedidaButton.setFocusable(false);
		sobreUnMedidaButton.setFocusableInTouchMode(false);
		sobreUnMedidaButton.setOnClickListener(mMostrarSobreUnMedidaListener);	

		//Botao Sobre Nome do Usuario
		sobreNomeUsuarioButton = (ImageButton) findViewById(R.id.btSobreNomeUsuario);		
		sobreNomeUsuarioButton.setFocusable(false);
		sobreNomeUsuarioButton.setFocusableInTouchMode(false);
		sobreNomeUsuarioButton.setOnClickListener(mMostrarSobreNomeUsuarioListener);	

		sobreEmpresaButton = (Button) findViewById(R.id.btSobreEmpresa);		
		sobreEmpresaButton.setFocusable(false);
		sobreEmpresaButton.setFocusableInTouchMode(false);
		sobreEmpresaButton.setOnClickListener(mMostrarSobrEmpresaListener);	

		
		//SOmente mostra para o Profissional
		if(PersonalUtils.TPO_USUARIO != 3)
		{
			// This button field is assigned only in this branch, so it stays null when TPO_USUARIO
			// is 3.
			sobreModoUsuarioButton = (ImageButton)findViewById(R.id.btSobreModoUsuario);		
			sobreModoUsuarioButton.setFocusable(false);
			sobreModoUsuarioButton.setFocusableInTouchMode(false);
			sobreModoUsuarioButton.setOnClickListener(mMostrarSobreModoUsuarioListener);	
		}
	}
	
	
	//Desabilita o botao sobre Modo de configuracao do usuario
	public void desabilitaConfigAtleta(){
		// Requires TPO_USUARIO to have been other than 3 during onCreate, the only place
		// sobreModoUsuarioButton is assigned.
		sobreModoUsuarioButton.setEnabled(false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try
		{
			// Runs before iniciaPrefMedida and iniciaPrefModoUsuario, because those call
			// setSelection on spinners that are only looked up here. If this step fails, the later
			// steps throw and only log.
			this.iniciaComponentes();
		}
		catch(Exception ex){
			Log.e("D2D Training", "Erro no metodo iniciaComponentes() ao abrir o PreferenciasActivity  "+ex.toString());
		}
		
		try
		{
			this.iniciaPrefMedida();
		}
		catch(Exception e){
			Log.e("D2D Training", "Erro no metodo this.iniciaPrefMedida() ao abrir o PreferenciasActivity  "+e.toString());
		}
		
		//SOmente mostra para o Profissional
		if(PersonalUtils.TPO_USUARIO != 3){
			try
			{
				this.iniciaPrefModoUsuario();
			}
			catch(Exception msgOut){
				Log.e("D2D Training", "Erro no metodo this.iniciaPrefModoUsuario(); ao abrir o PreferenciasActivity  "+msgOut.toString());
			}
		}
	}

	
	public void iniciaComponentes(){
		// Called on every onResume, so both adapters and both listeners are rebuilt each time and
		// the toast below is shown again.
		this.spinnerMedida = (Spinner)this.findViewById(R.id.spinner_medida);
		
		ArrayAdapter<CharSequence> adapter = 
			ArrayAdapter.createFromResource(this, R.array.medidas_array, R.layout.spinner_item_visual_treino);
        
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
		this.spinnerMedida.setAdapter(adapter);
		this.spinnerMedida.setOnItemSelectedListener(new ConfItemSelectedListener(this));

		// Fills the name field before the mode spinner is set up. This runs for every user type.
		iniciaNomeUsuario();
		if(PersonalUtils.TPO_USUARIO != 3)
		{
			this.spinnerModoAluno = (Spinner)this.findViewById(R.id.spinner_modo_usuario);
			ArrayAdapter<CharSequence> adapterModoList = 
							ArrayAdapter.createFromResource(this, R.array.modo_usuario_array, R.layout.spinner_item_visual_treino);
	        
			adapterModoList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        
			this.spinnerModoAluno.setAdapter(adapterModoList);
			this.spinnerModoAluno.setOnItemSelectedListener(new ConfItemSelectedListener(this));
		}
		
		// Shown on each resume to tell the user when preferences are saved.
		Toast.makeText(this, this.getString(R.string.msg_salvar_pref), Toast.LENGTH_LONG).show();
	}
	
	private void iniciaNomeUsuario(){
		this.nomeEditText = (EditText) findViewById(R.id.nome_usuario_edittext);
		// Uses the session user's name first and falls back to usuarioFaceEmSessao. If both names
		// are null or empty, the field keeps whatever the layout gives it.
		if(PersonalUtils.usuarioEmSessao.getNome() != null && !PersonalUtils.usuarioEmSessao.getNome().equals(""))
		{
			this.nomeEditText.setText(PersonalUtils.usuarioEmSessao.getNome());
		}
		else if(PersonalUtils.usuarioFaceEmSessao.getNome() != null && 
				!PersonalUtils.usuarioFaceEmSessao.getNome().equals(""))
				{
					this.nomeEditText.setText(PersonalUtils.usuarioFaceEmSessao.getNome());
				}
	}
	
	public void iniciaPrefMedida(){
		int posInicial = this.confBO.getPreferenciaMedida(this);
		// A stored value of 0 selects the first item. Any other value, for example 2, selects
		// position 1.
		if(posInicial ==0)
			this.spinnerMedida.setSelection(0);
		else
			this.spinnerMedida.setSelection(1);
	}
	
	public boolean nomeVazio(){
		// The same nome_usuario string is passed as both of the first two arguments, and the
		// current text of the name field is checked.
		return this.validacoesUtils.eHStringNulo(getString(R.string.nome_usuario), getString(R.string.nome_usuario), 
				this.nomeEditText.getText().toString(), this);
	}
	
	/**
	 * Inicia componentes tela:
	 * 1 - Usado Quando usuario esta configrando aplicativo
	 * 2 - Profissional Usado quando o Profissional esta alterando as prefs
	 * 3 - Atleta Usado quando o Atleta esta alterando as Prefs
	 */
	public void iniciaPrefModoUsuario(){
		// Maps the user type id to a spinner position. Type 1 gives 1-1=0, type 2 gives 2-1=1, and
		// type 3 gives 3-2=1, so types 2 and 3 share position 1. An id of 0 or below leaves the
		// selection unchanged.
		int posInicial = PersonalUtils.usuarioEmSessao.getIdTipoUsuario();
		if(posInicial > 0)
		{
			if(posInicial == 3)
				posInicial=posInicial-2;
			else
				posInicial = posInicial-1;
			
			this.spinnerModoAluno.setSelection(posInicial);
		}
	}
	
	private android.view.View.OnClickListener mMostrarSobreUnMedidaListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v){
			String secaoAval = getString(R.string.avaliacao_label);

			PersonalUtils.getInstance().mostraAlerta(PreferenciasActivity.this.getString(R.string.unidades_medida), 
					PreferenciasActivity.this.getString(R.string.medidas_opcoes, secaoAval), PreferenciasActivity.this);
		}
			
	};
	
	private android.view.View.OnClickListener mMostrarSobreListagemAlunosListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v){
			String secaoAlunos = getString(R.string.list_alunos_label);
			String semFoto = getString(R.string.sem_foto);

			PersonalUtils.getInstance().mostraAlerta(PreferenciasActivity.this.getString(R.string.listagem_alunos), 
					PreferenciasActivity.this.getString(R.string.listagem_aluno_opcoes_fotos_corpo, secaoAlunos, semFoto), 
					PreferenciasActivity.this);
		}
			
	};
	
	/**
	 * Sobre nome do Usuario
	 */
	private android.view.View.OnClickListener mMostrarSobreNomeUsuarioListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v){

			PersonalUtils.getInstance().mostraAlerta(PreferenciasActivity.this.getString(R.string.nome_usuario), 
					PreferenciasActivity.this.getString(R.string.nome_usuario_help), PreferenciasActivity.this);
		}
			
	};
	
	/**
	 * Sobre modo do Usuario
	 */
	private android.view.View.OnClickListener mMostrarSobreModoUsuarioListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v){

			PersonalUtils.getInstance().mostraAlerta(PreferenciasActivity.this.getString(R.string.modo_usuario), 
					PreferenciasActivity.this.getString(R.string.modo_usuario_help), PreferenciasActivity.this);
		}
			
	};
	
	private android.view.View.OnClickListener mMostrarSobrEmpresaListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v){

			// Opens AboutActivity on top of this screen. This screen stays in the back stack, and
			// nothing is saved on this path.
			abrirTelaAbout();
		}
			
	};	
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean resp;
	    // Only the first press is handled here. Held-key repeats (repeat count above 0) fall
	    // through to the superclass.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	    	//Da um alerta caso o campo seja vazio!!!
	    	if(nomeVazio())
	    		resp =false;
	    	else
	    	{
	    		// The name edits are made on a clone of the session user, and that clone is what
	    		// goes to atualizar.
	    		UsuarioBean usTemp = PersonalUtils.usuarioEmSessao.clone();
	    		usTemp.setNome(this.nomeEditText.getText().toString());
	    		usTemp.setUsuarioDefiniu(true);
	    		this.usBO = new UsuarioBO(this);
	    		
	    		//Atualiza o usuario
	    		PersonalUtils.usuarioEmSessao = this.usBO.atualizar(usTemp, this);
	    		
	    		//Fecha a Tela
	    		this.finish();
	    		
	    		resp = true;
	    	}
	    }
	    else
	    {
	    	// Every other key, and repeated back presses, get the default Activity handling.
	    	resp = super.onKeyDown(keyCode, event);
	    }
	    
	    return resp;
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		BugSenseHandler.closeSession(this);
		Log.i("Personal", getClass()+".onDestroy() chamado");
	}
	
	protected void abrirTelaAbout() {
		Intent it = new Intent(this, AboutActivity.class);
		startActivity(it);
	}
}
