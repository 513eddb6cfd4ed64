/*
 * Lists the backup files returned by ImportExportBD and restores the one the user taps, after a
 * confirmation dialog. onCreate fills lstBackups and hands that same list to ListBackupAdapter. A
 * tapped row's position therefore indexes lstBackups directly in decideRestaura. A successful
 * restore is reported with an OK-only alert, while listing and restore failures appear as
 * top-of-screen toasts.
 */
package com.br.d2d.activity.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.br.d2d.R;
import com.br.d2d.importExportDados.ImportExportBD;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ListBackupActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Stays null if getLstBds throws. In that case no click listener is set, so decideRestaura is
	 * never reached with it.
	 */
	protected List<File> lstBackups;
	protected ListView backupsListView;
	
	protected ImportExportBD impExp;
		
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tela_lista_backup);
		this.impExp = new ImportExportBD();
		
		setTitle(getString(R.string.restaurar_copia));
		
		//Popula a lista com a ListViewCustomizada
		try{

			// If listing throws, the error is logged and shown. The ListView then gets no adapter
			// and no click listener, so the screen shows nothing and taps do nothing.
			this.lstBackups = impExp.getLstBds();
			
			backupsListView = (ListView) findViewById(R.id.listBackups);
			
			// The adapter constructor declares checked exceptions, so it must also sit inside this
			// try.
			ListBackupAdapter bAdpt = new ListBackupAdapter(this, lstBackups);
			
			this.backupsListView.setAdapter(bAdpt);
			// The activity itself is the listener, so onItemClick receives the row position that
			// later serves as the list index.
			this.backupsListView.setClickable(true);
			this.backupsListView.setOnItemClickListener(this);
			
		} catch (FileNotFoundException e) {
			Log.e("D2D Training", "Erro ao listar Backups  " + e.toString());
			mostraAviso(getString(R.string.erro_listar_backups));
		} catch (IOException e) {
			Log.e("D2D Training", "Erro ao listar Backups  " + e.toString());
			mostraAviso(getString(R.string.erro_listar_backups));
		} catch (Exception e) {
			Log.e("D2D Training", "Erro ao listar Backups  " + e.toString());
			mostraAviso(getString(R.string.erro_listar_backups));
		}
	}
	
	public void mostraAviso(String msg){
		Toast alerta =	Toast.makeText(this, msg, Toast.LENGTH_LONG);
		alerta.setGravity(Gravity.TOP, 0, 0);
		alerta.show();
	}
	
	/**
	 * OK-only dialog with an empty button handler; the AlertDialog button closes the dialog on its
	 * own.
	 */
	public void mostraAlerta(String titulo, String corpo){

		AlertDialog.Builder alerta = new AlertDialog.Builder(ListBackupActivity.this);
		
		alerta.setTitle(titulo);
		
		alerta.setMessage(corpo);
		
		alerta.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	
		    }
		});
		alerta.show();
		
	}
	
	/**
	 * posicaoSelec is final because the positive listener reads it later, when the user confirms.
	 */
	public void decideRestaura(String titulo, String corpo, String opSim, String opCancelar, final int posicaoSelec){
		
		AlertDialog.Builder alerta = new AlertDialog.Builder(ListBackupActivity.this);
		
		alerta.setTitle(titulo);
		alerta.setMessage(corpo);
		
		alerta.setPositiveButton(opSim, new DialogInterface.OnClickListener() {
			// Runs only on confirmation, so the file is taken from lstBackups at that moment, not
			// when the dialog was built.
			public void onClick(DialogInterface dialog, int which) {
				
				//Restaura o backup escolhido, a partir de seu caminho
				try {
					// The success alert appears only if importaBanco returns normally. Any
					// exception is printed and the user is told the restore failed.
					impExp.importaBanco(lstBackups.get(posicaoSelec), getBaseContext());
					/**Mostra que a restauração funcionou **/
					mostraAlerta(getString(R.string.retauracao_sucesso_titulo),
								getString(R.string.retauracao_sucesso_corpo));
				
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					mostraAviso(getString(R.string.retauracao_erro));
				} catch (IOException e) {
					e.printStackTrace();
					mostraAviso(getString(R.string.retauracao_erro));
				}catch (Exception e){
					e.printStackTrace();
					mostraAviso(getString(R.string.retauracao_erro));
				}
			}
		});
		
		alerta.setNegativeButton(opCancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				/* Não faz nada */
			}
		});
		
		alerta.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, 
														int posicao, long id) {	
		try{
			// The question text gets " ?" appended. Any exception while building the dialog is
			// only printed, so the tap then has no visible effect.
			decideRestaura(getString(R.string.restaurar_copia),
					getString(R.string.restaurar_copia_pergunta) + " ?", 
					getString(R.string.sim), 
					getString(R.string.cancelar),
					posicao);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		// Only logs; unlike BaseDadosMenuActivity, this screen opens no BugSense session to close.
		super.onDestroy();
	    Log.i("Personal", getClass() + ".onDestroy() chamado");
	}
}
