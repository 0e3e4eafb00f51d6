/*
 * Drives the game through key presses and menu picks on player1's own farm, and checks each job
 * from three sides. The first side is the request the client sends, read from the server-side
 * connection by message id. The second is the client's objects, read by dotted reflective paths.
 * The third is the server's Player record. Tests that need the account changed before logging in
 * call Client.start, edit the Player, then logIn and wait for game.Game themselves. Every test
 * holds its Client in try-with-resources so it is closed even when an assertion fails.
 */
package skygarden;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import server.Conn;
import server.Player;

/**
 * The own farm's pot and plant jobs. player1's farm in the stand-in:
 * slot 0 a ripe Hoa Hồng, 1 and 2 mature plants, 3 an empty Chậu đất, 4 a Hoa Lan just planted,
 * 5 and the second floor empty; in storage 2 Chậu đất, 5 Hoa Hồng and 3 Hoa Cúc seeds,
 * 3 Sâu xanh, 2 Phân bón thường.
 */
class FarmJobsTest {
    /** Moves the farm cursor from slot 0 to the slot and opens its plot menu: "Chức năng" › "Thao tác". */
    private static void operate(Client c, int slot) throws Exception {
        // Assumes the cursor starts on slot 0 and that each RIGHT moves exactly one slot, so slot
        // 5 takes five presses.
        for (int i = 0; i < slot; i++) {
            c.key(Client.RIGHT);
        }
        // The first FIRE opens the plot's "Chức năng" menu and the second takes its highlighted
        // first entry, "Thao tác"; plotMenu in FarmMoreJobsTest picks that entry by name instead.
        c.key(Client.FIRE, Client.FIRE);
    }

    private static Object plant(Client c, int slot) throws Exception {
        // Reads the client's plot model at that slot: objectId there is the pot, and the plant
        // sits under its bubble.
        return c.get("game.main.GameScreen.player.plants." + slot);
    }

    @Test
    void visitAFriendAndGoHome() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            // Fetched before the visit so that both -7 requests, going out and coming home, are
            // read from the same connection.
            Conn conn = c.farm.waitForLogin("player1", 5000);
            c.key(Client.FIRE);
            c.pick("Bạn bè");
            // The right soft key reading "Thăm nhà" is the sign that the friend list has loaded
            // and that SOFT_RIGHT will start the visit.
            c.await("the friend list", () -> "Thăm nhà".equals(c.softKey("rightItem")));
            c.key(Client.SOFT_RIGHT);
            // The second argument of waitFor picks the occurrence of that message id, so 0 reads
            // the first -7, which carries the int 2 for player2.
            assertEquals(2, conn.waitFor(-7, 1, 5000).in().readInt());
            c.await("player2's farm", () -> c.screen().getClass().getName().equals("game.Game")
                    && (Integer) Client.get(c.screen(), "mode") == 2);
            assertEquals("Về nhà", c.softKey("rightItem"));
            // A friend's farm is shown with a single floor of 6 plots, while the own farm below
            // has 12 plots over two floors.
            assertEquals(6, ((Object[]) Client.get(c.screen(), "plants")).length);

