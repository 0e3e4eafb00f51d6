/*
 * Exercises the shop, storage ("Kho"), profile, diary and password screens of the own farm through
 * the emulated client. It checks the request bytes the server receives and the server and client
 * state that follow. The helpers work together: feature opens "Chức năng" and picks an entry,
 * answer moves a choice dialog to a label, and message waits for a text and closes it. Requests
 * are taken from the player's Conn with waitFor(id, occurrence, timeout) and read field by field
 * from a DataInputStream, so the reads must follow the client's field order and widths. Refusal
 * tests end by counting requests to show none reached the server, and gift tests add player2
 * through a TestClient connection.
 */
package skygarden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import server.Conn;
import server.Out;
import server.Player;
import server.TestClient;

/** Shop, storage and personal jobs, from the own farm. */
class ShopJobsTest {
    /** Answers the dialog shown with one of its choices. */
    private static void answer(Client c, String label) throws Exception {
        c.await("the choice " + label, () -> c.dialogChoices().contains(label));
        // Presses RIGHT until the selected choice's label matches, at most five times; if the
        // label is never selected, FIRE still takes whatever choice is selected.
        for (int i = 0; i < 5 && !label.equals(selected(c.dialog(), "choices")); i++) {
            c.key(Client.RIGHT);
        }
        c.key(Client.FIRE);
    }

    private static Object selected(Object menu, String list) throws Exception {
        // Reads the menu's list field, takes the element at its "selected" index, and returns that
        // element's label, all by reflection through Client.get.
        return Client.get(((Vector<?>) Client.get(menu, list)).get((Integer) Client.get(menu, "selected")), "label");
    }

    /** Waits for a message, checks it and closes it with its OK. */
    private static void message(Client c, String text) throws Exception {
        c.await("the message " + text, () -> c.dialogText().equals(text));
        c.key(Client.FIRE);
        // Waits for the dialog to close so that the next keys reach the screen rather than the
        // message.
        c.await("the message closed", () -> c.dialog() == null);
    }

    /** "Chức năng" > label on the own farm. */
    private static void feature(Client c, String label) throws Exception {
        // FIRE opens the "Chức năng" menu on the farm; pick then chooses the entry by its label.
        c.key(Client.FIRE);
        c.pick(label);
    }

    // ------------------------------------------------------------------ buy

