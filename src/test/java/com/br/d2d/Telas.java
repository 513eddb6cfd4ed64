package com.br.d2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.br.d2d.util.PersonalUtils;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support: opens the app from the manifest's launcher intent and follows it from screen to
 * screen, as a user does.
 */
public final class Telas {

    private Telas() {
    }

    /** A fresh install: the app's statics kept between tests are cleared. */
    public static void novaInstalacao() {
        PersonalUtils.usuarioEmSessao = null;
    }

    /** Starts the launcher activity; when asked, accepts the terms of use on first run. */
    public static PersonalMainActivity abrirApp(boolean aceitarTermo) {
        novaInstalacao();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String nome = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        assertEquals(PersonalMainActivity.class.getName(), nome);
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class, launch)
                .setup().get();
        if (aceitarTermo) {
            Dialog termo = ShadowDialog.getLatestDialog();
            clicar(termo.findViewById(R.id.check_aceite));
            clicar(termo.findViewById(R.id.bt_term_ok));
        }
        return main;
    }

    public static void clicar(View v) {
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clicar(Activity a, int id) {
        clicar(a.findViewById(id));
    }

    /** Opens the screen that {@code de} started last, which must be of class {@code tela}. */
    public static <T extends Activity> T seguir(Activity de, Class<T> tela) {
        Intent it = shadowOf(de).getNextStartedActivity();
        assertNotNull("no screen started", it);
        assertEquals(tela.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(tela, it).setup().get();
    }
}
