/*
 * Copies the app's SQLite file between the data directory and a D2DTraining folder on external
 * storage. exportaBanco writes a copy named with a caller-supplied suffix, and
 * getCaminhoBackupHoje builds the name for today's date. getLstBds lists the candidate copies, and
 * importaBanco writes a chosen one back over the live file. Export logs errors and returns null,
 * while import and listing log and rethrow them.
 */
package com.br.d2d.importExportDados;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import com.br.d2d.dao.CriacaoBanco;
import com.br.d2d.dao.SQLiteHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;

public class ImportExportBD {

	public File exportaBanco(String dataExp) throws FileNotFoundException,IOException,Exception{
		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			// When external storage is not writable nothing is copied and the method falls through
			// to return null.
			if (sd.canWrite()) {
				String currentDBPath = SQLiteHelper.ENDERECO_BD;

				// The D2DTraining folder is not created here, so if it is absent, opening the
				// output stream throws and the catch returns null.
				String backupDBPath = "D2DTraining/D2DTraining-DB" + dataExp;

				File currentDB = new File(data, currentDBPath);
				File file = new File(sd, backupDBPath);

				// With no database file yet, the File is still returned although nothing was
				// written to it.
				if (currentDB.exists()) {
					FileChannel src = null;
					FileChannel dst = null;
					try {
						src = new FileInputStream(currentDB).getChannel();
						dst = new FileOutputStream(file).getChannel();
						// Requests the whole source length starting at position 0; both channels
						// are closed in finally even if the copy throws.
						dst.transferFrom(src, 0, src.size());
					} finally {
						if (src != null) src.close();
						if (dst != null) dst.close();
					}
				}
				return file;
			}
		} catch (FileNotFoundException e) {
			Log.e("Backup Unsuccesfull!", "Erro");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Backup Unsuccesfull!", "Erro");
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("Backup Unsuccesfull!", "Erro");
			e.printStackTrace();
		}
		return null;
	}
	
	public File getCaminhoBackupHoje(){
		File sd = Environment.getExternalStorageDirectory();
		
		// The pattern starts with two spaces, so this path matches an exported copy only when
		// exportaBanco got the same formatted string, spaces included. The File is returned
		// whether or not it exists.
		String backupDBPath = "D2DTraining/D2DTraining-DB" + DateFormat.format("  yyyy-MM-dd",new Date()).toString();
		return new File(sd, backupDBPath);
	}

	/**
	 * Errors are logged and rethrown, so the caller can tell the user the restore failed.
	 */
	public void importaBanco(File backupEscolhido, Context context) throws FileNotFoundException,IOException, Exception{
		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				String currentDBPath = SQLiteHelper.ENDERECO_BD;

				File currentDB = new File(data, currentDBPath);

				// The backup overwrites the live file only when that file already exists;
				// otherwise nothing is copied.
				if (currentDB.exists()) {
					FileChannel src = null;
					FileChannel dst = null;
					try {
						src = new FileInputStream(backupEscolhido).getChannel();
						dst = new FileOutputStream(currentDB).getChannel();
						dst.transferFrom(src, 0, src.size());
					} finally {
						if (src != null) src.close();
						if (dst != null) dst.close();
					}
				}

				// Runs whenever storage is writable, whether or not a copy happened.
				new CriacaoBanco(context);
			}
		} catch (FileNotFoundException e) {
			Log.e("Backup Unsuccesfull!", "Erro " + e.toString());
			throw e;
		} catch (IOException e) {
			Log.e("Backup Unsuccesfull!", "Erro " + e.toString());
			throw e;
		} catch (Exception e) {
			Log.e("Backup Unsuccesfull!", "Erro " + e.toString());
			throw e;
		}
	}
	
	/**
	 * Lists the files in D2DTraining whose name contains "D2DTraining-DB". Rethrows if listing
	 * fails, for example when listFiles returns null, so the caller can tell the user.
	 */
	public ArrayList<File> getLstBds() throws FileNotFoundException,IOException,Exception{
		ArrayList<File> list = null;
		try {
			File sdCardRoot = Environment.getExternalStorageDirectory();
			File yourDir = new File(sdCardRoot, "D2DTraining");
			list = new ArrayList<File>();

			for (File f : yourDir.listFiles()) {
				if (f.isFile()){
					// contains matches the text anywhere in the name, so every suffixed copy is
					// kept; the order is whatever listFiles returns.
					if(f.getName().contains("D2DTraining-DB"))
						list.add(f);
				}
			}
		} catch (Exception e) {
			Log.e("Backup", "Erro");
			throw e;
		}
		return list;
	}
}
