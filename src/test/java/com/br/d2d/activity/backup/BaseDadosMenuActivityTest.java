/*
 * Checks the backup menu under the free licence. In the first test the copy and restore buttons
 * each show the go-pro dialog, start nothing on their own, and open VersoesActivity from the
 * dialog's positive button. The second test calls decideSobrescreve directly with external storage
 * pointed at a directory that is never created. It then confirms the overwrite and expects a
 * failure toast with no further dialog.
 */
package com.br.d2d.activity.backup;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.br.d2d.activity.VersoesActivity;
import com.br.d2d.util.PersonalUtils;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseDadosMenuActivityTest {

    @Test
    public void licencaFreeBloqueiaCopiaERestauracaoComAlertaGoPro() {
        PersonalMainActivity main = abrirApp(true);
        clicar(main, R.id.bd_button);
        BaseDadosMenuActivity tela = seguir(main, BaseDadosMenuActivity.class);
        // The loop below relies on the build's licence being FREE; if this fails, the alerts that
        // follow are not expected.
        assertEquals(PersonalUtils.FREE, PersonalUtils.TPO_LICENCA);

        for (int id : new int[] {R.id.btCopiaSeg, R.id.btRestaurarCopia}) {
            clicar(tela, id);
            AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(tela.getString(R.string.go_pro_recurso_indisponiv),
                    ((TextView) alerta.findViewById(android.R.id.message)).getText().toString());
            // The button only shows the alert; no screen is started until its positive button is
            // pressed.
            assertNull(shadowOf(tela).getNextStartedActivity());
            clicar(alerta.getButton(DialogInterface.BUTTON_POSITIVE));
            seguir(tela, VersoesActivity.class);
        }
    }

    /**
     * Begins behind the free licence's check: today's copy exists, the user overwrites it and the
     * storage is gone, so the export fails; the screen says so instead of offering the email.
     */
    @Test
    public void sobrescreverComExportacaoFalhaAvisaESemEmail() {
        PersonalMainActivity main = abrirApp(true);
        clicar(main, R.id.bd_button);
        BaseDadosMenuActivity tela = seguir(main, BaseDadosMenuActivity.class);
        // "sem-cartao" is never created under the cache directory, so the export written there
        // fails.
        ShadowEnvironment.setExternalStorageDirectory(tela.getCacheDir().toPath().resolve("sem-cartao"));
        tela.decideSobrescreve(tela.getString(R.string.alerta_sobrescrever_titulo),
                tela.getString(R.string.alerta_sobrescrever_corpo) + "?",
                tela.getString(R.string.sobrescrever_label), tela.getString(R.string.cancelar));
        AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
        clicar(pergunta.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(tela.getString(R.string.aviso_bd_nao_salvo), ShadowToast.getTextOfLatestToast());
        // The overwrite question is still the latest dialog, so no email offer was shown after the
        // failed export.
        assertSame(pergunta, ShadowAlertDialog.getLatestAlertDialog());
    }
}
