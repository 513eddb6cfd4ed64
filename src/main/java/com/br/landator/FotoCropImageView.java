package com.br.landator;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.edmodo.cropper.CropImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Acts as a Picasso Target, so loaded bitmaps go straight into the crop view; a failed load keeps
 * the current image.
 */
public class FotoCropImageView extends CropImageView implements Target {
    public FotoCropImageView(Context context) {
        super(context);
    }

    public FotoCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // com.squareup.picasso.Target
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        super.setImageBitmap(bitmap);
        // Laid out with no image, the fixed-ratio cropper spoils its target ratio; the 1:1 ratio
        // is set again once the photo has been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                setAspectRatio(1, 1);
            }
        });
    }

    @Override // com.squareup.picasso.Target
    public void onBitmapFailed() {
    }

    public android.graphics.drawable.Drawable getDrawable() {
        return ((android.widget.ImageView) findViewById(com.br.pelrevia.R.id.ImageView_image)).getDrawable();
    }
}
