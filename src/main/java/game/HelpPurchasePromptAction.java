package game;

import game.main.GameScreen;

public final class HelpPurchasePromptAction implements Action
{
	private final int amount;

	HelpPurchasePromptAction(GardenScreen screen, int amount) 
	{
		this.amount = amount;
	}

	public final void run() 
	{
		GameScreen.showConfirm("Hệ thống sẽ giúp bạn" +
			" hoàn thành nhiệm vụ với " + this.amount + " dina", new PurchaseSlotAction(this, this.amount));
	}
}
