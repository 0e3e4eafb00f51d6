/*
 * Drives the login screen's jobs: the garden picker, keypad entry, refused and accepted logins,
 * input checks, registration and password recovery, a remembered login, clearing data, about,
 * update and quit. Most flows end in submit, which takes FIRE to the garden picker and FIRE again
 * to confirm. Server-side effects are read through the farm's connections, with lastConn picking
 * the newest. Texted requests are read from the emulator's record of sent SMS.
 */
package skygarden;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;

import server.Conn;

/** The login screen's jobs. */
class LoginJobsTest {
    /**
     * A static list shared by every test, each entry formed as address, then '|', then text; tests
     * that check it clear it first.
     */
    private static final Vector<?> SMS = org.microemu.cldc.sms.Connection.SENT;

    /** Opens the login screen's "Menu" and picks the entry at that position. */
    private static void menu(Client c, int entry) throws Exception {
        c.key(Client.SOFT_LEFT);
        // Waits for the menu to be open so that the DOWN presses move within it rather than on the
        // login screen.
        c.await("the menu", () -> (Boolean) c.get("game.main.GameScreen.intro.active"));
        for (int i = 0; i < entry; i++) {
            c.key(Client.DOWN);
        }
        c.key(Client.FIRE);
    }

    /** The centre key of the login screen, then "OK" in the garden picker. */
    private static void submit(Client c) throws Exception {
        c.key(Client.FIRE);
        c.await("the garden picker", () -> c.screen().getClass().getName().equals("game.ItemListPopup"));
        c.key(Client.FIRE);
    }

    private static void awaitDialog(Client c, String text) throws Exception {
        c.await("\"" + text + "\"", () -> c.dialogText().contains(text));
    }

    private static boolean gameRunning() {
        Object midlet = MIDletBridge.getCurrentMIDlet();
        // False when no MIDlet is running, which is how the quit and update tests see the game
        // closed.
        return midlet != null && midlet.getClass().getName().equals("game.main.SkyGardenMidlet");
    }

    private static Conn lastConn(Client c) {
        Vector<?> all = c.farm.connections();
        // Null before any connection exists, so it can sit inside an await that polls until the
        // client connects.
        return all.isEmpty() ? null : (Conn) all.lastElement();
    }

    @Test
    void pickerListsTheGardensAndRefreshes() throws Exception {
        try (Client c = Client.start()) {
            // Starting the game fetches the garden list once.
            assertEquals(1, c.list.served());
            c.key(Client.FIRE);
            c.await("the garden picker", () -> c.screen().getClass().getName().equals("game.ItemListPopup"));
            assertEquals("Khu Vườn", Client.get(c.screen(), "title"));
            Vector<?> items = (Vector<?>) Client.get(c.screen(), "items");
            assertEquals(1, items.size());
            assertEquals("Vườn Thử Nghiệm", Client.get(items.elementAt(0), "name"));
            assertEquals("Cập nhật", c.softKey("leftItem"));
            c.key(Client.SOFT_LEFT);
            // "Cập nhật" fetches the list a second time; the wait also requires the loading dialog
            // to be gone.
            c.await("the list fetched again", () -> c.list.served() == 2 && c.dialog() == null);
            assertEquals(1, ((Vector<?>) Client.get(c.screen(), "items")).size());
            // a later start takes the cached list and fetches nothing
            try (Client again = c.restart()) {
                again.key(Client.FIRE);
                again.await("the garden picker", () -> again.screen().getClass().getName().equals("game.ItemListPopup"));
                assertEquals("Vườn Thử Nghiệm", Client.get(((Vector<?>) Client.get(again.screen(), "items")).elementAt(0), "name"));
                // The count still reads 2 after the restart, so the restarted game took the list
                // from its cache.
                assertEquals(2, c.list.served());
            }
        }
    }

