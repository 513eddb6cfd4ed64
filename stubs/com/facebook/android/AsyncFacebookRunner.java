// Stand-in for the Facebook SDK's AsyncFacebookRunner (sign-in not rebuilt): takes the Facebook object and runs nothing.
package com.facebook.android;

public class AsyncFacebookRunner {

	public AsyncFacebookRunner(Facebook facebook) {
	}
}
