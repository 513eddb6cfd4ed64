// Stand-in for HoloEverywhere's ArrayAdapter (library not served): a plain android.widget.ArrayAdapter.
package org.holoeverywhere.widget;

import java.util.List;

import android.content.Context;

public class ArrayAdapter<T> extends android.widget.ArrayAdapter<T> {

	public ArrayAdapter(Context context, int resource, T[] objects) {
		super(context, resource, objects);
	}

	public ArrayAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
	}

	public static ArrayAdapter<CharSequence> createFromResource(Context context, int textArrayResId, int textViewResId) {
		return new ArrayAdapter<CharSequence>(context, textViewResId, context.getResources().getTextArray(textArrayResId));
	}
}
