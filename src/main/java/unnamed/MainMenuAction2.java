/*
 * Builds the room menu of bet, password and kick entries plus the shared message command, then
 * opens it.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class MainMenuAction2 implements Action
{
    final RoomScreen game;

    MainMenuAction2(RoomScreen _game)
    {
        game = _game;
    }

    public final void execute()
    {
        Vector vector = new Vector();
        vector.addElement(new Button("\u0110\u1EB7t c\u01B0\u1EE3c", new BetAmountAction(this)));
        vector.addElement(new Button("\u0110\u1EB7t m\u1EADt kh\u1EA9u", new PasswordPromptAction(this)));
        vector.addElement(new Button("Kick", new ListPlayersAction(this)));
        vector.addElement(BaseScreen.messageCommand);
        // Friend and info buttons appear only when countSeats exceeds one: two seats show both,
        // one shows neither. The leave button always comes last.
        if(game.countSeats() > 1)
        {
            vector.addElement(game.addFriendButton);
            vector.addElement(game.viewInfoButton);
        }
        vector.addElement(game.leaveButton);
        GameCanvas.menu.open(vector, 0);
    }
}
