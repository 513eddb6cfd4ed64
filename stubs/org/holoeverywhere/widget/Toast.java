// Stand-in for HoloEverywhere's Toast (library not served): an android.widget.Toast; its makeText makes one as android.widget.Toast's does.
package org.holoeverywhere.widget;

import android.content.Context;

public class Toast extends android.widget.Toast {

	public Toast(Context context) {
		super(context);
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = new Toast(context);
		android.widget.Toast modelo = android.widget.Toast.makeText(context, text, duration);
		if (modelo.getView() != null) {
			toast.setView(modelo.getView());
		} else {
			toast.setText(text);
		}
		toast.setDuration(duration);
		return toast;
	}
}
