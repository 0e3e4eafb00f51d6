/*
 * Menu callback that returns the owner's chat screen to its previous screen through goBack().
 */
package game;

public final class CloseMenuAction implements Callback {

    private OptionsMenuAction owner;

    CloseMenuAction(OptionsMenuAction optionsmenuaction) {
        owner = optionsmenuaction;
    }

    public final void execute() {
        owner.screen.goBack();
    }
}
