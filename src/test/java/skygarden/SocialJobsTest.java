/*
 * End-to-end tests for the social features of the game client: friend list, visiting a friend's
 * farm, private chat, friend search and requests, deleting a friend, player info and the ranking.
 * Each test logs in player1 through Client, drives it by key presses, and waits on client fields
 * read by dotted path. It then checks the messages the server received on player1's Conn and the
 * server-side Player state. Other players join as TestClient protocol clients that log in, send
 * raw messages built with Out and read the replies. The helpers openFriends, openSearch,
 * newPlayer, chatLines and rankingTab fix the menu paths and lookups the tests share.
 */
package skygarden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import server.Conn;
import server.Out;
import server.Player;
import server.TestClient;

class SocialJobsTest {
    /** "Chức năng" › "Bạn bè" (the last icon; the row keeps the icon chosen last): the friend list. */
    private static void openFriends(Client c) throws Exception {
        // FIRE expands the icon row; the wait keeps the loop below from reading an empty or stale
        // item list.
        c.key(Client.FIRE);
        c.await("the icons", () -> (Boolean) c.get("game.main.GameScreen.intro.expanded"));
        // The selected index is read again after each LEFT, because the row starts on whichever
        // icon was chosen last, so the number of presses varies from call to call.
        while (!"Bạn bè".equals(Client.get(((Vector<?>) c.get("game.main.GameScreen.intro.items"))
                .get((Integer) c.get("game.main.GameScreen.intro.selected")), "label"))) {
            c.key(Client.LEFT);
        }
        c.key(Client.FIRE);
        // awaitList blocks until a list screen with this title is shown, so callers can read its
        // items at once.
        c.awaitList("Bạn bè");
    }

