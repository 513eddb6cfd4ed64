// Stand-in for HoloEverywhere's AdapterView (library not served): the type its item listeners receive, implemented by this package's Spinner and ListView; each listener also serves as the android.widget one.
package org.holoeverywhere.widget;

import android.view.View;
import android.widget.Adapter;

public interface AdapterView<T extends Adapter> {

	int getId();

	public interface OnItemSelectedListener extends android.widget.AdapterView.OnItemSelectedListener {

		void onItemSelected(AdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(AdapterView<?> parent);

		@Override
		default void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
			onItemSelected((AdapterView<?>) parent, view, position, id);
		}

		@Override
		default void onNothingSelected(android.widget.AdapterView<?> parent) {
			onNothingSelected((AdapterView<?>) parent);
		}
	}

	public interface OnItemClickListener extends android.widget.AdapterView.OnItemClickListener {

		void onItemClick(AdapterView<?> parent, View view, int position, long id);

		@Override
		default void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			onItemClick((AdapterView<?>) parent, view, position, id);
		}
	}
}
