/*
 * Drives the client through the Caro and Tiến lên lobbies from the own farm, and checks both what
 * the client shows and the packets that player1's farm connection receives. The helpers reach the
 * lobby and a table with key presses, and use a second raw TestClient, logged in as player2, to
 * enter a lobby, sit, invite and read table rows by packet code. Tests seat player2 either before
 * player1 arrives, so that player2 holds seat 0, or after, so that it takes seat 1. Every test
 * that opens player2 closes it before the client closes. player1 shows up with id 1 in seat lists
 * and packets.
 */
package skygarden;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import server.Conn;
import server.Out;
import server.TestClient;

/** The lobbies of Caro and Tiến lên, their rooms and tables, from the own farm. */
class MiniGameJobsTest {
    /** "Chức năng" › "Game Mini" › game ("Caro", "Tiến lên"); waits for "Phòng chờ". */
    static void lobby(Client c, String game) throws Exception {
        // FIRE opens the farm menu; pick then walks the two levels by their labels. await polls
        // until the lobby screen is shown with no dialog on top.
        c.key(Client.FIRE);
        c.pick("Game Mini");
        c.pick(game);
        c.await("Phòng chờ", () -> isScreen(c, "ListScreen"));
    }

    /** From "Phòng chờ": room (1-based) › "Chọn", then table › "Chọn". */
    static void sit(Client c, int room, int table) throws Exception {
        // Rooms are 1-based and the list opens on the first one, so room n needs n-1 DOWN presses.
        // For example, room 2 needs one press.
        for (int i = 1; i < room; i++) {
            c.key(Client.DOWN);
        }
        c.key(Client.FIRE);
        // The table list has to be on screen before the table is counted down. Otherwise the DOWN
        // presses would still move within the room list.
        c.await("Bàn chờ", () -> isScreen(c, "BoardListScreen"));
        for (int i = 1; i < table; i++) {
            c.key(Client.DOWN);
        }
        // The method does not wait for the table screen, because callers expect different results
        // here: the table, a password prompt, or a notice.
        c.key(Client.FIRE);
    }

    static boolean isScreen(Client c, String name) throws Exception {
        // Both parts are needed. The class name alone is already true while a notice or prompt
        // still covers the screen.
        return c.screen().getClass().getName().equals("game." + name) && c.dialog() == null;
    }

    /** player2 without a MIDlet, seated at a table of a game (1 Caro, 3 Tiến lên). */
    static TestClient player2(Client c, int game, int room, int table) throws Exception {
        // Logs in and enters the lobby first, because the join packet 3 is sent only after that.
        TestClient p2 = player2(c, game);
        // Join request: room and table as shorts, then an empty password. The reply to packet 3 is
        // required within 5 s, so a refused seat fails here rather than later in the test.
        p2.send(3, new Out().s(room).s(table).utf("").bytes());
        assertNotNull(p2.read(3, 5000));
        return p2;
    }

    /** player2 without a MIDlet, in the lobby of a game. */
    static TestClient player2(Client c, int game) throws Exception {
        // Connects to the same game port as the client, so both connections share the tables the
        // farm keeps.
        TestClient p2 = new TestClient(c.gamePort);
        p2.login("player2", "12345");
        p2.send(-67, new Out().b(game).bytes());
        // The reply to -67 is read only so that the lobby entry has finished before the caller's
        // next packet. Its content is not checked.
        p2.read(-67, 5000);
        return p2;
    }

    /** player2 invites player1 to its table (game, room, table); player1 opens it in "Cá Nhân" › "Tin nhắn". */
    static void openInvitation(Client c, TestClient p2, int game, int room, int table) throws Exception {
        // Invitation packet 29: game byte, room, table, then the invited id 1, which is player1.
        p2.send(29, new Out().b(game).s(room).s(table).i(1).bytes());
        // The client counts the invitation as one pending message. await polls for that count
        // before the menu is opened, so the message list already holds it.
        c.await("the invitation", () -> (Integer) c.get("game.BaseScreen.pendingMessages") == 1);
        c.key(Client.FIRE);
        c.pick("Cá Nhân");
        c.pick("Tin nhắn");
        c.await("the messages", () -> isScreen(c, "ChatScreen"));
    }

