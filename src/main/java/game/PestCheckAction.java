/*
 * Callback for the plant under the game's first cursor. Without an occupant and a pest it only
 * shows a message. Otherwise it looks for an owned animal whose preyId equals the occupant's
 * objectId. On a match it sends the game's mode and cursor; with none it offers the shop.
 */
package game;

import game.main.GameScreen;

public final class PestCheckAction
    implements Callback
{

    PestCheckAction(Game plantmenu)
    {
        plantMenu = plantmenu;
    }

    public final void execute()
    {
        BattleActor plant;
        if ((plant = plantMenu.plants[plantMenu.cursor[0]]).bubble.occupant == null || !plant.bubble.hasPest)
        {
            GameScreen.showMessage("Cây không có sâu");
            return;
        }
        int i = 0;
        int j = SessionManager.getInstance().ownedAnimals.size();
        // Stops at the first match; an empty animal list leads straight to the shop prompt.
        for (int k = 0; k < j; k++)
        {
            WanderingPet tool = (WanderingPet)SessionManager.getInstance().ownedAnimals.elementAt(k);
            if (plant.bubble.occupant.objectId != tool.preyId)
            {
                continue;
            }
            i = 1;
            break;
        }

        if (i != 0)
        {
            PacketSender.getInstance().sendIntAndShortAlt(plantMenu.mode, plantMenu.cursor[0]);
            return;
        } else
        {
            GameScreen.showConfirm("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new ShopOpenAction(this));
            return;
        }
    }

    final Game plantMenu;
}
