/*
 * Offers two database actions, both behind a license check: saving a backup of the database, and
 * opening the list of backups to restore. The save path checks for today's default backup file and
 * asks before overwriting it. It then exports through ImportExportBD using the date string built
 * in onCreate, and offers to email the exported file. The restore path only starts
 * ListBackupActivity. A BugSense session is opened in onCreate and closed in onDestroy, and
 * exportaBD reports export failures to it.
 */
package com.br.d2d.activity.backup;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.br.d2d.R;
import com.br.d2d.importExportDados.ImportExportBD;
import com.br.d2d.util.EMailUtils;
import com.br.d2d.util.PersonalUtils;
import com.bugsense.trace.BugSenseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.Toast;

public class BaseDadosMenuActivity extends Activity {
	protected Button copiaSegButton;
	protected Button restaurarButton;
	/**
	 * Only onCreate assigns it here, and every export and email subject reuses it, so it keeps the
	 * day the screen was created.
	 */
	protected String dataExp;
	
	/**
	 * Used by both the existence check and the export. It is created in onCreate, so both
	 * listeners rely on onCreate having run first.
	 */
	protected ImportExportBD impExp;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Pairs with closeSession in onDestroy. exportaBD also sends its caught exceptions through
		// this handler.
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		
		setContentView(R.layout.base_dados_menu);
		
		this.impExp = new ImportExportBD();
		
		copiaSegButton  = (Button) this.findViewById(R.id.btCopiaSeg);
		restaurarButton = (Button) this.findViewById(R.id.btRestaurarCopia);
		
		copiaSegButton.setOnClickListener(mCopiaSegListener);
		restaurarButton.setOnClickListener(mRestaurarListener);
		
		setTitle(getString(R.string.base_dados_label));
		
