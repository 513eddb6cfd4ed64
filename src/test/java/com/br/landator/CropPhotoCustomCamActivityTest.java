package com.br.landator;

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
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.br.d2d.activity.atleta.CadEdicaoAtletaActivity;
import com.br.d2d.activity.atleta.ListAtletaActivity;
import com.br.d2d.dao.AlunoDAO;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.pelrevia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CropPhotoCustomCamActivityTest {

    /**
     * The device's media store: an app of the code's era hands the camera a file:// output, which
     * the system has the media store scan before the camera starts; the scan answers the file's uri.
     */
    public static class MediaStoreDoAparelho extends ContentProvider {
        @Override public Bundle call(String metodo, String arquivo, Bundle extras) {
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arquivo)));
            return b;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private CadEdicaoAtletaActivity cad;

    @Before
    public void abrirCadastro() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(MediaStoreDoAparelho.class, MediaStore.AUTHORITY);
        PersonalMainActivity main = abrirApp(true);
        clicar(main, com.br.fenroto.free.R.id.aluno_button);
        ListAtletaActivity lista = seguir(main, ListAtletaActivity.class);
        clicar(lista, com.br.fenroto.free.R.id.novoAlunoButton);
        cad = seguir(lista, CadEdicaoAtletaActivity.class);
    }

    @Test
    public void fotoDaCameraRecortadaFicaNoAlunoSalvo() throws Exception {
        clicar(cad, com.br.fenroto.free.R.id.btAbrirCamera);
        CropPhotoCustomCamActivity crop = seguir(cad, CropPhotoCustomCamActivity.class);
        Intent camera = shadowOf(crop).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri saida = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File foto = new File(saida.getPath());
        Bitmap tirada = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        tirada.eraseColor(0xff3366cc);
        try (FileOutputStream os = new FileOutputStream(foto)) {
            tirada.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(crop).receiveResult(camera, Activity.RESULT_OK, null);

        FotoCropImageView recorte = (FotoCropImageView) crop.findViewById(R.id.CropPhotoImageView);
        for (int i = 0; i < 200 && recorte.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(recorte.getDrawable());
        clicar(crop, R.id.btOkCrop);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent resultado = shadowOf(crop).getResultIntent();
        assertEquals(saida.toString(), resultado.getStringExtra(CropPhotoCustomCamActivity.END_FOTO_ATLETA));
        Bitmap recortada = BitmapFactory.decodeFile(foto.getPath());
        assertEquals("square crop", recortada.getWidth(), recortada.getHeight());

        shadowOf(cad).receiveResult(new Intent(cad, CropPhotoCustomCamActivity.class), Activity.RESULT_OK, resultado);
        ((EditText) cad.findViewById(com.br.fenroto.free.R.id.nomeField)).setText("Ana");
        ((EditText) cad.findViewById(com.br.fenroto.free.R.id.emailField)).setText("ana@mail.com");
        clicar(cad, com.br.fenroto.free.R.id.pickDate);
        DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
        data.updateDate(1990, 5, 15);
        clicar(data.getButton(DialogInterface.BUTTON_POSITIVE));
        clicar(cad, com.br.fenroto.free.R.id.okButton);
        assertEquals(saida.toString(), new AlunoDAO().getListaAlunos(cad).get(0).getEndFoto());
    }

    @Test
    public void semFotoOkNaoFazNadaECameraCanceladaEncerraORecorte() {
        clicar(cad, com.br.fenroto.free.R.id.btAbrirCamera);
        CropPhotoCustomCamActivity crop = seguir(cad, CropPhotoCustomCamActivity.class);
        Intent camera = shadowOf(crop).getNextStartedActivity();
        clicar(crop, R.id.btOkCrop);
        assertFalse(crop.isFinishing());

        shadowOf(crop).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }
}
