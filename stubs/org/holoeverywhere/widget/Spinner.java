// Stand-in for HoloEverywhere's Spinner (library not served): a plain android.widget.Spinner that is also a HoloEverywhere AdapterView (for the item listeners).
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Spinner extends android.widget.Spinner implements AdapterView<android.widget.SpinnerAdapter> {

	public Spinner(Context context) {
		super(context);
	}

	public Spinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Spinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
