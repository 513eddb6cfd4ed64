package com.br.d2d.activity.backup;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

@RunWith(RobolectricTestRunner.class)
public class BaseDadosMenuActivityTest {

    @Test
    public void licencaFreeBloqueiaCopiaERestauracaoComAlertaGoPro() {
        PersonalMainActivity main = abrirApp(true);
        clicar(main, R.id.bd_button);
        BaseDadosMenuActivity tela = seguir(main, BaseDadosMenuActivity.class);
        assertEquals(PersonalUtils.FREE, PersonalUtils.TPO_LICENCA);

        for (int id : new int[] {R.id.btCopiaSeg, R.id.btRestaurarCopia}) {
            clicar(tela, id);
            AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(tela.getString(R.string.go_pro_recurso_indisponiv),
                    ((TextView) alerta.findViewById(android.R.id.message)).getText().toString());
            assertNull(shadowOf(tela).getNextStartedActivity());
            clicar(alerta.getButton(DialogInterface.BUTTON_POSITIVE));
            seguir(tela, VersoesActivity.class);
        }
    }
}
