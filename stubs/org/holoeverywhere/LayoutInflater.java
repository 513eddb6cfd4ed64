// Stand-in for HoloEverywhere's LayoutInflater (library not served): an android.view.LayoutInflater that, like the phone's own, finds android.widget, android.webkit and android.app views by their short tag names.
package org.holoeverywhere;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LayoutInflater extends android.view.LayoutInflater {

	private static final String[] PREFIXOS = { "android.widget.", "android.webkit.", "android.app." };

	public LayoutInflater(android.view.LayoutInflater original, Context newContext) {
		super(original, newContext);
	}

	@Override
	public android.view.LayoutInflater cloneInContext(Context newContext) {
		return new LayoutInflater(this, newContext);
	}

	@Override
	protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
		for (String prefixo : PREFIXOS) {
			try {
				View view = createView(name, prefixo, attrs);
				if (view != null) {
					return view;
				}
			} catch (ClassNotFoundException e) {
				// tenta o proximo pacote
			}
		}
		return super.onCreateView(name, attrs);
	}
}
