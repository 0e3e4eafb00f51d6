/*
 * Switches the owning Game to tab 0 and does nothing if that tab is already active. When the
 * session already holds levelRanking, that list is shown at once through onTabListLoaded and
 * tabIndex is left unchanged. Otherwise the popup closes, the wait message appears, tabIndex
 * becomes 0 and the index is sent.
 */
package game;

import game.main.GameScreen;

public final class ModeZeroCommand implements Callback {
    ModeZeroCommand(BuildMenuCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.owner.tabIndex != 0) {
            if (SessionManager.getInstance().levelRanking == null) {
                ItemListPopup.getInstance().dismiss();
                GameScreen.showWait("Sân Chơi Vui \n www.playzone.example");
                owner.owner.tabIndex = 0;
                PacketSender.getInstance().sendShortValue(owner.owner.tabIndex);
            } else {
                owner.owner.onTabListLoaded(SessionManager.getInstance().levelRanking);
            }
        }
    }

    private BuildMenuCommand owner;
}
