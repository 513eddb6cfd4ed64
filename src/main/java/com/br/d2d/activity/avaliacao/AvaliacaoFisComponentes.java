/*
 * Bundles a result label, a caption label and an input field, all built on the same Context, with
 * an optional MedidaBean they belong to; setters replace any of them.
 */
package com.br.d2d.activity.avaliacao;

import android.content.Context;

import com.br.d2d.bean.MedidaBean;

import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.TextView;

public class AvaliacaoFisComponentes {
    protected TextView       textViewResultado;
    protected TextView       textView;
    protected EditText       editText;
    /**
     * Stays null until setMedida is called, because the constructor sets only the three views.
     */
    protected MedidaBean       medida;

    /**
     * Builds new, unattached views; the caller must add them to a layout before they show.
     */
    public AvaliacaoFisComponentes(Context ctx){
        this.textViewResultado = new TextView(ctx);
        this.textView          = new TextView(ctx);
        this.editText          = new EditText(ctx);
    }

    public TextView getTextView() {
        return textView;
    }

    public MedidaBean getMedida() {
        return medida;
    }

    public TextView getTextViewResultado() {
        return textViewResultado;
    }

    public void setTextViewResultado(TextView textViewResultado) {
        this.textViewResultado = textViewResultado;
    }

    public void setMedida(MedidaBean medida) {
        this.medida = medida;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