            c.key(Client.SOFT_RIGHT);
            // Going home reuses request -7; its second occurrence carries 1 where the visit
            // carried 2.
            assertEquals(1, conn.waitFor(-7, 2, 5000).in().readInt());
            c.await("the own farm", () -> (Integer) Client.get(c.screen(), "mode") == 1);
            assertEquals(12, ((Object[]) Client.get(c.screen(), "plants")).length);
            // The own farm's state is rebuilt after the visit: the pot is back on slot 3, storage
            // and the one animal are restored, the soft keys return and the friend is cleared.
            assertEquals(1, Client.get(plant(c, 3), "objectId"));
            assertEquals(1, c.get("game.main.GameScreen.player.items.0.objectId"));
            assertEquals(1, ((Vector<?>) Client.get(c.screen(), "animals")).size());
            assertEquals("Chọn", c.softKey("rightItem"));
            assertEquals("Chức năng", c.softKey("middleItem"));
            assertNull(Client.get(c.screen(), "friend"));
        }
    }

    @Test
    void placeAPot() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            // Slot 5 is empty, so the plot menu offers "Chậu" for placing a pot.
            operate(c, 5);
            c.pick("Chậu");
            // The number in brackets is the stored count, 2 Chậu đất, which drops to 1 once the
            // pot is placed.
            c.pick("Chậu đất(2)");
            // Request -16 carries the slot, then the pot id to put there.
            DataInputStream sent = c.farm.waitForLogin("player1", 5000).waitFor(-16, 0, 5000).in();
            assertEquals(5, sent.readShort());
            assertEquals(1, sent.readShort());
            c.await("the pot placed", () -> (Integer) Client.get(plant(c, 5), "objectId") == 1);
            assertEquals(1, c.stored("ownedPots", 1));
            Player p = c.farm.player("player1");
            assertEquals(1, p.plots[5].pot);
            assertEquals(1, p.count(1, 1));
        }
    }

    @Test
    void withNoPotInStorageThePotEntryLeadsToTheShop() throws Exception {
        try (Client c = Client.start()) {
            // Removes both stored Chậu đất, using the same (group, item) pair that count(1, 1)
            // reads for pots. This happens before logIn, so the client never learns of them.
            c.farm.player("player1").take(1, 1, 2);
            c.logIn("player1", "12345");
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
            operate(c, 5);
            c.pick("Chậu");
            c.await("the hint", () -> c.dialogText().equals("Vui lòng mua tại cửa hàng"));
            c.key(Client.FIRE);
            c.await("the shop", () -> c.screen().getClass().getName().equals("game.ShopScreen"));
            // The hint's FIRE opens the shop on its first tab in buy mode rather than in the
            // warehouse view.
            assertEquals(0, Client.get(c.screen(), "selectedTab"));
            assertFalse((Boolean) Client.get(c.screen(), "warehouseMode"));
            // The empty-storage path ends in the shop and never sends a -16.
            assertEquals(0, c.farm.waitForLogin("player1", 5000).count(-16));
        }
    }

    @Test
    void putAPotBackInStorage() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            operate(c, 3);
            c.pick("Cất vào kho");
            DataInputStream sent = c.farm.waitForLogin("player1", 5000).waitFor(-16, 0, 5000).in();
            assertEquals(3, sent.readShort());
            // Storing uses the same -16 request as placing, with -1 as the pot id to mean no pot.
            assertEquals(-1, sent.readShort());
            c.await("the pot stored", () -> (Integer) Client.get(plant(c, 3), "objectId") == -1);
            // Stored pots go from 2 to 3.
            assertEquals(3, c.stored("ownedPots", 1));
            Player p = c.farm.player("player1");
            assertEquals(-1, p.plots[3].pot);
            assertEquals(3, p.count(1, 1));
        }
    }

    @Test
    void moveAPotToAnEmptySlot() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            operate(c, 3);
            c.pick("Di chuyển");
            // In move mode a single RIGHT from slot 3 already shows the pot on slot 5. It passes
            // over slot 4, which holds a pot of its own, and nothing is sent until FIRE.
            c.key(Client.RIGHT);
            assertEquals(1, Client.get(plant(c, 5), "objectId"));
            assertEquals(-1, Client.get(plant(c, 3), "objectId"));
            c.key(Client.FIRE);
            // Request -19 carries the source slot, then the destination slot.
            DataInputStream sent = c.farm.waitForLogin("player1", 5000).waitFor(-19, 0, 5000).in();
            assertEquals(3, sent.readShort());
            assertEquals(5, sent.readShort());
            c.await("the move ended", () -> !(Boolean) Client.get(c.screen(), "moveMode"));
            assertFalse((Boolean) Client.get(plant(c, 5), "selected"));
            // The plot's model object is updated along with the plot view, and the moved pot is no
            // longer marked selected.
            assertEquals(1, Client.get(plant(c, 5), "model.objectId"));
            Player p = c.farm.player("player1");
            assertEquals(-1, p.plots[3].pot);
            assertEquals(1, p.plots[5].pot);
        }
    }

    @Test
    void aPotIsNotMovedOntoAnotherPot() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            operate(c, 3);
            c.pick("Di chuyển");
            Object game = c.screen();
            // Aims a touch at slot 4: column 4's x, and 10 pixels above row 0's y, shifted by the
            // current scroll so that the point lands on the pot's visible position.
            int x = ((int[]) Client.get(game, "colX"))[4];
            int y = ((int[]) Client.get(game, "rowY"))[0] - 10 + (Integer) c.get("game.Game.scrollPosition");
            // The pointer events go straight to the emulator's display, because Client.key only
            // sends key presses.
            DisplayAccess display = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
            display.pointerPressed(x, y);
            display.pointerReleased(x, y);
            c.await("the refusal", () -> c.dialogText().contains("Không di chuyển được đến vị trí này"));
            assertEquals(1, Client.get(plant(c, 3), "objectId"));
            assertEquals(1, Client.get(plant(c, 4), "objectId"));
            // The refusal happens on the client: no -19 reaches the server and both pots stay
            // where they were.
            assertEquals(0, c.farm.waitForLogin("player1", 5000).count(-19));
        }
    }

    @Test
    void upgradeAPot() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            operate(c, 3);
            c.pick("Nâng cấp");
            // The upgrade takes two -24 requests on the same slot: the first, with byte 0, asks
            // the price.
            DataInputStream ask = conn.waitFor(-24, 0, 5000).in();
            assertEquals(0, ask.readByte());
            assertEquals(3, ask.readShort());
            // The price dialog quotes 100 Gold and names Sâu xanh as a second cost.
            c.await("the price", () -> c.dialogText().startsWith("Nâng cấp Chậu sứ cần 100"));
            assertTrue(c.dialogText().contains("Sâu xanh"));
            c.key(Client.FIRE);
            // The second -24, with byte 1, buys after FIRE accepts the price.
            DataInputStream buy = conn.waitFor(-24, 1, 5000).in();
            assertEquals(1, buy.readByte());
            assertEquals(3, buy.readShort());
            c.await("the pot upgraded", () -> (Integer) Client.get(plant(c, 3), "objectId") == 2);
            // Gold goes 2000 to 1900 and the stored Sâu xanh go 3 to 2, so one upgrade costs 100
            // Gold plus one worm.
            c.await("the Gold spent", () -> c.money()[0] == 1900);
            assertEquals(2, c.stored("ownedWorms", 1));
            Player p = c.farm.player("player1");
            assertEquals(2, p.plots[3].pot);
            assertEquals(1900, p.gold);
            assertEquals(2, p.count(4, 1));
        }
    }

    @Test
    void aPotAtTheTopLevelIsNotUpgraded() throws Exception {
        try (Client c = Client.start()) {
            // Pot id 3 is set on the server before login, putting slot 3's pot at the top upgrade
            // level.
            c.farm.player("player1").plots[3].pot = 3;
            c.logIn("player1", "12345");
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
            operate(c, 3);
            c.pick("Nâng cấp");
            c.await("the refusal", () -> c.dialogText().equals("Có lỗi xảy ra"));
            assertEquals(3, Client.get(plant(c, 3), "objectId"));
            // The price query is still sent once, and the server's refusal stops the flow before
            // any purchase, so Gold stays at 2000.
            assertEquals(1, c.farm.waitForLogin("player1", 5000).count(-24));
            assertEquals(2000, c.farm.player("player1").gold);
        }
    }

    @Test
    void plantASeed() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            operate(c, 3);
            c.pick("Hoa");
            c.pick("Hoa Hồng(5)");
            // Request -17 carries the slot, then the seed id.
            DataInputStream sent = c.farm.waitForLogin("player1", 5000).waitFor(-17, 0, 5000).in();
            assertEquals(3, sent.readShort());
            assertEquals(1, sent.readShort());
            c.await("the plant", () -> (Integer) Client.get(plant(c, 3), "bubble.objectId") == 1);
            // A freshly planted Hoa Hồng starts with state -52 and maxTime 20; fertilizeAPlant
            // expects the same state on a growing plant.
            assertEquals(-52, Client.get(plant(c, 3), "bubble.state"));
            assertEquals(20, Client.get(plant(c, 3), "bubble.maxTime"));
            // Stored Hoa Hồng seeds go from 5 to 4.
            assertEquals(4, c.stored("ownedFlowers", 1));
            Player p = c.farm.player("player1");
            assertEquals(1, p.plots[3].plant);
            assertEquals(4, p.count(0, 1));
        }
    }

    @Test
    void waterAPlant() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            // The Hoa Lan planted just before is flagged ready, which is what watering clears.
            assertTrue((Boolean) Client.get(plant(c, 4), "bubble.ready"));
            operate(c, 4);
            c.pick("Tưới nước");
            DataInputStream sent = c.farm.waitForLogin("player1", 5000).waitFor(-12, 0, 5000).in();
            // Request -12 carries an int, 1 here, and then the slot.
            assertEquals(1, sent.readInt());
            assertEquals(4, sent.readShort());
            // Checked right after the request reaches the server, with no await, so the client
            // clears the flag as it sends.
            assertFalse((Boolean) Client.get(plant(c, 4), "bubble.ready"));
            c.await("the plant watered", () -> c.farm.player("player1").plots[4].watered);
        }
    }

    @Test
    void fertilizeAPlant() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            operate(c, 4);
            c.pick("Phân bón");
            c.pick("Phân bón thường(2)");
            // Request -15 carries the slot, then the fertilizer id.
            DataInputStream sent = c.farm.waitForLogin("player1", 5000).waitFor(-15, 0, 5000).in();
            assertEquals(4, sent.readShort());
            assertEquals(1, sent.readShort());
            c.await("the fertilizer used", () -> c.stored("ownedFertilizers", 1) == 1);
            // After fertilizing, 55 of 60 remain, which matches the bonus of 5 that the server
            // records for the plot.
            assertEquals(60, Client.get(plant(c, 4), "bubble.maxTime"));
            assertEquals(55, Client.get(plant(c, 4), "bubble.remaining"));
            assertEquals(-52, Client.get(plant(c, 4), "bubble.state"));
            Player p = c.farm.player("player1");
            assertEquals(5, p.plots[4].bonus);
            // Stored Phân bón thường go from 2 to 1.
            assertEquals(1, p.count(5, 1));
        }
    }

    @Test
    void uprootAGrowingPlantAfterConfirming() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            operate(c, 4);
            c.pick("Làm đất");
            // A growing plant asks for confirmation first.
            c.await("the confirm", () -> c.dialogText().equals("Bạn có muốn phá cây trồng"));
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // Nothing is sent until the confirmation is accepted.
            assertEquals(0, conn.count(-17));
            c.key(Client.FIRE);
            DataInputStream sent = conn.waitFor(-17, 0, 5000).in();
            assertEquals(4, sent.readShort());
            // Uprooting reuses the planting request -17, with -1 as the plant id.
            assertEquals(-1, sent.readShort());
            // The plant leaves the client at once while the pot stays; the server catches up
            // afterwards.
            assertEquals(-1, Client.get(plant(c, 4), "bubble.objectId"));
            assertEquals(1, Client.get(plant(c, 4), "objectId"));
            c.await("the plant removed", () -> c.farm.player("player1").plots[4].plant == -1);
        }
    }

    @Test
    void uprootAWitheredPlantAtOnce() throws Exception {
        try (Client c = Client.start()) {
            // Moving the server clock 3000 minutes ahead turns slot 0's ripe Hoa Hồng into state
            // -49 when the client loads it.
            c.farm.skipMinutes(3000);
            c.logIn("player1", "12345");
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
            assertEquals(-49, Client.get(plant(c, 0), "bubble.state"));
            operate(c, 0);
            c.pick("Làm đất");
            DataInputStream sent = c.farm.waitForLogin("player1", 5000).waitFor(-17, 0, 5000).in();
            assertEquals(0, sent.readShort());
            assertEquals(-1, sent.readShort());
            // A plant in state -49 is removed with no confirmation dialog.
            assertEquals("", c.dialogText());
            assertEquals(-1, Client.get(plant(c, 0), "bubble.objectId"));
            c.await("the plant removed", () -> c.farm.player("player1").plots[0].plant == -1);
        }
    }

    @Test
    void harvestARipePlant() throws Exception {
        try (Client c = Client.start()) {
            // Sets exp to 295, just below the level 3 threshold, so that the harvest's 10 exp
            // causes a level-up.
            c.farm.player("player1").exp = 295;
            c.logIn("player1", "12345");
            c.await("the own farm", () -> c.screen().getClass().getName().equals("game.Game"));
            operate(c, 0);
            // On a ripe plant, the plot menu sends -10 straight away with the slot, so no entry
            // has to be picked.
            assertEquals(0, c.farm.waitForLogin("player1", 5000).waitFor(-10, 0, 5000).in().readShort());
            // The harvest pays 80 Gold, 2000 to 2080, and leaves Dina at 20.
            c.await("the Gold", () -> c.money()[0] == 2080);
            assertArrayEquals(new int[] {2080, 20}, c.money());
            assertEquals(-1, Client.get(plant(c, 0), "bubble.objectId"));
            // 10 exp for the Hoa Hồng: from 295 (level 2) to 305, level 3, which Admin announces in the chat
            assertEquals(305, c.get("game.main.SkyGardenMidlet.session.age"));
            assertEquals(3, c.get("game.main.SkyGardenMidlet.session.level"));
            // -9999 selects the Admin tab of the chat.
            Object admin = Client.call(c.get("game.ChatScreen.instance"), "findTab", -9999);
            assertTrue(Client.get(admin, "lines").toString().contains("Chúc mừng"));
            Player p = c.farm.player("player1");
            // and quest 1 that the harvest completes (50 Gold, 20 exp; its reward box is open)
            assertEquals(2080 + 50, p.gold);
            assertEquals(305 + 20, p.exp);
            assertEquals(-1, p.plots[0].plant);
        }
    }
}
