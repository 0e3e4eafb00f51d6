/*
 * Covers more own-farm jobs in the same way: key presses on the client, then the request read from
 * the server connection, the client's view objects and the server's Player. The local loggedIn
 * takes a Consumer that reshapes player1's account before login. plotMenu, batch and decorationRow
 * each walk one menu path. Here plant returns a plot's bubble, so objectId means the plant rather
 * than the pot. The batch jobs each cost 1 Dina, and the tests check it going 20 to 19 or being
 * refused at 0.
 */
package skygarden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import server.Conn;
import server.Player;

/** The own farm's coins, pests, batch actions, decorations, pets and cloud floors. */
class FarmMoreJobsTest {
    /** Starts the game, lets the test shape player1's account on the stand-in, logs in and waits for the own farm. */
    private static Client loggedIn(Consumer<Player> account) throws Exception {
        Client c = Client.start();
        // The account is edited before logIn so that the client loads the changed farm; edits made
        // afterwards would reach only the server.
        account.accept(c.farm.player("player1"));
        c.logIn("player1", "12345");
        c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
        // The helper does not close the client; each test's try-with-resources does.
        return c;
    }

    /** Opens the plot menu ("Chức năng" › "Thao tác") of a plot of the own farm's first floor. */
    private static void plotMenu(Client c, int slot) throws Exception {
        // Assumes the cursor starts on slot 0 and that each RIGHT moves one slot.
        for (int i = 0; i < slot; i++) {
            c.key(Client.RIGHT);
        }
        c.key(Client.FIRE);
        c.pick("Thao tác");
    }

    /** "Chọn" › "Hàng Loạt" › the batch action › "Có" in the 1-Dina confirm. */
    private static void batch(Client c, String label) throws Exception {
        c.key(Client.SOFT_RIGHT);
        c.pick("Hàng Loạt");
        c.pick(label);
        // Matches either capitalisation, because the confirmation dialogs are not all worded
        // alike.
        c.await("the Dina confirm", () -> c.dialogText().contains("dina") || c.dialogText().contains("Dina"));
        c.key(Client.FIRE);
    }

    /** "Chọn" › "Trang trí": the decoration row, cursor on its first slot. */
    private static void decorationRow(Client c) throws Exception {
        c.key(Client.SOFT_RIGHT);
        c.pick("Trang trí");
        // The right soft key turning into "Đóng" shows that the decoration row has taken over the
        // keys.
        c.await("the decoration row", () -> "Đóng".equals(c.softKey("rightItem")));
    }

    private static Object plant(Client c, int slot) throws Exception {
        // Returns the plot's bubble, whose objectId is the plant id or -1 on an empty plot, and
        // which also holds the ready and hasPest flags.
        return Client.get(c.screen(), "plants." + slot + ".bubble");
    }

    private static Object decoration(Client c, int slot) throws Exception {
        // Returns the decoration at that slot, whose objectId is the decoration id or -1 when the
        // slot is empty.
        return Client.get(c.screen(), "items." + slot);
    }

