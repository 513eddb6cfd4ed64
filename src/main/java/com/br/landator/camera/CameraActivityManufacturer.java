package com.br.landator.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * Delegates capture to the system camera app. It then rewrites the saved file with its EXIF
 * rotation applied and returns the file Uri in the "image" extra.
 */
public class CameraActivityManufacturer extends Activity {
	
	/* Caminho da foto usada no intent*/
	private Uri cameraPicUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
				// Recriada com a camera aberta: a mesma camera devolve a foto no mesmo caminho
				if (savedInstanceState != null) {
					cameraPicUri = (Uri) savedInstanceState.getParcelable("file_uri");
				} else {
					startCameraIntent();
				}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("file_uri", cameraPicUri);
	}

	private void startCameraIntent() {
				try{
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					/** Acesso ao sdcard do usuario **/                    
					String fotoAtleta = MediaHelper.getOutputMediaFile().getPath();
					
					/** Caminho de acesso a foto **/            	
					cameraPicUri = Uri.fromFile(new File(fotoAtleta));

					/*Define qual eh o caminho others app que irao receber o caminho da foto, caso não mude o others app poderao ter problemas*/
					intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPicUri);
									
					intent.putExtra("android.intent.extra.screenOrientation", 90);
					/* Chama a activity de foto send um result */
					startActivityForResult(intent, 2);
				}catch(ActivityNotFoundException e){
					// nenhum app de camera disponivel
					finish();
				}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				onTakePhotoActivityResult(resultCode);
			} else {
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}
	
	private void onTakePhotoActivityResult(int resultCode) {
		// Se o resultado foi ok, o usuario deu ok no botao, selecionou a foto corretamente
		if (resultCode == RESULT_OK) {
			if (cameraPicUri != null) {
				boolean isOk = corrigeRotacaoImagem(cameraPicUri.toString());
				// When the rewrite fails, no result is set and the caller receives
				// RESULT_CANCELED.
				if (isOk) {
					Intent intent = new Intent();
					intent.putExtra("image", cameraPicUri);
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		} else if (resultCode == RESULT_CANCELED) {
			// A captura da foto foi cancelada
			setResult(RESULT_CANCELED);
			finish();
		}
	}
		
	/** Corrige a rotacao da imagem para exibicao
	* 
	* @return true se for possivel corrigir a imagem e salvar
	*/
	public static boolean corrigeRotacaoImagem(String fotoPath) {
		boolean outPut       = true;
		Bitmap b = BitmapFactory.decodeFile(MediaHelper.removeDirUri(fotoPath));
		// A camera app that ignores the output path leaves no photo there.
		if (b == null) {
			return false;
		}
		Bitmap bmRotated     = null;
		int w = b.getWidth();
		int h = b.getHeight();
		int orientacao = degreeRotated(fotoPath);
		if(orientacao == 0){
			// Scaling an immutable bitmap to the same size returns the source itself, which is then kept.
			bmRotated= Bitmap.createScaledBitmap(b,w,h,true);
			if (bmRotated != b) {
				b.recycle();
			}
		} else{
			Bitmap bmRotatedNaN = Bitmap.createScaledBitmap(b,w,h,false);
			if (bmRotatedNaN != b) {
				b.recycle();
			}
			Matrix mat          = new Matrix();
			mat.postRotate(orientacao);
			// At 90 or 270 degrees the output swaps sides, e.g. 4000x3000 becomes 3000x4000.
			bmRotated           = Bitmap.createBitmap(bmRotatedNaN, 0, 0, w, h, mat, true);
			bmRotatedNaN.recycle();
		}
		String fotoDir =  MediaHelper.removeDirUri(fotoPath);
		if(MediaHelper.deletarFile(fotoDir)){
			MediaHelper.criaBitmapFromDir(fotoDir, bmRotated);
		} else {
			outPut = false;
		}
		return outPut;
	}
	
	/**
	 * Maps EXIF orientation to clockwise degrees. Normal, flipped or missing tags and any read
	 * error give 0.
	 */
	private static int degreeRotated(String fotoPath) {
		int rotate = 0;
		
		try {
			File imageFile = new File(MediaHelper.removeDirUri(fotoPath));
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rotate;
	}

}