    /** A table as the stand-in lists it to a connection in the lobby: players, capacity, password set, bet. */
    static int[] tableRow(TestClient p, int room, int table) throws Exception {
        // Packet 2 with the room as a short asks for that room's table list. The reply is read
        // within 5 s.
        p.send(2, new Out().s(room).bytes());
        DataInputStream in = p.read(2, 5000).in();
        // The leading byte is skipped.
        in.readByte();
        // Rows are read until the wanted table number comes up. If the table is not in the list, a
        // read past the end throws EOFException and the test fails.
        while (true) {
            int[] row = {in.readByte(), in.readByte(), in.readByte(), 0, 0};
            // The first boolean of each row is read only to reach the password flag.
            in.readBoolean();
            row[3] = in.readBoolean() ? 1 : 0;
            row[4] = in.readInt();
            if (row[0] == table) {
                // The table number is dropped. For example, one seated player at a 2-seat table
                // with a password and bet 120 gives {1, 2, 1, 120}.
                return new int[] {row[1], row[2], row[3], row[4]};
            }
        }
    }

    /**
     * Seat ids in seat order from the table screen's plots. The tests use index 0 for the first
     * seated player, and -1 for an empty seat after a kick.
     */
    static int[] plotIds(Client c) throws Exception {
        Object[] plots = (Object[]) Client.get(c.screen(), "plots");
        int[] ids = new int[plots.length];
        for (int i = 0; i < plots.length; i++) {
            ids[i] = (Integer) Client.get(plots[i], "objectId");
        }
        return ids;
    }

