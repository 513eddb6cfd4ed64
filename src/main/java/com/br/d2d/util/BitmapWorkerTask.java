package com.br.d2d.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes a photo file off the UI thread, shrunk to the view's size, stores it in the
 * PersonalUtils memory cache under its path and shows it in the ImageView, if the view is still
 * bound to this task (a recycled view may have been given another file meanwhile).
 */
public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

	private final WeakReference<ImageView> imageViewReference;
	private final int width;
	private final int height;
	private String filepath = "";

	public BitmapWorkerTask(ImageView imageView, int width, int height) {
		// A weak reference lets the ImageView be garbage collected while the task runs.
		imageViewReference = new WeakReference<ImageView>(imageView);
		this.width = width;
		this.height = height;
	}

	public String getFilepath() {
		return filepath;
	}

	// Decodifica a imagem em background
	@Override
	protected Bitmap doInBackground(String... params) {
		filepath = params[0];
		final Bitmap bitmap = CameraUtils.ShrinkBitmap(filepath, width, height);
		if (bitmap != null) {
			PersonalUtils.getInstance().addBitmapToMemoryCache(filepath, bitmap);
		}
		return bitmap;
	}

	// Coloca a imagem na view, se ela ainda pertence a esta tarefa
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (isCancelled()) {
			bitmap = null;
		}
		if (bitmap != null) {
			final ImageView imageView = imageViewReference.get();
			if (imageView != null) {
				final Drawable drawable = imageView.getDrawable();
				if (drawable instanceof AsyncDrawable
						&& ((AsyncDrawable) drawable).getBitmapWorkerTask() == this) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	}

	/**
	 * Placeholder set on the ImageView while its task runs; it carries the task so a later load
	 * for the same view can find it (and cancel it, or leave it running).
	 */
	public static class AsyncDrawable extends BitmapDrawable {
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public AsyncDrawable(Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
			super(ApplicationContext.getContext().getResources(), bitmap);
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}
}
