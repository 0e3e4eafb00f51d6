/*
 * Closes the owning password screen, then asks the VM to collect garbage.
 */
package unnamed;

public final class GcAction implements Action
{
	private PasswordScreen owner;

	GcAction(PasswordScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		this.owner.closeScreen();
		System.gc();
	}
}
