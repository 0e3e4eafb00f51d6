package game;

public final class ClearSelectionCommand implements Callback {
    ClearSelectionCommand(BuildMenuCommand actionPlant) {
    }

   public final void execute() {
        if (GardenScreen.getInstance().tabIndex != -1) {
            GardenScreen.getInstance().tabIndex = -1;
        }
        ItemListPopup.getInstance().dismiss();
    }
}