    @Test
    void caroLobbyOpensTheRoomList() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            lobby(c, "Caro");
            // waitFor's second argument picks the nth packet with that code, so 0 is the first
            // -67. Its byte 1 is the Caro game, as in player2's calls.
            assertEquals(1, conn.waitFor(-67, 0, 5000).data[0]);
            // The room list request is sent with an empty body.
            assertEquals(0, conn.waitFor(1, 0, 5000).data.length);
            assertEquals(1, c.get("game.Game.gameState"));
            // Entering a mini-game lobby sets gameState 1 and puts a PacketHandler2 in as the
            // message handler's delegate. Leaving clears both, as the leaving test checks.
            assertEquals("game.PacketHandler2", c.get("game.MessageHandler.instance.delegate").getClass().getName());
            Vector<?> rooms = (Vector<?>) Client.get(c.screen(), "items");
            assertEquals(2, rooms.size());
            assertEquals("Phòng 2", Client.get(rooms.get(1), "title"));
        }
    }

    @Test
    void roomShowsItsTablesAndThoatGoesBackToTheRooms() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            lobby(c, "Caro");
            // One DOWN selects the second room. Its table request carries room 2.
            c.key(Client.DOWN, Client.FIRE);
            c.await("Bàn chờ", () -> isScreen(c, "BoardListScreen"));
            assertEquals(2, conn.waitFor(2, 0, 5000).in().readShort());
            assertEquals((byte) 2, c.get("game.BoardListScreen.instance.kind"));
            Vector<?> tables = (Vector<?>) Client.get(c.screen(), "boards");
            assertEquals(6, tables.size());
            // The third table's fields are checked against the values the farm serves for it.
            assertEquals(100, Client.get(tables.get(2), "count2"));
            assertEquals((byte) 2, Client.get(tables.get(2), "maxStars"));
            c.key(Client.SOFT_RIGHT);
            c.await("Phòng chờ", () -> isScreen(c, "ListScreen"));
            // Going back fetches the room list again, so packet 1 has now been sent twice.
            assertEquals(2, conn.count(1));
        }
    }

    @Test
    void tableWithAPasswordAsksForItBeforeJoining() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // player2 sits first and so owns table 3 of room 1, which lets it set the password
            // with packet 10 before player1 arrives.
            TestClient p2 = player2(c, 1, 1, 3);
            p2.send(10, new Out().s(1).s(3).utf("abc").bytes());
            lobby(c, "Caro");
            sit(c, 1, 3);
            c.await("the password prompt", () -> c.dialog() != null && c.dialog().getClass().getName().equals("game.TextDialog"));
            // The password is typed into the prompt, and FIRE sends it inside the join packet
            // checked below.
            c.type("abc");
            c.key(Client.FIRE);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            DataInputStream join = conn.waitFor(3, 0, 5000).in();
            assertEquals(1, join.readShort());
            assertEquals(3, join.readShort());
            assertEquals("abc", join.readUTF());
            assertEquals("Phòng 1-Bàn 3", Client.get(c.screen(), "title"));
            // The owner stays in seat 0 and the joining player1, id 1, takes seat 1.
            assertEquals(p2.id, plotIds(c)[0]);
            assertEquals(1, plotIds(c)[1]);
            // The seated player2 is sent packet 11 once player1 joins.
            assertNotNull(p2.read(11, 5000));
            p2.close();
        }
    }

    @Test
    void findTableSeatsThePlayerWhereSomeoneWaits() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // player2 waits at room 2, table 4, so the table search finds that seat.
            TestClient p2 = player2(c, 1, 2, 4);
            lobby(c, "Caro");
            c.key(Client.SOFT_LEFT);
            c.pick("Tìm bàn chơi");
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            DataInputStream find = conn.waitFor(28, 0, 5000).in();
            // The search packet 28 carries an int 1, then a short -1.
            assertEquals(1, find.readInt());
            assertEquals(-1, find.readShort());
            assertEquals("Phòng 2-Bàn 4", Client.get(c.screen(), "title"));
            // The screen's gold field is checked as 150 for that table.
            assertEquals(150, Client.get(c.screen(), "gold"));
            assertEquals(p2.id, plotIds(c)[0]);
            p2.close();
        }
    }

    @Test
    void leavingTheTableTheLobbyAndTheMiniGameReturnsToTheFarm() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            lobby(c, "Caro");
            sit(c, 1, 2);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            TestClient p2 = player2(c, 1);
            // A third connection sees player1 as the single player of table 2 while it sits there.
            assertEquals(1, tableRow(p2, 1, 2)[0]);
            c.key(Client.SOFT_LEFT);
            c.pick("Rời sàn");
            c.await("Bàn chờ", () -> isScreen(c, "BoardListScreen"));
            // The leave packet 4 names room and table, and after it the row shows no players.
            DataInputStream leave = conn.waitFor(4, 0, 5000).in();
            assertEquals(1, leave.readShort());
            assertEquals(2, leave.readShort());
            assertEquals(0, tableRow(p2, 1, 2)[0]);
            c.key(Client.SOFT_RIGHT);
            c.await("Phòng chờ", () -> isScreen(c, "ListScreen"));
            c.key(Client.SOFT_RIGHT);
            c.await("the own farm", () -> isScreen(c, "Game"));
            // The second -67, index 1, carries 0 on the way back to the farm, against 1 when the
            // lobby was entered.
            assertEquals(0, conn.waitFor(-67, 1, 5000).data[0]);
            // The second -7 packet carries an int 1.
            assertEquals(1, conn.waitFor(-7, 1, 5000).in().readInt());
            assertEquals(0, c.get("game.Game.gameState"));
            assertNull(c.get("game.MessageHandler.instance.delegate"));
            p2.close();
        }
    }

    @Test
    void ownerSetsTheBetAndThePasswordAndKicksAPlayer() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            lobby(c, "Caro");
            sit(c, 1, 2);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            // player2 joins after player1, so player1 owns the table and gets the owner's menu
            // items.
            TestClient p2 = player2(c, 1, 1, 2);
            c.await("player2 seated", () -> plotIds(c)[1] == p2.id);
            c.key(Client.SOFT_LEFT);
            c.pick("Đặt cược");
            c.type("120");
            c.key(Client.FIRE);
            // Bet packet 5: room, table, then the amount as an int.
            DataInputStream bet = conn.waitFor(5, 0, 5000).in();
            assertEquals(1, bet.readShort());
            assertEquals(2, bet.readShort());
            assertEquals(120, bet.readInt());
            // The screen shows the bet only once the farm answers. The test waits for it rather
            // than reading it at once.
            c.await("the new bet", () -> Integer.valueOf(120).equals(Client.get(c.screen(), "gold")));
            c.key(Client.SOFT_LEFT);
            c.pick("Đặt mật khẩu");
            c.type("abc");
            c.key(Client.FIRE);
            DataInputStream pwd = conn.waitFor(10, 0, 5000).in();
            // The int before the password is skipped.
            pwd.readInt();
            assertEquals("abc", pwd.readUTF());
            c.key(Client.SOFT_LEFT);
            c.pick("Kick");
            c.pick("player2");
            DataInputStream kick = conn.waitFor(8, 0, 5000).in();
            kick.readInt();
            // The kick names the target by its player id.
            assertEquals(p2.id, kick.readInt());
            assertNotNull(p2.read(8, 5000));
            // Seat 1 is emptied to -1 once the farm has told player2 with packet 8.
            c.await("player2's seat cleared", () -> plotIds(c)[1] == -1);
            // The row shows player1 alone at a 2-seat table, with the password set and the bet of
            // 120.
            assertArrayEquals(new int[] {1, 2, 1, 120}, tableRow(p2, 1, 2));
            p2.close();
        }
    }

    /** Kicking, the kicked side. */
    @Test
    void kickedPlayerIsToldAndSeesTheTables() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // player2 owns the table, and player1 joins as the one who can be kicked.
            TestClient p2 = player2(c, 1, 1, 2);
            lobby(c, "Caro");
            sit(c, 1, 2);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            // The owner kicks id 1, player1.
            p2.send(8, new Out().s(1).s(2).i(1).bytes());
            c.await("the kick notice", () -> c.dialogText().equals("Bạn đã bị kick bởi chủ sàn"));
            c.key(Client.FIRE);
            c.await("Bàn chờ", () -> isScreen(c, "BoardListScreen"));
            // After the notice the client requests room 1's tables again. That request is its
            // second packet 2.
            assertEquals(1, conn.waitFor(2, 1, 5000).in().readShort());
            // player2 is still seated, so the table counts one player.
            assertEquals(1, tableRow(p2, 1, 2)[0]);
            p2.close();
        }
    }

    @Test
    void ownerStartsOnlyWithTwoPlayersAllReady() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            lobby(c, "Caro");
            sit(c, 1, 2);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            // The owner's middle key reads "Bắt đầu". Pressing it alone at the table gives the
            // "not enough players" check.
            assertEquals("Bắt đầu", c.softKey("middleItem"));
            c.key(Client.FIRE);
            c.await("the check", () -> c.dialogText().equals("Chưa đủ người chơi"));
            c.key(Client.FIRE);
            TestClient p2 = player2(c, 1, 1, 2);
            c.await("player2 seated", () -> plotIds(c)[1] == p2.id);
            c.key(Client.FIRE);
            c.await("the check", () -> c.dialogText().equals("Còn người chưa sẵn sàng"));
            c.key(Client.FIRE);
            // Neither check sends a start packet 7.
            assertEquals(0, conn.count(7));
            p2.send(6, new Out().s(1).s(2).bool(true).bytes());
            // player2 marks itself ready with packet 6. Only then does FIRE send the start.
            c.await("player2 ready", () -> (Boolean) Client.get(c.screen(), "plots.1.ready"));
            c.key(Client.FIRE);
            DataInputStream start = conn.waitFor(7, 0, 5000).in();
            assertEquals(1, start.readShort());
            assertEquals(2, start.readShort());
            assertNotNull(p2.read(7, 5000));
            // busy turns true on the table screen once the game is running.
            c.await("the game running", () -> (Boolean) Client.get(c.screen(), "busy"));
            p2.close();
        }
    }

    /** A player that is not the owner. */
    @Test
    void playerGetsReadyOnlyWithGoldForTheBet() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            TestClient p2 = player2(c, 1, 1, 2);
            lobby(c, "Caro");
            sit(c, 1, 2);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            // The owner, player2, raises the bet to 5000. player1's Gold is below that, so
            // pressing ready is refused without sending packet 6.
            p2.send(5, new Out().s(1).s(2).i(5000).bytes());
            c.await("the new bet", () -> Integer.valueOf(5000).equals(Client.get(c.screen(), "gold")));
            assertEquals("Sẵn sàng", c.softKey("middleItem"));
            c.key(Client.FIRE);
            c.await("the check", () -> c.dialogText().equals("Không đủ tiền cược"));
            c.key(Client.FIRE);
            assertEquals(0, conn.count(6));
            // At a bet of 100 the same key sends ready true.
            p2.send(5, new Out().s(1).s(2).i(100).bytes());
            c.await("the new bet", () -> Integer.valueOf(100).equals(Client.get(c.screen(), "gold")));
            c.key(Client.FIRE);
            DataInputStream ready = conn.waitFor(6, 0, 5000).in();
            ready.readInt();
            assertTrue(ready.readBoolean());
            // player2 hears player1, id 1, turning ready.
            assertEquals(1, p2.read(6, 5000).in().readInt());
            // After ready the middle key offers "Ko sẵn sàng" instead.
            c.await("the button turned", () -> "Ko sẵn sàng".equals(c.softKey("middleItem")));
            p2.close();
        }
    }

    @Test
    void tableChatGoesToTheOtherPlayerAndBack() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            TestClient p2 = player2(c, 1, 1, 2);
            lobby(c, "Caro");
            sit(c, 1, 2);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            // Typing letters straight on the table screen starts a chat line, and FIRE sends it as
            // packet 9.
            c.key('x', 'i', 'n');
            c.key(Client.FIRE);
            DataInputStream chat = conn.waitFor(9, 0, 5000).in();
            chat.readInt();
            assertEquals("xin", chat.readUTF());
            DataInputStream heard = p2.read(9, 5000).in();
            // player2 gets a short first, then the speaker's id and the text.
            heard.readShort();
            assertEquals(1, heard.readInt());
            assertEquals("xin", heard.readUTF());
            p2.send(9, new Out().s(1).s(2).utf("chao").bytes());
            // player2 holds seat 0, so its line shows in the first plot's bubble.
            c.await("player2's bubble", () -> ((Vector<?>) Client.get(c.screen(), "plots.0.bubbleLines")).contains("chao"));
            p2.close();
        }
    }

    /** An invitation, the invited side. */
    @Test
    void invitationAcceptedSeatsThePlayerAtTheTable() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            TestClient p2 = player2(c, 1, 1, 2);
            // The invitation names Caro, room 1, table 2, where player2 already sits.
            openInvitation(c, p2, 1, 1, 2);
            assertEquals("Có", c.softKey("middleItem"));
            c.key(Client.FIRE);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            // Accepting enters the Caro lobby with -67 first, then joins the table with no
            // password.
            assertEquals(1, conn.waitFor(-67, 0, 5000).data[0]);
            DataInputStream join = conn.waitFor(3, 0, 5000).in();
            assertEquals(1, join.readShort());
            assertEquals(2, join.readShort());
            assertEquals("", join.readUTF());
            assertEquals(p2.id, plotIds(c)[0]);
            assertNotNull(p2.read(11, 5000));
            p2.close();
        }
    }

    @Test
    void playerInvitesAnOnlineFriendToTheTable() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            TestClient p2 = player2(c, 1);
            lobby(c, "Caro");
            sit(c, 1, 2);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            c.key(Client.SOFT_LEFT);
            c.pick("Mời bạn chơi");
            c.await("the friends to invite", () -> isScreen(c, "ItemListPopup"));
            // The invite popup lists player2 as an online friend, and its middle key reads "Mời".
            assertEquals("Mời", c.softKey("middleItem"));
            c.key(Client.FIRE);
            c.await("the notice", () -> c.dialogText().equals("Đã gửi lời mời đến player2"));
            DataInputStream invite = conn.waitFor(29, 0, 5000).in();
            // The invitation carries game 1, room 1, table 2 and the invitee's id.
            assertEquals(1, invite.readByte());
            assertEquals(1, invite.readShort());
            assertEquals(2, invite.readShort());
            assertEquals(p2.id, invite.readInt());
            DataInputStream got = p2.read(29, 5000).in();
            // player2 sees the inviter's id 1 and name.
            assertEquals(1, got.readInt());
            assertEquals("player1", got.readUTF());
            c.key(Client.FIRE);
            // FIRE closes the notice and SOFT_RIGHT closes the popup, which leaves player1 at its
            // table.
            c.key(Client.SOFT_RIGHT);
            c.await("the Caro table", () -> isScreen(c, "GomokuScreen"));
            p2.close();
        }
    }

    /** An invitation answered "Không". */
    @Test
    void invitationDeclinedAnswersTheInviter() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // This time player2 sits at a Tiến lên table, game 3, room 2, table 5.
            TestClient p2 = player2(c, 3, 2, 5);
            openInvitation(c, p2, 3, 2, 5);
            assertEquals("Không", c.softKey("rightItem"));
            c.key(Client.SOFT_RIGHT);
            DataInputStream no = conn.waitFor(-30, 0, 5000).in();
            assertEquals(p2.id, no.readInt());
            // Declining sends -30 with the inviter's id and false, and player2 gets -30 in turn.
            assertEquals(false, no.readBoolean());
            assertNotNull(p2.read(-30, 5000));
            assertEquals(0, conn.count(3));
            // Without a join, the client never leaves the farm state.
            assertEquals(0, c.get("game.Game.gameState"));
            p2.close();
        }
    }
}
