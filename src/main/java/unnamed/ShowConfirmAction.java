/*
 * Adds an OK button to the game screen; pressing it runs ConfirmSelectAction.
 */
package unnamed;

public final class ShowConfirmAction implements Action
{
    final GameScreen screen;
    
    ShowConfirmAction(final GameScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        final Button button = new Button("OK", new ConfirmSelectAction(this));
        this.screen.addButton(button);
    }
}
