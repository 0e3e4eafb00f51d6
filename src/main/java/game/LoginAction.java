/*
 * Opens the owner's area menu with one OK item whose SelectCharacterAction keeps this action to
 * reach the owner.
 */
package game;

public final class LoginAction implements Callback {
	final LoginScreen owner;

	LoginAction(LoginScreen owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		MenuItem item = new MenuItem("OK", new SelectCharacterAction(this));
		this.owner.openAreaMenu(item);
	}
}
