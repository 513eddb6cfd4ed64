/*
 * Drives the training screens from a student's Info screen. TreinoAlunoActivity is a TabActivity
 * whose tabs are read here as the current training view (0), the registration form (1) and the
 * history (2), and Hospedeiro creates each tab's screen. The @Before step inserts the student Ana
 * and opens the training screen, and prescrever fills in and saves a training with three exercises
 * in part B. The tests then cover saving and reopening, the dialogs for new sub categories and
 * exercises, refusals to save, the free licence's one-training limit, reordering, editing and
 * deleting in the view tab, and the history. The helpers wrap clicks, spinners, date pickers and
 * text reads, and call idle() after each change so that posted work runs before any assertion.
 */
package com.br.d2d.activity.treino;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.br.d2d.activity.VersoesActivity;
import com.br.d2d.activity.atleta.InfoAtletaActivity;
import com.br.d2d.activity.atleta.ListAtletaActivity;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.ExercicioBean;
import com.br.d2d.bo.TreinoBO;
import com.br.d2d.dao.AlunoDAO;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Training jobs, from the student's Info screen. Robolectric's own stand-ins for TabActivity and
 * TabHost start no tab screen, so here the framework's real classes run, and {@link Hospedeiro}
 * hosts each tab's screen as the system's LocalActivityManager does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp", shadows = {TreinoAlunoActivityTest.GrupoReal.class,
        TreinoAlunoActivityTest.AbasReais.class, TreinoAlunoActivityTest.TabHostReal.class,
        TreinoAlunoActivityTest.TabSpecReal.class, TreinoAlunoActivityTest.Hospedeiro.class})
public class TreinoAlunoActivityTest {

    // Declares no @Implementation method, so calls on ActivityGroup reach the framework's own
    // code.
    @Implements(ActivityGroup.class)
    public static class GrupoReal extends ShadowActivity {
    }

    // Extends GrupoReal in the same way that TabActivity extends ActivityGroup.
    @Implements(TabActivity.class)
    public static class AbasReais extends GrupoReal {
    }

    // Empty as well, so TabHost's own tab switching and content code runs.
    @Implements(TabHost.class)
    public static class TabHostReal extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecReal {
    }

