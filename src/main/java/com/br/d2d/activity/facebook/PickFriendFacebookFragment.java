package com.br.d2d.activity.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.br.d2d.util.PersonalUtils;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.app.Activity;

/**
 * Lists the Facebook friends of the user in session so one (or several, with multiSelect) can be
 * chosen. OK hands the chosen users to PersonalUtils.selecaoUsuarioFacebook and returns
 * RESULT_OK; Back returns RESULT_CANCELED.
 */
public class PickFriendFacebookFragment extends Activity {

	public static final String USER_ID = "com.br.d2d.activity.facebook.UserId";
	public static final String MULTI_SELECT = "com.br.d2d.activity.facebook.MultiSelect";
	public static final String SHOW_TITLE_BAR = "com.br.d2d.activity.facebook.ShowTitleBar";

	protected ListView amigosListView;
	protected List<GraphUser> amigos = new ArrayList<GraphUser>();

	/**
	 * Fills the intent that starts this screen. userId is the Facebook user whose friends are
	 * listed: the user in session, whose friends the session's request returns.
	 */
	public static void populateParameters(Intent intent, String userId, boolean multiSelect,
			boolean showTitleBar) {
		intent.putExtra(USER_ID, userId);
		intent.putExtra(MULTI_SELECT, multiSelect);
		intent.putExtra(SHOW_TITLE_BAR, showTitleBar);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean multiSelect = getIntent().getBooleanExtra(MULTI_SELECT, false);
		// Must come before setContentView.
		if (!getIntent().getBooleanExtra(SHOW_TITLE_BAR, true)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		amigosListView = new ListView(this);
		amigosListView.setChoiceMode(multiSelect ? ListView.CHOICE_MODE_MULTIPLE
				: ListView.CHOICE_MODE_SINGLE);
		layout.addView(amigosListView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		Button okButton = new Button(this);
		okButton.setText(android.R.string.ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finalizaSelecao();
			}
		});
		layout.addView(okButton, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		setContentView(layout);

		carregaAmigos(multiSelect);
	}

	/**
	 * Asks Facebook for the friends of the user in session and shows their names. On an error the
	 * SDK passes no list, and the list stays empty.
	 */
	private void carregaAmigos(final boolean multiSelect) {
		Request.executeMyFriendsRequestAsync(Session.getActiveSession(),
				new Request.GraphUserListCallback() {

					@Override
					public void onCompleted(List<GraphUser> users, Response response) {
						amigos = new ArrayList<GraphUser>();
						if (users != null) {
							amigos.addAll(users);
						}
						List<String> nomes = new ArrayList<String>();
						for (GraphUser user : amigos) {
							nomes.add(user.getName());
						}
						amigosListView.setAdapter(new ArrayAdapter<String>(
								PickFriendFacebookFragment.this,
								multiSelect ? android.R.layout.simple_list_item_multiple_choice
										: android.R.layout.simple_list_item_single_choice,
								nomes));
					}
				});
	}

	/**
	 * The checked friends, in list order, become the selection; with none checked the selection is
	 * an empty list.
	 */
	private void finalizaSelecao() {
		List<GraphUser> selecionados = new ArrayList<GraphUser>();
		SparseBooleanArray marcados = amigosListView.getCheckedItemPositions();
		for (int i = 0; i < amigos.size(); i++) {
			if (marcados != null && marcados.get(i)) {
				selecionados.add(amigos.get(i));
			}
		}
		PersonalUtils.selecaoUsuarioFacebook.setSelectedUsers(selecionados);
		setResult(RESULT_OK);
		finish();
	}
}
