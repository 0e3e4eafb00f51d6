/*
 * Switches the owner's ranking list to tab 1 unless tab 1 is already active. With no cached gold
 * ranking, it dismisses the popup, shows a wait screen, sets the tab and requests it. Otherwise it
 * loads the cached list.
 */
package game;

import game.main.GameScreen;

public final class ShowGoldRankingAction implements Callback {
    private BuildMenuCommand owner;

    ShowGoldRankingAction(BuildMenuCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.owner.tabIndex != 1) {
            if (SessionManager.getInstance().goldRanking == null) {
                ItemListPopup.getInstance().dismiss();
                
                GameScreen.showWait("Thế Giới Game Mobile \n www.portal.example");
                this.owner.owner.tabIndex = 1;
                PacketSender.getInstance().sendShortValue(this.owner.owner.tabIndex);
                return;
            }
            this.owner.owner.onTabListLoaded(SessionManager.getInstance().goldRanking);
        }
    }
}
