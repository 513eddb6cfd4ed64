/*
 * Robolectric tests of the student form in insert and edit modes. They cover a full insert from
 * the list screen, the order of validations, name uniqueness on edit, and the cancel and back
 * confirmations. Forms are opened either along the user's path or directly with the sFuncao extra,
 * "INSERCAO" or "EDICAO" plus id. Results are checked through toasts, dialogs, the activity
 * result, AlunoDAO and direct SQL on the app database.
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
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.br.d2d.bean.AlunoBean;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.util.PersonalUtils;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CadEdicaoAtletaActivityTest {

    /**
     * Opened fresh before each test; it is also the Context given to AlunoDAO.insert by inserir.
     */
    private PersonalMainActivity main;

    @Before
    public void abrir() {
        // Runs AsyncTask background work inline on the calling thread. It must precede abrirApp so
        // that loads triggered by clicks finish within the idle done by clicar.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = abrirApp(true);
    }

    @Test
    public void novoAlunoSalvaComSeusVinculosEApareceNaLista() throws Exception {
        clicar(main, R.id.aluno_button);
        ListAtletaActivity lista = seguir(main, ListAtletaActivity.class);
        clicar(lista, R.id.novoAlunoButton);
        CadEdicaoAtletaActivity cad = seguir(lista, CadEdicaoAtletaActivity.class);
        preencher(cad, "Ana", "ana@mail.com");
        escolherData(cad, 1990, 5, 15);
        clicar(cad, R.id.radio_m);
        clicar(cad, R.id.escoliose);
        clicar(cad, R.id.ombros);
        clicar(cad, R.id.assimBracos);
        // Checking 'outro' shows a toast asking for the other condition, which is typed next into
        // the autocomplete field.
        clicar(cad, R.id.outro);
        assertEquals(cad.getString(R.string.digite_outro), ShadowToast.getTextOfLatestToast());
        ((EditText) cad.findViewById(R.id.autocomplete_doencas)).setText("Pé chato");
        ((Spinner) cad.findViewById(R.id.spinner_protocolo)).setSelection(1);
        ((EditText) cad.findViewById(R.id.obsField)).setText("Joelho");
        // Saving from insert mode shows the added toast, returns RESULT_ATUALIZAR and finishes the
        // form.
        clicar(cad, R.id.okButton);

        assertEquals("Aluno adicionado: Ana", ShadowToast.getTextOfLatestToast());
        assertEquals(ListAtletaActivity.RESULT_ATUALIZAR, shadowOf(cad).getResultCode());
        assertTrue(cad.isFinishing());
        // The list receives the form's result, as it would on return, before its adapter is read.
        devolver(lista, cad);
        ListView lv = (ListView) lista.findViewById(R.id.listAlunos);
        assertEquals("Ana", ((AlunoBean) lv.getAdapter().getItem(0)).getNome());

        AlunoBean salvo = new AlunoDAO().getAluno(((AlunoBean) lv.getAdapter().getItem(0)).getIdAluno(), cad);
        assertEquals("ana@mail.com", salvo.getEmail());
        assertEquals("M", salvo.getGenero());
        // Protocol spinner position 1 is stored as id 2.
        assertEquals(2, salvo.getIdProtocoloAluno());
        assertEquals("Joelho", salvo.getObs());
        assertEquals("15/06/1990", PersonalUtils.getInstance().dateToStringBR(salvo.getDataNascimento()));
        // Only the arm asymmetry was checked, and its index list prints as [2].
        assertEquals("[2]", PersonalUtils.getInstance().getIndicesAssim(salvo.getLstAssimetrias()).toString());
        // The two checked deviations come back together with the typed one, in this order.
        assertEquals("Escoliose, Ombros projetados, Pé chato",
                PersonalUtils.getInstance().getDesviosConcatenadas(salvo, cad));
        SQLiteDatabase db = cad.openOrCreateDatabase("D2DTraining-DB", 0, null);
        // Three aluno_desvio rows: Escoliose, Ombros projetados and the typed Pé chato.
        assertEquals(3, DatabaseUtils.longForQuery(db, "select count(*) from aluno_desvio where id_aluno = ?",
                new String[] {String.valueOf(salvo.getIdAluno())}));
        db.close();
    }

    @Test
    public void validacoesNaOrdemBarramOCadastro() throws Exception {
        // The stored 'Ana' is what the lowercase 'ana' below collides with.
        inserir("Ana");
        CadEdicaoAtletaActivity cad = Robolectric.buildActivity(CadEdicaoAtletaActivity.class,
                new Intent().putExtra("sFuncao", "INSERCAO")).setup().get();
        // Required-field messages join the field label and the required marker with a space, so
        // the expected texts are built the same way.
        String nome = cad.getString(R.string.nome) + " " + cad.getString(R.string.campo_obrigatorio);
        String email = cad.getString(R.string.email) + " " + cad.getString(R.string.campo_obrigatorio);

        okComAlerta(cad, cad.getString(R.string.campo_deve_ser_preenchido, nome));
        preencher(cad, "ana", "");
        // The name check ignores case: 'ana' is rejected because of 'Ana'.
        okComAlerta(cad, cad.getString(R.string.nome_ja_cadastrado, "ana"));
        preencher(cad, "Bia", "");
        okComAlerta(cad, cad.getString(R.string.campo_deve_ser_preenchido, email));
        preencher(cad, "Bia", "bia.mail.com");
        // An address without @ fails the email format check.
        okComAlerta(cad, cad.getString(R.string.campo_email_errado, email));
        preencher(cad, "Bia", "bia@mail.com");
        GregorianCalendar doisAnos = new GregorianCalendar();
        doisAnos.add(GregorianCalendar.YEAR, -2);
        // A birth date two years back is under the three-year minimum age.
        escolherData(cad, doisAnos.get(GregorianCalendar.YEAR), doisAnos.get(GregorianCalendar.MONTH), 1);
        okComAlerta(cad, cad.getString(R.string.minimo_idade, "3"));
        // None of the rejected OKs saved anything; only the student inserted first exists.
        assertEquals(1, new AlunoDAO().getListaAlunos(cad).size());

        // The first of January, three years back, meets the minimum age, so this OK saves the
        // second student without an alert.
        escolherData(cad, doisAnos.get(GregorianCalendar.YEAR) - 1, 0, 1);
        clicar(cad, R.id.okButton);
        assertEquals(2, new AlunoDAO().getListaAlunos(cad).size());
    }

    @Test
    public void edicaoAceitaOProprioNomeEBarraODeOutroAluno() throws Exception {
        AlunoBean ana = new AlunoBean("Ana", "F", new GregorianCalendar(1990, 0, 1).getTime(), "");
        ana.setEmail("ana@mail.com");
        ana.setIdProtocoloAluno(3);
        ana.setIdFacebook("1234");
        // Protocol 3 and the Facebook id are set here only, so the update below can show whether
        // they survive.
        int id = new AlunoDAO().insert(ana, main);
        inserir("Bruno");
        CadEdicaoAtletaActivity ed = Robolectric.buildActivity(CadEdicaoAtletaActivity.class,
                new Intent().putExtra("id", String.valueOf(id)).putExtra("sFuncao", "EDICAO")).setup().get();
        assertEquals("Ana", ((EditText) ed.findViewById(R.id.nomeField)).getText().toString());
        preencher(ed, "bruno", "ana@mail.com");
        // In edit mode, another student's name is still rejected regardless of case.
        okComAlerta(ed, ed.getString(R.string.nome_ja_cadastrado, "bruno"));

        preencher(ed, "ANA", "ana@mail.com");
        // Changing only the case of the student's own name is accepted.
        clicar(ed, R.id.okButton);
        assertEquals("Aluno atualizado: ANA", ShadowToast.getTextOfLatestToast());
        AlunoBean salvo = new AlunoDAO().getAluno(id, ed);
        assertEquals("ANA", salvo.getNome());
        // The protocol and Facebook id were not touched on the form and survive the update.
        assertEquals(3, salvo.getIdProtocoloAluno());
        assertEquals("1234", salvo.getIdFacebook());
    }

    @Test
    public void cancelarEVoltarPerguntamAntes() throws Exception {
        CadEdicaoAtletaActivity cad = Robolectric.buildActivity(CadEdicaoAtletaActivity.class,
                new Intent().putExtra("sFuncao", "INSERCAO")).setup().get();
        preencher(cad, "Ana", "");
        clicar(cad, R.id.cancelButton);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        // The insert question quotes the typed name as " 'Ana' ?".
        assertEquals(cad.getString(R.string.pergunta_ctz_cancel_cad) + " 'Ana' ?", shadowOf(dlg).getMessage());
        // The negative button keeps the form open and shows the continue toast.
        clicar(dlg.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(cad.getString(R.string.continue_cadastro), ShadowToast.getTextOfLatestToast());
        assertFalse(cad.isFinishing());
        clicar(cad, R.id.cancelButton);
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(cad.getString(R.string.cadastro_cancelado), ShadowToast.getTextOfLatestToast());
        // Confirming the cancel sets RESULT_CANCELED and finishes the form.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cad).getResultCode());
        assertTrue(cad.isFinishing());

        CadEdicaoAtletaActivity ed = Robolectric.buildActivity(CadEdicaoAtletaActivity.class,
                new Intent().putExtra("id", String.valueOf(inserir("Bia"))).putExtra("sFuncao", "EDICAO")).setup().get();
        clicar(ed, R.id.cancelButton);
        // Edit mode asks its own question and shows its own continue text.
        assertEquals(ed.getString(R.string.pergunta_ctz_cancel_ed) + " 'Bia' ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(ed.getString(R.string.continue_edicao), ShadowToast.getTextOfLatestToast());

        // Back asks whether to leave without saving. The negative button stays, and the positive
        // button finishes the form.
        ed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog sair = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ed.getString(R.string.sair_sem_salvar), shadowOf(sair).getMessage());
        clicar(sair.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ed.isFinishing());
        ed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ed.isFinishing());
    }

    private int inserir(String nome) throws Exception {
        AlunoBean a = new AlunoBean(nome, "F", new GregorianCalendar(1990, 0, 1).getTime(), "");
        a.setEmail(nome.toLowerCase() + "@mail.com");
        return new AlunoDAO().insert(a, main);
    }

    private static void preencher(Activity cad, String nome, String email) {
        ((EditText) cad.findViewById(R.id.nomeField)).setText(nome);
        ((EditText) cad.findViewById(R.id.emailField)).setText(email);
    }

    /**
     * Month is zero-based as in Calendar, so 5 gives June, shown as 15/06/1990.
     */
    private static void escolherData(Activity cad, int ano, int mes, int dia) {
        clicar(cad, R.id.pickDate);
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dp.updateDate(ano, mes, dia);
        clicar(dp.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * One validation step: OK must show an alert with exactly this message, the alert is
     * dismissed, and the form stays open.
     */
    private static void okComAlerta(Activity cad, String mensagem) {
        clicar(cad, R.id.okButton);
        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mensagem, shadowOf(alerta).getMessage());
        clicar(alerta.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(cad.isFinishing());
    }

    /**
     * Delivers the form's result code and intent to the list, then idles so any reload the list
     * posts has run.
     */
    private static void devolver(Activity de, Activity tela) {
        shadowOf(de).receiveResult(new Intent(de, tela.getClass()), shadowOf(tela).getResultCode(),
                shadowOf(tela).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
