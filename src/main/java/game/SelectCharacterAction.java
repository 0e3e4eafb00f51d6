/*
 * Uses the selected list row as the server, with its text as host and its objectId as port. It
 * then closes the list, marks the client not connected, and submits the login.
 */
package game;

import game.main.SkyGardenMidlet;

public final class SelectCharacterAction implements Callback {
	
	private LoginAction action;

	SelectCharacterAction(LoginAction action) {
		this.action = action;
	}

	@Override
	public void execute() {
		TextRow selected = (TextRow) ItemListPopup.getInstance()
				.getSelectedItem();
		SkyGardenMidlet.serverHost = selected.text;
		SkyGardenMidlet.serverPort = selected.objectId;
		ItemListPopup.getInstance().dismiss();
		NetworkClient.getInstance().connected = false;
		this.action.owner.submitLogin();
	}
}
