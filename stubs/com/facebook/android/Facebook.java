// Stand-in for the Facebook SDK's old Facebook class (sign-in not rebuilt): its session is never valid, it holds no token, and its requests fail without reaching a server.
package com.facebook.android;

import java.io.IOException;
import java.net.MalformedURLException;

import android.content.Context;

public class Facebook {

	public Facebook(String appId) {
	}

	public boolean isSessionValid() {
		return false;
	}

	public String getAccessToken() {
		return null;
	}

	public String request(String graphPath) throws MalformedURLException, IOException {
		throw new IOException("Facebook nao disponivel: " + graphPath);
	}

	public void logout(Context context) throws MalformedURLException, IOException {
	}
}
