/*
 * Robolectric tests of the physical assessment form. They cover reaching it from the student info
 * screen and the per-protocol calculation of % fat, lean mass, BMI and waist-hip ratio. They also
 * cover the checks made before saving, and imperial units. The form's fields are found by their
 * label text through campo, botao and achar. Results are read from the numeric view ids 6, 8, 2
 * and 4, in the order calcular joins them. Saved rows are checked with raw SQL on the app database
 * through valor.
 */
package com.br.d2d.activity.avaliacao;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.br.d2d.activity.PreferenciasActivity;
import com.br.d2d.activity.VersoesActivity;
import com.br.d2d.activity.atleta.CadEdicaoAtletaActivity;
import com.br.d2d.activity.atleta.InfoAtletaActivity;
import com.br.d2d.activity.atleta.ListAtletaActivity;
import com.br.d2d.bean.AlunoBean;
import com.br.d2d.bean.AvaliacaoFisBean;
import com.br.d2d.bo.AvaliacaoFisBO;
import com.br.d2d.dao.AlunoDAO;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.fenroto.free.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AvaliacaoFisicaActivityTest {

    /**
     * Alert shown by Salvar while height, weight or date is missing.
     */
    private static final String FALTA_DADOS = "É necessário preencher Altura, Peso e Data.";
    /**
     * Toast shown when % fat can't be calculated for the protocol or the inputs given.
     */
    private static final String AVISO_GORDURA = "Preencha o peso e as dobras cutâneas do protocolo para calcular o percentual de gordura.";

    /**
     * Shared by the helpers that insert students and query the database directly.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void novaAvaliacaoPelaInfoDoAlunoSalvaEInfoMostraAUltimaEALicencaLimitaAUma() {
        PersonalMainActivity main = abrirApp(true);
        clicar(main, R.id.aluno_button);
        ListAtletaActivity lista = seguir(main, ListAtletaActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        clicar(lista, R.id.novoAlunoButton);
        // Taken before seguir consumes it, so the form's result can later be replayed into the
        // list with the request it answers.
        Intent pedido = shadowOf(lista).peekNextStartedActivity();
        CadEdicaoAtletaActivity cad = seguir(lista, CadEdicaoAtletaActivity.class);
        ((EditText) cad.findViewById(R.id.nomeField)).setText("Ana");
        ((EditText) cad.findViewById(R.id.emailField)).setText("ana@exemplo.com");
        clicar(cad, R.id.pickDate);
        escolherData(1990, 5, 15);
        clicar(cad, R.id.radio_m);
        clicar(cad, R.id.okButton);
        // Returns the form's result to the list, then idles so the list reloads and has a row to
        // click.
        shadowOf(lista).receiveResult(pedido, shadowOf(cad).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // A controller rather than a plain activity, so Info can be taken through pause and resume
        // after the assessment is saved.
        ActivityController<InfoAtletaActivity> infoCtl = abrirInfo(lista);
        InfoAtletaActivity info = infoCtl.get();

        AvaliacaoFisicaActivity av = novaAvaliacao(info);
        assertEquals("Avaliação física - Ana", av.getTitle().toString());
        assertEquals("Cm", campo(av, "Altura").getHint().toString());
        // This student's protocol has no axillary fold, so no such field is built.
        assertNull(campo(av, "Axilar"));
        preencher(av, "Altura", "175", "Peso", "70", "Peitoral", "10", "Tríceps", "12", "Suprailíaca", "14",
                "Abdominal", "20", "Coxa medial", "16", "Cintura", "80", "Quadril", "100");
        clicar(botao(av, "Selecione a data"));
        escolherData(2020, 2, 7);
        // The date button's text becomes the chosen date, day/month/year without padding; month 2
        // is March.
        assertNotNull(botao(av, "7/3/2020"));
        clicar(botao(av, "Calcular"));
        assertEquals(View.VISIBLE, av.findViewById(6).getVisibility());
        clicar(botao(av, "Salvar"));
        assertEquals("Avaliação salva com sucesso!", ShadowToast.getTextOfLatestToast());
        assertTrue(av.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(av).getResultCode());
        // Stored as 07/03/2020, day first; the 9 typed measures are saved with gerado_por_calculo
        // = 0 and the 4 results with 1.
        assertEquals("07/03/2020 9 4", valor("SELECT data_avaliacao || ' ' || (SELECT count(*) FROM avaliacao_aluno "
                + "WHERE gerado_por_calculo = 0) || ' ' || (SELECT count(*) FROM avaliacao_aluno WHERE gerado_por_calculo = 1) "
                + "FROM avaliacao_fisica"));
        // Rows 17 and 18 hold 22.85, from 70 / 1.75² ≈ 22.857, and 0.8, from waist 80 over hip
        // 100.
        assertEquals("17=22.85 18=0.8", valor("SELECT group_concat(id_medida || '=' || valor_medida, ' ') FROM "
                + "(SELECT * FROM avaliacao_aluno WHERE id_medida IN (17, 18) ORDER BY id_medida)"));

        // Cycling Info's lifecycle makes it reload, as when coming back from the form.
        infoCtl.pause().stop().restart().start().resume();
        assertEquals("Última avaliação (1)", texto(info, R.id.ultAvalInfoLabel).trim());
        // Info shows the date month first, while the form and database use day first.
        assertEquals("03/07/2020", texto(info, R.id.dtUltAvalInfoLabel));
        assertTrue(linhas(info, R.id.listaMedidasId).containsAll(List.of("Altura 175.0 Cm", "Peso 70.0 Kg", "IMC 22.85 Kg/m2")));

        clicar(info, R.id.avaliacaoButton);
        // Positive again asks for a new assessment; with one already saved, the free version shows
        // the limit dialog instead.
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog goPro = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A versão gratuita permite 1 avaliação por aluno. Para fazer mais, conheça as versões completas.",
                shadowOf(goPro).getMessage().toString());
        // No screen is started until the user accepts the dialog.
        assertNull(shadowOf(info).peekNextStartedActivity());
        clicar(goPro.getButton(DialogInterface.BUTTON_POSITIVE));
        seguir(info, VersoesActivity.class);
    }

    @Test
    public void calcularUsaAsDobrasDeCadaProtocoloEAvisaOQueFalta() throws Exception {
        abrirApp(true);
        AvaliacaoFisicaActivity vazio = formulario(1, "M", 30);
        int antes = ShadowToast.shownToastCount();
        clicar(botao(vazio, "Calcular"));
        // With nothing filled in, calculating shows exactly three warnings, one per result group,
        // and leaves the BMI view hidden.
        assertEquals(antes + 3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(AVISO_GORDURA));
        assertTrue(ShadowToast.showedToast("Preencha a altura e o peso para calcular o IMC."));
        assertTrue(ShadowToast.showedToast("Preencha a cintura e o quadril para calcular a RCQ."));
        assertEquals(View.GONE, vazio.findViewById(2).getVisibility());

        // % gordura | massa magra | IMC | RCQ, for a student aged 30
        assertEquals("13.91|60.26|22.85|0.8", calcular(1, "M"));
        assertEquals("18.00|57.39|22.85|0.8", calcular(1, "F"));
        assertEquals("13.92|60.25|22.85|0.8", calcular(2, "M"));
        assertEquals("19.82|56.12|22.85|0.8", calcular(2, "F"));
        // "Sem protocolo": no skinfold equation, so no % fat, only its warning
        assertEquals("||22.85|0.8", calcular(3, "M"));
        assertEquals(AVISO_GORDURA, ShadowToast.getTextOfLatestToast());

        // Five folds only: protocol 2 lacks axillary and subscapular, so no % fat; protocol 1
        // without the weight gives % fat but no lean mass
        AvaliacaoFisicaActivity semAxilar = formulario(2, "M", 30);
        AvaliacaoFisicaActivity semPeso = formulario(1, "M", 30);
        for (AvaliacaoFisicaActivity av : List.of(semAxilar, semPeso)) {
            preencher(av, "Peitoral", "10", "Tríceps", "12", "Suprailíaca", "14", "Abdominal", "20", "Coxa medial", "16");
            clicar(botao(av, "Calcular"));
        }
        assertEquals(View.GONE, semAxilar.findViewById(6).getVisibility());
        // Protocol 1's % fat needs no weight and matches the full form's 13.91; lean mass needs
        // the weight, so it stays blank and hidden.
        assertEquals("13.91|", texto(semPeso, 6) + "|" + texto(semPeso, 8));
        assertEquals(View.GONE, semPeso.findViewById(8).getVisibility());
    }

    @Test
    public void salvarConfereGorduraNegativaDepoisAlturaPesoEDataDepoisOCalculo() throws Exception {
        abrirApp(true);
        // At 5 years old, zero skinfolds give a negative % fat
        AvaliacaoFisicaActivity av = formulario(1, "M", 5);
        // With nothing filled in, the missing-data alert comes first.
        assertEquals(FALTA_DADOS, salvar(av));
        preencher(av, "Altura", "110", "Peso", "20");
        assertEquals(FALTA_DADOS, salvar(av));
        clicar(botao(av, "Selecione a data"));
        escolherData(2020, 2, 7);
        // With height, weight and date set, saving still requires a calculation first.
        assertEquals("Toque em Calcular para gerar os resultados antes de salvar.", salvar(av));
        preencher(av, "Peitoral", "0", "Tríceps", "0", "Suprailíaca", "0", "Abdominal", "0", "Coxa medial", "0");
        clicar(botao(av, "Calcular"));
        assertEquals("-3.28", texto(av, 6));
        // Clearing height after calculating still reports the negative % fat, so once results
        // exist that check comes before the missing-data one.
        campo(av, "Altura").setText("");
        assertEquals("O percentual de gordura calculado ficou negativo. Confira as dobras cutâneas e calcule novamente.",
                salvar(av));
        assertFalse(av.isFinishing());
        // None of the refused saves wrote an assessment.
        assertEquals("0", valor("SELECT count(*) FROM avaliacao_fisica"));
    }

    @Test
    public void avaliacaoSemObservacaoESalva() throws Exception {
        abrirApp(true);
        AvaliacaoFisBean ava = new AvaliacaoFisBean();
        ava.setAluno(new AlunoBean("Ana", "F", new Date(90, 5, 15), ""));
        ava.setDataAvaliacao(new Date());
        // The observation is never set on the bean, and it is stored as NULL.
        new AvaliacaoFisBO(app).insertAvaliacao(ava, app);
        assertEquals("1", valor("SELECT count(*) FROM avaliacao_fisica WHERE obs_avaliacao IS NULL"));
    }

    @Test
    public void unidadesImperiaisConvertemOQueSeDigitaEOQueSeMostra() throws Exception {
        PersonalMainActivity main = abrirApp(true);
        clicar(main, R.id.config_button);
        PreferenciasActivity pref = seguir(main, PreferenciasActivity.class);
        ((Spinner) pref.findViewById(R.id.spinner_medida)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Protocol 2 also has the axillary and subscapular folds, which are filled below.
        inserirAluno(2, "F", 30);
        clicar(main, R.id.aluno_button);
        ListAtletaActivity lista = seguir(main, ListAtletaActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<InfoAtletaActivity> infoCtl = abrirInfo(lista);
        InfoAtletaActivity info = infoCtl.get();

        AvaliacaoFisicaActivity av = novaAvaliacao(info);
        assertEquals("Inch lbs Inch", campo(av, "Altura").getHint() + " " + campo(av, "Peso").getHint() + " "
                + campo(av, "Peitoral").getHint());
        // 68.9 in ≈ 175 cm and 154.3 lb ≈ 70 kg, the same body as in the metric tests.
        preencher(av, "Altura", "68.9", "Peso", "154.3", "Peitoral", "0.4", "Axilar", "0.4", "Tríceps", "0.5",
                "Subescapular", "0.5", "Suprailíaca", "0.6", "Abdominal", "0.8", "Coxa medial", "0.6",
                "Cintura", "31.5", "Quadril", "39.4");
        clicar(botao(av, "Selecione a data"));
        escolherData(2021, 0, 20);
        clicar(botao(av, "Calcular"));
        // BMI matches the metric case at 22.85; the ratio 31.5 / 39.4 ≈ 0.7995 shows as 0.799.
        assertEquals("20.07 55.94 22.85 0.799", texto(av, 6) + " " + texto(av, 8) + " " + texto(av, 2) + " " + texto(av, 4));
        clicar(botao(av, "Salvar"));
        // Height and weight are stored converted, as 175.0 and 70.0.
        assertEquals("175.0 70.0 10.2", valor("SELECT group_concat(round(valor_medida, 1), ' ') FROM "
                + "(SELECT * FROM avaliacao_aluno WHERE id_medida IN (1, 2, 3) ORDER BY id_medida)"));

        infoCtl.pause().stop().restart().start().resume();
        // Info converts the stored values back to the chosen units for display.
        assertTrue(linhas(info, R.id.listaMedidasId).containsAll(List.of("Altura 68.9 Inch", "Peso 154.3 lbs")));
        clicar(info, R.id.avaliacaoButton);
        // The negative button opens the assessment history instead of a new form.
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        ListAvaliacaoActivity hist = seguir(info, ListAvaliacaoActivity.class);
        ListView lv = (ListView) hist.findViewById(R.id.listAvaliacoes);
        shadowOf(lv).populateItems();
        shadowOf(lv).performItemClick(0);
        AvaliacaoVisualHstEscolhidoActivity det = seguir(hist, AvaliacaoVisualHstEscolhidoActivity.class);
        assertTrue(linhas(det, R.id.listaMedidasId).containsAll(List.of("Altura 68.9 Inch", "Peitoral 0.4 Inch")));
        // The ratio row is labelled with the length unit.
        assertTrue(linhas(det, R.id.listaResultadosId).contains("RCQ 0.799 Inch"));
    }

    /** Students list, first row -> Info, kept alive so the screen can be resumed. */
    private static ActivityController<InfoAtletaActivity> abrirInfo(ListAtletaActivity lista) {
        ListView lv = (ListView) lista.findViewById(R.id.listAlunos);
        shadowOf(lv).populateItems();
        shadowOf(lv).performItemClick(0);
        // Started through a controller from the intent the list queued, instead of through seguir,
        // so the test keeps control of Info's lifecycle.
        return Robolectric.buildActivity(InfoAtletaActivity.class, shadowOf(lista).getNextStartedActivity()).setup();
    }

    /** Assessment button -> "new assessment". */
    private static AvaliacaoFisicaActivity novaAvaliacao(InfoAtletaActivity info) {
        clicar(info, R.id.avaliacaoButton);
        // The dialog's positive button chooses a new assessment.
        clicar(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        return seguir(info, AvaliacaoFisicaActivity.class);
    }

    private int inserirAluno(int protocolo, String genero, int idade) throws Exception {
        Calendar nasc = Calendar.getInstance();
        nasc.add(Calendar.YEAR, -idade);
        // Birth date is idade years and one more day ago, so the birthday has passed and the
        // computed age is exactly idade.
        nasc.add(Calendar.DAY_OF_MONTH, -1);
        AlunoBean aluno = new AlunoBean("Aluno " + protocolo + genero + idade, genero, nasc.getTime(), "");
        aluno.setIdProtocoloAluno(protocolo);
        return new AlunoDAO().insert(aluno, app);
    }

    /** The form as Info opens it, for a new student of this protocol, gender and age. */
    private AvaliacaoFisicaActivity formulario(int protocolo, String genero, int idade) throws Exception {
        Intent it = new Intent(app, AvaliacaoFisicaActivity.class)
                .putExtra("alunoId", inserirAluno(protocolo, genero, idade));
        return Robolectric.buildActivity(AvaliacaoFisicaActivity.class, it).setup().get();
    }

    /** Fills every field this protocol's form has, calculates and reads the four results. */
    private String calcular(int protocolo, String genero) throws Exception {
        AvaliacaoFisicaActivity av = formulario(protocolo, genero, 30);
        String[] valores = {"Altura", "175", "Peso", "70", "Peitoral", "10", "Axilar", "8", "Tríceps", "12",
                "Subescapular", "15", "Suprailíaca", "14", "Abdominal", "20", "Coxa medial", "16", "Cintura", "80",
                "Quadril", "100"};
        for (int i = 0; i < valores.length; i += 2) {
            // Fields this protocol's form lacks are skipped, so one value list serves every
            // protocol.
            if (campo(av, valores[i]) != null) {
                campo(av, valores[i]).setText(valores[i + 1]);
            }
        }
        clicar(botao(av, "Calcular"));
        // Joined as % fat | lean mass | BMI | ratio; an empty segment means that view is empty.
        return texto(av, 6) + "|" + texto(av, 8) + "|" + texto(av, 2) + "|" + texto(av, 4);
    }

    private static String salvar(Activity av) {
        clicar(botao(av, "Salvar"));
        // Returns the message of the newest alert, for saves that the form refuses.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void escolherData(int ano, int mes, int dia) {
        // Takes the newest dialog to be the date picker a date button just opened; month is
        // zero-based.
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dp.updateDate(ano, mes, dia);
        clicar(dp.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void preencher(Activity a, String... rotuloValor) {
        for (int i = 0; i < rotuloValor.length; i += 2) {
            // Arguments come in label, value pairs, and each label must match a field of this
            // form.
            campo(a, rotuloValor[i]).setText(rotuloValor[i + 1]);
        }
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The form's input field whose label is "rotulo:", or null. */
    private static EditText campo(Activity a, String rotulo) {
        // The form's labels end in a colon, so it is added here.
        return (EditText) achar(a.getWindow().getDecorView(), rotulo + ":", true);
    }

    private static View botao(Activity a, String rotulo) {
        return achar(a.getWindow().getDecorView(), rotulo, false);
    }

    /**
     * Depth-first search that returns the first match. A field is an EditText whose group has
     * exactly two children, the first a label equal to rotulo; a button is a Button whose text
     * equals rotulo. Groups are searched but never returned as buttons.
     */
    private static View achar(View v, String rotulo, boolean campo) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            if (campo && g.getChildCount() == 2 && g.getChildAt(1) instanceof EditText
                    && ((TextView) g.getChildAt(0)).getText().toString().equals(rotulo)) {
                return g.getChildAt(1);
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = achar(g.getChildAt(i), rotulo, campo);
                if (r != null) {
                    return r;
                }
            }
        } else if (!campo && v instanceof Button && ((Button) v).getText().toString().equals(rotulo)) {
            return v;
        }
        return null;
    }

    /** "name value" of each row of a measures list. */
    private static List<String> linhas(Activity a, int listaId) {
        ListView lv = (ListView) a.findViewById(listaId);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Builds each row from the adapter, so rows can be read even if the ListView was never
            // laid out.
            View linha = lv.getAdapter().getView(i, null, lv);
            r.add(((TextView) linha.findViewById(R.id.nomeMedida)).getText() + " "
                    + ((TextView) linha.findViewById(R.id.valorMedida)).getText());
        }
        return r;
    }

    /**
     * Opens the app database, returns the first column of the first row as text, and closes it
     * again; the query must return at least one row.
     */
    private String valor(String sql) {
        SQLiteDatabase db = app.openOrCreateDatabase("D2DTraining-DB", 0, null);
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            db.close();
        }
    }
}
