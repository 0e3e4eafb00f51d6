/*
 * Resets the shared Game's tab index to -1 and dismisses the item list popup; the constructor
 * argument is not kept.
 */
package game;

public final class ClearSelectionCommand implements Callback {
    ClearSelectionCommand(BuildMenuCommand actionPlant) {
    }

   public final void execute() {
        if (Game.getInstance().tabIndex != -1) {
            Game.getInstance().tabIndex = -1;
        }
        ItemListPopup.getInstance().dismiss();
    }
}
