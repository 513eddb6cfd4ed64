// Stand-in for the Facebook SDK's SessionState (sign-in not rebuilt): the stand-in session is only ever closed.
package com.facebook;

public enum SessionState {
	CLOSED;

	public boolean isClosed() {
		return this == CLOSED;
	}
}
