// Stand-in for HoloEverywhere's Activity (library not served): a support-v4 FragmentActivity whose inflater service is this library's LayoutInflater and whose onPrepareDialog also reaches the overload taking this library's Dialog.
package org.holoeverywhere.app;

import android.support.v4.app.FragmentActivity;

import org.holoeverywhere.LayoutInflater;

public class Activity extends FragmentActivity {

	private LayoutInflater inflater;

	@Override
	public Object getSystemService(String name) {
		if (LAYOUT_INFLATER_SERVICE.equals(name)) {
			if (inflater == null) {
				inflater = new LayoutInflater((android.view.LayoutInflater) super.getSystemService(name), this);
			}
			return inflater;
		}
		return super.getSystemService(name);
	}

	@Override
	protected void onPrepareDialog(int id, android.app.Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (dialog instanceof Dialog) {
			onPrepareDialog(id, (Dialog) dialog);
		}
	}

	protected void onPrepareDialog(int id, Dialog dialog) {
	}
}
