// Stand-in for HoloEverywhere's date picker dialog (library not served): a support-v4 DialogFragment showing android.app.DatePickerDialog and reporting the date set to its OnDateSetListener.
package org.holoeverywhere.widget.datetimepicker.date;

import java.util.Calendar;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

public class DatePickerDialog extends DialogFragment {

	public interface OnDateSetListener {
		void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
	}

	private final Calendar data = Calendar.getInstance();
	private OnDateSetListener listener;

	public void setDate(int year, int monthOfYear, int dayOfMonth) {
		data.set(year, monthOfYear, dayOfMonth);
	}

	public void setOnDateSetListener(OnDateSetListener listener) {
		this.listener = listener;
	}

	public void show(FragmentManager manager) {
		show(manager, "DatePickerDialog");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// A fragment recreated by the system has no listener.
				if (listener != null) {
					listener.onDateSet(DatePickerDialog.this, year, monthOfYear, dayOfMonth);
				}
			}
		}, data.get(Calendar.YEAR), data.get(Calendar.MONTH), data.get(Calendar.DAY_OF_MONTH));
	}
}
