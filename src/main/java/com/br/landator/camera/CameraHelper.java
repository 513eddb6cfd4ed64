package com.br.landator.camera;

import android.hardware.Camera;

public class CameraHelper {
	
	/**
	 * Verifica se a camera esta disponivel
	 * 
	 * @param camera
	 * @return true se a variavel camera nao for nula
	 */
	public static boolean cameraAvailable(Camera camera) {
		return (camera != null);
	}

	/**
	 * Obtém uma instância da câmera
	 * @return A instância da câmera | null se não estiver disponível
	 */
	public static Camera getCameraInstance() throws Exception {
		// Camera.open() returns null without a back-facing camera and throws if the camera is in
		// use.
		return Camera.open();
	}
}
