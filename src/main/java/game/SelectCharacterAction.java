package game;

import game.main.SkyGardenMidlet;

public final class SelectCharacterAction implements Action {
	
	private ConfirmAction2 action;

	SelectCharacterAction(ConfirmAction2 action) {
		this.action = action;
	}

	@Override
	public void execute() {
		ServerEntry selected = (ServerEntry) ItemListPopup.getInstance()
				.getSelectedItem();
		SkyGardenMidlet.serverHost = selected.text;
		SkyGardenMidlet.serverPort = selected.objectId;
		ItemListPopup.getInstance().dismiss();
		Settings.getInstance().connected = false;
		this.action.owner.submitRegistration();
	}
}
