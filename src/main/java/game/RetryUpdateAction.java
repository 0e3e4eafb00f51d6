/*
 * A confirmation callback that makes the room held by its UpdateCheckAction leave the table.
 */
package game;

public final class RetryUpdateAction implements Callback {
    private UpdateCheckAction owner;

    RetryUpdateAction(UpdateCheckAction action) {
        this.owner = action;
    }

    public final void execute() {
        RoomScreen.leaveTable(this.owner.room);
    }
}
