/*
 * Robolectric tests of the student info screen. Each test seeds the app database through the DAOs,
 * then walks from the main screen through the student list to the info screen of the first
 * student. It then checks what that screen shows and what its edit and delete buttons do. Screens
 * hand results back only through devolver, which replays an activity's result into its caller and
 * drains the main looper. abrirInfo must run first, since it fills lista, which devolver needs
 * when a test returns to the list.
 */
package com.br.d2d.activity.atleta;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AssimetriaBean;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.bean.DesvioPosturaBean;
import com.br.d2d.bean.MedidaBean;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.dao.AvaliacaoFisDAO;
import com.br.d2d.util.PersonalUtils;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import java.io.File;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoAtletaActivityTest {

    private PersonalMainActivity main;
    /**
     * Set by abrirInfo and kept so a test can hand the info screen's result back to the list.
     */
    private ListAtletaActivity lista;

    @Before
    public void abrir() {
        // AsyncTask work runs inline on the calling thread, so database loads finish before each
        // assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = abrirApp(true);
    }

    @Test
    public void infoMostraOAlunoEEdicaoAtualizaInfoELista() throws Exception {
        AlunoBean aluno = new AlunoBean("Ana", "M", new GregorianCalendar(1990, 5, 15).getTime(),
                "Dor no joelho esquerdo ao correr");
        // Long enough to be cut in the info view; the full address appears only in the dialog that
        // tapping it opens.
        aluno.setEmail("ana.souza.silva@mail.com");
        aluno.setIdProtocoloAluno(1);
        aluno.getLstDesvios().add(new DesvioPosturaBean(1, null));
        aluno.getLstDesvios().add(new DesvioPosturaBean(4, null));
        aluno.getLstAssimetrias().add(new AssimetriaBean(2, null));
        // The id returned by the insert is set back on the bean so the assessment inserted below
        // is tied to this row.
        aluno.setIdAluno(new AlunoDAO().insert(aluno, main));
        MedidaBean peso = new MedidaBean();
        peso.setIdMedida(2);
        peso.setValorMedida(70);
        // The weight is added only after the student insert, so it goes in with the assessment
        // below; the info screen's measures list later shows this single row.
        aluno.getLstMedidas().add(peso);
        AvaliacaoFisBean av = new AvaliacaoFisBean();
        av.setAluno(aluno);
        // Month is zero-based, so 2 is March, shown below as 03/10/2020.
        av.setDataAvaliacao(new GregorianCalendar(2020, 2, 10).getTime());
        av.setObs("");
        new AvaliacaoFisDAO(main).insert(av, main);

        InfoAtletaActivity info = abrirInfo();
        assertEquals("Ana", texto(info, R.id.nomeValueField));
        // GregorianCalendar month 5 is June, so the birth date shows as 06/15/1990, month first.
        assertEquals("06/15/1990", texto(info, R.id.dataNascValueField));
        assertEquals("Masculino", texto(info, R.id.generoValueField));
        assertEquals("5 dobras (Pollock)", texto(info, R.id.protocoloValueField));
        assertEquals("Ombros projetados..", texto(info, R.id.desvioValueField));
        assertEquals("Braços", texto(info, R.id.assimetriaValueField));
        // Long texts are cut and end in " ..": the note after 21 characters, the e-mail after 18.
        assertEquals("Dor no joelho esquerd ..", texto(info, R.id.obsValueField));
        assertEquals("ana.souza.silva@ma ..", texto(info, R.id.emailValueField));
        clicar(info, R.id.emailValueField);
        assertEquals("ana.souza.silva@mail.com", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(texto(info, R.id.ultAvalInfoLabel).startsWith("Última avaliação (1)"));
        assertEquals("03/10/2020", texto(info, R.id.dtUltAvalInfoLabel));
        assertEquals(1, ((ListView) info.findViewById(R.id.listaMedidasId)).getAdapter().getCount());

        // The two panels act as a pair: opening one hides the other.
        View painel1 = info.findViewById(R.id.painelInfoEspeciais1Id), painel2 = info.findViewById(R.id.painelInfoEspeciais2Id);
        assertEquals(View.GONE, painel2.getVisibility());
        clicar(info, R.id.maxMinButton2);
        assertEquals(View.VISIBLE, painel2.getVisibility());
        assertEquals(View.GONE, painel1.getVisibility());
        clicar(info, R.id.maxMinButton);
        assertEquals(View.VISIBLE, painel1.getVisibility());
        assertEquals(View.GONE, painel2.getVisibility());

        clicar(info, R.id.editarButton);
        CadEdicaoAtletaActivity ed = seguir(info, CadEdicaoAtletaActivity.class);
        // The edit form shows the same date without zero padding and with dashes.
        assertEquals("6-15-1990 ", texto(ed, R.id.dateDisplay));
        assertTrue(((CheckBox) ed.findViewById(R.id.escoliose)).isChecked());
        assertTrue(((CheckBox) ed.findViewById(R.id.ombros)).isChecked());
        assertTrue(((CheckBox) ed.findViewById(R.id.assimBracos)).isChecked());
        // In edit mode the protocol spinner is disabled for this student.
        assertFalse(ed.findViewById(R.id.spinner_protocolo).isEnabled());
        ((EditText) ed.findViewById(R.id.nomeField)).setText("Ana Souza");
        clicar(ed, R.id.radio_f);
        clicar(ed, R.id.okButton);
        assertEquals("Aluno atualizado: Ana Souza", ShadowToast.getTextOfLatestToast());
        // Replays the edit screen's result into info, which then shows the changed name and gender
        // with the date untouched.
        devolver(info, ed);
        assertEquals("Ana Souza", texto(info, R.id.nomeValueField));
        assertEquals("Feminino", texto(info, R.id.generoValueField));
        assertEquals("06/15/1990", texto(info, R.id.dataNascValueField));
        // Then replays info's result into the list, whose first row now carries the new name.
        devolver(lista, info);
        assertEquals("Ana Souza", ((AlunoBean) ((ListView) lista.findViewById(R.id.listAlunos)).getItemAtPosition(0)).getNome());
    }

    @Test
    public void excluirPerguntaEEntaoRemoveOAluno() throws Exception {
        AlunoBean bia = new AlunoBean("Bia", "F", new GregorianCalendar(1990, 0, 1).getTime(), "");
        // A real folder and photo file on disk, so the test can check that deleting the student
        // removes both.
        bia.setEndPastaAluno(PersonalUtils.createDirAlunoIfNotExists("Bia"));
        File foto = new File(bia.getEndPastaAluno(), "bia.jpg");
        assertTrue(foto.createNewFile());
        bia.setEndFoto(Uri.fromFile(foto).toString());
        new AlunoDAO().insert(bia, main);
        InfoAtletaActivity info = abrirInfo();
        clicar(info, R.id.deletarButton);
        AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(info.getString(R.string.deletarAlunoPergunta) + " 'Bia' ?", shadowOf(pergunta).getMessage());
        // Cancel leaves the screen open and the student in the database.
        clicar(pergunta.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(info.isFinishing());
        assertEquals(1, new AlunoDAO().getListaAlunos(info).size());

        clicar(info, R.id.deletarButton);
        // Confirming deletes the student, shows the toast and finishes the info screen.
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(info.getString(R.string.alunoDeletado), ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        devolver(lista, info);
        // Back on the list, it reloads empty and shows the empty-list warning again.
        assertEquals("Não existem alunos cadastrados.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new AlunoDAO().getListaAlunos(info).size());
        assertFalse(new File(bia.getEndPastaAluno()).exists());
        assertFalse(foto.exists());
    }

    /**
     * Opens the list from main, lays out its rows and clicks the first one, so the returned info
     * screen is always the first student's.
     */
    private InfoAtletaActivity abrirInfo() {
        clicar(main, R.id.aluno_button);
        lista = seguir(main, ListAtletaActivity.class);
        ListView lv = (ListView) lista.findViewById(R.id.listAlunos);
        // Without populateItems the ListView has no child views, and getChildAt(0) would have
        // nothing to click.
        shadowOf(lv).populateItems();
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        return seguir(lista, InfoAtletaActivity.class);
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Hands tela's result code and data to de as if tela had just finished; the intent names
     * tela's class so Robolectric can match it to the request de started. Idling the main looper
     * lets the work posted by de's result handling run before the next assertion.
     */
    private static void devolver(Activity de, Activity tela) {
        shadowOf(de).receiveResult(new Intent(de, tela.getClass()), shadowOf(tela).getResultCode(),
                shadowOf(tela).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
