// Stand-in for BugSense's crash reporter (library not served): its calls only write to the log.
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {

	private static final String TAG = "BugSenseHandler";

	public static void initAndStartSession(Context context, String apiKey) {
		Log.i(TAG, "initAndStartSession: " + context.getClass().getName());
	}

	public static void closeSession(Context context) {
		Log.i(TAG, "closeSession: " + context.getClass().getName());
	}

	public static void sendException(Exception e) {
		Log.e(TAG, "sendException", e);
	}
}
