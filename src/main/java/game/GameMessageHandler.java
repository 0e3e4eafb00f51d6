/*
 * Dispatches each incoming server message by its type code, reading the payload fields in order
 * and updating the matching screen. Type 1 fills the waiting-room list and type 2 the board list.
 * Type 3 builds the player roster and picks the scene from Game.gameState. Types 4, 5, 6, 8, 9, 11
 * and 22 act on that scene through the static currentScene. Any exception during decoding is
 * printed and the rest of that message is dropped.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

public class GameMessageHandler
    implements Lifecycle
{

    public GameMessageHandler()
    {
    }

    /**
     * Fields must be read in the exact order the server writes them; reads whose result is
     * discarded still keep the later fields aligned.
     */
    public void setListener(ByteStream message)
    {
        try
        {
            switch (message.type)
            {
            case 1: // '\001'
                // Room records repeat until the payload is used up: id, current seats, seatMin,
                // one skipped byte, title and score.
                Vector rooms = new Vector();
                while (message.input().available() > 0)
                {
                    RoomSeat seat = new RoomSeat();
                    seat.objectId = message.input().readByte();
                    seat.seatCurrent = message.input().readByte();
                    seat.seatMin = message.input().readByte();
                    message.input().readByte();
                    seat.title = message.input().readUTF();
                    seat.score = message.input().readByte();
                    rooms.addElement(seat);
                }

                ListScreen.getInstance().setRooms(rooms);
                GameScreen.closeDialog();
                ListScreen.getInstance().showWithTitle("Phòng chờ");
                return;

            case 2: // '\002'
                Vector boards = new Vector();
                // The first byte is the board kind, stored on the board list screen;
                // UpdateInfoAction later sends it back. Each following record becomes one board
                // labelled by its id, so id 5 gives " Bàn 5".
                byte boardKind = message.input().readByte();
                while (message.input().available() > 0)
                {
                    Account board = new Account();
                    board.objectId = message.input().readByte();
                    board.filled = message.input().readByte();
                    board.maxStars = message.input().readByte();
                    message.input().readBoolean();
                    board.hasBadge = message.input().readBoolean();
                    board.count2 = message.input().readInt();
                    board.label = (new StringBuffer(" Bàn ")).append(board.objectId).toString();
                    boards.addElement(board);
                }

                BoardListScreen.getInstance().setBoards(boards);
                BoardListScreen.getInstance().kind = boardKind;
                GameScreen.closeDialog();
                System.out.println("request board list");
                BoardListScreen.getInstance().showWithTitle(" Bàn chờ");
                return;

            case 3: // '\003'
                GomokuScreen.getInstance().initLayout();
                // The header holds two seat bytes, each followed by a name, then two ints. After
                // that comes one record per slot, where an objectId of -1 marks an empty slot with
                // no further fields.
                byte seat1 = message.input().readByte();
                String name1 = message.input().readUTF();
                byte seat2 = message.input().readByte();
                String name2 = message.input().readUTF();
                int value1 = message.input().readInt();
                int value2 = message.input().readInt();
                Vector players = new Vector();
                while (message.input().available() > 0)
                {
                    Level player = new Level();
                    player.objectId = message.input().readInt();
                    if (player.objectId == -1)
                    {
                        player.name = "";
                        player.nickname = "";
                    } else
                    {
                        player.nickname = message.input().readUTF();
                        player.prepare();
                        player.values[0] = message.input().readInt();
                        player.values[1] = message.input().readInt();
                        player.setAvatarId(message.input().readShort());
                        player.rank = message.input().readInt();
                        player.score = message.input().readInt();
                        message.input().readBoolean();
                        player.ready = false;
                        player.name = player.nickname;
                    }
                    players.addElement(player);
                }

                GameScreen.closeDialog();
                // Both scene singletons are released before one is chosen: gameState 1 picks the
                // gomoku board and 3 the card battle. Any other state leaves currentScene as it
                // was.
                GomokuScreen.releaseInstance();
                CardBattle.release();
                switch (Game.gameState)
                {
                case 1: // '\001'
                    GomokuScreen gomoku = GomokuScreen.getInstance();
                    gomoku.clearBoard();
                    currentScene = gomoku;
                    break;

                case 3: // '\003'
                    currentScene = CardBattle.getInstance();
                    CardBattle.getInstance().turnEnded = true;
                    break;

                default:
                    break;
                }
                currentScene.init(seat1, seat2, players, value1, value2, name1, name2);
                return;

            case 4: // '\004'
                int clearedId = message.input().readInt();
                int selectedId = message.input().readInt();
                currentScene.clearPlot(clearedId);
                currentScene.selectPlot(selectedId);
                return;

            case 5: // '\005'
                // Two leading bytes are skipped; gold replaces the scene's gold and readiness is
                // reset.
                message.input().readByte();
                message.input().readByte();
                int gold = message.input().readInt();
                currentScene.gold = gold;
                currentScene.resetReady();
                return;

            case 6: // '\006'
                int readyId = message.input().readInt();
                boolean readyFlag = message.input().readBoolean();
                // The waiting dialog closes only when the change concerns the logged-in player.
                if (readyId == SkyGardenMidlet.session.objectId)
                    GameScreen.closeDialog();
                currentScene.setReady(readyId, readyFlag);
                return;

            case 8: // '\b'
                message.input().readByte();
                message.input().readByte();
                int kickedId = message.input().readInt();
                // The kicked player's plot is cleared in all cases. Only the local player gets the
                // OK dialog; for anyone else the break ends handling.
                currentScene.clearPlot(kickedId);
                if (kickedId == SkyGardenMidlet.session.objectId)
                {
                    GameScreen.showOkCallback("Bạn đã bị kick bởi chủ sàn", new OpenScreenAction(this));
                    return;
                }
                break;

            case 9: // '\t'
                message.input().readByte();
                message.input().readByte();
                int textId = message.input().readInt();
                String plotText = message.input().readUTF();
                currentScene.setPlotText(textId, plotText);
                return;

            case 11: // '\013'
                Level actor = new Level();
                byte plotIndex = message.input().readByte();
                actor.objectId = message.input().readInt();
                actor.nickname = message.input().readUTF();
                actor.prepare();
                actor.values[0] = message.input().readInt();
                actor.values[1] = message.input().readInt();
                actor.setAvatarId(message.input().readShort());
                actor.rank = message.input().readInt();
                actor.score = message.input().readInt();
                actor.ready = false;
                // The new player is stored only for an index in 0..plotCount-1; an index of -1 or
                // plotCount stores nothing, but onInit still runs.
                if (plotIndex >= 0 && plotIndex < currentScene.plotCount)
                    currentScene.plots[plotIndex] = actor;
                actor.ready = false;
                actor.online = false;
                currentScene.onInit();
                return;

            case 22: // '\026'
                message.input().readByte();
                message.input().readByte();
                int playerId = message.input().readInt();
                int bonus = message.input().readInt();
                String text = message.input().readUTF();
                System.out.println((new StringBuffer("bonus money ")).append(bonus).append(" text ").append(text).toString());
                int index;
                // If the player has no plot the bonus is only logged. Otherwise the text and the
                // amount float in yellow at the plot, with the amount 10 pixels lower. The bonus
                // is added to the plot's first value, and also to the session's when the player is
                // local.
                if ((index = currentScene.indexOfPlot(playerId)) != -1)
                {
                    FloatingText toast = new FloatingText();
                    toast.start(text, currentScene.plotPositions[index].x, currentScene.plotPositions[index].y, 0xffff00, 0);
                    FloatingText bonusToast = new FloatingText();
                    bonusToast.start((new StringBuffer()).append(bonus).toString(), currentScene.plotPositions[index].x, currentScene.plotPositions[index].y + 10, 0xffff00, 0);
                    if (playerId == SkyGardenMidlet.session.objectId)
                        SkyGardenMidlet.session.values[0] = SkyGardenMidlet.session.values[0] + bonus;
                    currentScene.plots[index].values[0] = currentScene.plots[index].values[0] + bonus;
                }
                return;

            default:
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void onShow()
    {
    }

    public final void onHide()
    {
    }

    public static void cinitclone()
    {
    }

    /**
     * After this, the scene-level message types have no scene to act on until a type 3 message
     * sets one again.
     */
    public static void clears()
    {
        currentScene = null;
    }

    /**
     * Scene that the later message types act on; only type 3 sets it, and clears() empties it.
     */
    private static RoomScreen currentScene = null;

    static 
    {
        // Registers the class with Static under 38, then runs the static reset hook, which is
        // empty here.
        Static.regClass(38);
        cinitclone();
    }
}
