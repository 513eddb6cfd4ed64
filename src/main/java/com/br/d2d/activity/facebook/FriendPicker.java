package com.br.d2d.activity.facebook;

import com.facebook.model.GraphUser;

import java.util.List;

/**
 * Keeps the Facebook friends chosen in PickFriendFacebookFragment until the screen that started
 * the picker reads them (PersonalUtils.selecaoUsuarioFacebook). Null until a selection is made.
 */
public class FriendPicker {

	private List<GraphUser> selectedUsers;

	public List<GraphUser> getSelectedUsers() {
		return selectedUsers;
	}

	public void setSelectedUsers(List<GraphUser> selectedUsers) {
		this.selectedUsers = selectedUsers;
	}
}