    @Test
    void buyPotsForGoldAndDina() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            feature(c, "Cửa hàng");
            c.await("the shop", () -> c.screen().getClass().getName().equals("game.ShopScreen"));
            c.key(Client.FIRE, '3', Client.FIRE); // "Chọn" on Chậu đất, quantity 3, "Chọn"
            answer(c, "Gold");
            DataInputStream gold = conn.waitFor(-14, 0, 3000).in();
            // The -14 fields are byte, short, short, byte: the item pair (1, 1) that Player.count
            // uses for Chậu đất, quantity 3, then 0 for Gold.
            assertEquals(Arrays.asList(1, 1, 3, 0), Arrays.asList((int) gold.readByte(), (int) gold.readShort(), (int) gold.readShort(), (int) gold.readByte()));
            // This reopens the purchase; the Dina payload below shows quantity 1 and currency byte
            // 1.
            c.key(Client.FIRE, Client.FIRE);
            answer(c, "Dina");
            DataInputStream dina = conn.waitFor(-14, 1, 3000).in();
            assertEquals(Arrays.asList(1, 1, 1, 1), Arrays.asList((int) dina.readByte(), (int) dina.readShort(), (int) dina.readShort(), (int) dina.readByte()));
            // 3 pots cost 150 Gold (2000 → 1850) and 1 pot costs 1 Dina (20 → 19); player1's 2
            // pots plus 4 bought make 6.
            c.awaitMoney(1850, 19);
            Player p = c.farm.player("player1");
            assertEquals(1850, p.gold);
            assertEquals(19, p.dina);
            assertEquals(6, p.count(1, 1));
            // The client's stored pot count matches the server's count, so the purchases were
            // applied on both sides.
            assertEquals(6, c.stored("ownedPots", 1));
        }
    }

    @Test
    void shopRefusesLevelMoneyQuantityAndOwnedAvatar() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            feature(c, "Cửa hàng");
            c.await("the shop", () -> c.screen().getClass().getName().equals("game.ShopScreen"));
            c.key('2', Client.RIGHT, Client.RIGHT, Client.RIGHT, Client.FIRE); // Hoa Sen, level 3 (player1: 2)
            message(c, "Bạn chưa đủ cấp độ để mua Hoa Sen");
            c.key('7', Client.RIGHT, Client.FIRE); // avatar Cậu bé, owned
            message(c, "Bạn đã mua avatar này rồi!");
            c.key('1', Client.RIGHT, Client.RIGHT, Client.FIRE, '0', Client.FIRE); // Chậu vàng, quantity 0
            answer(c, "Gold");
            message(c, "Số lượng mua phải lớn hơn 0");
            // 3 × 1000 = 3000 Gold is more than player1's 2000.
            c.key('3', Client.FIRE); // 3 x 1000 Gold (player1: 2000)
            answer(c, "Gold");
            message(c, "Không đủ tiền");
            c.key('3', Client.FIRE); // 3 or 33 x 10 Dina (player1: 20)
            answer(c, "Dina");
            message(c, "Không đủ tiền");
            // No -14 request was counted, so every refusal above came from the client.
            assertEquals(0, c.farm.waitForLogin("player1", 5000).count(-14));
            assertEquals(2000, c.farm.player("player1").gold);
        }
    }

    // ------------------------------------------------------------------ sell, gift

    @Test
    void sellPotsFromStorage() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            feature(c, "Kho");
            c.key(Client.SOFT_RIGHT); // "Chọn" on Chậu đất (2)
            c.pick("Bán vật phẩm");
            c.await("the panel Bán vật phẩm", () -> c.screen().getClass().getName().equals("game.ItemShopScreen"));
            // Sells both of player1's 2 pots.
            c.type("2");
            c.key(Client.FIRE);
            DataInputStream sell = c.farm.waitForLogin("player1", 5000).waitFor(-63, 0, 3000).in();
            // The -63 fields are three shorts: the item pair (1, 1) and the quantity 2.
            assertEquals(Arrays.asList(1, 1, 2), Arrays.asList((int) sell.readShort(), (int) sell.readShort(), (int) sell.readShort()));
            c.await("the sale's message", () -> c.dialogText().equals("Bạn đã bán 2 Chậu đất được 50 Gold"));
            // 2 pots sell for 50 Gold, 25 each, so 2000 + 50 = 2050 Gold.
            assertEquals(2050, c.farm.player("player1").gold);
            assertEquals(0, c.farm.player("player1").count(1, 1));
            c.awaitMoney(2050, 20);
            assertEquals(0, c.stored("ownedPots", 1));
        }
    }

    @Test
    void giftAPotToAFriend() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            TestClient friend = new TestClient(c.gamePort);
            // login returns 2, the number the -60 request below carries as the recipient.
            assertEquals(2, friend.login("player2", "12345"));
            feature(c, "Kho");
            c.key(Client.SOFT_RIGHT);
            c.pick("Tặng bạn bè");
            c.awaitList("Tặng Chậu đất cho");
            c.key(Client.FIRE); // "Tặng" to player2
            c.await("the quantity box", () -> c.dialog() != null && c.dialog().getClass().getName().equals("game.TextDialog"));
            c.type("1");
            c.key(Client.FIRE);
            DataInputStream gift = c.farm.waitForLogin("player1", 5000).waitFor(-60, 0, 3000).in();
            // The -60 fields are the recipient as an int, then the item pair (1, 1) and quantity 1
            // as shorts.
            assertEquals(Arrays.asList(2, 1, 1, 1), Arrays.asList(gift.readInt(), (int) gift.readShort(), (int) gift.readShort(), (int) gift.readShort()));
            // The friend's connection receives -61 with the sender's name and then the item and
            // quantity.
            DataInputStream got = friend.read(-61, 3000).in();
            assertEquals("player1", got.readUTF());
            assertEquals(Arrays.asList(1, 1, 1), Arrays.asList((int) got.readByte(), got.readInt(), got.readInt()));
            assertEquals(1, c.farm.player("player2").count(1, 1));
            // The gift costs 1 Dina (20 → 19) and leaves 1 of the 2 pots.
            assertEquals(19, c.farm.player("player1").dina);
            c.awaitMoney(2000, 19);
            assertEquals(1, c.stored("ownedPots", 1));
            friend.close();
        }
    }

    @Test
    void storageRefusesBirdsEmptyCellsAndQuantityZero() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            feature(c, "Kho");
            c.key('4', Client.SOFT_RIGHT); // the birds' tab: Chim sẻ
            c.pick("Tặng bạn bè");
            // Birds cannot be given away, and the sell entry below refuses them too.
            message(c, "Động vật không thể gửi tặng");
            c.key(Client.SOFT_RIGHT);
            c.pick("Bán vật phẩm");
            message(c, "Vật phẩm này không thể bán");
            // Storage is reopened to move from the birds' tab back to the pots.
            feature(c, "Kho");
            c.key(Client.RIGHT, Client.SOFT_RIGHT); // the empty cell after Chậu đất
            c.pick("Tặng bạn bè");
            message(c, "Vui lòng chọn vật phẩm");
            // LEFT returns to Chậu đất for a sale with quantity 0.
            c.key(Client.LEFT, Client.SOFT_RIGHT);
            c.pick("Bán vật phẩm");
            c.await("the panel Bán vật phẩm", () -> c.screen().getClass().getName().equals("game.ItemShopScreen"));
            c.type("0");
            c.key(Client.FIRE);
            message(c, "Số lượng tặng phải là số dương");
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // None of the gift (-60), sale (-63) or -6 requests was sent for these refusals.
            assertEquals(0, conn.count(-60) + conn.count(-63) + conn.count(-6));
        }
    }

    // ------------------------------------------------------------------ avatar, profile, diary

    @Test
    void changeAvatarFromTheProfile() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            feature(c, "Cá Nhân");
            c.pick("Thông tin");
            c.await("the profile", () -> c.screen().getClass().getName().equals("game.ProfileScreen"));
            c.key(Client.UP); // the Avatar row
            c.key(Client.SOFT_RIGHT); // "Đổi Avatar"
            answer(c, "Có");
            // The middle soft key reads "Đổi Avatar" once the list of avatars in storage is shown.
            c.await("the avatars in storage", () -> "Đổi Avatar".equals(c.softKey("middleItem")));
            c.key(Client.RIGHT, Client.FIRE); // Nông dân
            c.await("the avatar confirm", () -> c.dialogText().equals("Bạn có muốn đổi Avatar này không?"));
            answer(c, "Có");
            DataInputStream avatar = c.farm.waitForLogin("player1", 5000).waitFor(-51, 0, 3000).in();
            // The -51 fields are the new avatar id as a short, here 3, then the player's name.
            assertEquals(3, avatar.readShort());
            assertEquals("player1", avatar.readUTF());
            c.await("the avatar stored", () -> c.farm.player("player1").avatar == 3);
            // The client's session sprite takes the same id, so the avatar shown on the HUD
            // changes too.
            assertEquals(3, c.get("game.main.SkyGardenMidlet.session.sprites.objectId")); // the HUD's avatar
        }
    }

    @Test
    void editTheOwnProfile() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            feature(c, "Cá Nhân");
            c.pick("Thông tin");
            c.await("the profile", () -> c.screen().getClass().getName().equals("game.ProfileScreen"));
            // Typing goes into the profile's first field, the full name.
            c.type("Nguyễn Văn A");
            // Two DOWN presses skip the field in between, which is therefore sent empty.
            c.key(Client.DOWN, Client.DOWN);
            c.type("0912345678");
            c.key(Client.FIRE); // "Thay đổi"
            answer(c, "Có");
            DataInputStream profile = c.farm.waitForLogin("player1", 5000).waitFor(-53, 0, 3000).in();
            // The -53 request starts with player1's number as an int (the -60 gift in the diary
            // test also sends 1 for player1), then four strings and two bytes.
            assertEquals(1, profile.readInt());
            assertEquals(Arrays.asList("player1", "Nguyễn Văn A", "", "0912345678"),
                    Arrays.asList(profile.readUTF(), profile.readUTF(), profile.readUTF(), profile.readUTF()));
            assertEquals(Arrays.asList(0, 1), Arrays.asList((int) profile.readByte(), (int) profile.readByte()));
            c.await("the update message", () -> c.dialogText().equals("Thông tin cá nhân của bạn đã được cập nhật"));
            assertEquals("Nguyễn Văn A", c.farm.player("player1").fullName);
            assertEquals("0912345678", c.farm.player("player1").mobile);
            // The client's session keeps the new name and mobile as well, so the profile screen
            // reflects them without a reload.
            assertEquals("Nguyễn Văn A", c.get("game.main.SkyGardenMidlet.session.profileName"));
            assertEquals("0912345678", c.get("game.main.SkyGardenMidlet.session.profileInfo"));
        }
    }

    @Test
    void profileRefusesNoChangeAndALongMobile() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            feature(c, "Cá Nhân");
            c.pick("Thông tin");
            c.await("the profile", () -> c.screen().getClass().getName().equals("game.ProfileScreen"));
            // Saving with nothing changed is refused before any request is sent.
            c.key(Client.FIRE);
            message(c, "Không có thông tin nào thay đổi");
            // This mobile has eleven digits, one more than the ten-digit number accepted when the
            // profile is edited.
            c.key(Client.DOWN, Client.DOWN, '0', '9', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0');
            c.key(Client.FIRE);
            message(c, "Số mobile không hợp lệ");
            assertEquals(0, c.farm.waitForLogin("player1", 5000).count(-53));
        }
    }

    @Test
    void diaryListsAGiftReceived() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            TestClient friend = new TestClient(c.gamePort);
            friend.login("player2", "12345");
            // The payload is recipient 1, then shorts 0, 1 for the Hoa Hồng item pair and quantity
            // 2.
            friend.send(-60, new Out().i(1).s(0).s(1).s(2).bytes()); // 2 Hoa Hồng to player1
            // The server writes a diary entry for player1 when the gift arrives; the test waits
            // for it before opening the diary.
            c.await("the gift", () -> c.farm.player("player1").diary.size() == 1);
            feature(c, "Cá Nhân");
            c.pick("Nhật ký");
            // Opening "Nhật ký" sends -39, and the server answers with the list.
            c.farm.waitForLogin("player1", 5000).waitFor(-39, 0, 3000);
            c.awaitList("Nhật ký");
            Vector<?> lines = (Vector<?>) Client.get(c.screen(), "items");
            assertEquals(1, lines.size());
            assertEquals("player2 đã tặng bạn 2 Hoa Hồng", Client.get(lines.get(0), "name"));
            assertNull(c.dialog());
            assertEquals(c.farm.player("player1").count(0, 1), c.stored("ownedFlowers", 1)); // -61 added the gift
            friend.close();
        }
    }

    // ------------------------------------------------------------------ password

    @Test
    void changePasswordSendsTheSmsItIsGiven() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            // The static SENT list is cleared so it holds only the SMS from this change.
            org.microemu.cldc.sms.Connection.SENT.clear();
            c.key(Client.SOFT_LEFT); // "Menu"
            c.pick("Đổi mật khẩu");
            c.await("the password screen", () -> c.screen().getClass().getName().equals("game.PasswordScreen"));
            // The three fields are filled in order: old password, new password, repeat.
            c.type("12345");
            c.key(Client.DOWN);
            c.type("abcdef");
            c.key(Client.DOWN);
            c.type("abcdef");
            c.key(Client.FIRE); // "Đổi mật khẩu"
            answer(c, "Có");
            DataInputStream change = c.farm.waitForLogin("player1", 5000).waitFor(-55, 0, 3000).in();
            // The -55 fields are the name, the old password and the new one, as UTF strings.
            assertEquals(Arrays.asList("player1", "12345", "abcdef"), Arrays.asList(change.readUTF(), change.readUTF(), change.readUTF()));
            c.await("the SMS result", () -> c.dialogText().equals("Gửi tin nhắn thành công"));
            // The server stores the new password, and one SMS is sent for the change.
            assertEquals("abcdef", c.farm.player("player1").password);
            assertEquals(Arrays.asList("sms://8055|SG DMK player1"), org.microemu.cldc.sms.Connection.SENT);
        }
    }

    @Test
    void passwordScreenRefusesShortMismatchedAndWrongOld() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            c.key(Client.SOFT_LEFT);
            c.pick("Đổi mật khẩu");
            c.await("the password screen", () -> c.screen().getClass().getName().equals("game.PasswordScreen"));
            c.type("12345");
            c.key(Client.DOWN);
            // A four-character password is refused by the length check, while the six-character
            // "abcdef" passes.
            c.type("abcd");
            c.key(Client.DOWN);
            c.type("abcd");
            c.key(Client.FIRE);
            message(c, "Mật khẩu phải nhiều hơn 5 kí tự");
            // With a new password that differs from the repeat field, the mismatch check refuses
            // next.
            c.key(Client.UP); // MK mới
            c.type("abcdef");
            c.key(Client.FIRE);
            message(c, "Mật khẩu nhập lại không khớp");
            c.key(Client.DOWN);
            c.type("abcdef");
            c.key(Client.UP, Client.UP); // MK cũ
            // The account's password is 12345, so 54321 is refused as the old password.
            c.type("54321");
            c.key(Client.FIRE);
            message(c, "Mật khẩu cũ không chính xác");
            // The client made every refusal itself: no -55 request was sent, and the password
            // screen stays open.
            assertEquals(0, c.farm.waitForLogin("player1", 5000).count(-55));
            assertTrue(c.screen().getClass().getName().equals("game.PasswordScreen"));
        }
    }
}
