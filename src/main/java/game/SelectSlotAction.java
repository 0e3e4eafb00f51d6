/*
 * Callback that marks the item at the garden's cursor slot as selected, turns move mode on and
 * records that slot in lastIndex.
 */
package game;

public final class SelectSlotAction implements Callback {

    private Game owner;

    SelectSlotAction(Game gardenscreen) {
        owner = gardenscreen;
    }

    public final void execute() {
        owner.items[owner.cursor[1]].selected = true;
        Game.setMoveMode(owner, true);
        owner.lastIndex = owner.cursor[1];
    }
}
