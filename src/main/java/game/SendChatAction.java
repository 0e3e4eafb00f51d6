/*
 * Sends the session name, the chosen provider index, the entered input and the first item's text,
 * then releases the top-up screen and shows a wait screen. Because sendNamedEntry writes its
 * fourth argument before its third, the item text goes out before the input.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class SendChatAction implements Callback {

	private CardRechargeAction action;
	private final String input;

	SendChatAction(CardRechargeAction action, String input) {
		this.action = action;
		this.input = input;
	}

	@Override
	public void execute() {
		PacketSender.getInstance().sendNamedEntry(
				SkyGardenMidlet.session.name,
				TopUpScreen.getProviderIndex(this.action.owner),
				this.input, TopUpScreen.getItems(this.action.owner)[0]
						.getText());
		this.action.owner.release();
		GameScreen.showWait("Thế Giới Game Mobile \n www.playzone.example");
	}
}
