package com.br.d2d.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class CameraUtils {

	/**
	 * Sizes are applied unchanged, in pixels.
	 */
	public static void setImageViewDimensions(ImageView iv, int width, int height) {

		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		// Existing params are changed in place, keeping their layout-specific type and margins.
		// setLayoutParams below still runs so the view is laid out again.
		if (lp != null) {
			lp.width = width;
			lp.height = height;
		} else if (lp instanceof RelativeLayout.LayoutParams) {
			lp = new RelativeLayout.LayoutParams(width, height);
		} else if (lp instanceof LinearLayout.LayoutParams) {
			lp = new LinearLayout.LayoutParams(width, height);
		} else if (lp instanceof TableRow.LayoutParams) {
			lp = new TableRow.LayoutParams(width, height);
		} else {
			// No layout params yet (a view made in code and not added): plain ones with the size
			lp = new ViewGroup.LayoutParams(width, height);
		}
		iv.setLayoutParams(lp);
	}

	//Converte pra dpi um valor de pixels
	private static float dpFromPx(final float px) {
		// Divides by the screen density, so 300 px at density 2.0 gives 150 dp; pxFromDp
		// multiplies instead.
		return px / ApplicationContext.getContext().getResources().getDisplayMetrics().density;
	}

	//Converte em pixels um valor de dp. usado em tablet
	private static float pxFromDp(final float dp) {
		return dp * ApplicationContext.getContext().getResources().getDisplayMetrics().density;
	}

	//Redimensioanr imgview
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {          
		int width = bm.getWidth();         
		int height = bm.getHeight();         
		// Each axis is scaled on its own, so the aspect ratio is not kept: 400x200 to 100x100
		// gives factors 0.25 and 0.5. The last argument to createBitmap turns filtering off.
		float scaleWidth = ((float) newWidth) / width;       
		float scaleHeight = ((float) newHeight) / height;        
		// create a matrix for the manipulation        
		Matrix matrix = new Matrix();        
		// resize the bit map             
		matrix.postScale(scaleWidth, scaleHeight);        
		// recreate the new Bitmap    
		return Bitmap.createBitmap(bm, 0, 0,                          
				width, height, matrix, false);         
	}

	public Bitmap getFotoNoSd(String enderecoFoto,int widthDaView, int heightDaView) {
		return ShrinkBitmap(enderecoFoto,widthDaView, heightDaView); 
	}

	public static Bitmap ShrinkBitmap(String file, int width, int height){

		if(file == null){
			return null;
		}
		if(file.length() < 1){
			return null;
		}

		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		// The first pass reads only the image size and no pixels, so the sample factor can be
		// picked before pixel memory is used.
		bmpFactoryOptions.inJustDecodeBounds = true;

		//Com inJustDecodeBounds so as dimensoes sao lidas
		BitmapFactory.decodeFile(file, bmpFactoryOptions);

		// Zero or negative sizes mean the file could not be decoded, so no second pass is tried.
		if(bmpFactoryOptions.outWidth <= 0 || bmpFactoryOptions.outHeight <= 0){
			return null;
		}


		// Ratios round up and the larger one wins. A 4000x3000 photo for a 1000x1000 view gives 3
		// and 4, so inSampleSize is 4 and the decoded image is 1000x750. If both ratios are 1 or
		// less, the default sample size decodes at full size.
		int heightRatio = (int)Math.ceil(bmpFactoryOptions.outHeight/(float)height);
		int widthRatio = (int)Math.ceil(bmpFactoryOptions.outWidth/(float)width);

		if (heightRatio > 1 || widthRatio > 1)
		{
			if (heightRatio > widthRatio)
			{
				bmpFactoryOptions.inSampleSize = heightRatio;
			} else {
				bmpFactoryOptions.inSampleSize = widthRatio;
			}
		}

		// The second pass decodes pixels with the chosen sample size.
		bmpFactoryOptions.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, bmpFactoryOptions);
	}
    
	/**
	 * Retorna o endereço completo do nome da foto q deverá ser armazenado em uma pasta no SD - D2DTraining
	 * @return
	 */
	@TargetApi(8)
	public static String criaNomeFoto(){
		// Only a path is built and no file is created; two calls within the same second return the
		// same path.
		String nomeFoto = DateFormat.format("yyyy-MM-dd_kkmmss",new Date()).toString() + ".jpg";
		
		File mediaStorageDir = new File(	Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES),"D2DTraining");
		if (! mediaStorageDir.exists()){
			// If the folder cannot be created, the caller gets null instead of a path.
			if (! mediaStorageDir.mkdirs()){
				return null;
			}
		}
		
		return mediaStorageDir.getPath() + File.separator + nomeFoto;
	}
	
	public static void criaBitmapFromDir(String dir, Bitmap bmp){
		
		if(bmp == null) return;
		if(dir == null) return;
		
		File file = new File(dir);
		try{
			OutputStream os = new FileOutputStream(file);
			try {
				// Quality 100 is the highest JPEG setting, and any existing file at dir is
				// overwritten. Errors are printed, not thrown, so the caller cannot tell that a
				// save failed.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.flush();
			} finally {
				os.close();
			}
		} catch(FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace(); 
		}
	}
	
	public static String getDirFoto(String diretorio){
		
		return "file://" + diretorio;
		
	}

}
