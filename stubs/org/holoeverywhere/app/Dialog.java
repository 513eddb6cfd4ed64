// Stand-in for HoloEverywhere's Dialog (library not served): a plain android.app.Dialog.
package org.holoeverywhere.app;

import android.content.Context;

public class Dialog extends android.app.Dialog {

	public Dialog(Context context) {
		super(context);
	}
}
