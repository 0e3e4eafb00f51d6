/*
 * Writes the female label into row index 3 of the owning password screen's rows.
 */
package unnamed;

public final class GenderFemaleAction implements Action
{
	private GenderMenu owner;

	GenderFemaleAction(GenderMenu owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		PasswordScreen.getRows(this.owner.owner)[3].setText("Nữ");
	}
}
