/*
 * Runs after confirmation. It clears the owner chain's table and the three extra lists in
 * ItemStore, then nulls those lists so ResumeAction sees extraListI as absent and asks the server
 * again.
 */
package unnamed;

public final class ClearFriendsAction implements Action
{
	private SupportUpdateAction owner;

	ClearFriendsAction(SupportUpdateAction owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		this.owner.owner.table.clear();
		ItemStore.clearVector(ItemStore.getInstance().extraListI);
		ItemStore.clearVector(ItemStore.getInstance().extraListJ);
		ItemStore.clearVector(ItemStore.getInstance().extraListK);
		ItemStore.getInstance().extraListI = null;
		ItemStore.getInstance().extraListJ = null;
		ItemStore.getInstance().extraListK = null;
	}
}
