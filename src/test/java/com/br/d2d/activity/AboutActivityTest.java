/*
 * Robolectric test that reaches the About screen the way a user does, going from the main screen
 * to settings and then to About. It checks the version texts and checks that each link button
 * starts a view intent.
 */
package com.br.d2d.activity;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static String texto(AboutActivity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    @Test
    public void mostraVersoesEOsLinksAbremPaginas() {
        // true accepts the first-run terms dialog before the settings button is clicked.
        PersonalMainActivity main = abrirApp(true);
        clicar(main, R.id.config_button);
        PreferenciasActivity prefs = seguir(main, PreferenciasActivity.class);
        clicar(prefs, R.id.btSobreEmpresa);
        AboutActivity tela = seguir(prefs, AboutActivity.class);

        assertEquals("1.0", texto(tela, R.id.versaoResp));
        assertEquals(tela.getString(R.string.versao_banco_label, "2"), texto(tela, R.id.versaoBancoTv));
        assertEquals("FREE", texto(tela, R.id.versao_d2d_nome));

        // Each link must start an ACTION_VIEW intent with an http address; only the scheme is
        // checked.
        for (int id : new int[] {R.id.siteOficialButton, R.id.facebookButton}) {
            clicar(tela, id);
            // getNextStartedActivity takes the intent off the queue, so each pass sees the intent
            // started by its own click.
            Intent it = shadowOf(tela).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, it.getAction());
            assertEquals("http", it.getData().getScheme());
        }
    }
}
