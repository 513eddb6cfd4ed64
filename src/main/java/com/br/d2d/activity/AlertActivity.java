/*
 * Declares AlertActivity, a platform Activity that adds no behavior of its own.
 */
package com.br.d2d.activity;

import android.app.Activity;

public class AlertActivity extends Activity {

}
