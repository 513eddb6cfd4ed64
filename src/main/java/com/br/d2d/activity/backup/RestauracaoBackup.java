/*
 * Calls only the superclass onCreate; it sets no layout and holds no state.
 */
package com.br.d2d.activity.backup;

import android.app.Activity;
import android.os.Bundle;

public class RestauracaoBackup extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
