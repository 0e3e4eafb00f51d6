/*
 * Returns the Game screen to row 0 with its select, menu and feature buttons, and turns move mode
 * off through Game.setMoveMode.
 */
package game;

public final class ResetViewAction implements Callback {

    ResetViewAction(Game g) {
        this.garden = g;
    }

    public final void execute() {
        garden.activeRow = 0;
        garden.rightItem = Game.getSelectButton(garden);
        garden.leftItem = Game.getMenuButton(garden);
        Game.setMoveMode(garden, false);
        garden.middleItem = Game.getFeatureButton(garden);
    }

    private Game garden;
}
