/*
 * Only when the owning Game has more than one row, switches it to row 1 with a close button on the
 * right, a menu-action button in the middle and no left item; otherwise it changes nothing.
 */
package game;

public final class DecorationMenuAction implements Callback {

    DecorationMenuAction(FarmMenuCommand fc) {
        this.command = fc;
    }

    public final void execute() {
        if (command.owner.rowCount > 1) {
            command.owner.activeRow = 1;
            command.owner.leftItem = null;
            command.owner.rightItem = Game.getCloseButton(command.owner);
            command.owner.middleItem = Game.getMenuActionButton(command.owner);
        }
    }

    private FarmMenuCommand command;

}