    @Test
    void friendListShowsTheFriendsFromTheServer() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            openFriends(c);
            // waitFor takes a message code, an occurrence index and a timeout, and returns null
            // when nothing arrives. Here it waits for the first -6 message on player1's
            // connection, the friend list request the screen triggers.
            c.farm.waitForLogin("player1", 5000).waitFor(-6, 0, 1000);
            Vector<?> items = (Vector<?>) Client.get(c.screen(), "items");
            assertEquals(1, items.size());
            assertEquals("player2", Client.get(items.get(0), "name"));
            // The list entry's objectId must match the server's id for player2, since visiting and
            // chatting send that id back.
            assertEquals(c.farm.player("player2").id, Client.get(items.get(0), "objectId"));
            assertEquals("Thăm nhà", c.softKey("rightItem"));
        }
    }

    @Test
    void visitAFriendStealCoinsCatchAPestAndGoHome() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Player p1 = c.farm.player("player1");
            Player p2 = c.farm.player("player2");
            Conn conn = c.farm.waitForLogin("player1", 5000);
            openFriends(c);
            c.key(Client.SOFT_RIGHT);
            // Occurrence 1 of -7 is expected because one -7 already came on this connection before
            // the visit. The later trip home is occurrence 2. The message carries the id of the
            // farm to show.
            assertEquals(p2.id, conn.waitFor(-7, 1, 3000).in().readInt());
            // The screen's mode holds the owner id of the farm being shown, which tells a friend's
            // farm from the own one.
            c.await("the friend's farm", () -> Integer.valueOf(p2.id).equals(Client.get(c.screen(), "mode")));
            // plot 0 (Hoa Cúc, mature): "Thao tác" › "Lượm tiền" takes half of what it dropped
            c.key(Client.FIRE);
            c.await("the plot's actions", () -> (Boolean) c.get("game.main.GameScreen.intro.active"));
            // The first FIRE opens plot 0's actions, and the second picks the first action, which
            // sends the -11 message.
            c.key(Client.FIRE);
            // -11 carries the farm owner's id followed by the plot index as a short.
            DataInputStream steal = conn.waitFor(-11, 0, 3000).in();
            assertEquals(p2.id, steal.readInt());
            assertEquals(0, steal.readShort());
            // Client and server must agree: the client's Gold shows 2008, player1's server Gold is
            // 2008, and the plot records 8 as taken.
            c.await("the stolen Gold", () -> c.money()[0] == 2008);
            assertEquals(2008, p1.gold);
            assertEquals(8, p2.plots[0].taken);
            // plot 1 (Hoa Hồng, worm 1, which player1's bird eats): "Thao tác" › "Bắt sâu"
            c.key(Client.RIGHT, Client.FIRE);
            c.await("the plot's actions", () -> (Boolean) c.get("game.main.GameScreen.intro.active"));
            c.key(Client.RIGHT, Client.FIRE);
            // -23 carries the owner id and plot index 1.
            DataInputStream pest = conn.waitFor(-23, 0, 3000).in();
            assertEquals(p2.id, pest.readInt());
            assertEquals(1, pest.readShort());
            assertTrue(p2.plots[1].pestGone);
            // The server flag and the client bubble are both checked, so the pest is gone on both
            // sides.
            c.await("the pest gone", () -> !(Boolean) Client.get(c.screen(), "plants.1.bubble.hasPest"));
            // "Về nhà"
            c.key(Client.SOFT_RIGHT);
            // Going home sends the player's own id in the third -7 message of the connection.
            assertEquals(p1.id, conn.waitFor(-7, 2, 3000).in().readInt());
            c.await("the own farm", () -> Integer.valueOf(p1.id).equals(Client.get(c.screen(), "mode")));
        }
    }

    /** The wrapped lines of the chat tab with this id, joined by spaces ("" without the tab). */
    @SuppressWarnings("unchecked")
    private static String chatLines(Client c, int id) throws Exception {
        // Tabs live on the shared ChatScreen instance, so this works whichever screen is currently
        // shown.
        Vector<?> tabs = (Vector<?>) c.get("game.ChatScreen.instance.tabs");
        for (Object tab : tabs) {
            // A tab's kind holds the id of the other player, so a tab is found by that player's
            // id.
            if (((Integer) Client.get(tab, "kind")) == id) {
                return String.join(" ", (Vector<String>) Client.get(tab, "lines"));
            }
        }
        // The empty result lets callers assert that a tab was removed, as after answering a friend
        // request.
        return "";
    }

    @Test
    void privateChatReachesTheOtherPlayerAndTheirAnswerCountsAsUnread() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            // A second protocol client on the same game port logs in player2, so the chat has an
            // online recipient; login returns its server id.
            TestClient p2 = new TestClient(c.gamePort);
            int id2 = p2.login("player2", "12345");
            Conn conn = c.farm.waitForLogin("player1", 5000);
            openFriends(c);
            // FIRE on the selected friend opens the chat with that friend.
            c.key(Client.FIRE);
            c.await("the chat", () -> c.screen().getClass().getName().equals("game.ChatScreen"));
            c.type("Chào bạn");
            c.key(Client.FIRE);
            // Outgoing -34 carries the recipient id and the text. The copy delivered to player2
            // carries the sender id, the sender name and the text.
            DataInputStream out = conn.waitFor(-34, 0, 3000).in();
            assertEquals(id2, out.readInt());
            assertEquals("Chào bạn", out.readUTF());
            DataInputStream in = p2.read(-34, 3000).in();
            assertEquals(c.farm.player("player1").id, in.readInt());
            assertEquals("player1", in.readUTF());
            assertEquals("Chào bạn", in.readUTF());
            // back on the farm ("*"), the answer comes in as one unread message; "*" opens it
            c.key(Client.STAR);
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
            // (its last word, "5", wraps onto a line of its own)
            p2.send(-34, new Out().i(c.farm.player("player1").id).utf("Chào lại bạn nhé, hẹn gặp bạn ở vườn vào ngày 5").bytes());
            // The wrapped answer must still count as one message, not one per line.
            c.await("one unread message", () -> (Integer) c.get("game.BaseScreen.pendingMessages") == 1);
            // chatLines joins the wrapped lines with spaces, so the whole sentence is compared
            // across the wrap.
            assertTrue(chatLines(c, id2).endsWith("Chào lại bạn nhé, hẹn gặp bạn ở vườn vào ngày 5"));
            c.key(Client.STAR);
            c.await("the chat", () -> c.screen().getClass().getName().equals("game.ChatScreen"));
            // Opening the chat with STAR resets the unread count to zero.
            assertEquals(0, c.get("game.BaseScreen.pendingMessages"));
            p2.close();
        }
    }

    /** "Bạn bè" › "Menu" › "Tìm kiếm": the search form. */
    private static void openSearch(Client c) throws Exception {
        openFriends(c);
        // SOFT_LEFT opens the list's menu. Two DOWNs reach its third row, the search entry, and
        // FIRE opens it.
        c.key(Client.SOFT_LEFT, Client.DOWN, Client.DOWN, Client.FIRE);
        c.await("the search form", () -> c.screen().getClass().getName().equals("game.FriendSearchScreen"));
    }

    @Test
    void searchByNameListsTheOnlinePlayersFound() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            TestClient p2 = new TestClient(c.gamePort);
            int id2 = p2.login("player2", "12345");
            openSearch(c);
            c.type("Player");
            c.key(Client.FIRE);
            DataInputStream sent = c.farm.waitForLogin("player1", 5000).waitFor(-35, 0, 3000).in();
            // The first byte is the row of the search form that was used; row 0 searches by name
            // and is followed by the name as UTF.
            assertEquals(0, sent.readByte());
            assertEquals("Player", sent.readUTF());
            c.awaitList("Tìm kiếm");
            Vector<?> items = (Vector<?>) Client.get(c.screen(), "items");
            assertEquals(1, items.size());
            // Only player2, the one other player online, is listed, and its objectId is the id its
            // login returned.
            assertEquals(id2, Client.get(items.get(0), "objectId"));
            assertEquals("Kết bạn", c.softKey("middleItem"));
            p2.close();
        }
    }

    /** A second player, not yet anyone's friend: registered and logged in through the protocol. */
    private static TestClient newPlayer(Client c, String name) throws Exception {
        TestClient t = new TestClient(c.gamePort);
        // -2 registers the name with the password before login; the reply is read so the login
        // does not race the registration.
        t.send(-2, new Out().utf(name).utf("12345").bytes());
        t.read(-2, 3000);
        t.login(name, "12345");
        return t;
    }

    @Test
    void friendRequestReachesTheOtherPlayerAndTheirYesMakesThemFriends() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            TestClient p3 = newPlayer(c, "player3");
            Player p1 = c.farm.player("player1");
            openSearch(c);
            c.type("player3");
            c.key(Client.FIRE);
            c.awaitList("Tìm kiếm");
            // FIRE on the single search result sends the friend request, -32 with the target's id.
            c.key(Client.FIRE);
            assertEquals(p3.id, c.farm.waitForLogin("player1", 5000).waitFor(-32, 0, 3000).in().readInt());
            c.await("the notice", () -> c.dialogText().equals("Đã gửi lời mời kết bạn đến player3"));
            // player3's copy of the request carries the asker's id and name.
            DataInputStream asked = p3.read(-32, 3000).in();
            assertEquals(p1.id, asked.readInt());
            assertEquals("player1", asked.readUTF());
            // The answer, -30, names the asker's id and carries true for yes.
            p3.send(-30, new Out().i(p1.id).bool(true).bytes());
            c.await("the answer", () -> c.dialogText().equals("player3 đã nhận lời kết bạn"));
            assertTrue(p1.friends.contains(p3.id));
            Vector<?> friends = (Vector<?>) c.get("game.SessionManager.instance.friends");
            // The client's friend list grows from player2 alone to two entries, with player3
            // appended second.
            assertEquals(2, friends.size());
            assertEquals(p3.id, Client.get(friends.get(1), "objectId"));
            p3.close();
        }
    }

    @Test
    void answeringYesToARequestMakesFriendsAndTellsTheAsker() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            TestClient p3 = newPlayer(c, "player3");
            Player p1 = c.farm.player("player1");
            // The request from player3 carries only player1's id. The client shows it as one
            // unread message rather than a dialog.
            p3.send(-32, new Out().i(p1.id).bytes());
            c.await("the request as unread", () -> (Integer) c.get("game.BaseScreen.pendingMessages") == 1);
            c.key(Client.STAR);
            // The request tab is recognised by its middle soft key "Có"; the wait also covers the
            // screen switch.
            c.await("the request tab", () -> c.screen().getClass().getName().equals("game.ChatScreen")
                    && "Có".equals(c.softKey("middleItem")));
            assertTrue(chatLines(c, p3.id).contains("player3 muốn kết bạn với bạn"));
            // FIRE answers yes: -30 with the asker's id and true. The asker is then told with
            // player1's id and name.
            c.key(Client.FIRE);
            DataInputStream answer = c.farm.waitForLogin("player1", 5000).waitFor(-30, 0, 3000).in();
            assertEquals(p3.id, answer.readInt());
            assertTrue(answer.readBoolean());
            DataInputStream told = p3.read(-30, 3000).in();
            assertEquals(p1.id, told.readInt());
            assertEquals("player1", told.readUTF());
            assertTrue(p1.friends.contains(p3.id));
            // After the answer the request tab is removed, so no lines remain for player3.
            assertEquals("", chatLines(c, p3.id));
            p3.close();
        }
    }

    @Test
    void deleteAFriendOnBothSides() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Player p1 = c.farm.player("player1");
            Player p2 = c.farm.player("player2");
            openFriends(c);
            // SOFT_LEFT opens the menu, and FIRE on its first row deletes the selected friend with
            // -31 and that friend's id.
            c.key(Client.SOFT_LEFT, Client.FIRE);
            assertEquals(p2.id, c.farm.waitForLogin("player1", 5000).waitFor(-31, 0, 3000).in().readInt());
            c.await("the friend gone", () -> ((Vector<?>) Client.get(c.screen(), "items")).isEmpty());
            assertTrue(((Vector<?>) c.get("game.SessionManager.instance.friends")).isEmpty());
            assertFalse(p1.friends.contains(p2.id));
            // Both server-side lists are checked, so the deletion holds on both sides, not only
            // for the one who deleted.
            assertFalse(p2.friends.contains(p1.id));
        }
    }

    @Test
    void viewAFriendsInfoFromTheList() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            openFriends(c);
            // The menu's second row opens the info screen for the selected friend.
            c.key(Client.SOFT_LEFT, Client.DOWN, Client.FIRE);
            c.await("the info screen", () -> c.screen().getClass().getName().equals("game.InfoScreen"));
            Object shown = Client.get(c.screen(), "player");
            assertEquals("player2", Client.get(shown, "name"));
            assertEquals(1, Client.get(shown, "level"));
            assertEquals(50, Client.get(shown, "age"));
            assertEquals(1500, ((int[]) Client.get(shown, "values"))[0]);
            assertEquals(10, ((int[]) Client.get(shown, "values"))[1]);
            // SOFT_RIGHT leaves the info screen for the farm, not for the friend list.
            c.key(Client.SOFT_RIGHT);
            c.await("the farm again", () -> c.screen().getClass().getName().equals("game.Game"));
        }
    }

    /** "Kỷ lục" in the ranking, then the row of the menu (0 Địa chủ, 1 Đại gia, 2 Cấp độ); waits for the list titled so. */
    private static void rankingTab(Client c, int row, String title) throws Exception {
        // SOFT_LEFT opens the ranking's menu; DOWN is pressed once per row from the first entry.
        c.key(Client.SOFT_LEFT);
        for (int i = 0; i < row; i++) {
            c.key(Client.DOWN);
        }
        Object item = ((Vector<?>) c.get("game.main.GameScreen.intro.items")).get(row);
        // The label is checked before FIRE, so a wrong row fails here with a clear message instead
        // of as a timeout in awaitList.
        assertEquals(title, Client.get(item, "label"));
        c.key(Client.FIRE);
        c.awaitList(title);
    }

    @Test
    void rankingShowsEachOfItsThreeTabs() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // From the farm, the menu's fifth row opens the ranking on its "Cấp độ" tab.
            c.key(Client.SOFT_LEFT, Client.DOWN, Client.DOWN, Client.DOWN, Client.DOWN, Client.FIRE);
            c.awaitList("Cấp độ");
            // The short in -52 is not the menu row. For example, "Cấp độ" is menu row 2 but sends
            // 0, "Địa chủ" (row 0) sends 1, and "Đại gia" (row 1) sends 2.
            assertEquals(0, conn.waitFor(-52, 0, 1000).in().readShort());
            Vector<?> levels = (Vector<?>) Client.get(c.screen(), "items");
            assertEquals(2, levels.size());
            assertEquals("player1", Client.get(levels.get(0), "name"));
            assertEquals(2, Client.get(levels.get(0), "level"));
            assertEquals("Chat", c.softKey("middleItem"));
            rankingTab(c, 0, "Địa chủ");
            assertEquals(1, conn.waitFor(-52, 1, 1000).in().readShort());
            assertEquals(1500, ((int[]) Client.get(((Vector<?>) Client.get(c.screen(), "items")).get(1), "values"))[0]);
            rankingTab(c, 1, "Đại gia");
            assertEquals(2, conn.waitFor(-52, 2, 1000).in().readShort());
            // assertEquals compares the two Vectors by content, so the tab shows the list kept in
            // SessionManager.
            assertEquals(c.get("game.SessionManager.instance.dinaRanking"), Client.get(c.screen(), "items"));
            rankingTab(c, 2, "Cấp độ");
            // Picking "Cấp độ" again as a tab sends a fourth -52, occurrence 3, with 0.
            assertEquals(0, conn.waitFor(-52, 3, 1000).in().readShort());
        }
    }

    @Test
    void searchRefusesTheOwnNameAndFindsNoOfflinePlayer() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            openSearch(c);
            // "Player1" differs from the own name only in case and is still refused.
            c.type("Player1");
            c.key(Client.FIRE);
            c.await("the refusal", () -> c.dialogText().equals("Tên tìm kiếm không hợp lệ"));
            // The refusal happens before any message is sent: no -35 arrives within 300 ms.
            assertEquals(null, conn.waitFor(-35, 0, 300));
            // FIRE dismisses the refusal dialog so that new text can be typed.
            c.key(Client.FIRE);
            c.type("player2");
            c.key(Client.FIRE);
            DataInputStream sent = conn.waitFor(-35, 0, 3000).in();
            assertEquals(0, sent.readByte());
            assertEquals("player2", sent.readUTF());
            // No TestClient logs in player2 here, so the search finds nobody online.
            c.await("nobody online", () -> c.dialogText().equals("Không tìm thấy bạn"));
        }
    }

    @Test
    void searchByGenderSendsTheChosenRowAndGender() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            TestClient p2 = new TestClient(c.gamePort);
            int id2 = p2.login("player2", "12345");
            openSearch(c);
            // Three DOWNs reach row 3 of the form, whose right soft key "Chọn" opens the choices.
            c.key(Client.DOWN, Client.DOWN, Client.DOWN);
            assertEquals("Chọn", c.softKey("rightItem"));
            // SOFT_RIGHT opens the choices, and DOWN with FIRE picks one. The next FIRE submits
            // the form.
            c.key(Client.SOFT_RIGHT, Client.DOWN, Client.FIRE);
            c.key(Client.FIRE);
            DataInputStream sent = c.farm.waitForLogin("player1", 5000).waitFor(-35, 0, 3000).in();
            // -35 carries the row, 3, followed by the chosen value as a byte instead of a name.
            assertEquals(3, sent.readByte());
            assertEquals(0, sent.readByte());
            c.awaitList("Tìm kiếm");
            assertEquals(id2, Client.get(((Vector<?>) Client.get(c.screen(), "items")).get(0), "objectId"));
            p2.close();
        }
    }

    @Test
    void aRefusedRequestMakesNoFriendsOnEitherSide() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            TestClient p3 = newPlayer(c, "player3");
            Player p1 = c.farm.player("player1");
            // player3 asks, player1 answers "Không"
            p3.send(-32, new Out().i(p1.id).bytes());
            c.await("the request as unread", () -> (Integer) c.get("game.BaseScreen.pendingMessages") == 1);
            c.key(Client.STAR);
            // The refusal is given with the right soft key "Không" of the request tab.
            c.await("the request tab", () -> "Không".equals(c.softKey("rightItem")));
            c.key(Client.SOFT_RIGHT);
            DataInputStream no = c.farm.waitForLogin("player1", 5000).waitFor(-30, 0, 3000).in();
            assertEquals(p3.id, no.readInt());
            assertFalse(no.readBoolean());
            DataInputStream told = p3.read(-30, 3000).in();
            told.readInt();
            told.readUTF();
            // The reply to the asker carries the player's figures before the answer flag, so 18
            // bytes are skipped to reach it.
            told.skipBytes(4 + 2 + 4 + 4 + 4); // exp, level, exp, Gold, Dina
            assertFalse(told.readBoolean());
            assertFalse(p1.friends.contains(p3.id));
            // player1 asks ("*" leaves the chat first), player3 answers no: player1 is told and keeps its list
            c.key(Client.STAR);
            openSearch(c);
            c.type("player3");
            c.key(Client.FIRE);
            c.awaitList("Tìm kiếm");
            c.key(Client.FIRE);
            // player3 consumes the incoming request before answering no.
            p3.read(-32, 3000);
            p3.send(-30, new Out().i(p1.id).bool(false).bytes());
            c.await("the refusal", () -> c.dialogText().equals("player3 không đồng ý"));
            // The client list keeps its single entry, player2.
            assertEquals(1, ((Vector<?>) c.get("game.SessionManager.instance.friends")).size());
            assertFalse(p1.friends.contains(p3.id));
            p3.close();
        }
    }

    @Test
    void catchingAPestWithoutTheBirdThatEatsItSendsNothing() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            openFriends(c);
            c.key(Client.SOFT_RIGHT);
            // Only "not the own farm" is awaited, because this test does not look up the friend's
            // id.
            c.await("the friend's farm", () -> !Integer.valueOf(c.farm.player("player1").id).equals(Client.get(c.screen(), "mode")));
            // plot 0 is Hoa Cúc, whose pest (worm 2) player1's only bird (worm 1) does not eat
            c.key(Client.FIRE);
            c.await("the plot's actions", () -> (Boolean) c.get("game.main.GameScreen.intro.active"));
            c.key(Client.RIGHT, Client.FIRE);
            // The advice dialog replaces the catch, and no -23 is sent.
            c.await("the advice", () -> c.dialogText().startsWith("Không có chim thích hợp để bắt sâu"));
            assertEquals(null, conn.waitFor(-23, 0, 300));
            // The pest bubble on plot 0 stays shown.
            assertTrue((Boolean) Client.get(c.screen(), "plants.0.bubble.hasPest"));
        }
    }

    @Test
    void friendListAndRankingAreAskedForOnceThenShownFromTheCache() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            openFriends(c);
            // The menu entry reached by UP leads back to the own farm, so the friend list is left
            // and opened a second time.
            c.key(Client.SOFT_LEFT, Client.UP, Client.FIRE);
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
            openFriends(c);
            // The second opening shows the cached single friend without a new request.
            assertEquals(1, ((Vector<?>) Client.get(c.screen(), "items")).size());
            c.key(Client.SOFT_LEFT, Client.UP, Client.FIRE);
            // From the friend list the menu goes back to the farm, and the ranking is opened from
            // there.
            c.key(Client.SOFT_LEFT, Client.DOWN, Client.DOWN, Client.DOWN, Client.DOWN, Client.FIRE);
            c.awaitList("Cấp độ");
            c.key(Client.SOFT_LEFT, Client.UP, Client.FIRE);
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
            c.key(Client.SOFT_LEFT, Client.DOWN, Client.DOWN, Client.DOWN, Client.DOWN, Client.FIRE);
            c.awaitList("Cấp độ");
            // The second ranking opening shows two entries from the cache.
            assertEquals(2, ((Vector<?>) Client.get(c.screen(), "items")).size());
            // Occurrence 1 of -6 and of -52 must not arrive: each list was requested exactly once.
            assertEquals(null, conn.waitFor(-6, 1, 300));
            assertEquals(null, conn.waitFor(-52, 1, 300));
        }
    }
}
