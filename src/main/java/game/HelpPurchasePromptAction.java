/*
 * Callback that shows a confirm dialog quoting amount dina; confirming runs PurchaseSlotAction
 * with the same amount.
 */
package game;

import game.main.GameScreen;

public final class HelpPurchasePromptAction implements Callback
{
	private final int amount;

	HelpPurchasePromptAction(Game screen, int amount) 
	{
		this.amount = amount;
	}

	public final void execute() 
	{
		GameScreen.showConfirm("Hệ thống sẽ giúp bạn" +
			" hoàn thành nhiệm vụ với " + this.amount + " dina", new PurchaseSlotAction(this, this.amount));
	}
}
