package com.br.landator.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Mostra a imagem da camera. CameraActivity opens and releases the camera and hands it over
 * through init; the preview starts when the surface exists and restarts when it changes size.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private SurfaceHolder holder;
	private Camera camera;

	@FromXML
	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder = getHolder();
		holder.addCallback(this);
		// Needed before Android 3.0; ignored by later versions.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Called on every resume with the newly opened camera. CameraActivity makes the view visible
	 * right after, which creates the surface and starts the preview.
	 */
	public void init(Camera camera) {
		this.camera = camera;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		iniciaPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (holder.getSurface() == null || camera == null) {
			return;
		}
		// A preview must be stopped before it is changed; stopping one not running is harmless.
		try {
			camera.stopPreview();
		} catch (Exception e) {
			Log.d("CameraPreview", "stopPreview: " + e.getMessage());
		}
		iniciaPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Nothing here: CameraActivity stops and releases the camera (releaseCamera) before it
		// hides this view, which is what destroys the surface.
	}

	private void iniciaPreview() {
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				Log.d("CameraPreview", "Erro ao iniciar o preview: " + e.getMessage());
			}
		}
	}
}
