/*
 * Builds the about screen. onCreate starts a BugSense session and inflates the about layout. It
 * fills three labels with the package version name, the SQLiteHelper.VERSAO_BANCO constant and
 * PersonalUtils.getAppName(). It then attaches two click listeners that open web pages through
 * PersonalUtils.abrirPagWeb. Every view lookup depends on setContentView having run first, and the
 * BugSense session started in onCreate is closed in onDestroy.
 */
package com.br.d2d.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.br.d2d.R;
import com.br.d2d.dao.SQLiteHelper;
import com.br.d2d.util.PersonalUtils;
import com.bugsense.trace.BugSenseHandler;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.TextView;

public class AboutActivity extends Activity implements View.OnClickListener{
	
	protected TextView versaoResp;
	protected TextView versaoBD;
	protected TextView versaoNome;
	
	protected Button siteOficialButton;
	protected Button facebookButton;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		
		setContentView(R.layout.about);
		this.setTitle(getString(R.string.sobre));
		// Both setup calls need the layout set just above, because findViewById only finds views
		// in the inflated content.
		this.configuraTela();
		this.iniciaComponentes();
		
	}
	
	public void iniciaComponentes(){
		this.siteOficialButton = (Button)findViewById(R.id.siteOficialButton);
		this.facebookButton = (Button)findViewById(R.id.facebookButton);
		this.siteOficialButton.setOnClickListener(mSiteOficial);
		this.facebookButton.setOnClickListener(mFacebookListener);
	}
	
	public void configuraTela(){
		this.arrumaVersao();
	}
	
	public void arrumaVersao(){
		// All three labels are filled inside one try block. If getPackageInfo throws
		// NameNotFoundException, the database and name labels are left unset as well, and the
		// error is logged and sent to BugSense instead.
		try {  
			//Version do aplicativo definido no Manifest
             String app_ver = this.getPackageManager().getPackageInfo(
            		 this.getPackageName(), 0).versionName; 
             this.versaoResp = (TextView)findViewById(R.id.versaoResp);
             this.versaoResp.setText(app_ver);
             
             
             //Version do banco. Versão ID 2
             int bd_ver = SQLiteHelper.VERSAO_BANCO;
             this.versaoBD =  (TextView)findViewById(R.id.versaoBancoTv);
             // The database version is SQLiteHelper.VERSAO_BANCO (2), not read from the database. It
             // goes in as the single format argument, so the label shows "2".
             this.versaoBD.setText(getString(R.string.versao_banco_label, String.valueOf(bd_ver)));  
             
             //Nome da versao Atual
             this.versaoNome =  (TextView)findViewById(R.id.versao_d2d_nome);
             this.versaoNome.setText(PersonalUtils.getAppName());
             
        } 
        catch (PackageManager.NameNotFoundException e) {
            Log.e("D2D Training","Erro ao arrumar Versão na tela AboutActivity "+e.toString());
            BugSenseHandler.sendException(e);
        }  
	}

	@Override
	public void onClick(View v) {		
	}
	
	/**
	 * Field initializers run when the activity object is built, before onCreate, so this listener
	 * already exists when iniciaComponentes attaches it.
	 */
	private View.OnClickListener mSiteOficial = new View.OnClickListener() {
		public void onClick(View v){
			PersonalUtils.getInstance();
			PersonalUtils.abrirPagWeb(AboutActivity.this, "http://www.company.example/app/product/");
		}
	};
	
	private View.OnClickListener mFacebookListener = new View.OnClickListener() {
		public void onClick(View v){
			PersonalUtils.getInstance();
			PersonalUtils.abrirPagWeb(AboutActivity.this, "http://www.facebook.com/examplepage");
		}
	};
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.i("Personal",getClass()+".onDestroy() chamado");
		// Ends the session opened by initAndStartSession in onCreate.
		BugSenseHandler.closeSession(this);
	}
	
}
