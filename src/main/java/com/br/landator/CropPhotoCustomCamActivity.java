/*
 * Takes a photo with either the in-app CameraActivity or the device's camera app, shows it in a
 * crop view held at a fixed ratio, and on OK replaces the photo file with the cropped bitmap and
 * returns its uri to the caller. The static flag cameraFabricante records which camera is in use
 * and routes each result: device-camera photos are loaded through Picasso with a quarter turn,
 * while in-app photos are decoded from their file and rotated by the angle the camera returns. The
 * retake button deletes the current file and launches the same camera again. Uri, flag, photo and
 * rotation survive recreation through the saved state. showWarningDialog and cancelActivity are
 * static and are also called from CropPhotoActivity.
 */
package com.br.landator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.br.pelrevia.R;
import com.br.landator.camera.CameraActivity;
import com.br.landator.camera.MediaHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

public class CropPhotoCustomCamActivity extends Activity implements View.OnClickListener {
    /**
     * Request code for both cameras; onActivityResult tells their results apart by
     * cameraFabricante, not by this code.
     */
    public static final int CAPTURE_IMAGE = 2;
    public static final String END_FOTO_ATLETA = "EndFotoAtleta";
    public static final String FOTO_ATLETA = "FotoAtleta";
    public static final int FOTO_CROP = 3;
    public static final int FOTO_CROP_RELOAD = 1000;
    /**
     * onCreate writes this value back each time, so a change made elsewhere lasts only until the
     * next screen is created.
     */
    public static String NOMEPROJETO = "D2DTraining";
    /**
     * Key used both for the rotation extra in the in-app camera's result and for the saved state.
     */
    public static final String ROTACAO_FOTO = "Rotacao";
    /**
     * Static, so once set true it stays true for later instances in this process; onCreate sets
     * it, and a recreated screen reads it back from its saved state.
     */
    private static boolean cameraFabricante = false;
    private static boolean cameraUsing = false;
    /**
     * File uri handed to the device camera as its output; set only on that path.
     */
    private Uri cameraPicUri;
    private FotoCropImageView cropImage;
    private Bitmap croppedImage;
    private Date dateCameraIntentStarted;
    private String endFotoAtleta;
    /**
     * Degrees the in-app camera reports, applied when the photo is decoded for cropping; 0 when
     * the result carries none.
     */
    private int rotacaoFoto;
    private ImageButton salvar;
    private ImageButton tirarFoto;

