package game;

public final class DecorationMenuAction implements Action {

    DecorationMenuAction(FarmMenuCommand fc) {
        this.command = fc;
    }

    public final void execute() {
        if (command.owner.rowCount > 1) {
            command.owner.activeRow = 1;
            command.owner.leftItem = null;
            command.owner.rightItem = GardenScreen.getCloseButton(command.owner);
            command.owner.middleItem = GardenScreen.getMenuActionButton(command.owner);
        }
    }

    private FarmMenuCommand command;

}
