/*
 * Hands a subject, body and file attachment to whichever app the user picks from the system
 * chooser for ACTION_SEND.
 */
package com.br.d2d.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class EMailUtils {
	protected Context ctx;

	public EMailUtils(Context contexto) {
		ctx = contexto;
	}

	public void mandarEmail(String assunto, String corpo, File arquivo) {
		//Usar sistema do android para mandar e-mail
		final Intent emailIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);

		emailIntent.setType("plain/text");

		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, assunto);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, corpo);

		emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(arquivo));

		ctx.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
}