    @Override // android.app.Activity
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output uri, the camera in use and the shown photo across recreation;
        // onRestoreInstanceState reads them back and shows the photo again.
        outState.putParcelable("file_uri", this.cameraPicUri);
        outState.putBoolean("camera_fabricante", cameraFabricante);
        outState.putString(END_FOTO_ATLETA, this.endFotoAtleta);
        outState.putInt(ROTACAO_FOTO, this.rotacaoFoto);
    }

    @Override // android.app.Activity
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.cameraPicUri = (Uri) savedInstanceState.getParcelable("file_uri");
        // Restores the static flag too, so results and retakes are routed to the camera this
        // screen started with.
        cameraFabricante = savedInstanceState.getBoolean("camera_fabricante");
        this.endFotoAtleta = savedInstanceState.getString(END_FOTO_ATLETA);
        this.rotacaoFoto = savedInstanceState.getInt(ROTACAO_FOTO);
        if (this.endFotoAtleta != null && cameraFabricante) {
            // Replays the device-camera result with no intent; the restored cameraPicUri is used,
            // and if it is null the read of the null intent throws and shows the warning.
            onTakePhotoActivityResult(CAPTURE_IMAGE, RESULT_OK, null);
        } else if (this.endFotoAtleta != null) {
            // In-app camera path: the photo is decoded again from its file with the stored
            // rotation.
            carregaFotoCrop(MediaHelper.removeDirUri(this.endFotoAtleta), this.rotacaoFoto);
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NOMEPROJETO = "D2DTraining";
        init();
        // A recreated screen keeps its camera session and photo (onRestoreInstanceState).
        if (savedInstanceState != null) {
            return;
        }
        // use the custom camera when the orientation sensor is available, otherwise the device's camera app
        if (MediaHelper.isSensorOrientationEnable(this)) {
            startCameraIntentCustom();
        } else {
            // Set before launch so onActivityResult routes the result to
            // onTakePhotoActivityResult.
            cameraFabricante = true;
            startCameraIntent();
        }
    }

    public void init() {
        setContentView(R.layout.crop_photo_layout);
        this.cropImage = (FotoCropImageView) findViewById(R.id.CropPhotoImageView);
        // Keeps the crop frame at a fixed ratio; FotoCropImageView sets that ratio to 1:1 once a
        // photo is laid out.
        this.cropImage.setFixedAspectRatio(true);
        this.tirarFoto = (ImageButton) findViewById(R.id.btTirarFoto);
        this.tirarFoto.setOnClickListener(this);
        this.salvar = (ImageButton) findViewById(R.id.btOkCrop);
        this.salvar.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Both buttons are ignored until a photo is shown and its uri is known.
        if (this.cropImage.getDrawable() != null && this.endFotoAtleta != null) {
            String _dir = MediaHelper.removeDirUri(this.endFotoAtleta);
            if (v.getId() == R.id.btOkCrop) {
                Intent resultIntent = new Intent();
                // The original is deleted and the cropped bitmap is written to the same path; if
                // the delete fails no result is set, so the caller gets RESULT_CANCELED.
                boolean deletado = MediaHelper.deletarFile(_dir);
                if (deletado) {
                    this.croppedImage = this.cropImage.getCroppedImage();
                    MediaHelper.criaBitmapFromDir(_dir, this.croppedImage);
                    resultIntent.putExtra(END_FOTO_ATLETA, this.endFotoAtleta);
                    setResult(RESULT_OK, resultIntent);
                }
                finish();
            } else if (v.getId() == R.id.btTirarFoto && _dir != null) {
                // A retake first deletes the current photo; if the delete fails nothing is
                // launched and the photo stays.
                boolean deletado = MediaHelper.deletarFile(_dir);
                if (deletado) {
                    if (!cameraFabricante) {
                        startCameraIntentCustom();
                    } else {
                        startCameraIntent();
                    }
                }
            }
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("CRopPhoto", "onActivityResult");
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Inflates the layout again so the new photo goes into a fresh crop view with its
                // buttons bound once more.
                init();
                if (cameraFabricante) {
                    onTakePhotoActivityResult(requestCode, resultCode, data);
                    return;
                } else {
                    onLoadPhotoCamera(requestCode, resultCode, data);
                    return;
                }
            } else if (resultCode != RESULT_CANCELED) {
                return;
            } else {
                // A cancelled capture is passed on to the caller as cancelled.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or an outside tap; its OK button finishes
     * the screen given as context, so context must be an Activity.
     */
    public static void showWarningDialog(String mensagem, final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Aviso");
        alertDialogBuilder.setMessage(mensagem).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                CropPhotoCustomCamActivity.cancelActivity(context);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public static void cancelActivity(Context context) {
        ((Activity) context).finish();
    }

    private void startCameraIntentCustom() {
        Intent cameraActivity = new Intent(this, CameraActivity.class);
        startActivityForResult(cameraActivity, CAPTURE_IMAGE);
    }

    private void startCameraIntent() {
        try {
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The file uri of a new output path is given to the camera app as the place to write
            // the photo.
            String caminhoFotoString = MediaHelper.getOutputMediaFile().getPath();
            this.cameraPicUri = Uri.fromFile(new File(caminhoFotoString));
            takePictureIntent.putExtra("output", this.cameraPicUri);
            startActivityForResult(takePictureIntent, CAPTURE_IMAGE);
        } catch (ActivityNotFoundException e) {
            showWarningDialog(getString(R.string.error_could_not_take_photo), this);
        }
    }

    private void onTakePhotoActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            // Reached only when no output uri is held; a null result intent makes getData throw,
            // shown as the warning.
            if (this.cameraPicUri == null) {
                try {
                    this.cameraPicUri = intent.getData();
                } catch (Exception e) {
                    showWarningDialog(getString(R.string.error_could_not_take_photo), this);
                    return;
                }
            }
            if (this.cameraPicUri != null) {
                this.endFotoAtleta = this.cameraPicUri.toString();
                Picasso.with(this).setDebugging(true);
                // Device-camera photos always get a fixed 90-degree turn, while the in-app path
                // uses the angle its camera returns.
                Picasso.with(this).load(this.cameraPicUri).placeholder(R.drawable.no_photo_c_dtd_lst_view).error(R.drawable.no_photo_c_dtd_lst_view).rotate(90.0f).into(this.cropImage);
                return;
            }
            showWarningDialog(getString(R.string.error_could_not_take_photo), this);
        } else if (resultCode == RESULT_CANCELED) {
            cancelActivity(this);
        }
    }

    private void onLoadPhotoCamera(int requestCode, int resultCode, Intent data) {
        // Expects the EndFotoAtleta and Rotacao extras from CameraActivity; getInt gives 0 when
        // the rotation is absent.
        this.endFotoAtleta = data.getExtras().getString(END_FOTO_ATLETA);
        this.rotacaoFoto = data.getExtras().getInt(ROTACAO_FOTO);
        if (this.endFotoAtleta != null) {
            carregaFotoCrop(MediaHelper.removeDirUri(this.endFotoAtleta), this.rotacaoFoto);
        } else {
            showWarningDialog(getString(R.string.error_could_not_take_photo), this);
        }
    }

    private void carregaFotoCrop(String endFotoCam, int rotacaoFoto) {
        File file = new File(endFotoCam);
        FileInputStream fs = null;
        try {
            // Opening the stream first makes a missing file fail as FileNotFoundException, caught
            // below, which leaves the crop view empty without a dialog.
            fs = new FileInputStream(file);
            Bitmap bm = decodeFile(file);
            Bitmap bmr = rotationBitmap(bm, rotacaoFoto);
            this.cropImage.setImageBitmap(bmr);
        } catch (IOException e) {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return;
        } catch (Throwable th) {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Other failures, such as running out of memory while decoding, are passed on after
            // the stream is closed.
            throw th;
        }
        try {
            // Reached only after the photo was set; the early stream is closed here.
            fs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap decodeFile(File f) throws IOException {
        // decode at a third of the original size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        options.inJustDecodeBounds = false;
        FileInputStream fis = new FileInputStream(f);
        // Decodes the whole file with the sampling options set above.
        Bitmap bm = BitmapFactory.decodeStream(fis, null, options);
        fis.close();
        return bm;
    }

    private Bitmap rotationBitmap(Bitmap bm, int rotacaoPhoto) {
        Matrix matrix = new Matrix();
        // Example: at 90 degrees a 1200x900 bitmap becomes 900x1200, because createBitmap sizes
        // the result to the rotated bounds; the true flag filters the pixels while turning them.
        matrix.postRotate(rotacaoPhoto);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }
}