    /** Waits for a floating text (e.g. "Hết rồi") among the game's running effects. */
    private static void awaitFloatingText(Client c, String text) throws Exception {
        // Floating texts are running components rather than dialogs, so dialogText cannot see
        // them. Each poll instead walks GameScreen's component list for a game.FloatingText with
        // that exact text.
        c.await("the floating text " + text, () -> {
            for (Object w : (Vector<?>) c.get("game.main.GameScreen.instance.components")) {
                if (w.getClass().getName().equals("game.FloatingText") && text.equals(Client.get(w, "text"))) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    void collectCoinsOfAPlot() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            int gold = p.gold;
            plotMenu(c, 1);
            c.pick("Lượm tiền");
            DataInputStream in = conn.waitFor(-11, 0, 5000).in();
            // Request -11 carries the player's id, then the slot.
            assertEquals(p.id, in.readInt());
            assertEquals(1, in.readShort());
            // Hoa Cúc, mature for 6 minutes: two drops of 8 Gold
            c.awaitMoney(gold + 16, 20);
            assertEquals(gold + 16, p.gold);
            // taken records the 16 Gold already collected from the plot.
            assertEquals(16, p.plots[1].taken);
            // Two frames let the screen refresh before the view is compared with the server, which
            // shows the plant survives the collection.
            c.frames(2);
            assertEquals(p.plots[1].plant, Client.get(plant(c, 1), "objectId"));
        }
    }

    @Test
    void plotWithoutCoinsOrMatchingBirdIsRefused() throws Exception {
        // a Hoa Cúc just mature: no coin dropped yet, and its pest (worm 2) is not the prey of player1's bird
        try (Client c = loggedIn(p -> {
            // A pot with plant 2 planted 21 minutes ago: mature, but too recent to have dropped a
            // coin.
            p.plots[5].pot = 1;
            p.plots[5].plant = 2;
            p.plots[5].planted = System.currentTimeMillis() - 21 * 60000L;
        })) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            plotMenu(c, 5);
            c.pick("Lượm tiền");
            // With no coin to take, only the floating text appears and no -11 is sent.
            awaitFloatingText(c, "Hết rồi");
            c.key(Client.FIRE);
            c.pick("Bắt sâu");
            c.await("the bird refusal", () -> c.dialogText().startsWith("Không có chim thích hợp"));
            // Three extra frames give any late request time to arrive before the server is checked
            // for none.
            c.frames(3);
            assertEquals(0, conn.count(-11));
            assertEquals(0, conn.count(-23));
        }
    }

    @Test
    void catchAPest() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            plotMenu(c, 2);
            c.pick("Bắt sâu");
            DataInputStream in = conn.waitFor(-23, 0, 5000).in();
            // Request -23 carries the player's id, then the slot.
            assertEquals(p.id, in.readInt());
            assertEquals(2, in.readShort());
            c.await("the pest gone", () -> !(Boolean) Client.get(plant(c, 2), "hasPest"));
            // Catching the pest adds a Sâu xanh to storage, 3 to 4.
            assertEquals(4, c.stored("ownedWorms", 1));
            assertTrue(p.plots[2].pestGone);
            assertEquals(4, p.count(4, 1));
        }
    }

    @Test
    void harvestAll() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            int gold = p.gold;
            batch(c, "Thu hoạch");
            // The confirmed batch harvest arrives as a single -64.
            conn.waitFor(-64, 0, 5000);
            // the one ripe Hoa Hồng: 80 Gold, for 1 Dina
            c.awaitMoney(gold + 80, 19);
            assertEquals(19, p.dina);
            assertEquals(-1, p.plots[0].plant);
            // The bubble's objectId turns -1 once the plant is harvested.
            assertEquals(-1, (Integer) Client.get(plant(c, 0), "objectId"));
        }
    }

    @Test
    void waterAll() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            assertTrue((Boolean) Client.get(plant(c, 4), "ready"));
            batch(c, "Tưới nước");
            // The batch watering arrives as a single -65.
            conn.waitFor(-65, 0, 5000);
            // Watering costs no Gold, only Dina, 20 to 19.
            c.awaitMoney(2000, 19);
            c.await("the plants watered", () -> !(Boolean) Client.get(plant(c, 4), "ready"));
            assertFalse((Boolean) Client.get(plant(c, 1), "ready"));
            // Every planted slot that is not ripe gets watered: 1, 2 and 4.
            assertTrue(p.plots[1].watered && p.plots[2].watered && p.plots[4].watered);
            assertEquals(19, p.dina);
        }
    }

    @Test
    void collectAllCoins() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            batch(c, "Lượm tiền");
            conn.waitFor(-66, 0, 5000);
            // 15 (Hoa Hồng, ripe) + 16 (Hoa Cúc) + 5 (Hoa Hồng) Gold, for 1 Dina
            c.awaitMoney(2036, 19);
            assertEquals(2036, p.gold);
            assertEquals(19, p.dina);
            c.frames(2);
            // Walks the six first-floor slots and checks that none of the plants was removed by
            // collecting.
            for (int slot = 0; slot < 6; slot++) {
                assertEquals(p.plots[slot].plant, Client.get(plant(c, slot), "objectId"));
            }
        }
    }

    @Test
    void batchActionsWithoutDinaAreRefused() throws Exception {
        // Zero Dina makes every batch action unaffordable.
        try (Client c = loggedIn(p -> p.dina = 0)) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            batch(c, "Thu hoạch");
            c.await("the harvest refusal", () -> c.dialogText().equals("Bạn không đủ Dina để thu hoạch toàn bộ"));
            // FIRE closes each refusal so that the next batch can open the menu again.
            c.key(Client.FIRE);
            batch(c, "Tưới nước");
            c.await("the water refusal", () -> c.dialogText().equals("Bạn không đủ Dina để tưới nước toàn bộ"));
            c.key(Client.FIRE);
            batch(c, "Lượm tiền");
            c.await("the collect refusal", () -> c.dialogText().equals("Bạn không đủ Dina để lượm tiền toàn bộ"));
            // Exactly one -66 arrives. The checks below show that no plot, Gold or Dina value
            // changed.
            assertEquals(1, conn.count(-66));
            assertEquals(1, p.plots[0].plant);
            assertFalse(p.plots[4].watered);
            assertEquals(0, p.plots[1].taken);
            assertEquals(2000, p.gold);
            assertEquals(2000, c.money()[0]);
        }
    }

    @Test
    void placeADecoration() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            decorationRow(c);
            // RIGHT moves to decoration slot 1, which is empty, and FIRE opens its menu.
            c.key(Client.RIGHT, Client.FIRE);
            c.pick("Trang trí");
            c.pick("Xích đu(1)");
            // Request -18 carries the decoration slot, then the decoration id.
            DataInputStream in = conn.waitFor(-18, 0, 5000).in();
            assertEquals(1, in.readShort());
            assertEquals(2, in.readShort());
            c.await("the swing placed", () -> (Integer) Client.get(decoration(c, 1), "objectId") == 2);
            // The single stored Xích đu is used up, 1 to 0.
            assertEquals(0, c.stored("ownedToys", 2));
            assertEquals(2, p.decor[1]);
            assertEquals(0, p.count(3, 2));
        }
    }

    @Test
    void storeADecoration() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            decorationRow(c);
            c.key(Client.FIRE);
            c.pick("Cất vào kho");
            // Storing reuses -18 with -1 as the decoration id.
            DataInputStream in = conn.waitFor(-18, 0, 5000).in();
            assertEquals(0, in.readShort());
            assertEquals(-1, in.readShort());
            c.await("the lantern stored", () -> (Integer) Client.get(decoration(c, 0), "objectId") == -1);
            // The lantern from slot 0 becomes the one stored toy of id 1.
            assertEquals(1, c.stored("ownedToys", 1));
            assertEquals(-1, p.decor[0]);
            assertEquals(1, p.count(3, 1));
        }
    }

    @Test
    void moveADecoration() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            decorationRow(c);
            c.key(Client.FIRE);
            c.pick("Di chuyển");
            c.key(Client.RIGHT, Client.FIRE);
            // Request -20 carries the source slot, then the destination slot.
            DataInputStream in = conn.waitFor(-20, 0, 5000).in();
            assertEquals(0, in.readShort());
            assertEquals(1, in.readShort());
            c.await("the move ended", () -> !(Boolean) Client.get(c.screen(), "moveMode"));
            assertEquals(1, (Integer) Client.get(decoration(c, 1), "objectId"));
            // Both the slot's objectId and its inner item model take the moved decoration.
            assertEquals(1, Client.get(decoration(c, 1), "item.objectId"));
            assertEquals(-1, (Integer) Client.get(decoration(c, 0), "objectId"));
            assertEquals(1, p.decor[1]);
            assertEquals(-1, p.decor[0]);
        }
    }

    @Test
    void feedAPetThenItIsFull() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            c.key(Client.SOFT_RIGHT);
            c.pick("Vật nuôi");
            c.await("the pet list", () -> "Cho ăn".equals(c.softKey("leftItem")));
            c.key(Client.SOFT_LEFT);
            // Request -25 carries the short 1.
            DataInputStream in = conn.waitFor(-25, 0, 5000).in();
            assertEquals(1, in.readShort());
            c.await("the fed message", () -> c.dialogText().equals("Đã cho chim ăn"));
            // Feeding takes one stored Sâu xanh, 3 to 2.
            assertEquals(2, c.stored("ownedWorms", 1));
            assertEquals(2, p.count(4, 1));
            c.key(Client.FIRE);
            // The second feed is refused by the client, so only one -25 is ever sent.
            c.key(Client.SOFT_LEFT);
            c.await("the full message", () -> c.dialogText().equals("Vật nuôi đã no!"));
            assertEquals(1, conn.count(-25));
        }
    }

    @Test
    void openANewCloudFloor() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            Player p = c.farm.player("player1");
            c.key(Client.FIRE);
            c.pick("Cửa hàng");
            c.await("the shop", () -> c.screen().getClass().getName().equals("game.ShopScreen"));
            // '3' and three RIGHT presses select the shop entry whose purchase opens a cloud
            // floor.
            c.key('3', Client.RIGHT, Client.RIGHT, Client.RIGHT);
            c.key(Client.FIRE);
            c.await("the jade confirm", () -> c.dialogText().contains("Ngọc thần"));
            c.key(Client.FIRE);
            // The floor purchase takes two -13 requests: the first, with byte 0, asks the price.
            assertEquals(0, conn.waitFor(-13, 0, 5000).data[0]);
            c.await("the price confirm", () -> c.dialogText().startsWith("Giá của viên ngọc là 1000"));
            c.key(Client.FIRE);
            // The second -13, with byte 1, buys after the price is accepted.
            assertEquals(1, conn.waitFor(-13, 1, 5000).data[0]);
            c.await("the new floor message", () -> c.dialogText().equals("Bạn đã mở thành công tầng mây mới"));
            c.key(Client.FIRE);
            // The floor costs 1000 Gold, 2000 to 1000, and leaves Dina at 20.
            c.awaitMoney(1000, 20);
            // A third floor of 6 plots brings the plot array from 12 to 18.
            c.await("the third floor", () -> ((Object[]) Client.get(c.screen(), "plants")).length == 18);
            assertEquals(3, p.floors);
            assertEquals(1000, p.gold);
        }
    }
}