    /** Creates each tab's screen once, resumed, and hands its window to the TabHost. */
    @Implements(LocalActivityManager.class)
    public static class Hospedeiro {
        /**
         * Keyed by the TabHost's tab id: each tab's screen is built once and reused on later
         * switches, so form fields and list order survive a change of tab.
         */
        final Map<String, Activity> telas = new HashMap<>();
        /**
         * The screen shown last; getCurrentActivity returns it, and this is what
         * TreinoAlunoActivity.getCurrentActivity reaches.
         */
        Activity atual;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            atual = telas.get(id);
            if (atual == null) {
                // The class is taken from the intent's component, so each tab intent must name its
                // activity explicitly.
                Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                // Taken through resume so that the screen has run its loading code before the
                // TabHost places its window.
                atual = Robolectric.buildActivity(c, intent).create().start().postCreate(null).resume().get();
                telas.put(id, atual);
            }
            // TabHost uses this window's view as the tab's content.
            return atual.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return atual;
        }
    }

    private InfoAtletaActivity info;
    private TreinoAlunoActivity treino;

    @Before
    public void abrirTreinoDaAluna() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PersonalMainActivity main = abrirApp(true);
        // The Date constructor counts years from 1900 and months from zero: 15 June 1990.
        new AlunoDAO().insert(new AlunoBean("Ana", "F", new Date(90, 5, 15), ""), main);
        clicar(main, R.id.aluno_button);
        ListAtletaActivity lista = seguir(main, ListAtletaActivity.class);
        idle();
        // Ana is the only student, so she is row 0.
        shadowOf((ListView) lista.findViewById(R.id.listAlunos)).performItemClick(0);
        info = seguir(lista, InfoAtletaActivity.class);
        treino = abrirTreino();
    }

    @Test
    public void prescreverSalvarEReabrirParaEditar() {
        TreinoCadastroActivity cad = prescrever();
        // Saving shows a confirmation dialog naming the view tab.
        assertEquals(cad.getString(R.string.treino_salvo_corpo_cad, cad.getString(R.string.vis_treino)), mensagem());
        // Lists only the parts that hold exercises, here B alone.
        assertEquals("B", texto(cad, R.id.tp_treino_concat));
        TreinoVisualizAtualActivity vis = (TreinoVisualizAtualActivity) aba(0);
        assertEquals(vis.getString(R.string.iniciante), texto(vis, R.id.faseTreino));
        assertEquals(3, ((ListView) vis.findViewById(R.id.listExerciciosTreino)).getCount());

        // Reopened, the form shows the saved training; in English the date buttons read month-day.
        treino = abrirTreino();
        cad = (TreinoCadastroActivity) aba(1);
        assertEquals("Base", texto(cad, R.id.nomeTreinoField));
        // The phase spinner comes back at position 1, where prescrever chose iniciante.
        assertEquals(1, ((Spinner) cad.findViewById(R.id.spinner_fase_aluno)).getSelectedItemPosition());
        assertTrue(((CheckBox) cad.findViewById(R.id.hipertCheck)).isChecked());
        assertTrue(((CheckBox) cad.findViewById(R.id.fortalec_Check)).isChecked());
        // The picker was set to month 0, day 10, and the button shows the month plus one:
        // "1-10-2024 ", with a trailing space.
        assertEquals("1-10-2024 ", texto(cad, R.id.pickDtIni));
        assertEquals("3-25-2024 ", texto(cad, R.id.pickDtFim));
        clicar(cad, R.id.editarTreinoButton);
        // The edit button shows the painelModo panel, so the fields can be changed before saving
        // again.
        assertTrue(cad.findViewById(R.id.painelModo).isShown());
        escrever(cad.findViewById(R.id.nomeTreinoField), "Base 2");
        clicar(cad, R.id.salvarTreinoButton);
        vis = (TreinoVisualizAtualActivity) aba(0);
        clicar(vis, R.id.mostrarInfoExtraButton);
        Dialog extra = ShadowDialog.getLatestDialog();
        assertEquals("Base 2", texto(extra.findViewById(R.id.nome_treino_value)));
        // The extra-info dialog pads and reorders the same date as 01/10/2024, unlike the button's
        // 1-10-2024.
        assertEquals("01/10/2024", texto(extra.findViewById(R.id.data_inicio_value)));
        assertEquals("03/25/2024", texto(extra.findViewById(R.id.data_fim_value)));
    }

    @Test
    public void dialogosDeNovoERecusasDeAdicionarExercicio() {
        // With no saved training, the screen opens on the form tab, as this cast expects.
        TreinoCadastroActivity cad = (TreinoCadastroActivity) treino.getCurrentActivity();
        clicar(cad, R.id.novoTreinoButton);
        clicar(cad, R.id.mostrarExercButton);
        // Each abdominal sub category lists its own exercises, the mat too.
        escolher(cad, R.id.spinner_sub_categoria, "Exercise Mat");
        escolher(cad, R.id.spinner_exercicio, "Supra");
        clicar(cad, R.id.novo_sub_cat_button);
        Dialog sub = ShadowDialog.getLatestDialog();
        // An empty name is refused with a required-field message.
        salvarNome(sub, "");
        assertEquals(cad.getString(R.string.campo_deve_ser_preenchido, cad.getString(R.string.nome)), mensagem());
        // A name that is already there is refused, and the dialog stays open so that another name
        // can be typed.
        salvarNome(sub, "At Bench");
        assertEquals(cad.getString(R.string.msg_ja_existe_sub_cat, "At Bench"), mensagem());
        assertTrue(sub.isShowing());
        // A new name closes the dialog and confirms with a toast instead of an alert.
        salvarNome(sub, "Elastico");
        assertFalse(sub.isShowing());
        assertEquals(cad.getString(R.string.sub_cat_adicionado), ShadowToast.getTextOfLatestToast());

        // The new sub category has no exercise yet: nothing to add.
        escolher(cad, R.id.spinner_sub_categoria, "Elastico");
        clicar(cad, R.id.addExercButton);
        assertEquals(cad.getString(R.string.exerc_ou_cat_nullo, cad.getString(R.string.sub_cat_label),
                cad.getString(R.string.exerc_label)), mensagem());

        clicar(cad, R.id.novo_exerc_button);
        Dialog exerc = ShadowDialog.getLatestDialog();
        salvarNome(exerc, "Infra");
        assertEquals(cad.getString(R.string.msg_ja_existe_exercicio, "Infra"), mensagem());
        ((Spinner) exerc.findViewById(R.id.spinnerExtra)).setSelection(1);
        salvarNome(exerc, "Remo na praia");
        assertFalse(exerc.isShowing());
        // The new exercise becomes the selected item, so the add button below adds it.
        assertEquals("Remo na praia", ((Spinner) cad.findViewById(R.id.spinner_exercicio)).getSelectedItem().toString());
        clicar(cad, R.id.addExercButton);
        // The first add is accepted; the second add of the same exercise is refused as a
        // duplicate.
        assertEquals(cad.getString(R.string.exerc_add_msg_alert), mensagem());
        clicar(cad, R.id.addExercButton);
        assertEquals(cad.getString(R.string.exerc_ja_adicionado_msg_alert), mensagem());

        // A distance exercise's help shows both lines of its third rule.
        clicar(cad, R.id.btSobre);
        Dialog ajuda = ShadowDialog.getLatestDialog();
        assertEquals(cad.getString(R.string.d_t_separacao, "  ", cad.getString(R.string.espaco_branco)),
                texto(ajuda.findViewById(R.id.linha6)));
        assertEquals(cad.getString(R.string.d_t_regra3_pt2, "/"), texto(ajuda.findViewById(R.id.linha7)));

        // A category with no sub category: a new exercise is refused, not a crash.
        escolher(cad, R.id.spinner_categoria, "Other");
        clicar(cad, R.id.novo_exerc_button);
        // Reuses the exercise dialog captured earlier, so the screen must show that same instance
        // again.
        salvarNome(exerc, "Remo");
        assertEquals(cad.getString(R.string.campo_deve_ser_preenchido, cad.getString(R.string.sub_cat_label)), mensagem());
    }

    @Test
    public void salvarRecusaTreinoSemExercicioOuSemDatas() {
        TreinoCadastroActivity cad = (TreinoCadastroActivity) treino.getCurrentActivity();
        clicar(cad, R.id.novoTreinoButton);
        // With no exercise added, saving is refused before the dates are checked.
        clicar(cad, R.id.salvarTreinoButton);
        assertEquals(cad.getString(R.string.treino_nao_salvo_corpo), mensagem());
        clicar(cad, R.id.mostrarExercButton);
        // Adds whatever exercise is selected by default, so the next refusal concerns the start
        // date.
        clicar(cad, R.id.addExercButton);
        clicar(cad, R.id.salvarTreinoButton);
        assertEquals(cad.getString(R.string.campo_deve_ser_preenchido, cad.getString(R.string.dt_inicio_label)), mensagem());
        clicar(cad, R.id.mostrarInfoInicialButton);
        data(cad, R.id.pickDtIni, 2024, 0, 10);
        clicar(cad, R.id.salvarTreinoButton);
        // After the start date is set, the end date is the next required field.
        assertEquals(cad.getString(R.string.campo_deve_ser_preenchido, cad.getString(R.string.dt_fim_label)), mensagem());
        // Nothing was saved, so opening the history tab shows its empty-list toast.
        Activity hst = aba(2);
        assertEquals(hst.getString(R.string.nao_existem_reg, hst.getString(R.string.treinos),
                hst.getString(R.string.cadastrados)), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void licencaFreePermiteUmTreinoPorAluno() {
        TreinoCadastroActivity cad = prescrever();
        clicar(cad, R.id.novoTreinoButton);
        // A second training is refused under the free licence with a limit of 1; the form stays
        // locked and still shows the saved training's name.
        assertEquals(cad.getString(R.string.go_pro_um_treino_limit, 1), mensagem());
        assertFalse(cad.findViewById(R.id.mostrarInfoInicialButton).isEnabled());
        assertEquals("Base", texto(cad, R.id.nomeTreinoField));
        // The dialog's positive button leads to VersoesActivity.
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        seguir(cad, VersoesActivity.class);
    }

    @Test
    public void verTreinoReordenarEditarExcluirESalvar() {
        prescrever();
        TreinoVisualizAtualActivity vis = (TreinoVisualizAtualActivity) aba(0);
        ListView lista = vis.findViewById(R.id.listExerciciosTreino);
        clicar(vis, R.id.btSobre);
        Dialog ajuda = ShadowDialog.getLatestDialog();
        assertEquals(vis.getString(R.string.info_vis_treino_1, vis.getString(R.string.aluno_label)),
                texto(ajuda.findViewById(R.id.linha1)));
        clicar(ajuda.findViewById(R.id.bt_ok));
        // bt_ok closes the help dialog.
        assertFalse(ajuda.isShowing());
        clicar(vis, R.id.objetivoTreino);
        // Tapping the objective shows a message that names the chosen objective, hipertrofia.
        assertTrue(mensagem().contains(vis.getString(R.string.hipertrofia)));
        clicar(lista.getChildAt(0).findViewById(R.id.btYoutube));
        Intent busca = shadowOf(vis).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, busca.getAction());
        assertEquals("com.google.android.youtube", busca.getPackage());
        // The YouTube button starts a search in the YouTube package whose query is the sub
        // category followed by the exercise name.
        assertEquals("At Bench Infra", busca.getStringExtra("query"));

        // Editing is turned on from the form tab, then the view tab is shown again so that its
        // rows can be dragged.
        clicar(aba(1), R.id.editarTreinoButton);
        aba(0);
        arrastar(lista, 0, 2);
        // Example: row 0, Infra, is dragged onto row 2, leaving Oblique, Supra, Infra; the view's
        // save button becomes enabled.
        assertEquals("[Oblique, Supra, Infra]", linhas(lista).toString());
        assertTrue(vis.findViewById(R.id.salvarTreinoButton).isEnabled());

        // Edit from the long-press menu; the training has exercises only in part B.
        List<Runnable> tarefas = new ArrayList<>();
        // From here on, background tasks are queued instead of run, then run after the dialog's
        // click returns, with idle() letting their results reach the list.
        ShadowPausedAsyncTask.overrideExecutor(tarefas::add);
        // Item 0 of row 0's long-press menu opens the edit dialog for Oblique.
        menu(lista, 0, 0);
        Dialog edicao = ShadowDialog.getLatestDialog();
        escrever(edicao.findViewById(R.id.exerc_cp_serie), "5");
        escrever(edicao.findViewById(R.id.exerc_cp_repcarga), "/20min");
        clicar(edicao.findViewById(R.id.bt_salvar_edicao_exerc));
        tarefas.forEach(Runnable::run);
        idle();
        assertEquals("/20min", texto(lista.getChildAt(0).findViewById(R.id.n_repeticoes)));
        ExercicioBean gravado = new TreinoBO(vis).getTreinoAtualPorAluno(treino.treinoControl.getAlunoBean().getIdAluno(), vis)
                .getListaPartesTreino().get(2).getListaExercicios().get(1);
        assertEquals("Oblique 5 /20min", gravado.getNomeExercTraduzido() + " " + gravado.getNumSeries() + " " + gravado.getRepeticoes());
        // Item 1 of row 2's menu asks to delete Infra, and the positive button confirms, leaving 2
        // rows.
        menu(lista, 2, 1);
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, lista.getCount());
        clicar(vis, R.id.salvarTreinoButton);
        assertEquals(vis.getString(R.string.treino_salvo_corpo_vis, vis.getString(R.string.vis_treino)), mensagem());

        treino = abrirTreino();
        lista = treino.getCurrentActivity().findViewById(R.id.listExerciciosTreino);
        // After reopening, the new order, the deletion and the edited values all persist, so the
        // view's save button wrote them.
        assertEquals("[Oblique, Supra]", linhas(lista).toString());
        assertEquals("5", texto(lista.getChildAt(0).findViewById(R.id.n_series)));
        assertEquals("/20min", texto(lista.getChildAt(0).findViewById(R.id.n_repeticoes)));
    }

    @Test
    public void historicoListaEDetalhe() {
        prescrever();
        TreinoHstActivity hst = (TreinoHstActivity) aba(2);
        ListView lista = hst.findViewById(R.id.listTreinos);
        assertEquals(1, lista.getCount());
        // The history row shows the parts in use, B, and the phase.
        assertEquals("B", texto(lista.getChildAt(0).findViewById(R.id.tpo_treino)));
        assertEquals(hst.getString(R.string.iniciante), texto(lista.getChildAt(0).findViewById(R.id.fase_aluno)));
        shadowOf(lista).performItemClick(0);
        TreinoVisualHstEscolhidoActivity det = seguir(hst, TreinoVisualHstEscolhidoActivity.class);
        // The title combines the student's name and the training number 1.
        assertEquals(det.getString(R.string.vis_treino_hst, "Ana", 1), det.getTitle().toString());
        assertEquals("B", texto(det, R.id.tp_treino_concat));
        // The detail list fills from posted work, so the looper must run before its rows are read.
        idle();
        // The detail shows the exercises in the order they were added.
        assertEquals("[Infra, Oblique, Supra]", linhas(det.findViewById(R.id.listExercicios)).toString());
        clicar(det, R.id.mostrarInfoExtraButton);
        assertEquals("Base", texto(ShadowDialog.getLatestDialog().findViewById(R.id.nome_treino_value)));
    }

    /** Prescribes through the screens: phase, two objectives, name, dates, three exercises in part B only. */
    private TreinoCadastroActivity prescrever() {
        TreinoCadastroActivity cad = (TreinoCadastroActivity) treino.getCurrentActivity();
        clicar(cad, R.id.novoTreinoButton);
        // With no training yet, the form opens with a first-training message for Ana.
        assertEquals(cad.getString(R.string.treino_primeiro_corpo, "Ana"), mensagem());
        clicar(cad, R.id.mostrarInfoInicialButton);
        escolher(cad, R.id.spinner_fase_aluno, cad.getString(R.string.iniciante));
        clicar(cad, R.id.hipertCheck);
        clicar(cad, R.id.fortalec_Check);
        escrever(cad.findViewById(R.id.nomeTreinoField), "Base");
        data(cad, R.id.pickDtIni, 2024, 0, 10);
        data(cad, R.id.pickDtFim, 2024, 2, 25);
        clicar(cad, R.id.mostrarExercButton);
        // Series and metric below apply to each exercise added to part B in the loop.
        escolher(cad, R.id.spinner_sep_treino, "B");
        escrever(cad.findViewById(R.id.seriesField), "3");
        escrever(cad.findViewById(R.id.metricaField), "12");
        for (String exerc : new String[] {"Infra", "Oblique", "Supra"}) {
            escolher(cad, R.id.spinner_exercicio, exerc);
            clicar(cad, R.id.addExercButton);
        }
        clicar(cad, R.id.salvarTreinoButton);
        return cad;
    }

    private TreinoAlunoActivity abrirTreino() {
        clicar(info, R.id.treinoButton);
        return seguir(info, TreinoAlunoActivity.class);
    }

    private Activity aba(int i) {
        // Clicking the tab indicator makes the TabHost call Hospedeiro.startActivity, which either
        // creates or reuses that tab's screen.
        clicar(treino.getTabWidget().getChildTabViewAt(i));
        return treino.getCurrentActivity();
    }

    /** Drags a row by its handle; the list posts frames while dragging, so the clock moves frame by frame. */
    private void arrastar(ListView lista, int de, int para) {
        View alca = lista.getChildAt(de).findViewById(R.id.imgDragExerc);
        View alvo = lista.getChildAt(para);
        int[] a = new int[2];
        int[] b = new int[2];
        alca.getLocationOnScreen(a);
        alvo.getLocationOnScreen(b);
        // Starts at the centre of the handle and ends 75% of the way down the target row, so the
        // drop lands past the target's middle.
        float x = a[0] + alca.getWidth() / 2f;
        float y0 = a[1] + alca.getHeight() / 2f;
        float y1 = b[1] + alvo.getHeight() * 0.75f;
        long t0 = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // Example: i = 0 is DOWN, 1 to 10 are MOVEs covering a tenth of the distance each, and
            // 11 is UP; Math.min keeps UP at y1.
            int acao = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent ev = MotionEvent.obtain(t0, SystemClock.uptimeMillis(), acao, x, y0 + (y1 - y0) * Math.min(i, 10) / 10, 0);
            // Events go to the tab screen's root window, since each tab screen's window sits
            // inside it.
            treino.getWindow().getDecorView().dispatchTouchEvent(ev);
            ev.recycle();
            // Three 16 ms frames follow each event, and 60 follow UP, so the list's posted work
            // after the drop can run.
            for (int f = 0; f < (i == 11 ? 60 : 3); f++) {
                SystemClock.sleep(16);
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private static void menu(ListView lista, int linha, int item) {
        lista.getChildAt(linha).performLongClick();
        idle();
        // Picks the item from the long-press menu's list dialog, then idles so the dialog it opens
        // is shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private static List<String> linhas(ListView lista) {
        List<String> r = new ArrayList<>();
        // Reads only rows laid out as children, not the adapter's whole count.
        for (int i = 0; i < lista.getChildCount(); i++) {
            r.add(texto(lista.getChildAt(i).findViewById(R.id.exerc)));
        }
        return r;
    }

    private static void salvarNome(Dialog d, String nome) {
        escrever(d.findViewById(R.id.respostaField), nome);
        clicar(d.findViewById(R.id.bt_salvar));
    }

    private static void escolher(Activity a, int id, String item) {
        Spinner s = a.findViewById(id);
        // Does not stop at the first match, so the last matching item wins; with no match the
        // assertion below fails.
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).toString().equals(item)) {
                s.setSelection(i);
            }
        }
        idle();
        assertEquals(item, s.getSelectedItem().toString());
    }

    private static void data(Activity a, int botao, int ano, int mes, int dia) {
        clicar(a, botao);
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month counts from zero, as in Calendar.
        dp.updateDate(ano, mes, dia);
        clicar(dp.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void escrever(View campo, String s) {
        ((TextView) campo).setText(s);
        idle();
    }

    private static String mensagem() {
        AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless the latest alert is still on screen, so an alert left over from an earlier
        // step is not read by mistake.
        assertTrue(a.isShowing());
        return texto(a.findViewById(android.R.id.message));
    }

    private static String texto(Activity a, int id) {
        return texto(a.findViewById(id));
    }

    private static String texto(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void idle() {
        // Runs every task posted to the main looper up to now, including tasks that those tasks
        // post.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