    /** The account is typed on the keypad (multi-tap), the password in the native text box. */
    @Test
    void logInReachesTheOwnFarm() throws Exception {
        try (Client c = Client.start()) {
            // Multi-tap: 7 once gives p, 5 three times l, 2 once a, 9 three times y, 3 twice e, 7
            // three times r, and 1 the digit, so "player1".
            c.key('7', '5', '5', '5', '2', '9', '9', '9', '3', '3', '7', '7', '7', '1');
            assertEquals("player1", Client.get(c.screen(), "accountField.text"));
            // DOWN moves to the password field, whose text goes through type rather than key
            // presses.
            c.key(Client.DOWN);
            c.type("12345");
            submit(c);
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
            Conn conn = c.farm.waitForLogin("player1", 5000);
            assertEquals(25, conn.waitFor(-43, 0, 1000).data[0]);
            // The login request -1 carries three strings: account, password and a third fixed
            // string.
            DataInputStream login = conn.waitFor(-1, 0, 1000).in();
            assertEquals("player1", login.readUTF());
            assertEquals("12345", login.readUTF());
            assertEquals("1.2.3", login.readUTF());
            // The own farm opens with 2000 Gold and 20 Dina.
            assertArrayEquals(new int[] {2000, 20}, c.money());
            assertEquals("player1", c.get("game.main.SkyGardenMidlet.session.name"));
            assertEquals(null, c.dialog());
        }
    }

    /** A refused log-in, then a good one on the same screen, on a new connection. */
    @Test
    void refusedLogInShowsTheServersMessage() throws Exception {
        try (Client c = Client.start()) {
            c.logIn("player1", "wrong");
            awaitDialog(c, "Mật khẩu không đúng");
            assertEquals("game.LoginScreen", c.screen().getClass().getName());
            // A zero timeout only looks: no connection ever logged player1 in.
            assertEquals(null, c.farm.waitForLogin("player1", 0));
            // FIRE closes the refusal and leaves the account in place, so only the password is
            // typed again.
            c.key(Client.FIRE);
            c.type("12345");
            submit(c);
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
        }
    }

    @Test
    void loginScreenRefusesIncompleteInput() throws Exception {
        try (Client c = Client.start()) {
            // log in with no account
            submit(c);
            awaitDialog(c, "Vui lòng nhập đầy đủ thông tin");
            c.key(Client.FIRE);
            // register: a field left empty, special characters, two passwords that differ
            menu(c, 0);
            c.type("new#1");
            c.key(Client.DOWN);
            c.type("secret");
            submit(c);
            awaitDialog(c, "Vui lòng nhập đầy đủ thông tin");
            c.key(Client.FIRE);
            c.key(Client.DOWN);
            // "new#1" is then refused for its '#', and "newbie" with differing passwords is
            // refused next.
            c.type("secreT");
            submit(c);
            awaitDialog(c, "Tài khoản không được có ký tự đặt biệt");
            c.key(Client.FIRE);
            c.key(Client.DOWN);
            c.type("newbie");
            submit(c);
            awaitDialog(c, "Mật khẩu không chính xác");
            c.key(Client.FIRE);
            // forgot password with no account
            menu(c, 0);
            menu(c, 1);
            c.type("");
            submit(c);
            awaitDialog(c, "Vui lòng nhập đầy đủ thông tin");
            // All of these refusals come from the client; no connection was ever opened and no
            // account was made.
            assertTrue(c.farm.connections().isEmpty());
            assertEquals(null, c.farm.player("newbie"));
        }
    }

    @Test
    void registerTextsTheServersSyntax() throws Exception {
        try (Client c = Client.start()) {
            SMS.clear();
            menu(c, 0);
            assertEquals("Đăng ký", c.softKey("middleItem"));
            c.type("newbie");
            c.key(Client.DOWN);
            c.type("secret");
            c.key(Client.DOWN);
            c.type("secret");
            submit(c);
            c.await("a connection", () -> lastConn(c) != null);
            // The registration request -2 carries the account and the password.
            DataInputStream register = lastConn(c).waitFor(-2, 0, 5000).in();
            assertEquals("newbie", register.readUTF());
            assertEquals("secret", register.readUTF());
            awaitDialog(c, "Gửi tin nhắn thành công");
            // Registration also texts a message with the DK syntax, the account and the password.
            assertEquals("sms://8055|SG DK newbie secret", SMS.lastElement());
            assertEquals("secret", c.farm.player("newbie").password);
        }
    }

