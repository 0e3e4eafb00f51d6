/*
 * Drives the emulated game client through the own farm's "Menu" entries and checks both what the
 * client shows and what the in-process farm server recorded. Each test logs player1 in and opens
 * an entry with the menu helper. It then waits until the server's Conn for that player has logged
 * a given message id, and until the client shows the expected screen, dialog text or soft key.
 * Money is checked on the server's Player record and on the client's display through awaitMoney.
 * The assertions start from 2000 Gold and 20 Dina unless loggedInWith overwrites them before
 * log-in.
 */
package skygarden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.util.Base64;
import java.util.List;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

import server.Conn;
import server.FarmServer;
import server.Player;

/** Quests, top-up, forum and log-out: from the own farm's "Menu". */
class QuestJobsTest {
    // "Menu": Nhiệm vụ, Nhiệm vụ mỗi ngày, Nạp Tiền, Đổi mật khẩu, Bảng Xếp Hạng, Diễn đàn, Thoát
    private static final int QUEST = 0, DAILY = 1, TOP_UP = 2, FORUM = 5, QUIT = 6;

    /** Opens the farm's "Menu" and takes its entry at the index. */
    private static void menu(Client c, int entry) throws Exception {
        // The left soft key opens the menu on its first entry, so entry n takes n DOWN presses
        // (FORUM = 5 presses five times) before FIRE takes it.
        c.key(Client.SOFT_LEFT);
        for (int i = 0; i < entry; i++) {
            c.key(Client.DOWN);
        }
        c.key(Client.FIRE);
    }

    private static String title(Client c) throws Exception {
        // Reads the static ChatPanel instance's text field through Client.get's dotted path; the
        // quest screens show their heading there, such as "Nhiệm vụ 1" or "Nhiệm vụ mỗi ngày 1".
        return (String) c.get("game.ChatPanel.instance.text");
    }

    /** Logs in as player1 after the stand-in has set the account's money. */
    private static Client loggedInWith(int gold, int dina) throws Exception {
        Client c = Client.start();
        // Gold and Dina are written to the server's record before logIn, so the session starts
        // with these holdings rather than the defaults.
        c.farm.player("player1").gold = gold;
        c.farm.player("player1").dina = dina;
        c.logIn("player1", "12345");
        // The menu helper presses keys blindly, so callers must first be on game.Game, the own
        // farm.
        c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
        return c;
    }

    /** Types digits on the canvas, as a numeric field takes them. */
    private static void digits(Client c, String text) throws Exception {
        // chars() yields each character's code, so "123" becomes the key codes '1', '2', '3' sent
        // in one call; the canvas must take digit characters as key codes.
        c.key(text.chars().toArray());
    }

    /** Accepts the first daily quest (its price in the choice at the index) and opens the daily quest again. */
    private static void acceptFirstDailyQuest(Client c, Conn conn, int price) throws Exception {
        menu(c, DAILY);
        c.await("the daily quest", () -> "Nhiệm vụ mỗi ngày 1".equals(title(c)) && c.dialog() == null);
        // FIRE presses the middle soft key, "Nhận nhiệm vụ", which opens the three price choices:
        // 50 Gold, 1 Dina and Đóng.
        c.key(Client.FIRE);
        c.await("the prices", () -> c.dialogChoices().size() == 3);
        // Each RIGHT moves one choice along, so price 0 pays in Gold and price 1 in Dina.
        for (int i = 0; i < price; i++) {
            c.key(Client.RIGHT);
        }
        c.key(Client.FIRE);
        // The second argument of waitFor is the zero-based occurrence of that id, so this waits
        // for the first -41 acceptance request.
        conn.waitFor(-41, 0, 3000);
        c.await("the acceptance", () -> c.dialogText().equals("Nhận nhiệm vụ thành công"));
        c.key(Client.FIRE);
        // FIRE closes the acceptance message and SOFT_RIGHT closes the quest screen, so the menu
        // can be reopened from the farm.
        c.key(Client.SOFT_RIGHT);
        menu(c, DAILY);
        // Occurrence 1 is the second -40 request, because the first one was sent when the quest
        // screen was opened at the start of this helper.
        conn.waitFor(-40, 1, 3000);
        // Once the quest is taken, the reopened screen offers "Cứu trợ" on the left soft key;
        // callers rely on this to ask for help.
        c.await("the daily quest again", () -> "Cứu trợ".equals(c.softKey("leftItem")) && c.dialog() == null);
    }

