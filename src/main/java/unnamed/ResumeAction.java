/*
 * Clears GardenScreen.pendingAction. When ItemStore.extraListI is cached it goes straight to
 * onFriendList; otherwise it shows waiting text and requests the list.
 */
package unnamed;

import main.GameCanvas;

public final class ResumeAction implements Action
{
	private GardenScreen owner;

	ResumeAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GardenScreen.pendingAction = 0;
		if(ItemStore.getInstance().extraListI == null)
		{
			GameCanvas.showWaiting("Sân Chơi Vui \n www.funzone.example");
			PacketSender.getInstance().sendRequestL();
		}
		else
		{
			this.owner.onFriendList(ItemStore.getInstance().extraListI);
		}
	}
}
