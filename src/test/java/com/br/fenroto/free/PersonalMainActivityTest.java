/*
 * Robolectric tests that open the main activity through the Telas helpers (abrirApp, clicar,
 * seguir) and check the first-run terms dialog, the menu buttons, the settings request shown after
 * an update, and two PersonalUtils helpers. ShadowDialog and ShadowAlertDialog give only the most
 * recently shown dialog, so each lookup must come right after the step that shows that dialog and
 * before any other dialog opens.
 */
package com.br.fenroto.free;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.br.d2d.activity.PreferenciasActivity;
import com.br.d2d.activity.VersoesActivity;
import com.br.d2d.activity.atleta.ListAtletaActivity;
import com.br.d2d.activity.backup.BaseDadosMenuActivity;
import com.br.d2d.util.PersonalUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalMainActivityTest {

    @Test
    public void primeiraExecucaoMostraTermoQueLevaAsDefinicoes() {
        PersonalMainActivity main = abrirApp(false);
        Dialog termo = ShadowDialog.getLatestDialog();
        assertTrue(termo.isShowing());
        // The OK button starts disabled and only the acceptance check box enables it, so these
        // lines check both states around one click.
        assertFalse(termo.findViewById(R.id.bt_term_ok).isEnabled());
        clicar(termo.findViewById(R.id.check_aceite));
        assertTrue(termo.findViewById(R.id.bt_term_ok).isEnabled());

        clicar(termo.findViewById(R.id.bt_term_ok));
        // Accepting stores the acceptance in the preferences read by getPrefsTermo, then opens an
        // AlertDialog whose positive button must lead to PreferenciasActivity.
        assertTrue(PersonalUtils.getPrefsTermo(main));
        AlertDialog definicoes = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(definicoes.isShowing());
        clicar(definicoes.getButton(DialogInterface.BUTTON_POSITIVE));
        seguir(main, PreferenciasActivity.class);
    }

    @Test
    public void recusarTermoEncerraComResultado42() {
        PersonalMainActivity main = abrirApp(false);
        // Refusing needs no tick on the check box: the activity finishes at once with
        // PersonalUtils.RESULT_RETURN_TO_LOGIN_SCREEN as its result code.
        clicar(ShadowDialog.getLatestDialog().findViewById(R.id.bt_term_nok));
        assertTrue(main.isFinishing());
        assertEquals(PersonalUtils.RESULT_RETURN_TO_LOGIN_SCREEN, shadowOf(main).getResultCode());
    }

    @Test
    public void botoesDoMenuAbremAsTelas() {
        // Each click is checked with seguir before the next one, so a button that opens the wrong
        // screen fails at its own step.
        PersonalMainActivity main = abrirApp(true);
        clicar(main, R.id.aluno_button);
        seguir(main, ListAtletaActivity.class);
        clicar(main, R.id.config_button);
        seguir(main, PreferenciasActivity.class);
        clicar(main, R.id.bd_button);
        seguir(main, BaseDadosMenuActivity.class);
        clicar(main, R.id.go_versoes_button);
        seguir(main, VersoesActivity.class);
    }

    @Test
    public void pedidoAposAtualizacaoCitaModoENome() {
        PersonalMainActivity main = abrirApp(true);
        // usuarioEmSessao is a static field, set by hand so that gerenciaPedidoDefinicoesUsuario
        // takes its after-update branch; the text is then read from the standard
        // android.R.id.message view.
        PersonalUtils.usuarioEmSessao.setFezAtualizacao(true);
        PersonalUtils.gerenciaPedidoDefinicoesUsuario(main);
        String msg = ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message))
                .getText().toString();
        assertTrue(msg, msg.contains(main.getString(R.string.modo_usuario)) && msg.contains(main.getString(R.string.nome)));
    }

    @Test
    public void utilitariosDeDataECopia() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        PersonalUtils utils = PersonalUtils.getInstance();
        // dateToDateBR keeps the date and drops the time of day: 25/12/2020 10:30 becomes
        // 25/12/2020 00:00, both parsed in the default time zone.
        assertEquals(f.parse("25/12/2020 00:00"), utils.dateToDateBR(f.parse("25/12/2020 10:30")));

        // Every read of this stream throws, so CopyStream must let the failure out as an exception
        // of any kind rather than swallow it.
        InputStream falha = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("falha de leitura");
            }
        };
        boolean avisou = false;
        try {
            PersonalUtils.CopyStream(falha, new ByteArrayOutputStream());
        } catch (Exception e) {
            avisou = true;
        }
        assertTrue(avisou);
    }
}
