/*
 * Robolectric test that opens the versions screen from the main screen. For each edition it checks
 * that both the button and the image start an ACTION_VIEW intent whose data string equals that
 * edition's store URL in PersonalUtils.
 */
package com.br.d2d.activity;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.br.d2d.util.PersonalUtils;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersoesActivityTest {

    @Test
    public void botoesEImagensAbremAsPaginasDaLoja() {
        PersonalMainActivity main = abrirApp(true);
        clicar(main, R.id.go_versoes_button);
        VersoesActivity tela = seguir(main, VersoesActivity.class);

        int[] ids = {R.id.go_me_button, R.id.go_me_imagem, R.id.go_pro_button, R.id.go_pro_image};
        // Paired by index with ids: an edition's button and its image expect the same URL.
        String[] urls = {PersonalUtils.URL_D2D_ME, PersonalUtils.URL_D2D_ME, PersonalUtils.URL_D2D_PRO,
                PersonalUtils.URL_D2D_PRO};
        for (int i = 0; i < ids.length; i++) {
            clicar(tela, ids[i]);
            Intent it = shadowOf(tela).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, it.getAction());
            assertEquals(urls[i], it.getDataString());
        }
    }
}
