// Stand-in for HoloEverywhere's ListView (library not served): a plain android.widget.ListView that is also a HoloEverywhere AdapterView (for the item listeners).
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ListView extends android.widget.ListView implements AdapterView<android.widget.ListAdapter> {

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