		// The pattern puts two spaces before the year, so the string starts with those spaces, and
		// they travel into the export call and the email subject.
		dataExp = DateFormat.format("  yyyy-MM-dd", new Date()).toString();
		
	}
	
	/**
	 * Either path ends in the email prompt, or in a warning when the export fails. The overwrite
	 * question comes first only when today's default backup file already exists.
	 */
	private View.OnClickListener mCopiaSegListener = new View.OnClickListener() {
		public void onClick(View v) {
			//Verifica se é versão limitada ou completa
			if(PersonalUtils.getInstance().TPO_LICENCA == 1){
				
				PersonalUtils.getInstance().mostraAlertaVersoesCompletas(BaseDadosMenuActivity.this, getString(R.string.go_pro_recurso_indisponiv));
				return;
			}
			
			//Pega o nome do arquivo de backup padrão do dia
			File backupHoje = impExp.getCaminhoBackupHoje();
			
			//Se já existe um backup com o nome padrão do dia, perguntamos se o usuário quer sobrescrevê-lo 
			if(PersonalUtils.getInstance().jaExisteArquivo(backupHoje.getPath())){
				// No export happens here. The positive button of decideSobrescreve repeats the
				// same export and email steps as the branch below.
				decideSobrescreve(
						getString(R.string.alerta_sobrescrever_titulo),
						getString(R.string.alerta_sobrescrever_corpo) + "?",
						getString(R.string.sobrescrever_label),
						getString(R.string.cancelar));
			}
			else {
				//Não existe arquivo de backup igual ao nome padrão do dia, portanto exporta
				File arqExp = exportaBD(dataExp);
				if(arqExp == null){
					mostraAviso(getString(R.string.aviso_bd_nao_salvo));
					return;
				}
				
				decideAnexarAoEmail(arqExp,
					getString(R.string.aviso_bd_salvo_titulo),
					getString(R.string.aviso_bd_salvo_corpo, arqExp.getPath()),
					getString(R.string.enviar_email),
					getString(R.string.fechar));
			}
		}
	};
	
	/**
	 * Same license gate as the save listener; past it, all restore work happens in
	 * ListBackupActivity.
	 */
	private View.OnClickListener mRestaurarListener = new View.OnClickListener() {
		public void onClick(View v) {
			//Verifica se é versão limitada ou completa
			if(PersonalUtils.getInstance().TPO_LICENCA == 1){
				
				PersonalUtils.getInstance().mostraAlertaVersoesCompletas(BaseDadosMenuActivity.this, getString(R.string.go_pro_recurso_indisponiv));
				return;
			}
			
			// No extras are passed; ListBackupActivity builds its own list of backups.
			Intent intent = new Intent(getApplicationContext(), ListBackupActivity.class);
			startActivity(intent);
		}
	};
	
	/**
	 * Long toast pinned to the top of the screen. Here it is used for export failures.
	 */
	public void mostraAviso(String msg){
		Toast alerta =	Toast.makeText(this, msg, Toast.LENGTH_LONG);
		alerta.setGravity(Gravity.TOP, 0, 0);
		alerta.show();
	}
	
	/**
	 * Only the positive button does work: it exports with dataExp and, on success, chains into
	 * decideAnexarAoEmail. Cancel just closes the dialog.
	 */
	public void decideSobrescreve(String titulo, String corpo, String opSim, String opCancelar){

		AlertDialog.Builder alerta = new AlertDialog.Builder(BaseDadosMenuActivity.this);
		
		alerta.setTitle(titulo);
		alerta.setMessage(corpo);
		
		alerta.setPositiveButton(opSim, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
				File arqExp = exportaBD(dataExp);
				if(arqExp == null){
					mostraAviso(getString(R.string.aviso_bd_nao_salvo));
					return;
				}
				
				decideAnexarAoEmail(arqExp,
						getString(R.string.aviso_bd_salvo_titulo),
						getString(R.string.aviso_bd_salvo_corpo, arqExp.getPath()),
						getString(R.string.enviar_email),
						getString(R.string.fechar));
			}
		});
		
		alerta.setNegativeButton(opCancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				/* Não faz nada */
			}
		});
		
		alerta.show();
	}
	
	/**
	 * anexo is final because the positive listener captures it for the email. The corpo parameter
	 * is only the dialog message; inside the listener it is shadowed by the email body.
	 */
	public void decideAnexarAoEmail(final File anexo, String titulo, 
											String corpo, String opSim, String opCancelar){
		AlertDialog.Builder alerta = new AlertDialog.Builder(BaseDadosMenuActivity.this);
		
		alerta.setTitle(titulo);
		alerta.setMessage(corpo);

		alerta.setPositiveButton(opSim, new DialogInterface.OnClickListener() {
		    
			public void onClick(DialogInterface dialog, int which) {
				EMailUtils emailUtils = new EMailUtils(BaseDadosMenuActivity.this);
				String assunto = getString(R.string.email_assunto);
				// Appends the same date string used for the export. With its two leading spaces,
				// the subject has three spaces after the dash.
				assunto += " - " + dataExp;
				String d2dName = getString(R.string.app_nome_real);

		    	// d2dName fills two format arguments of email_corpo.
		    	String corpo = getString(R.string.email_corpo, d2dName, d2dName);
				emailUtils.mandarEmail(assunto, corpo, anexo);
			}
		});
		
		alerta.setNegativeButton(opCancelar, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	/* Não faz nada */
		    }
		});
		
		alerta.show();
	}
	
	/**
	 * Returns null if the export fails. Each exception is printed and sent to BugSense; none is
	 * rethrown. Both callers then show aviso_bd_nao_salvo instead of the email prompt.
	 */
	public File exportaBD(String dataExp) {
		// Stays null when exportaBanco throws, which is how both callers detect the failure.
		File arqExp = null;
		try {
			arqExp = impExp.exportaBanco(dataExp);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			BugSenseHandler.sendException(e);
		} catch (IOException e) {
			e.printStackTrace();
			BugSenseHandler.sendException(e);
		} catch (Exception e) {
			e.printStackTrace();
			BugSenseHandler.sendException(e);
		}
		return arqExp;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	    Log.i("Personal", getClass() + ".onDestroy() chamado");
	    // Closes the session started in onCreate.
	    BugSenseHandler.closeSession(this);
	}
}