    @Test
    void mainQuestIsShownAndItsCompletionRewarded() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            // The server-side Conn of the logged-in player records every message received, for
            // waitFor and count.
            Conn conn = c.farm.waitForLogin("player1", 5000);
            menu(c, QUEST);
            conn.waitFor(-8, 0, 3000);
            // The quest appears as a game.RewardPopup screen; the null dialog check makes sure no
            // pop-up covers it yet.
            c.await("the quest", () -> c.screen().getClass().getName().equals("game.RewardPopup") && c.dialog() == null);
            assertEquals("Nhiệm vụ 1", title(c));
            // quest 1 asks for one harvest: close, then "Chức năng" › "Thao tác" on the ripe plant under the cursor
            c.key(Client.SOFT_RIGHT);
            // The first FIRE opens "Chức năng" and the second takes "Thao tác" on the plant under
            // the cursor, which sends the -10 completion.
            c.key(Client.FIRE, Client.FIRE);
            conn.waitFor(-10, 0, 3000);
            c.await("the reward", () -> c.dialog() != null && c.dialog().getClass().getName().equals("game.RewardDialog"));
            assertEquals("Nhiệm vụ 1 hoàn thành", Client.get(c.dialog(), "title"));
            c.key(Client.FIRE);
            // The player is read only after the reward has been applied on the server, so
            // awaitMoney compares the display with the updated values rather than fixed numbers.
            Player p = c.farm.player("player1");
            c.await("the reward applied", () -> c.dialog() == null);
            c.awaitMoney(p.gold, p.dina);
            assertEquals(p.level(), c.get("game.main.SkyGardenMidlet.session.level"));
        }
    }

    @Test
    void dailyQuestIsAccepted() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            menu(c, DAILY);
            conn.waitFor(-40, 0, 3000);
            c.await("the daily quest", () -> "Nhiệm vụ mỗi ngày 1".equals(title(c)) && c.dialog() == null);
            assertEquals("Nhận nhiệm vụ", c.softKey("middleItem"));
            c.key(Client.FIRE);
            c.await("the prices", () -> c.dialogChoices().size() == 3);
            assertEquals(List.of("50 Gold", "1 Dina", "Đóng"), c.dialogChoices());
            // FIRE takes the selected first choice, "50 Gold".
            c.key(Client.FIRE);
            conn.waitFor(-41, 0, 3000);
            c.await("the acceptance", () -> c.dialogText().equals("Nhận nhiệm vụ thành công"));
            c.key(Client.FIRE);
            c.await("the dialog closed", () -> c.dialog() == null);
            // dailyTaken is read from the server's Player by reflection, since it is not a public
            // field.
            assertTrue((Boolean) Client.get(c.farm.player("player1"), "dailyTaken"));
            // Once the quest is taken, the middle soft key is gone, so it cannot be taken twice.
            assertNull(c.softKey("middleItem"));
            // 2000 − 50 = 1950 Gold; Dina stays at 20.
            c.awaitMoney(1950, 20);
            assertEquals(1950, c.farm.player("player1").gold);
        }
    }

    @Test
    void questHelpCompletesTheDailyQuest() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // Price 0 pays 50 Gold, leaving 1950 Gold and 20 Dina before the help.
            acceptFirstDailyQuest(c, conn, 0);
            c.key(Client.SOFT_LEFT);
            c.await("the help offer", () -> c.dialogText().startsWith("Hệ thống sẽ giúp bạn"));
            assertEquals("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với 5 dina", c.dialogText());
            c.key(Client.FIRE);
            // The help request reaches the server as -57, which completes the quest and sends the
            // reward.
            conn.waitFor(-57, 0, 3000);
            c.await("the reward", () -> c.dialog() != null && c.dialog().getClass().getName().equals("game.RewardDialog"));
            assertEquals("Nhiệm vụ 1 hoàn thành", Client.get(c.dialog(), "title"));
            c.key(Client.FIRE);
            // the reward's 100 Gold and 1 Dina, less the help's 5 Dina
            c.awaitMoney(2050, 16);
            Player p = c.farm.player("player1");
            assertEquals(2050, p.gold);
            assertEquals(16, p.dina);
            // The server's daily counter has moved on to the next daily quest, number 2.
            assertEquals(2, Client.get(p, "daily"));
        }
    }

    @Test
    void moneyChecksRefuseWhatThePlayerCannotPay() throws Exception {
        // 40 Gold cannot pay the 50 Gold price, but 1 Dina exactly pays the Dina price; after
        // that, 0 Dina cannot pay the 5 Dina help.
        try (Client c = loggedInWith(40, 1)) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            menu(c, DAILY);
            c.await("the daily quest", () -> "Nhiệm vụ mỗi ngày 1".equals(title(c)) && c.dialog() == null);
            c.key(Client.FIRE);
            c.await("the prices", () -> c.dialogChoices().size() == 3);
            c.key(Client.FIRE);
            c.await("the refusal of 50 Gold", () -> c.dialogText().equals("Không đủ tiền"));
            // No -41 was counted, so the client refused on its own without asking the server.
            assertEquals(0, conn.count(-41));
            // OK, then "Nhận nhiệm vụ" again and "1 Dina"
            c.key(Client.FIRE);
            c.key(Client.FIRE);
            c.await("the prices", () -> c.dialogChoices().size() == 3);
            // RIGHT moves to "1 Dina" and FIRE takes it, which spends the last Dina: 40 Gold, 0
            // Dina.
            c.key(Client.RIGHT, Client.FIRE);
            c.await("the acceptance", () -> c.dialogText().equals("Nhận nhiệm vụ thành công"));
            c.key(Client.FIRE);
            c.awaitMoney(40, 0);
            // help costs 5 Dina
            c.key(Client.SOFT_RIGHT);
            menu(c, DAILY);
            c.await("the help button", () -> "Cứu trợ".equals(c.softKey("leftItem")) && c.dialog() == null);
            c.key(Client.SOFT_LEFT);
            c.await("the help offer", () -> c.dialogText().startsWith("Hệ thống sẽ giúp bạn"));
            c.key(Client.FIRE);
            c.await("the refusal of the help", () -> c.dialogText().equals("Không đủ tiền"));
            // Letting five frames pass gives any -57 request time to be logged before the count is
            // checked.
            c.frames(5);
            assertEquals(0, conn.count(-57));
            assertEquals(0, c.farm.player("player1").dina);
        }
    }

    @Test
    void topUpListSendsTheSmsAndCreditsOnlyWhenPaid() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // SENT is a static list shared by all tests, so it is cleared to hold only this test's
            // SMS.
            org.microemu.cldc.sms.Connection.SENT.clear();
            menu(c, TOP_UP);
            conn.waitFor(-36, 0, 3000);
            c.await("the top-up list", () -> c.screen().getClass().getName().equals("game.ItemListPopup") && c.dialog() == null);
            assertEquals("Nạp Tiền", Client.get(c.screen(), "title"));
            // The top-up list has four entries; the three DOWN presses below select the last one,
            // which sends an SMS.
            assertEquals(4, ((Vector<?>) Client.get(c.screen(), "items")).size());
            c.key(Client.DOWN, Client.DOWN, Client.DOWN, Client.FIRE);
            c.await("the SMS", () -> c.dialogText().equals("Gửi tin nhắn thành công"));
            // Exactly one SMS was sent, and its text carries the player's name.
            assertEquals(List.of("sms://8755|SG NAP player1"), org.microemu.cldc.sms.Connection.SENT);
            // Sending the SMS credits nothing; Dina stays at 20 until the server credits it.
            assertEquals(20, c.farm.player("player1").dina);
            c.awaitMoney(2000, 20);
            // A server-side credit of 15 Dina is pushed to the running client, raising its display
            // from 20 to 35 with Gold unchanged.
            c.farm.credit("player1", 2, 15);
            c.awaitMoney(2000, 35);
        }
    }

    @Test
    void scratchCardIsSentAndUnpaidGetsNoCredit() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            menu(c, TOP_UP);
            c.await("the top-up list", () -> c.screen().getClass().getName().equals("game.ItemListPopup") && c.dialog() == null);
            // FIRE on the first top-up entry opens the scratch-card form.
            c.key(Client.FIRE);
            c.await("the card form", () -> c.screen().getClass().getName().equals("game.TopUpScreen"));
            digits(c, "123456789012");
            // DOWN moves from the card code field to the serial field, which takes text.
            c.key(Client.DOWN);
            c.type("SR9876");
            c.key(Client.FIRE);
            c.await("the confirmation", () -> c.dialogText().equals("Bạn thực sự muốn nạp tiền?"));
            c.key(Client.FIRE);
            // The -58 request's fields are read in the order the client writes them: player name,
            // a short (here 2), card code, then serial.
            DataInputStream card = conn.waitFor(-58, 0, 3000).in();
            assertEquals("player1", card.readUTF());
            assertEquals(2, card.readShort());
            assertEquals("123456789012", card.readUTF());
            assertEquals("SR9876", card.readUTF());
            c.await("the answer", () -> c.dialogText().equals("Thẻ không hợp lệ hoặc đã được sử dụng"));
            // The server refused the card, so Dina on both sides stays at 20.
            assertEquals(20, c.farm.player("player1").dina);
            c.awaitMoney(2000, 20);
        }
    }

    @Test
    void cardCodeMustHaveOneToFifteenCharacters() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            menu(c, TOP_UP);
            c.await("the top-up list", () -> c.screen().getClass().getName().equals("game.ItemListPopup") && c.dialog() == null);
            c.key(Client.FIRE);
            c.await("the card form", () -> c.screen().getClass().getName().equals("game.TopUpScreen"));
            // An empty code is refused, as is the 16-digit code below, one past the 15-character
            // limit.
            c.key(Client.FIRE);
            c.await("the refusal", () -> c.dialogText().equals("Mã số thẻ không hợp lệ"));
            c.key(Client.FIRE);
            digits(c, "1234567890123456");
            c.key(Client.FIRE);
            c.await("the refusal", () -> c.dialogText().equals("Mã số thẻ không hợp lệ"));
            c.frames(5);
            // Neither code was sent to the server.
            assertEquals(0, conn.count(-58));
        }
    }

    @Test
    void forumOpensTheEncryptedLinkAndLeavesTheGame() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            menu(c, FORUM);
            c.await("the question", () -> c.dialogText().equals("Bạn có muốn chuyển đến diễn đàn không?"));
            c.key(Client.FIRE);
            // Client.URLS collects the links the client asked the platform to open.
            c.await("the link", () -> Client.URLS.size() == 1);
            String url = Client.URLS.get(0);
            assertTrue(url.startsWith(FarmServer.FORUM_URL), url);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The URL's tail after FORUM_URL is Base64 text of AES/ECB ciphertext; it is decrypted
            // with the Base64-decoded FORUM_KEY to get a UTF-8 token.
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(FarmServer.FORUM_KEY), "AES"));
            String token = new String(aes.doFinal(Base64.getDecoder().decode(url.substring(FarmServer.FORUM_URL.length()))), "UTF-8");
            // The token holds five '|'-separated fields: the name, then a hash field, then 2000
            // and 20, which match player1's Gold and Dina, then 25.
            assertEquals("player1|827ccb0eea8a706c4c34a16891f84e7b|2000|20|25", token);
            // Opening the forum leaves the game, which closes the player's server connection.
            c.await("the connection closed", () -> !c.farm.player("player1").online());
        }
    }

    @Test
    void logOutClosesTheConnectionAndShowsTheLogin() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            menu(c, QUIT);
            // The quit question is awaited until its choices include "Có"; FIRE then takes it.
            c.await("the question", () -> c.dialogChoices().contains("Có"));
            c.key(Client.FIRE);
            c.await("the login screen", () -> c.screen().getClass().getName().equals("game.LoginScreen"));
            c.await("the connection closed", () -> !c.farm.player("player1").online());
        }
    }
}
