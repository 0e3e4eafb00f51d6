/*
 * Acts on the Level selected in the item list popup. For a player other than the session's own, it
 * closes the popup, shows a wait message, sends that player's objectId, stores the player on
 * GameScreen.player, swaps the player's soft keys to the owner Game's buttons and pauses the
 * owner. Selecting oneself does nothing, and an empty selection shows a message.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class VisitFriendAction implements Callback {

    /**
     * Game that supplies the right and middle buttons and is paused once the request has been
     * sent.
     */
    private Game owner;

    VisitFriendAction(Game parent) {
        this.owner = parent;
    }

    public final void execute() {
        Level selectedPlayer;
        if ((selectedPlayer = (Level) ItemListPopup.getInstance().getSelectedItem()) != null) {
            // Players are compared by objectId against the session's own id.
            if (selectedPlayer.objectId != SkyGardenMidlet.session.objectId) {
                ItemListPopup.getInstance().dismiss();
                GameScreen.showWait("Xin ch\u1edd");
                PacketSender.getInstance().sendIntValue(selectedPlayer.objectId);
                GameScreen.player.friend = selectedPlayer;
                GameScreen.player.rightItem = Game.getHomeButton(this.owner);
                // The left soft key is removed, so only the two buttons from Game stay active.
                GameScreen.player.leftItem = null;
                GameScreen.player.middleItem = Game.getActionButton(this.owner);
                this.owner.paused = true;
            }
        } else {
            GameScreen.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
        }
    }
}
