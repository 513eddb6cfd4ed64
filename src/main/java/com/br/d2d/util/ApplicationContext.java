package com.br.d2d.util;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's Application. Keeps the application context so that code without a Context of
 * its own (PersonalUtils, CameraUtils) can reach resources and Picasso.
 */
public class ApplicationContext extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	/**
	 * Null until the application's onCreate has run.
	 */
	public static Context getContext() {
		return context;
	}
}
