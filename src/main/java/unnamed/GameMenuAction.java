/*
 * Builds the in-game menu of seven buttons, each bound to an action that receives this object, and
 * opens it at index 0. Entries appear in insertion order.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class GameMenuAction implements Action
{

    public final void execute()
    {
        Vector vector = new Vector();
        vector.addElement(new Button("Nhi\u1EC7m v\u1EE5", new TaskAction(this)));
        vector.addElement(new Button("Nhi\u1EC7m v\u1EE5 m\u1ED7i ng\u00E0y", new DailyTaskAction(this)));
        vector.addElement(new Button("N\u1EA1p Ti\u1EC1n", new RechargeAction(this)));
        vector.addElement(new Button("\u0110\u1ED5i m\u1EADt kh\u1EA9u", new ChangePasswordAction(this)));
        vector.addElement(new Button("B\u1EA3ng X\u1EBFp H\u1EA1ng", new RankingAction(this)));
        vector.addElement(new Button("Di\u1EC5n \u0111\u00E0n", new ForumPromptAction(this)));
        vector.addElement(new Button("Tho\u00E1t", new SupportUpdateAction(this)));
        GameCanvas.menu.open(vector, 0);
    }

    GameMenuAction(GardenScreen gamescreen)
    {
        table = gamescreen;
    }

    /**
     * Of the actions built here, only RankingAction reads this screen, to switch tabs and show
     * rankings.
     */
    final GardenScreen table;
}
