/*
 * A bare view whose background is its only state: setDrawable sets it from a drawable resource,
 * clear removes it, and showStart has an empty body.
 */
package com.br.landator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AutoFocus extends View {
    public AutoFocus(Context context) {
        super(context);
    }

    public AutoFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFocus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setDrawable(int resid) {
        setBackgroundResource(resid);
    }

    public void showStart() {
    }

    public void clear() {
        setBackgroundDrawable(null);
    }
}
