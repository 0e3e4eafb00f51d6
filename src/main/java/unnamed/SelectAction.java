/*
 * Marks the plot slot under the garden screen's first cursor as selected, turns on move mode and
 * records that cursor index.
 */
package unnamed;

public final class SelectAction implements Action {
    private GardenScreen screen;

    SelectAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.plotSlots[this.screen.cursorIndex[0]].selected = true;
        GardenScreen.setMoveMode(this.screen, true);
        this.screen.lastCursor = this.screen.cursorIndex[0];
    }
}
