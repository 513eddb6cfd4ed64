// Stand-in for the Facebook SDK's Session (sign-in not rebuilt): a session that is never opened and stays closed.
package com.facebook;

import android.content.Context;

public class Session {

	private static Session activeSession = new Session();

	private Session() {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public boolean isOpened() {
		return false;
	}

	public boolean isClosed() {
		return true;
	}

	public SessionState getState() {
		return SessionState.CLOSED;
	}

	public void closeAndClearTokenInformation() {
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class Builder {

		public Builder(Context context) {
		}

		public Builder setApplicationId(String applicationId) {
			return this;
		}

		public Session build() {
			return new Session();
		}
	}
}