    @Test
    void forgotPasswordTextsTheAccount() throws Exception {
        try (Client c = Client.start()) {
            SMS.clear();
            menu(c, 1);
            assertEquals("Quên mật khẩu", c.softKey("middleItem"));
            c.type("player1");
            submit(c);
            c.await("a connection", () -> lastConn(c) != null);
            // Request -44 is empty, and the account goes out by SMS with the MK syntax.
            assertEquals(0, lastConn(c).waitFor(-44, 0, 5000).data.length);
            awaitDialog(c, "Gửi tin nhắn thành công");
            assertEquals("sms://8055|SG MK player1", SMS.lastElement());
        }
    }

    @Test
    void rememberedLoginIsThereAfterARestart() throws Exception {
        try (Client c = Client.start()) {
            c.type("player1");
            c.key(Client.DOWN);
            c.type("12345");
            c.key(Client.DOWN);
            assertEquals("Nhớ", c.softKey("middleItem"));
            c.key(Client.FIRE);
            // The middle soft key flipping from "Nhớ" to "Không" shows the box is ticked.
            c.await("the box ticked", () -> "Không".equals(c.softKey("middleItem")));
            c.key(Client.DOWN);
            submit(c);
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
            // After the restart, the login screen comes back with both fields filled and the box
            // still ticked.
            try (Client again = c.restart()) {
                Object login = again.screen();
                assertEquals("player1", Client.get(login, "accountField.text"));
                assertEquals("12345", Client.get(login, "passwordField.text"));
                assertTrue((Boolean) Client.get(login, "rememberLogin"));
                submit(again);
                again.await("the own farm", () -> again.screen().getClass().getName().equals("game.Game"));
            }
        }
    }

    @Test
    void clearDataMakesTheNextLogInFetchTheCatalogues() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            // A first login on a fresh start fetches 8 catalogues through -5.
            assertEquals(8, c.farm.waitForLogin("player1", 5000).count(-5));
            try (Client again = c.restart()) {
                // Entry 3 clears the stored data, so the next login fetches all 8 catalogues again
                // instead of using a cache.
                menu(again, 3);
                again.logIn("player1", "12345");
                again.await("the own farm", () -> again.screen().getClass().getName().equals("game.Game"));
                assertEquals(8, again.farm.waitForLogin("player1", 5000).count(-5));
            }
        }
    }

    @Test
    void aboutShowsTheVersion() throws Exception {
        try (Client c = Client.start()) {
            menu(c, 4);
            awaitDialog(c, "Version 1.1.9");
            assertTrue(c.dialogText().contains("Bản quyền"));
        }
    }

    @Test
    void updateOpensTheHomePageAndQuits() throws Exception {
        try (Client c = Client.start()) {
            menu(c, 2);
            awaitDialog(c, "Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?");
            c.key(Client.FIRE);
            // Accepting the update asks the platform to open the update page, recorded in
            // Client.URLS, and the game then closes.
            c.await("the update page", () -> Client.URLS.contains("http://portal.example/"));
            c.await("the game closed", () -> !gameRunning());
        }
    }

    @Test
    void quitClosesTheGame() throws Exception {
        try (Client c = Client.start()) {
            menu(c, 5);
            awaitDialog(c, "www.gameportal.example");
            // The quit dialog offers two choices; FIRE takes the first, and the game closes.
            assertEquals(2, c.dialogChoices().size());
            c.key(Client.FIRE);
            c.await("the game closed", () -> !gameRunning());
        }
    }
}
