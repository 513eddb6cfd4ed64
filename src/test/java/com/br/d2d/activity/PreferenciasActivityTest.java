/*
 * Robolectric tests of the settings screen, reached from the main screen. They change the spinners
 * and the name field, then check the effects in the dialogs shown and by querying the app's SQLite
 * database directly. Each helper performs one action and then idles the main looper, so posted
 * work has run before the assertions.
 */
package com.br.d2d.activity;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.br.d2d.util.PersonalUtils;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasActivityTest {

    /**
     * Assigned by each test before valor is called, because valor opens the database through it.
     */
    private PersonalMainActivity main;

    /** Main screen -> Settings button. */
    private PreferenciasActivity abrirPeloBotao() {
        main = abrirApp(true);
        clicar(main, R.id.config_button);
        return seguir(main, PreferenciasActivity.class);
    }

    /**
     * Reads column 0 of the first row as a string, so each query passed here selects a single
     * value.
     */
    private String valor(String sql) {
        // Opens the app database by its file name; the finally block closes it, so no call leaves
        // a handle open.
        SQLiteDatabase db = main.openOrCreateDatabase("D2DTraining-DB", 0, null);
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            db.close();
        }
    }

    private static void escolher(PreferenciasActivity tela, int spinnerId, int pos) {
        ((Spinner) tela.findViewById(spinnerId)).setSelection(pos);
        // Idling runs any work the selection posted to the main looper before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whether the back key was consumed. True with the screen finishing means the name was
     * saved; false with an alert means validation kept the screen open.
     */
    private static boolean voltar(PreferenciasActivity tela) {
        boolean r = tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /**
     * Help buttons and validation both report through an alert, so the latest alert's message text
     * is what the tests compare.
     */
    private static String alerta() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void definicoesPeloPedidoGravamModoAjudasSobreENome() {
        main = abrirApp(true);
        // After the terms, the main screen shows another alert. Its positive button must start
        // PreferenciasActivity, which seguir checks next.
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        PreferenciasActivity tela = seguir(main, PreferenciasActivity.class);

        // Position 0 stores id_tipo_usuario 1 in row 1. The spinner offers exactly two modes, and
        // position 1 is chosen back at once.
        escolher(tela, R.id.spinner_modo_usuario, 0);
        assertEquals("1", valor("SELECT id_tipo_usuario FROM usuario WHERE id_usuario = 1"));
        assertEquals(2, ((Spinner) tela.findViewById(R.id.spinner_modo_usuario)).getCount());
        escolher(tela, R.id.spinner_modo_usuario, 1);

        clicar(tela, R.id.btSobreUnidadesMedidas);
        assertEquals(tela.getString(R.string.medidas_opcoes, tela.getString(R.string.avaliacao_label)), alerta());
        clicar(tela, R.id.btSobreNomeUsuario);
        assertEquals(tela.getString(R.string.nome_usuario_help), alerta());
        clicar(tela, R.id.btSobreModoUsuario);
        assertEquals(tela.getString(R.string.modo_usuario_help), alerta());
        clicar(tela, R.id.btSobreEmpresa);
        seguir(tela, AboutActivity.class);

        ((EditText) tela.findViewById(R.id.nome_usuario_edittext)).setText("Ana");
        // Back with a non-empty name finishes the screen. One save writes the name and sets
        // usuario_definiu to 1, read here as 'Ana|1' through SQLite's || concatenation.
        assertTrue(voltar(tela));
        assertTrue(tela.isFinishing());
        assertEquals("Ana|1", valor("SELECT nome_usuario || '|' || usuario_definiu FROM usuario WHERE id_usuario = 1"));

        Instrumentation inst = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming main runs its onResume, after which the greeting must be
        // visible with the saved name.
        inst.callActivityOnPause(main);
        inst.callActivityOnResume(main);
        TextView saudacao = main.findViewById(R.id.msgSaudacaoId);
        assertEquals(View.VISIBLE, saudacao.getVisibility());
        assertEquals(main.getString(R.string.saudacao_treinador, "Ana"), saudacao.getText().toString());

        clicar(main, R.id.config_button);
        tela = seguir(main, PreferenciasActivity.class);
        // The mode chosen earlier is kept: the spinner reopens at position 1, and id_tipo_usuario
        // is 2.
        assertEquals(1, ((Spinner) tela.findViewById(R.id.spinner_modo_usuario)).getSelectedItemPosition());
        assertEquals("2", valor("SELECT id_tipo_usuario FROM usuario WHERE id_usuario = 1"));
    }

    @Test
    public void unidadeTrocaParaImperialEDeVoltaParaMetrico() {
        PreferenciasActivity tela = abrirPeloBotao();
        // group_concat over an ordered subquery yields a stable comma list such as '3,4,5,6', so
        // the strings can be compared exactly.
        String preferidas = "SELECT group_concat(id_unidade_medida) FROM (SELECT id_unidade_medida FROM "
                + "unidade_medida WHERE preferencia_usuario = 1 ORDER BY 1)";
        // altura, peso and a skinfold (id_nome_medida 1, 2, 3)
        String medidas = "SELECT group_concat(id_unidade_medida) FROM (SELECT id_unidade_medida FROM medida "
                + "WHERE id_nome_medida IN (1, 2, 3) ORDER BY id_nome_medida)";

        // Position 1 sets the static preference to 1, marks units 3,4,5,6 as preferred, and
        // rewrites the three stored measures to unit ids 3, 4 and 3.
        escolher(tela, R.id.spinner_medida, 1);
        assertEquals(1, PersonalUtils.PREFERENCIA_MEDIDA);
        assertEquals("3,4,5,6", valor(preferidas));
        assertEquals("3,4,3", valor(medidas));

        // Position 0 restores preference 0, preferred units 1,2,5,6,7 and measure units 1, 2 and
        // 7, so the switch reverses fully.
        escolher(tela, R.id.spinner_medida, 0);
        assertEquals(0, PersonalUtils.PREFERENCIA_MEDIDA);
        assertEquals("1,2,5,6,7", valor(preferidas));
        assertEquals("1,2,7", valor(medidas));
    }

    @Test
    public void voltarComNomeVazioAvisaEFica() {
        PreferenciasActivity tela = abrirPeloBotao();
        // A fresh install leaves the name empty, which is the case under test.
        assertEquals("", ((EditText) tela.findViewById(R.id.nome_usuario_edittext)).getText().toString());
        // Back is not consumed; instead an alert names the required field, and the screen stays
        // open.
        assertFalse(voltar(tela));
        assertEquals(tela.getString(R.string.campo_deve_ser_preenchido, tela.getString(R.string.nome_usuario)), alerta());
        assertFalse(tela.isFinishing());
    }
}
