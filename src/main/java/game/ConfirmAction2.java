package game;

public final class ConfirmAction2 implements Callback {
	final LoginScreen owner;

	ConfirmAction2(LoginScreen owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		MenuItem item = new MenuItem("OK", new SelectCharacterAction(this));
		this.owner.openAreaMenu(item);
	}
}
