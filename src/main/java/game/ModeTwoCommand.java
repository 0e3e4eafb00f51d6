/*
 * Switches the owning Game to tab 2 and does nothing if that tab is already active. When the
 * session already holds dinaRanking, that list is shown at once through onTabListLoaded and
 * tabIndex is left unchanged. Otherwise the popup closes, the wait message appears, tabIndex
 * becomes 2 and the index is sent.
 */
package game;

import game.main.GameScreen;

public final class ModeTwoCommand implements Callback {
    ModeTwoCommand(BuildMenuCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (owner.owner.tabIndex != 2) {
            if (SessionManager.getInstance().dinaRanking == null) {
                ItemListPopup.getInstance().dismiss();
                GameScreen.showWait("Sân Chơi Vui \n www.playzone.example");
                owner.owner.tabIndex = 2;
                PacketSender.getInstance().sendShortValue(owner.owner.tabIndex);
            } else {
                owner.owner.onTabListLoaded(SessionManager.getInstance().dinaRanking);
            }
        }
    }

    private BuildMenuCommand owner;
}
