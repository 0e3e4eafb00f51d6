/*
 * Puts "Nam", the first gender menu choice, into row 3 of the owning menu's FriendInfoScreen.
 */
package unnamed;

public final class ChooseNameAction
	implements Action
{
	private GenderMenuAction owner;

	ChooseNameAction(GenderMenuAction genderMenuAction)
	{
		owner = genderMenuAction;
	}

	public final void execute()
	{
		FriendInfoScreen.getRows(owner.screen)[3].setText("Nam");
	}
}
