/*
 * Robolectric tests of the crop screens, the device-camera screen and the app's own camera screen.
 * No camera runs: a test takes the capture intent the screen started, writes a JPEG at its
 * EXTRA_OUTPUT with tirarFoto, hands back the result with receiveResult and waits in esperarFoto
 * until the crop view shows the picture. Setup runs AsyncTasks inline, registers a test
 * media-store provider and walks from the main menu to the athlete registration screen. Recreation
 * tests check that a rebuilt screen starts no second camera and keeps the photo.
 */
package com.br.landator;

import static com.br.d2d.Telas.abrirApp;
import static com.br.d2d.Telas.clicar;
import static com.br.d2d.Telas.seguir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.br.d2d.activity.atleta.CadEdicaoAtletaActivity;
import com.br.d2d.activity.atleta.ListAtletaActivity;
import com.br.d2d.dao.AlunoDAO;
import com.br.d2d.util.CameraUtils;
import com.br.fenroto.free.PersonalMainActivity;
import com.br.landator.camera.CameraActivity;
import com.br.landator.camera.CameraActivityManufacturer;
import com.br.landator.camera.MediaHelper;
import com.br.pelrevia.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CropPhotoCustomCamActivityTest {

    /**
     * The device's media store: an app of the code's era hands the camera a file:// output, which
     * the system has the media store scan before the camera starts; the scan answers the file's uri.
     */
    public static class MediaStoreDoAparelho extends ContentProvider {
        /**
         * Whatever method name is asked for, the answer holds the file uri of the path passed as
         * the argument; extras are ignored.
         */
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

    /** A device whose camera app writes into the media-store row inserted for it ("_data" names its file). */
    public static class MediaStoreComLinha extends MediaStoreDoAparelho {
        /**
         * Static and set by a test before the screen is built; query reads its path, so it must
         * not be null by then.
         */
        static File foto;
        /**
         * The inserted row is always id 1 appended to the table uri the caller passed, whatever
         * the values.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, 1); }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // One row answers every query, whatever the uri, columns or selection: orientation 0,
            // _id 1, _data the photo path, datetaken 0.
            MatrixCursor linha = new MatrixCursor(new String[] {"orientation", "_id", "_data", "datetaken"});
            linha.addRow(new Object[] {0, 1, foto.getPath(), 0});
            return linha;
        }
    }

    /**
     * The registration screen reached in abrirCadastro, built afresh before each test.
     */
    private CadEdicaoAtletaActivity cad;

    /**
     * A 300 by 200 solid JPEG: not square, so a square result or a width other than 300 proves the
     * crop was written back.
     */
    private static void tirarFoto(File foto) throws Exception {
        Bitmap tirada = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        tirada.eraseColor(0xff3366cc);
        try (FileOutputStream os = new FileOutputStream(foto)) {
            tirada.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    private static void esperarFoto(Activity tela) throws Exception {
        FotoCropImageView recorte = (FotoCropImageView) tela.findViewById(R.id.CropPhotoImageView);
        // Up to 200 rounds of 10 ms real sleep, for work off the main thread, plus 100 ms of
        // main-looper time (about 2 s in all), until the view holds a drawable of positive width;
        // the assertion then fails if none came.
        for (int i = 0; i < 200 && !(recorte.getDrawable() != null && recorte.getDrawable().getIntrinsicWidth() > 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Drawable foto = recorte.getDrawable();
        assertTrue("photo shown", foto != null && foto.getIntrinsicWidth() > 0);
    }

    @Before
    public void abrirCadastro() {
        // AsyncTask work runs at once on the thread that executes it, so loading the photo needs
        // no background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(MediaStoreDoAparelho.class, MediaStore.AUTHORITY);
        // Main menu, then the athlete list, then its new-athlete button: seguir returns each
        // screen started, so the next click can use it.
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
        // The crop screen starts the camera by itself; its capture intent is taken here instead of
        // running a camera.
        Intent camera = shadowOf(crop).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri saida = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri is used as a local file path, so tirarFoto writes the picture exactly
        // where the crop screen will look.
        File foto = new File(saida.getPath());
        tirarFoto(foto);
        // Null data: the result carries no intent, so the screen must find the photo from the
        // output it chose itself.
        shadowOf(crop).receiveResult(camera, Activity.RESULT_OK, null);

        esperarFoto(crop);
        // OK finishes with RESULT_OK, overwrites the same file with a square crop and returns the
        // output uri as a string under END_FOTO_ATLETA.
        clicar(crop, R.id.btOkCrop);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent resultado = shadowOf(crop).getResultIntent();
        assertEquals(saida.toString(), resultado.getStringExtra(CropPhotoCustomCamActivity.END_FOTO_ATLETA));
        Bitmap recortada = BitmapFactory.decodeFile(foto.getPath());
        assertEquals("square crop", recortada.getWidth(), recortada.getHeight());

        // The crop result is handed back to the registration screen as if the crop had just
        // returned; then name, email and birth date are filled in before saving.
        shadowOf(cad).receiveResult(new Intent(cad, CropPhotoCustomCamActivity.class), Activity.RESULT_OK, resultado);
        ((EditText) cad.findViewById(com.br.fenroto.free.R.id.nomeField)).setText("Ana");
        ((EditText) cad.findViewById(com.br.fenroto.free.R.id.emailField)).setText("ana@mail.com");
        clicar(cad, com.br.fenroto.free.R.id.pickDate);
        DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so this is 15 June 1990.
        data.updateDate(1990, 5, 15);
        clicar(data.getButton(DialogInterface.BUTTON_POSITIVE));
        clicar(cad, com.br.fenroto.free.R.id.okButton);
        // get(0) assumes the saved athlete is the only one in the list.
        assertEquals(saida.toString(), new AlunoDAO().getListaAlunos(cad).get(0).getEndFoto());
    }

    @Test
    public void semFotoOkNaoFazNadaECameraCanceladaEncerraORecorte() {
        clicar(cad, com.br.fenroto.free.R.id.btAbrirCamera);
        CropPhotoCustomCamActivity crop = seguir(cad, CropPhotoCustomCamActivity.class);
        Intent camera = shadowOf(crop).getNextStartedActivity();
        clicar(crop, R.id.btOkCrop);
        assertFalse(crop.isFinishing());

        // A cancelled camera closes the crop screen as cancelled, with no result intent for its
        // caller.
        shadowOf(crop).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }

    @Test
    public void recriadaComACameraAbertaENoRecorteGuardaAFoto() throws Exception {
        clicar(cad, com.br.fenroto.free.R.id.btAbrirCamera);
        // Built through an ActivityController instead of seguir because recreate() needs the
        // controller; the intent is the one the registration screen started.
        ActivityController<CropPhotoCustomCamActivity> crop = Robolectric.buildActivity(
                CropPhotoCustomCamActivity.class, shadowOf(cad).getNextStartedActivity()).setup();
        Intent camera = shadowOf(crop.get()).getNextStartedActivity();
        // Recreated while the camera is out: the new instance must not start a second capture, and
        // the result below goes to it, not to the instance that asked.
        crop.recreate();
        assertNull("no second camera", shadowOf(crop.get()).getNextStartedActivity());
        Uri saida = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        tirarFoto(new File(saida.getPath()));
        shadowOf(crop.get()).receiveResult(camera, Activity.RESULT_OK, null);
        esperarFoto(crop.get());

        // Recreated again with the photo on screen: the photo comes back without a new camera, and
        // OK still returns the first output uri.
        crop.recreate();
        assertNull(shadowOf(crop.get()).getNextStartedActivity());
        esperarFoto(crop.get());
        clicar(crop.get(), R.id.btOkCrop);
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        assertEquals(saida.toString(), shadowOf(crop.get()).getResultIntent().getStringExtra(CropPhotoCustomCamActivity.END_FOTO_ATLETA));
    }

    @Test
    public void recorteDaLinhaDoMediaStoreMesmoRecriado() throws Exception {
        // Registered after the provider from abrirCadastro for the same authority, so media-store
        // calls in this test answer the row whose _data is linha1.jpg in the cache directory.
        Robolectric.setupContentProvider(MediaStoreComLinha.class, MediaStore.AUTHORITY);
        MediaStoreComLinha.foto = new File(RuntimeEnvironment.getApplication().getCacheDir(), "linha1.jpg");
        ActivityController<CropPhotoActivity> crop = Robolectric.buildActivity(CropPhotoActivity.class).setup();
        Intent camera = shadowOf(crop.get()).getNextStartedActivity();
        clicar(crop.get(), R.id.btOkCrop);
        assertFalse("no photo yet", crop.get().isFinishing());
        crop.recreate();
        assertNull("no second camera", shadowOf(crop.get()).getNextStartedActivity());

        tirarFoto(MediaStoreComLinha.foto);
        Uri linha = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri is not written as a file here; the shadow resolver is given its bytes
        // instead, so opening that uri reads the JPEG just written to the _data file.
        shadowOf(crop.get().getContentResolver()).registerInputStream(linha,
                new ByteArrayInputStream(Files.readAllBytes(MediaStoreComLinha.foto.toPath())));
        shadowOf(crop.get()).receiveResult(camera, Activity.RESULT_OK, null);
        esperarFoto(crop.get());
        clicar(crop.get(), R.id.btOkCrop);
        assertEquals(Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        assertEquals(linha.toString(), shadowOf(crop.get()).getResultIntent().getStringExtra(CropPhotoActivity.END_FOTO_ATLETA));
        // The crop is written to the file the row's _data names: a width other than 300 shows the
        // picture was replaced.
        assertNotEquals("cropped photo saved", 300, BitmapFactory.decodeFile(MediaStoreComLinha.foto.getPath()).getWidth());
    }

    @Test
    public void cameraDoAparelhoRecriadaDevolveAFoto() throws Exception {
        // After recreation no second capture starts, and a RESULT_OK from the camera finishes the
        // screen with the output uri itself, as a Uri, under the key image.
        ActivityController<CameraActivityManufacturer> tela = Robolectric.buildActivity(CameraActivityManufacturer.class).setup();
        Intent camera = shadowOf(tela.get()).getNextStartedActivity();
        tela.recreate();
        assertNull("no second camera", shadowOf(tela.get()).getNextStartedActivity());
        Uri saida = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        tirarFoto(new File(saida.getPath()));
        shadowOf(tela.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(tela.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tela.get()).getResultCode());
        assertEquals(saida, shadowOf(tela.get()).getResultIntent().getParcelableExtra("image"));
    }

    @Test
    public void cameraPropriaSoltaOSensorAoPausarENaoCaiSemPoderAbrir() {
        ShadowSensorManager sensores = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensores.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        sensores.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<CameraActivity> tela = Robolectric.buildActivity(CameraActivity.class).setup();
        // A pause and resume must leave exactly one listener, not two, and full shutdown must
        // leave none.
        tela.pause().resume();
        assertEquals(1, sensores.getListeners().size());
        tela.pause().stop().destroy();
        assertEquals(0, sensores.getListeners().size());

        // A camera that offers no picture size cannot be started: the screen closes.
        Camera.Parameters semTamanho = Camera.open().getParameters();
        // The picture sizes are removed for the next screen's camera to see, and put back in
        // finally so later code still finds them.
        String tamanhos = semTamanho.get("picture-size-values");
        semTamanho.remove("picture-size-values");
        try {
            tela = Robolectric.buildActivity(CameraActivity.class).setup();
            assertTrue(tela.get().isFinishing());
            tela.pause().stop().destroy();
        } finally {
            semTamanho.set("picture-size-values", tamanhos);
        }
    }

    @Test
    public void fotosDeManhaEDeTardeTemArquivosDiferentesEImagemFeitaNoCodigoTomaAsMedidas() {
        TimeZone fuso = TimeZone.getDefault();
        // Clocks 12 hours apart on the same day: 0-11 h and 12-23 h.
        int deslocamento = -Math.min((int) (System.currentTimeMillis() / 3600000 % 24), 12) * 3600000;
        try {
            TimeZone.setDefault(new SimpleTimeZone(deslocamento, "manha"));
            String manha = MediaHelper.criaNomeFoto();
            TimeZone.setDefault(new SimpleTimeZone(deslocamento + 12 * 3600000, "tarde"));
            assertNotEquals(manha, MediaHelper.criaNomeFoto());
        } finally {
            TimeZone.setDefault(fuso);
        }

        ImageView imagem = new ImageView(cad);
        // The dimensions land unchanged in the layout params, 120 by 90, with no scaling.
        CameraUtils.setImageViewDimensions(imagem, 120, 90);
        assertEquals(120, imagem.getLayoutParams().width);
        assertEquals(90, imagem.getLayoutParams().height);
    }
}
