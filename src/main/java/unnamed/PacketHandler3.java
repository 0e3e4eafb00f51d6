/*
 * Handles lobby and room messages from the server by type. Each case reads its fields from the
 * payload in a fixed order, then updates a list screen or the current room. Types 1 and 2 fill the
 * room and table lists. Type 3 builds the room the player joins and stores it in the static
 * currentRoom, and the other handled types change that room's players, scores, chat and money. Any
 * exception while parsing or handling is printed and the message dropped; types not listed are
 * ignored.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

public class PacketHandler3 implements PacketListener {

    /**
     * Shared across calls and set only by type 3; every later room message acts on it, and clears
     * resets it to null.
     */
    private static RoomScreen currentRoom;

    @Override
    public final void onExit() {
    }

    @Override
    public void handlePacket(final NetMessage packet) {
        try {
            switch (packet.type) {
                case 1: {
                    final Vector gameRooms = new Vector();
                    // Room entries repeat until the payload is used up: id, player count,
                    // capacity, one skipped byte, name, then status.
                    while (packet.reader().available() > 0) {
                        final RoomInfo game = new RoomInfo();
                        game.id = packet.reader().readByte();
                        game.playerCount = packet.reader().readByte();
                        game.capacity = packet.reader().readByte();
                        packet.reader().readByte();
                        game.name = packet.reader().readUTF();
                        game.status = packet.reader().readByte();
                        gameRooms.addElement(game);
                    }
                    ItemListScreen.getInstance().setItems(gameRooms);
                    GameCanvas.closeDialog();
                    ItemListScreen.getInstance().setText("Phòng chờ");
                    return;
                }

                case 2:
                    final Vector v2 = new Vector();
                    // A mode byte comes before the entries, and it is stored on the table list
                    // after the list has been filled.
                    final byte mode = packet.reader().readByte();
                    // Table entries repeat to the end of the payload: id, player count, capacity,
                    // a skipped boolean, the locked flag and an int bet; the label is built from
                    // the id, so table 3 gets " Bàn 3".
                    while (packet.reader().available() > 0) {
                        final Account acc = new Account();
                        acc.id = packet.reader().readByte();
                        acc.playerCount = packet.reader().readByte();
                        acc.capacity = packet.reader().readByte();
                        packet.reader().readBoolean();
                        acc.locked = packet.reader().readBoolean();
                        acc.bet = packet.reader().readInt();
                        acc.label = " Bàn " + acc.id;
                        v2.addElement(acc);
                    }
                    BoardListScreen.getInstance().setBoards(v2);
                    BoardListScreen.getInstance().mode = mode;
                    GameCanvas.closeDialog();
                    System.out.println("request board list");
                    BoardListScreen.getInstance().showMessage(" Bàn chờ");
                    return;

                case 3:
                    TicTacToeScreen.getInstance().initBoard();
                    // Header order: room id, room name, capacity, title, current user id, scale
                    // factor.
                    final byte newGameId = packet.reader().readByte();
                    final String gameName = packet.reader().readUTF();
                    final byte maxUsers = packet.reader().readByte();
                    final String title = packet.reader().readUTF();
                    final int currentUserId = packet.reader().readInt();
                    final int scaleFactor = packet.reader().readInt();
                    final Vector userList = new Vector();
                    // Players follow the header until the payload ends, one per seat; an id of -1
                    // is an empty seat that carries no more fields and gets blank names.
                    while (packet.reader().available() > 0) {
                        final PlayerInfo ui = new PlayerInfo();
                        ui.id = packet.reader().readInt();
                        if (ui.id == -1) {
                            ui.displayName = "";
                            ui.userName = "";
                        } else {
                            ui.userName = packet.reader().readUTF();
                            ui.initialize();
                            ui.money[0] = packet.reader().readInt();
                            ui.money[1] = packet.reader().readInt();
                            ui.setLevel(packet.reader().readShort());
                            ui.score = packet.reader().readInt();
                            ui.rank = packet.reader().readInt();
                            packet.reader().readBoolean();
                            // A joining player always starts not ready; the boolean read just
                            // before this line is skipped.
                            ui.ready = false;
                            ui.displayName = ui.userName;
                        }
                        userList.addElement(ui);
                    }
                    GameCanvas.closeDialog();
                    // Both room singletons are released before GardenScreen.state picks the room.
                    // State 1 uses the tic-tac-toe screen with a cleared board, and state 3 uses
                    // the battle screen in waiting mode. Any other state keeps the previous
                    // currentRoom.
                    TicTacToeScreen.release();
                    BattleScreen.releaseInstance();
                    switch (GardenScreen.state) {
                        case 1:
                            final TicTacToeScreen x = TicTacToeScreen.getInstance();
                            x.clearBoard();
                            PacketHandler3.currentRoom = x;
                            break;
                        case 3:
                            PacketHandler3.currentRoom = BattleScreen.getInstance();
                            BattleScreen.getInstance().waiting = true;
                            break;
                    }
                    // The header values are passed in a different order than they were read: id,
                    // capacity, players, current user, scale, name, title.
                    PacketHandler3.currentRoom.setupRoom(newGameId, maxUsers, userList, currentUserId, scaleFactor, gameName, title);
                    return;

                case 4:
                    // Reads the id of the player to remove, then the id of the new room owner.
                    final int newUserId = packet.reader().readInt();
                    final int num = packet.reader().readInt();
                    PacketHandler3.currentRoom.removePlayer(newUserId);
                    PacketHandler3.currentRoom.setOwnerId(num);
                    return;

                case 5:
                    // Two bytes are skipped before the new score; everyone's ready flag is reset
                    // after the score is stored.
                    packet.reader().readByte();
                    packet.reader().readByte();
                    final int newScore = packet.reader().readInt();
                    PacketHandler3.currentRoom.score = newScore;
                    PacketHandler3.currentRoom.resetReady();
                    return;

                case 6:
                    final int leavingUserId = packet.reader().readInt();
                    final boolean isVisible = packet.reader().readBoolean();
                    // The dialog is closed only when the message concerns the local player.
                    if (leavingUserId == SkyGardenMidlet.dataStore.id) {
                        GameCanvas.closeDialog();
                    }
                    PacketHandler3.currentRoom.setPlayerReady(leavingUserId, isVisible);
                    return;

                case 8: {
                    // Two bytes are skipped, then the id of the removed player is read; if that is
                    // the local player, a dialog explains the kick and leads to
                    // RestartPromptAction.
                    packet.reader().readByte();
                    packet.reader().readByte();
                    final int gameOwnerId = packet.reader().readInt();
                    PacketHandler3.currentRoom.removePlayer(gameOwnerId);
                    if (gameOwnerId == SkyGardenMidlet.dataStore.id) {
                        GameCanvas.showOkDialog("Bạn đã bị kick bởi chủ sàn", new RestartPromptAction(this));
                        return;
                    }
                    return;
                }
                case 9: {
                    // Two bytes are skipped, then the sender id and the text, which is shown in
                    // that player's chat.
                    packet.reader().readByte();
                    packet.reader().readByte();
                    final int userId = packet.reader().readInt();
                    final String message = packet.reader().readUTF();
                    PacketHandler3.currentRoom.showChat(userId, message);
                    return;
                }
                case 11: {
                    final PlayerInfo newUser = new PlayerInfo();
                    // The seat byte comes before the player's fields; a seat outside
                    // 0..seatCount-1 drops the player, but the seats are still refreshed.
                    final byte seat = packet.reader().readByte();
                    newUser.id = packet.reader().readInt();
                    newUser.userName = packet.reader().readUTF();
                    newUser.initialize();
                    newUser.money[0] = packet.reader().readInt();
                    newUser.money[1] = packet.reader().readInt();
                    newUser.setLevel(packet.reader().readShort());
                    newUser.score = packet.reader().readInt();
                    newUser.rank = packet.reader().readInt();
                    newUser.ready = false;
                    final RoomScreen room = PacketHandler3.currentRoom;
                    if (seat >= 0 && seat < room.seatCount) {
                        room.seats[seat] = newUser;
                    }
                    newUser.ready = false;
                    newUser.highlighted = false;
                    room.refreshSeats();
                    return;
                }
                case 22: {
                    // Two bytes are skipped, then the player id, amount and text; nothing is shown
                    // or changed when that player has no seat.
                    packet.reader().readByte();
                    packet.reader().readByte();
                    final int toastTargetId = packet.reader().readInt();
                    final int amount = packet.reader().readInt();
                    final String message2 = packet.reader().readUTF();
                    System.out.println("bonus money " + amount + " text " + message2);
                    final int seatIndex = PacketHandler3.currentRoom.findSeatIndex(toastTargetId);
                    if (seatIndex != -1) {
                        final Toast toast = new Toast();
                        // The text toast appears at the seat position, and the amount toast
                        // appears 10 pixels below it.
                        toast.show(message2, PacketHandler3.currentRoom.seatPositions[seatIndex].x, PacketHandler3.currentRoom.seatPositions[seatIndex].y, 16776960, 0);
                        final Toast toast2 = new Toast();
                        toast2.show(amount + "", PacketHandler3.currentRoom.seatPositions[seatIndex].x, PacketHandler3.currentRoom.seatPositions[seatIndex].y + 10, 16776960, 0);
                        // The amount is added to money[0] on the local account when the target is
                        // the local player, and always on the seat's record; 1000 plus a bonus of
                        // 250 gives 1250.
                        if (toastTargetId == SkyGardenMidlet.dataStore.id) {
                            final CardItem cardItem = SkyGardenMidlet.dataStore;
                            cardItem.money[0] = cardItem.money[0] + amount;
                        }
                        final CardItem cardItem2 = PacketHandler3.currentRoom.seats[seatIndex];
                        cardItem2.money[0] = cardItem2.money[0] + amount;
                        return;
                    }
                    return;
                }
                default: {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cinitclone() {
    }

    /**
     * Resets the current room to null; the next type 3 message sets it again.
     */
    public static void clears() {
        PacketHandler3.currentRoom = null;
    }

    @Override
    public final void onEnter() {
    }

    static {
        Static.regClass(38);
        cinitclone();
    }
}
