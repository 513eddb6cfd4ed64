/*
 * Adapts a list of backup files to rows of the list_backup layout. Each row shows the name
 * PersonalUtils derives from the file's path. The adapter keeps the list it was given and reads it
 * on every call, and positions double as item ids.
 */
package com.br.d2d.activity.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.br.d2d.R;
import com.br.d2d.importExportDados.ImportExportBD;
import com.br.d2d.util.PersonalUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ListBackupAdapter extends BaseAdapter {
	private Context context;
	protected ImportExportBD impExpBD;
	private List<File> listaBackups;
	
	public ListBackupAdapter(Context ctx, List<File> pListaBackups) throws FileNotFoundException, IOException, Exception {
		this.context = ctx;
		this.impExpBD = new ImportExportBD();
		this.listaBackups = pListaBackups;
	}

	@Override
	public int getCount() {
		return this.listaBackups.size();
	}

	@Override
	public Object getItem(int pos) {
		return listaBackups.get(pos);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, which matches how ListBackupActivity indexes lstBackups by row
		// position.
		return position;
	}

	@Override
	public View getView(int pos, View converView, ViewGroup parent) {
		
		// pos indexes the same list that the activity later restores from.
		File nomeBackup = listaBackups.get(pos);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Each call inflates a fresh row without a parent; converView is not reused.
		View view = inflater.inflate(R.layout.list_backup, null);
		
		TextView sNomeBackupEscolhido = (TextView) view.findViewById(R.id.nomeBackUp);
		
		// Define o nome do backup
		sNomeBackupEscolhido.setText(PersonalUtils.getInstance().getNomeBancoDados(nomeBackup.getPath()));
		
		return view;
	}
}
