/*
 * Robolectric tests of the student list screen, reached from the main screen's student button.
 * They cover the empty-list warning and the order of the rows. They also cover the free-version
 * limit on new students, and a list load that must survive a stored assessment being recalculated.
 * AsyncTasks run inline unless a test swaps the executor.
 */
package com.br.d2d.activity.atleta;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.br.d2d.activity.VersoesActivity;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.bean.MedidaBean;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.dao.AvaliacaoFisDAO;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListAtletaActivityTest {

    private PersonalMainActivity main;

    @Before
    public void abrir() {
        // Background tasks run inline, so the list is already loaded when seguir returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = abrirApp(true);
    }

    @Test
    public void listaVaziaAvisaENovoAbreOCadastro() {
        clicar(main, R.id.aluno_button);
        ListAtletaActivity lista = seguir(main, ListAtletaActivity.class);
        assertEquals("Não existem alunos cadastrados.", ShadowToast.getTextOfLatestToast());
        // With no students the list panel is made invisible, not removed.
        assertEquals(View.INVISIBLE, lista.findViewById(R.id.painelLstAlunos).getVisibility());
        clicar(lista, R.id.novoAlunoButton);
        CadEdicaoAtletaActivity cad = seguir(lista, CadEdicaoAtletaActivity.class);
        // The new button opens the registration form in insert mode.
        assertEquals("INSERCAO", cad.getIntent().getStringExtra("sFuncao"));
    }

    @Test
    public void listaPorNomeEOTerceiroAlunoPedeAVersaoCompleta() throws Exception {
        inserir("Bruno");
        inserir("Ana");
        clicar(main, R.id.aluno_button);
        ListAtletaActivity lista = seguir(main, ListAtletaActivity.class);
        ListView lv = (ListView) lista.findViewById(R.id.listAlunos);
        shadowOf(lv).populateItems();
        // Inserted as Bruno then Ana, the rows come back sorted by name.
        assertEquals(2, lv.getChildCount());
        assertEquals("Ana", ((TextView) lv.getChildAt(0).findViewById(R.id.nome)).getText().toString());
        assertEquals("Bruno", ((TextView) lv.getChildAt(1).findViewById(R.id.nome)).getText().toString());

        clicar(lista, R.id.novoAlunoButton);
        AlertDialog goPro = ShadowAlertDialog.getLatestAlertDialog();
        // With two students saved, the new button shows the go-pro message formatted with 2
        // instead of opening the form.
        assertEquals(lista.getString(R.string.go_pro_aluno_limit, 2), shadowOf(goPro).getMessage());
        clicar(goPro.getButton(DialogInterface.BUTTON_POSITIVE));
        seguir(lista, VersoesActivity.class);
        // The positive button opened only the versions screen; no registration form was queued
        // after it.
        assertNull(shadowOf(lista).getNextStartedActivity());
    }

    @Test
    public void avaliacaoQueNaoSeRecalculaNaoDerrubaALista() throws Exception {
        AlunoBean ana = new AlunoBean("Ana", "F", new Date(0), "");
        ana.setIdAluno(new AlunoDAO().insert(ana, main));
        MedidaBean altura = new MedidaBean();
        altura.setIdMedida(1);
        altura.setValorMedida(170);
        ana.getLstMedidas().add(altura);
        AvaliacaoFisBean av = new AvaliacaoFisBean();
        av.setAluno(ana);
        av.setDataAvaliacao(new Date());
        av.setObs("");
        new AvaliacaoFisDAO(main).insert(av, main);
        // Writes straight to the app database to mark the assessment as not yet recalculated, so
        // opening the list starts the correction task.
        SQLiteDatabase db = main.openOrCreateDatabase("D2DTraining-DB", 0, null);
        db.execSQL("update avaliacao_fisica set corrigido_calc_av = 0");
        db.close();
        List<Runnable> tarefas = new ArrayList<>();
        // From here background tasks are queued, not run, so the test decides when and on which
        // thread the correction runs.
        ShadowPausedAsyncTask.overrideExecutor(tarefas::add);

        clicar(main, R.id.aluno_button);
        ListAtletaActivity lista = seguir(main, ListAtletaActivity.class);
        // Runs the first queued task on its own thread and waits for it. Idling the main looper
        // then lets its completion reach the screen.
        Thread correcao = new Thread(tarefas.get(0));
        correcao.start();
        correcao.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The progress bar is hidden and the list still shows Ana, whose only measure is a height.
        assertEquals(View.GONE, lista.findViewById(R.id.barra_progresso).getVisibility());
        assertEquals(1, ((ListView) lista.findViewById(R.id.listAlunos)).getAdapter().getCount());
    }

    /**
     * Inserts a female student born at the epoch; only the name varies.
     */
    private void inserir(String nome) throws Exception {
        new AlunoDAO().insert(new AlunoBean(nome, "F", new Date(0), ""), main);
    }
}
