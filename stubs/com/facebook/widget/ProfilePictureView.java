// Stand-in for the Facebook SDK's ProfilePictureView (sign-in not rebuilt): an empty View; no picture is fetched.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.FacebookException;

public class ProfilePictureView extends View {

	public interface OnErrorListener {
		void onError(FacebookException error);
	}

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCropped(boolean showCroppedVersion) {
	}

	public void setProfileId(String profileId) {
	}

	public void setOnErrorListener(OnErrorListener onErrorListener) {
	}
}
