// Stand-in for the Facebook SDK's Request (sign-in not rebuilt): nothing reaches a server; each request answers at once with no user and no list.
package com.facebook;

import java.util.List;

import com.facebook.model.GraphUser;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
		callback.onCompleted(null, new Response());
	}

	public static void executeMyFriendsRequestAsync(Session session, GraphUserListCallback callback) {
		callback.onCompleted(null, new Response());
	}
}
