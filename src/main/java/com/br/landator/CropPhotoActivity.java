/*
 * Takes a photo with the device's camera app, shows it in a crop view and, when OK is pressed,
 * replaces the photo file with the cropped bitmap and returns its uri to the caller. onCreate
 * launches the capture on first creation. onActivityResult then picks the photo, preferring the
 * newest media-store image dated after the launch and otherwise the uri already held or returned
 * by the camera, and loads it through Picasso. The camera uri, the launch time and the shown
 * photo's uri are kept in the saved state, so a recreated screen resumes without a new capture.
 */
package com.br.landator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;

import com.br.pelrevia.R;
import com.br.landator.camera.CameraActivity;
import com.br.landator.camera.MediaHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class CropPhotoActivity extends Activity implements View.OnClickListener {
    /**
     * Request code for every camera launch here; onActivityResult handles only results carrying
     * it.
     */
    public static final int CAPTURE_IMAGE = 2;
    public static final String END_FOTO_ATLETA = "EndFotoAtleta";
    /**
     * Static, so it is shared by all instances; onCreate sets it true and both photo loads pass it
     * to Picasso's setDebugging.
     */
    public static boolean FLAG_PICASSO_DEBUG = false;
    public static final String FOTO_ATLETA = "FotoAtleta";
    public static final int FOTO_CROP = 3;
    /**
     * Uri of the media-store row inserted before launch, or the file uri of the newest image once
     * a result arrives; it stays null on the Samsung and Sony branch until then.
     */
    private Uri cameraPicUri;
    private FotoCropImageView cropImage;
    private Bitmap croppedImage;
    /**
     * Set just before launch and compared with the newest image's datetaken, so an image older
     * than this capture is never picked up.
     */
    private Date dateCameraIntentStarted;
    /**
     * String uri of the photo in the crop view; null means no photo yet, and the OK button does
     * nothing while it is null.
     */
    private String endFotoAtleta;
    private ImageButton salvar;

    @Override // android.app.Activity
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera's uri, its start time and the shown photo while the screen is recreated.
        outState.putParcelable("file_uri", this.cameraPicUri);
        outState.putSerializable("data_camera", this.dateCameraIntentStarted);
        outState.putString(END_FOTO_ATLETA, this.endFotoAtleta);
    }

    @Override // android.app.Activity
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.cameraPicUri = (Uri) savedInstanceState.getParcelable("file_uri");
        this.dateCameraIntentStarted = (Date) savedInstanceState.getSerializable("data_camera");
        this.endFotoAtleta = savedInstanceState.getString(END_FOTO_ATLETA);
        // onRestoreInstanceState runs after onCreate, so cropImage already exists and the photo
        // can be reloaded straight into it.
        if (this.endFotoAtleta != null) {
            // A 360-degree turn is a full circle, leaving the photo's orientation as it was.
            Picasso.with(this).load(Uri.parse(this.endFotoAtleta)).placeholder(R.drawable.no_photo_c_dtd_lst_view).error(R.drawable.no_photo_c_dtd_lst_view).rotate(360.0f).into(this.cropImage);
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_photo_layout);
        FLAG_PICASSO_DEBUG = true;
        this.cropImage = (FotoCropImageView) findViewById(R.id.CropPhotoImageView);
        this.salvar = (ImageButton) findViewById(R.id.btOkCrop);
        this.salvar.setOnClickListener(this);
        // The first creation launches the camera at once; the crop screen stays empty until a
        // result arrives. A recreated screen keeps its camera and photo (onRestoreInstanceState).
        if (savedInstanceState == null) {
            startCameraIntent();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Ignored until a photo result has set its path.
        if (v.getId() == R.id.btOkCrop && this.endFotoAtleta != null) {
            Intent resultIntent = new Intent();
            // A file uri names its path; a content uri (media-store row) keeps it in "_data".
            Uri foto = Uri.parse(this.endFotoAtleta);
            // For a file uri the path is the file's location; a content uri's path is replaced
            // below.
            String dir = foto.getPath();
            if ("content".equals(foto.getScheme())) {
                Cursor linha = getContentResolver().query(foto, new String[]{"_data"}, null, null, null);
                if (linha != null && linha.moveToFirst()) {
                    // Throws if the row has no _data column; a missing row leaves the uri's own
                    // path in dir.
                    dir = linha.getString(linha.getColumnIndexOrThrow("_data"));
                }
                if (linha != null) {
                    linha.close();
                }
            }
            // The original is deleted first and the cropped bitmap is then written to the same
            // path; if the delete fails no result is set, so the caller gets the default
            // RESULT_CANCELED.
            boolean deletado = MediaHelper.deletarFile(dir);
            if (deletado) {
                // Takes the part of the photo under the crop frame.
                this.croppedImage = this.cropImage.getCroppedImage();
                MediaHelper.criaBitmapFromDir(dir, this.croppedImage);
                // The returned uri is the same one the caller can load; the file behind it now
                // holds the crop.
                resultIntent.putExtra(END_FOTO_ATLETA, this.endFotoAtleta);
                setResult(RESULT_OK, resultIntent);
            }
            finish();
        }
    }

    private void startCameraIntentCustom() {
        // Opens the in-app camera with the same request code, so its result would go through
        // onActivityResult like the system camera's.
        Intent cameraActivity = new Intent(this, CameraActivity.class);
        startActivityForResult(cameraActivity, CAPTURE_IMAGE);
    }

    private void startCameraIntent() {
        try {
            // Recorded before launch so any image from this capture has a later datetaken.
            this.dateCameraIntentStarted = new Date();
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The generated name is used only as the media-store title of the new row.
            String caminhoFotoString = MediaHelper.criaNomeFoto();
            String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
            // these manufacturers' camera apps ignore the output uri, so none is passed to them
            if (!manufacturer.contains("samsung") && !manufacturer.contains("sony")) {
                ContentValues values = new ContentValues();
                values.put("title", caminhoFotoString);
                // The insert yields a uri for a new, empty image row; passing it as the output
                // extra asks the camera app to write the photo there.
                this.cameraPicUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                takePictureIntent.putExtra("output", this.cameraPicUri);
            }
            startActivityForResult(takePictureIntent, CAPTURE_IMAGE);
        } catch (ActivityNotFoundException e) {
            // No camera app can handle the intent; the dialog's OK button finishes this screen.
            CropPhotoCustomCamActivity.showWarningDialog(getString(R.string.error_could_not_take_photo), this);
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Clears the previous photo so it does not stay visible while the new one loads.
                this.cropImage.setImageBitmap(null);
                onTakePhotoActivityResult(requestCode, resultCode, data);
                return;
            }
            // A cancelled capture leaves the media-store row inserted before launch empty.
            if (this.cameraPicUri != null) {
                // Deleting the row leaves the media store without an empty entry; the row is
                // removed before finish ends the screen.
                getContentResolver().delete(this.cameraPicUri, null, null);
            }
            finish();
        }
    }

    private void onTakePhotoLandaTor(int requestCode, int resultCode, Intent data) {
        // Reads the photo path from the EndFotoAtleta extra, the form the in-app camera's result
        // uses, and loads it or shows the warning.
        this.endFotoAtleta = data.getExtras().getString(END_FOTO_ATLETA);
        if (this.endFotoAtleta != null) {
            Picasso.with(this).setDebugging(FLAG_PICASSO_DEBUG);
            Picasso.with(this).load(Uri.parse(this.endFotoAtleta)).placeholder(R.drawable.no_photo_c_dtd_lst_view).error(R.drawable.no_photo_c_dtd_lst_view).rotate(360.0f).into(this.cropImage);
            return;
        }
        CropPhotoCustomCamActivity.showWarningDialog(getString(R.string.error_could_not_take_photo), this);
    }

    private void onTakePhotoActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            Cursor myCursor = null;
            // look up the newest image in the media store and use it if it was taken after the camera started
            try {
                String[] largeFileProjection = {"_id", "_data", "orientation", "datetaken"};
                // Descending _id puts the most recently inserted image in the first row.
                String largeFileSort = "_id DESC";
                myCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, largeFileProjection, null, null, largeFileSort);
                myCursor.moveToFirst();
                String largeImagePath = myCursor.getString(myCursor.getColumnIndexOrThrow("_data"));
                Uri tempCameraPicUri = Uri.fromFile(new File(largeImagePath));
                if (tempCameraPicUri != null) {
                    Date dateOfPicture = new Date(myCursor.getLong(myCursor.getColumnIndexOrThrow("datetaken")));
                    // Example: camera started at 10:00:00 and the newest image has datetaken
                    // 10:00:05, so it is adopted; an image dated 09:58 is older than this capture
                    // and cameraPicUri keeps the inserted row, or stays null.
                    if (dateOfPicture != null && dateOfPicture.after(this.dateCameraIntentStarted)) {
                        this.cameraPicUri = tempCameraPicUri;
                    }
                }
                if (myCursor != null) {
                    myCursor.close();
                }
            } catch (Exception e) {
                if (myCursor != null) {
                    myCursor.close();
                }
            } catch (Throwable th) {
                if (myCursor != null) {
                    myCursor.close();
                }
                throw th;
            }
            // Reached on the Samsung and Sony branch when the lookup found no newer image, since
            // no row was inserted for them.
            if (this.cameraPicUri == null) {
                try {
                    // A null result intent makes getData throw; the catch turns that into the
                    // warning dialog.
                    this.cameraPicUri = intent.getData();
                } catch (Exception e) {
                    CropPhotoCustomCamActivity.showWarningDialog(getString(R.string.error_could_not_take_photo), this);
                    return;
                }
            }
            if (this.cameraPicUri != null) {
                // Stored as a string so the saved state and the OK button can use it.
                this.endFotoAtleta = this.cameraPicUri.toString();
                Picasso.with(this).setDebugging(FLAG_PICASSO_DEBUG);
                Picasso.with(this).load(this.cameraPicUri).placeholder(R.drawable.no_photo_c_dtd_lst_view).error(R.drawable.no_photo_c_dtd_lst_view).rotate(360.0f).into(this.cropImage);
                return;
            }
            CropPhotoCustomCamActivity.showWarningDialog(getString(R.string.error_could_not_take_photo), this);
        } else if (resultCode == RESULT_CANCELED) {
            CropPhotoCustomCamActivity.cancelActivity(this);
        }
    }
}
