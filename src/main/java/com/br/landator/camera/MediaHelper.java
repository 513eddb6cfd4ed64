package com.br.landator.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;

import com.br.landator.CropPhotoCustomCamActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

@TargetApi(Build.VERSION_CODES.FROYO)
public class MediaHelper {
			
	/**
	 * Returns null when NOMEPROJETO is null or the folder cannot be created. Otherwise it returns
	 * an uncreated file under the public Pictures/NOMEPROJETO folder.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static File getOutputMediaFile() {
		/* Para alterar esse local e necessario que altera a config no android menifest */
					
		// File para a foto a ser salva         
		File mediaFile = null;                 
		
					// Exemplo de um local para salvar as fotos
					if (CropPhotoCustomCamActivity.NOMEPROJETO != null) {
						File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 
								CropPhotoCustomCamActivity.NOMEPROJETO);                        
						// Cria o diretorio caso ele nao exite ainda
						if (!mediaStorageDir.exists()){                                
							if (!mediaStorageDir.mkdirs()){                                        
								return null;                                
							}                        
						}  
						
						// Criar um media file name                         
						mediaFile  = new File(mediaStorageDir.getPath() + File.separator 
								+ criaNomeFoto()); 
						
					}
				
		return mediaFile;
	}
	
	/** Salva o arquivo em uma pasta, caso alguma activity ou app queira se comunicar com esse arquivo  **/           
	public static boolean saveToFile(byte[] data, File file){
		boolean isOk = true;
		try {                         
			FileOutputStream fos = new FileOutputStream(file);                         
			try {
				fos.write(data);                         
			} finally {
				fos.close();                 
			}
		} catch (FileNotFoundException e) {      
			isOk = false;
		} catch (IOException e) {     
			isOk = false;
		} catch (Exception e) {     
			/* Nao tratado ainda */
			isOk = false;
		}
		
		return isOk;
	}
	
	/** Cria o nome da foto a partir da data e hora atual **/
	public static String criaNomeFoto() {
		
		// "kk" is the 24-hour clock (0-23 on every Android version), so 01:05:09 and 13:05:09 give
		// 010509 and 130509.
		String dataHora = DateFormat.format("yyyy-MM-dd_kkmmss", new Date()).toString();
		return dataHora + ".jpg";
	}
	
	/** Retorna um dir para acesso a foto **/
	public static String getDirFoto(String fotoAtleta) {
		/* Caminho do diretorio de acesso a foto no SDCARD */
		return Uri.fromFile(new File(fotoAtleta)).toString();
	}
	
	public static String removeDirUri(String fotoDir) {
		// Reverses getDirFoto. A plain path with no scheme comes back unchanged.
		return Uri.parse(fotoDir).getPath();
	}
	
	/**
	 * A missing file counts as success; false means only that delete() failed.
	 */
	public static boolean deletarFile(String fotoDir) {
		boolean isOk = true;
		File myFile = new File(fotoDir);
		if(myFile.exists()){
			isOk = myFile.delete();
		}
		return isOk;
	}
	
	public static void criaBitmapFromDir(String fotoDir, Bitmap bmRotated) {
		// A null bitmap or path writes nothing. Write errors are only printed and never reported
		// to the caller.
		if(bmRotated != null && fotoDir != null){
			File myDirectory = new File(fotoDir);
			try {
				OutputStream outPutImage = new FileOutputStream(myDirectory);
				try {
					bmRotated.compress(Bitmap.CompressFormat.JPEG, 100, outPutImage);
					outPutImage.flush();
				} finally {
					outPutImage.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Verifica se o device eh um tablet **/
	public static boolean isTablet(Context context){
		// Only the large and xlarge screen-size buckets count; small and normal screens are
		// treated as phones.
		return isLayoutLarge(context) || isLayoutXLarge(context);
	}
	
	/** Verifica se a tamanho da tela eh grande **/
	public static boolean isLayoutLarge(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/** Verifica se a tamanho da tela eh xL **/
	public static boolean isLayoutXLarge(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/** Verifica se o dispositivo possui sensor de orientacao
	 * 
	 * @return se eh possivel inicar o sensor*/
	public static boolean isSensorOrientationEnable(Context context){
		return ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ORIENTATION) != null;
	}
}
