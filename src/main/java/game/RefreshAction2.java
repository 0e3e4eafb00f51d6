package game;

public final class RefreshAction2 implements Callback {
	
	private LoginScreen screen;

	RefreshAction2(LoginScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		this.screen.showMenu();
	}
}
