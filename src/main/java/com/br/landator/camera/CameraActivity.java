package com.br.landator.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.br.pelrevia.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Owns the hardware camera only while resumed: it is opened in onResume and released in onPause,
 * onStop and onDestroy. On success the result carries the saved photo's file Uri and its rotation.
 */
public class CameraActivity extends Activity implements Camera.PictureCallback, View.OnClickListener {
	
	/* Variaveis globais */
	private Camera 						camera ;
	private CameraPreview 				cameraPreview ;
	private ImageButton 				foto ;
	
	private OrientationEventListener 	myOrientationEventListener;	//Listener para verificar a orientacao da camera
	/**
	 * Static, so the value is shared by every instance and kept after this activity finishes. Only
	 * setOrientacaoImagem changes it.
	 */
	private static boolean 				orientacaoLand 	= false;
	/**
	 * Degrees passed to setRotation and returned as "Rotacao". setOrientacaoImagem only ever
	 * stores 0, 90, 180 or 270.
	 */
	private int							mRotacao;
	
	/**
	 * Only ever set to true, when this screen's orientation listener was enabled. It guards the
	 * disable() calls.
	 */
	private boolean 				usingSensor     = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_preview);
		
		foto = (ImageButton) findViewById(R.id.tiraFotoPreview);
		foto.setOnClickListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Releasing here frees the camera and the orientation listener while paused; onResume
		// reopens the camera and makes a new listener through init().
		if (usingSensor) {
			myOrientationEventListener.disable();
		}
		releaseCamera();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Setup runs on every resume rather than in onCreate, because the camera is released on
		// every pause.
		init();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (usingSensor) {
			myOrientationEventListener.disable();
		}
		releaseCamera();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (usingSensor) {
			myOrientationEventListener.disable();
		}
		releaseCamera();
	}
	
	///////////////////////////////////////////////////////////////////////
	                                     //////	Listeners //////////////
	///////////////////////////////////////////////////////////////////////

	//Listener para tirar a foto
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tiraFotoPreview) {
			Log.d("CA","onClick");
			// camera is null between releaseCamera and the next successful init.
			if (camera != null) {
				//Verifica se a camera esta em modo landScape
				if (!orientacaoLand) {
					try {
						// Only the JPEG callback is passed. The result arrives in onPictureTaken,
						// which always finishes the activity.
						camera.takePicture(null, null, this);
					} catch(Exception e) {
						Toast.makeText(getApplicationContext(), 
								R.string.error_could_not_take_photo, 
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this,
							getString(R.string.posicione_camera_vertical),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * A null camera or an exception both finish the activity, but only the exception shows a
	 * toast.
	 */
	public void init() {
		try {
			// Cria a camera global
			camera = CameraHelper.getCameraInstance();
			if (camera != null) {
				initCameraPreview();
				// Sensor setup comes after the camera is open, so setOrientacaoImagem finds a
				// non-null camera and can write the rotation.
				initSensor();
				
			} else {
				finish();
			}
		} catch(Exception e) {
			Toast.makeText(getApplicationContext(), 
					R.string.error_could_not_take_photo, 
					Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	private void initCameraPreview() {
		cameraPreview = (CameraPreview) findViewById(R.id.camera_preview_foto);
		// Pega os parametros e formatos gerais da camera
		Camera.Parameters parameters = camera.getParameters();
		List<Integer> formatosSuportados = parameters.getSupportedPictureFormats();
		if(formatosSuportados.contains(ImageFormat.JPEG)) {
			//Salva a foto no formato JPEG
			parameters.setPictureFormat(ImageFormat.JPEG);
			//A Qualidade da foto sera de 100            
			parameters.setJpegQuality(100);						   
		} else {
			//Seta o formato da foto para RGB_565
			parameters.setPictureFormat(ImageFormat.RGB_565);
		}
		//Pega uma lista de tamanhos de imagens que a camera pode gerar                     
		List<Camera.Size> sizes = parameters.getSupportedPictureSizes();    
		//Pega o maior tamanho disponivel                                
		Camera.Size size = getBestSizeCamera(sizes);                                
		// sizes.get(0) in getBestSizeCamera throws on an empty list.
		parameters.setPictureSize(size.width, size.height);
		// Edits to the Parameters object take effect only through setParameters.
		camera.setParameters(parameters);                                       
		cameraPreview.init(camera);
		cameraPreview.setVisibility(View.VISIBLE);
	}
	
	/** Pega o melhor tamanho de imagem que a camera pode gerar atual**/
	private Camera.Size getBestSizeCamera(List<Camera.Size> sizes) {                                
		Camera.Size bestSize = sizes.get(0);                                
		for(int i = 1; i < sizes.size(); i++){	                                    
			if((sizes.get(i).width * sizes.get(i).height) > (bestSize.width * bestSize.height)){	                                    		
				bestSize = sizes.get(i);	                                    	
			}	                                
		}                                
		return bestSize;	                        
	}
	
	@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			try {
				String pathImage  = savePictureToFileSystem(data, this);
				pathImage         = MediaHelper.getDirFoto(pathImage);
				setResult(pathImage);
			} catch (IOException e) {
				// No result is set on this path, so the caller receives RESULT_CANCELED.
				Log.d("CameraActivity", "onPictureTaken: " + e.getMessage());
			}
			//fecha a activity 
			finish();
	}
	
	private static String savePictureToFileSystem(byte[] data, Context ctx) throws IOException{
		File file = MediaHelper.getOutputMediaFile();
		MediaHelper.saveToFile(data, file);
		return file.getAbsolutePath();
	}

	/**
	 * Callers read the extras "EndFotoAtleta" (file Uri string) and "Rotacao" (degrees).
	 */
	private void setResult(String pathImage) {
		Intent intent = new Intent();
		intent.putExtra("EndFotoAtleta", pathImage);
		intent.putExtra("Rotacao", mRotacao);
		setResult(RESULT_OK, intent);
	}
	
	//Metodo para liberar a camera, deve ser utilizado para outras activities liberarem a camera para outros usuarios
	private void releaseCamera(){
		//Verifica se a camera eh vazia antes de realizar qualquer operacao
		if (camera != null){
			//Para a revisualicao da camera, ressalta-se que nao libera a camera
			camera.stopPreview();
			//Remove o listener
			camera.setPreviewCallback(null);
			//trava a camera, nao deixa ninguem fazer alteracoes
			camera.lock();
			//libera a camera para o sistema
			camera.release();
			//Seta a camera como nula
			camera = null;
			cameraPreview.setVisibility(View.INVISIBLE);
		}
	}

	//Metodo para iniciar o sensor, e seta a orientacao em landScape 
	private void initSensor(){
		//verifica se o device possui sensor de orientacao
		if (MediaHelper.isSensorOrientationEnable(this)) {
			//cria o listener de orientacao
			myOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
				// Buckets the angle: below 45 or from 315 gives 0, 45–134 gives 90, 135–224 gives
				// 180, 225–314 gives -90. ORIENTATION_UNKNOWN (-1) falls into 0.
				public void onOrientationChanged(int Orientacao) {					
					if (Orientacao < 45 || Orientacao >= 315) {
						setOrientacaoImagem(0);
					} else {
						if (Orientacao >= 45 && Orientacao < 135) {
							setOrientacaoImagem(90);
						} else {
							if (Orientacao >= 135 && Orientacao < 225) {
								setOrientacaoImagem(180);
							} else {
								if (Orientacao >= 225 && Orientacao < 315) {
									setOrientacaoImagem(-90);
								}
							}
						}
					}
				}
			};
			//Verifica se eh possivel detectar a orientação
			if (myOrientationEventListener.canDetectOrientation()) {
				// If detection is unavailable, nothing sets the rotation here. mRotacao and
				// orientacaoLand keep their previous values.
				usingSensor = true;
				myOrientationEventListener.enable();
			}
		} else {
			// Without an orientation sensor the device is assumed to be at 90, so a phone gets
			// mRotacao 180.
			setOrientacaoImagem(90);
		}
	}
	/* Define a rotacao da foto e se a camera esta em modo landScape */
	private void setOrientacaoImagem(int Orientacao){
		if (camera != null){
			Camera.Parameters parametrosCamera = camera.getParameters();
			if (MediaHelper.isTablet(this)) {
				switch(Orientacao){
					case 0:
					case 180:
						// Large tablets treat 0 and 180 as upright and add 90. Xlarge tablets
						// treat them as landscape and leave mRotacao unchanged.
						if(MediaHelper.isLayoutLarge(this)){
							orientacaoLand = false;
							mRotacao = Orientacao + 90;
						} else {
							orientacaoLand = true;
						}
						break;
					case 90:
					case -90:
						if(MediaHelper.isLayoutLarge(this)){
							orientacaoLand = true;
						} else {
							orientacaoLand = false;
						}
						// -90 becomes 270 because setRotation accepts only 0, 90, 180 or 270.
						mRotacao = Orientacao < 0 ? 270 : Orientacao; 
						break;
					}
				} else {
					// Phones: 0 gives 90, 90 gives 180, 180 gives 270 and -90 gives 0. Phones are
					// never treated as landscape.
					mRotacao = Orientacao + 90;
					orientacaoLand = false;
			}
			parametrosCamera.setRotation(mRotacao);
			camera.setParameters(parametrosCamera);
		}
	}
	
	public void initAcelerometro() {
		
		SensorManager sensorManager = (SensorManager) getSystemService(Activity.SENSOR_SERVICE);
        
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ALL) != null) {
        	SensorEventListener sensorEventListener = new SensorEventListener() {
        		int orientation = -1;
        		
                @Override
                public void onSensorChanged(SensorEvent event) {
                    float azimuth = event.values[0]; // rotation around the Z axis

                    float width = event.values[1]; // rotation around the X axis

                    float heigth = event.values[1]; // rotation around the X axis

                    float roll = event.values[2]; // rotation around the Y axis
                    
                    Log.d("CA", "Portrait: "+(int)roll);
                    if (width < 6.5 && heigth > -6.5) {
                        if  (orientation != 1) {
                            if (roll >= 0 && roll < 90) {
                                Log.i("SensorOrientacao", "Landscape azimuth: " + azimuth);
                            } else if (roll <= 0 && roll > -90) {
                                Log.i("SensorOrientacao","Landscape inverted azimuth: " + azimuth);
                            }
                        }
                        orientation = 1;
                    } else {
                        if (orientation != 0) {
                            if (azimuth > 270 || azimuth < 90) {
                                Log.i("SensorOrientacao", "Landscape azimuth: " + azimuth);
                            } else if (azimuth == 180) {
                                Log.i("SensorOrientacao", "Portrait inverted azimuth: " + azimuth);
                            }
                        }
                        orientation = 0;
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            // These readings are only logged; they never change orientacaoLand or mRotacao.
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ALL), 127);
        }
	}

}
