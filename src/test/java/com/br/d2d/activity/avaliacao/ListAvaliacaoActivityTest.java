/*
 * Drives the app under Robolectric from the main screen to the student list, the student's Info
 * screen and then the assessment history and detail screens. The first test inserts a student
 * through AlunoDAO and finds an empty history, shown as a toast with the list panel hidden. It
 * then saves one assessment through AvaliacaoFisBO, reopens the history and checks the row, the
 * detail screen's measures, results and shortened observation, and the dialog holding the full
 * text. The second test opens both screens directly for id 99, where no row was inserted, and
 * expects them to come up without data. The private helpers share the click path and read text out
 * of rows.
 */
package com.br.d2d.activity.avaliacao;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.br.d2d.activity.atleta.InfoAtletaActivity;
import com.br.d2d.activity.atleta.ListAtletaActivity;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.bean.MedidaBean;
import com.br.d2d.bo.AvaliacaoFisBO;
import com.br.d2d.dao.AlunoDAO;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListAvaliacaoActivityTest {

    /**
     * Longer than 33 characters, so the detail screen cuts it: the assertion below expects the
     * first 33 characters followed by " .." and the full text only in the dialog.
     */
    private static final String OBS = "Dor no joelho direito ao agachar; evitar impacto";

    @Test
    public void historicoVazioAvisaEDepoisListaAAvaliacaoEMostraODetalhe() throws Exception {
        // Runs every AsyncTask inline on the calling thread, so list loads have finished before
        // the next assertion reads them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PersonalMainActivity main = abrirApp(true);
        // GregorianCalendar months count from zero, so 5 is June: the birth date is 15 June 1990.
        AlunoBean aluno = new AlunoBean("Bia", "F", new GregorianCalendar(1990, 5, 15).getTime(), "");
        aluno.setIdProtocoloAluno(1);
        // insert returns the new row's id, which is stored on the bean because the same bean is
        // later attached to the assessment.
        aluno.setIdAluno(new AlunoDAO().insert(aluno, main));
        clicar(main, R.id.aluno_button);
        ListAtletaActivity lista = seguir(main, ListAtletaActivity.class);
        // Lets the list screen finish the work it posted, so the adapter holds the student before
        // rows are built.
        shadowOf(Looper.getMainLooper()).idle();
        ListView alunos = (ListView) lista.findViewById(R.id.listAlunos);
        // Builds the row views, which performItemClick needs in order to click row 0, the only
        // student.
        shadowOf(alunos).populateItems();
        shadowOf(alunos).performItemClick(0);
        InfoAtletaActivity info = seguir(lista, InfoAtletaActivity.class);

        ListAvaliacaoActivity hist = historico(info);
        assertEquals("Não existem avaliações cadastradas.", ShadowToast.getTextOfLatestToast());
        // With nothing saved, the history screen keeps its list panel hidden as well as showing
        // the toast.
        assertEquals(View.INVISIBLE, hist.findViewById(R.id.painelLstAvaliacoes).getVisibility());

        // An assessment of 7 March 2020 saved by the app's own BO
        aluno.getLstMedidas().add(medida(1, 175));
        aluno.getLstMedidas().add(medida(3, 10));
        // The detail screen's rows below show ids 1, 3 and 17 as Altura, Peitoral and IMC, each
        // value printed with one decimal place or more.
        MedidaBean imc = medida(17, 22.85);
        // Marked as calculated and added to lstResultados, so it appears in the separate results
        // list rather than among the measures.
        imc.setGeradaPorCalculo(true);
        aluno.getLstResultados().add(imc);
        AvaliacaoFisBean ava = new AvaliacaoFisBean();
        ava.setAluno(aluno);
        ava.setObs(OBS);
        // Month 2 is March; the list and the detail screen print this date month first, as
        // 03/07/2020.
        ava.setDataAvaliacao(new GregorianCalendar(2020, 2, 7).getTime());
        new AvaliacaoFisBO(main).insertAvaliacao(ava, main);

        // Reopened through the same two clicks, the history now has one row, so the student's name
        // appears in the title.
        hist = historico(info);
        assertEquals("Histórico de avaliações - Bia", hist.getTitle().toString());
        ListView lv = (ListView) hist.findViewById(R.id.listAvaliacoes);
        shadowOf(lv).populateItems();
        assertEquals(1, lv.getCount());
        // The row's number field shows 1 and its date field 03/07/2020.
        assertEquals("1 03/07/2020", texto(lv.getChildAt(0), R.id.id_avaliacao) + " "
                + texto(lv.getChildAt(0), R.id.data_avaliacao));
        shadowOf(lv).performItemClick(0);
        AvaliacaoVisualHstEscolhidoActivity det = seguir(hist, AvaliacaoVisualHstEscolhidoActivity.class);
        assertEquals("Bia - Avaliação nº 1", det.getTitle().toString());
        View tela = det.getWindow().getDecorView();
        assertEquals("n°1 03/07/2020", texto(tela, R.id.numAvaliacaoId) + " " + texto(tela, R.id.dataAvaliacaoId));
        assertEquals(List.of("Altura 175.0 Cm", "Peitoral 10.0 mm"), linhas(det, R.id.listaMedidasId));
        assertEquals(List.of("IMC 22.85 Kg/m2"), linhas(det, R.id.listaResultadosId));
        // Example: the first 33 characters of OBS, then " .." in place of the rest.
        assertEquals(OBS.substring(0, 33) + " ..", texto(tela, R.id.obsTextoId));
        clicar(det, R.id.obsTextoId);
        // Tapping the shortened text opens an AlertDialog whose message is the whole observation.
        assertEquals(OBS, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void historicoDeAlunoInexistenteEDetalheDeAvaliacaoInexistenteAbremSemDados() {
        PersonalMainActivity main = abrirApp(true);
        // setup() runs create, start, postCreate and resume, so the screen has loaded or failed to
        // load by the time get() returns.
        ListAvaliacaoActivity hist = Robolectric.buildActivity(ListAvaliacaoActivity.class,
                new Intent(main, ListAvaliacaoActivity.class).putExtra("alunoId", 99)).setup().get();
        // No student has id 99, so no " - name" suffix is added to the title.
        assertFalse(hist.getTitle().toString().contains(" - "));
        AvaliacaoFisBean ava = new AvaliacaoFisBean();
        ava.setIdAvaliacao(99);
        AvaliacaoVisualHstEscolhidoActivity det = Robolectric.buildActivity(AvaliacaoVisualHstEscolhidoActivity.class,
                new Intent(main, AvaliacaoVisualHstEscolhidoActivity.class).putExtra("avaliacao_bean", ava)).setup().get();
        // The detail screen's number field stays empty when id 99 matches no saved assessment.
        assertEquals("", texto(det.getWindow().getDecorView(), R.id.numAvaliacaoId));
    }

    /** Assessment button -> "history". */
    private static ListAvaliacaoActivity historico(InfoAtletaActivity info) {
        clicar(info, R.id.avaliacaoButton);
        // The assessment button opens a choice dialog, and its negative button leads to the
        // history; seguir then checks that this screen was started.
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        return seguir(info, ListAvaliacaoActivity.class);
    }

    private static MedidaBean medida(int idMedida, double valor) {
        MedidaBean m = new MedidaBean();
        m.setIdMedida(idMedida);
        m.setValorMedida(valor);
        return m;
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> linhas(AvaliacaoVisualHstEscolhidoActivity a, int listaId) {
        ListView lv = (ListView) a.findViewById(listaId);
        List<String> r = new ArrayList<>();
        // Builds each row from the adapter with getView rather than reading getChildAt, so rows
        // come out even when the ListView has laid none of them out.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View linha = lv.getAdapter().getView(i, null, lv);
            r.add(texto(linha, R.id.nomeMedida) + " " + texto(linha, R.id.valorMedida));
        }
        return r;
    }
}
