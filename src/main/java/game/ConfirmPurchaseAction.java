/*
 * Callback that shows a fixed message and then sends the room id, taken from the owning menu
 * builder's parent kind, to the server.
 */
package game;

public final class ConfirmPurchaseAction implements Callback {

    private MenuBuilderAction owner;

    ConfirmPurchaseAction(MenuBuilderAction menubuilderaction) {
        owner = menubuilderaction;
    }

    public final void execute() {
        game.main.GameScreen.showMessage("Thế Giới Game Mobile \n www.gameportal.example");
        PacketSender.getInstance().sendRoomId(owner.parent.kind);
    }
}
