/*
 * Plays whole Caro and Tiến lên rounds through the client against player2 on a raw TestClient,
 * checking moves, refusals and the Gold each side ends with; it also spins the lucky wheel.
 * started uses MiniGameJobsTest's lobby helpers to seat player1 as owner, add player2 as ready,
 * and start. board and hand read the current screen. For Tiến lên, choose raises cards of the hand
 * by position with arrow keys, and play sends player2's cards for the same room and table. Seeding
 * the farm's random source fixes the deal and the wheel draw that the assertions depend on.
 */
package skygarden;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static skygarden.MiniGameJobsTest.isScreen;
import static skygarden.MiniGameJobsTest.lobby;
import static skygarden.MiniGameJobsTest.player2;
import static skygarden.MiniGameJobsTest.sit;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import server.Conn;
import server.Out;
import server.TestClient;

/** Playing Caro and Tiến lên against a second connection, and the lucky wheel. */
class MiniGamePlayJobsTest {
    /** player1 owns table 2 of room 1 (bet 50), player2 sits and is ready, player1 presses "Bắt đầu". */
    static TestClient started(Client c, String game) throws Exception {
        // Caro is game 1 and any other name is taken as Tiến lên, game 3.
        int g = game.equals("Caro") ? 1 : 3;
        lobby(c, game);
        sit(c, 1, 2);
        // Caro and Tiến lên use different screen classes, so the wait checks their shared
        // superclass and that the plots are filled in.
        c.await("the table", () -> c.screen().getClass().getSuperclass().getName().equals("game.RoomScreen")
                && Client.get(c.screen(), "plots") != null && c.dialog() == null);
        TestClient p2 = player2(c, g, 1, 2);
        p2.send(6, new Out().s(1).s(2).bool(true).bytes());
        // player2 marks itself ready with packet 6 and the owner can start. FIRE then presses "Bắt
        // đầu".
        c.await("player2 ready", () -> (Boolean) Client.get(c.screen(), "plots.1.ready"));
        c.key(Client.FIRE);
        c.await("the game running", () -> (Boolean) Client.get(c.screen(), "busy") && c.dialog() == null);
        return p2;
    }

    static int[][] board(Client c) throws Exception {
        return (int[][]) Client.get(c.screen(), "board");
    }

    @Test
    void caroFiveInARowWinsNineTenthsOfTheBet() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            TestClient p2 = started(c, "Caro");
            DataInputStream start = p2.read(7, 5000).in();
            start.readInt();
            // player2's start packet carries a short 30 and the first turn, player1's id 1.
            assertEquals(30, start.readShort());
            assertEquals(1, start.readInt());
            assertEquals("Đánh", c.softKey("middleItem"));
            for (int k = 0; k < 5; k++) {
                if (k > 0) {
                    // The asserted coordinates check that UP then RIGHT lands on the next cell of
                    // row 6, giving the stones (6,6) to (6,10).
                    c.key(Client.UP, Client.RIGHT);
                }
                c.key(Client.FIRE);
                DataInputStream move = conn.waitFor(18, k, 5000).in();
                move.readInt();
                assertEquals(6, move.readShort());
                // Each move packet gives the row, then the column.
                assertEquals(6 + k, move.readShort());
                DataInputStream placed = p2.read(18, 5000).in();
                placed.readInt();
                assertEquals(1, placed.readInt());
                final int col = 6 + k;
                // board is indexed [row][column]. 1 marks player1's stone and 2 marks player2's.
                c.await("the stone", () -> board(c)[6][col] == 1);
                if (k < 4) {
                    assertEquals(p2.id, Client.get(c.screen(), "turnOwner"));
                    // player2 answers on row 7 under player1's last stone, so only row 6 can reach
                    // five. Its move is answered before the turn comes back.
                    p2.send(18, new Out().s(1).s(2).s(7).s(col).bytes());
                    p2.read(18, 5000);
                    c.await("player2's stone and the turn", () -> board(c)[7][col] == 2
                            && (Integer) Client.get(c.screen(), "turnOwner") == 1);
                    assertEquals("Đánh", c.softKey("middleItem"));
                }
            }
            c.await("the result", () -> c.dialogText().startsWith("Bạn đã chiến thắng!"));
            // Nine tenths of the bet of 50 is 45. player1 ends at 2045, and player2 ends 50 down
            // at 1450.
            assertEquals("Bạn đã chiến thắng! Bạn được: 45", c.dialogText());
            DataInputStream result = p2.read(21, 5000).in();
            result.readInt();
            assertEquals(1, result.readInt());
            c.await("the winnings", () -> c.money()[0] == 2045);
            assertEquals(2045, c.farm.player("player1").gold);
            assertEquals(1450, c.farm.player("player2").gold);
            c.key(Client.FIRE);
            c.await("the table again", () -> !(Boolean) Client.get(c.screen(), "busy"));
            assertEquals("Bắt đầu", c.softKey("middleItem"));
            p2.close();
        }
    }

    /** Caro, the cell taken. */
    @Test
    void caroRefusesAnOccupiedCell() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            TestClient p2 = started(c, "Caro");
            // The first move lands at (6,6). player2 then takes (7,6) and the turn comes back.
            c.key(Client.FIRE);
            conn.waitFor(18, 0, 5000);
            p2.send(18, new Out().s(1).s(2).s(7).s(6).bytes());
            c.await("player2's stone", () -> board(c)[7][6] == 2 && (Integer) Client.get(c.screen(), "turnOwner") == 1);
            // With the cursor still on its own stone, the press is refused on the client and no
            // second move packet 18 goes out.
            c.key(Client.FIRE);
            c.await("the refusal", () -> c.dialogText().equals("Vui lòng chọn ô trống"));
            assertEquals(1, conn.count(18));
            p2.close();
        }
    }

    /** Caro, the cursor at the board's first cell: left keeps it there. */
    @Test
    void caroCursorStaysOnTheBoard() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            TestClient p2 = started(c, "Caro");
            // From the starting cell (6,6), six UPs reach row 0. The seventh LEFT tries to go past
            // column 0, and the sent move (0,0) shows the cursor held there.
            c.key(Client.UP, Client.UP, Client.UP, Client.UP, Client.UP, Client.UP);
            c.key(Client.LEFT, Client.LEFT, Client.LEFT, Client.LEFT, Client.LEFT, Client.LEFT, Client.LEFT);
            c.key(Client.FIRE);
            DataInputStream move = conn.waitFor(18, 0, 5000).in();
            move.readInt();
            assertEquals(0, move.readShort());
            assertEquals(0, move.readShort());
            p2.close();
        }
    }

    @Test
    void luckyWheelSpinsForItsFeeAndShowsTheDetails() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // this seed draws the number 1862 and the day's lucky number 1452: the last digits match
            c.farm.seed(4);
            c.key(Client.FIRE);
            c.pick("Game Mini");
            c.pick("Quay số");
            c.await("the wheel", () -> isScreen(c, "LuckyWheelScreen"));
            c.key(Client.FIRE);
            // Packet -59 is sent first with 0 when the wheel is pressed, then with 1 after the fee
            // is accepted.
            assertEquals(0, conn.waitFor(-59, 0, 5000).data[0]);
            c.await("the fee", () -> c.dialogText().startsWith("Đây là lần quay thứ 1"));
            assertTrue(c.dialogText().contains("Lệ phí quay: 100 Gold và 0 Dina"));
            c.key(Client.FIRE);
            assertEquals(1, conn.waitFor(-59, 1, 5000).data[0]);
            // the reels stop one by one, two seconds of the farm's 1 s timer apart for each
            c.await("the spin", () -> (Boolean) c.get("game.LuckyWheelScreen.spinning"));
            // reelActive[2] turns false before the result dialog appears.
            c.await("two reels stopped", () -> !((boolean[]) Client.get(c.screen(), "reelActive"))[2]);
            c.await("the result", () -> c.dialogText().startsWith("Chúc"));
            assertEquals(1862, Client.get(c.screen(), "targetNumber"));
            assertEquals("Chúc mừng bạn đã trúng giải thưởng Giải may mắn: số cuối 2. Mời bạn vào diễn đàn để biết thêm chi tiết",
                    c.dialogText());
            // The fee of 100 takes player1 from 2000 to 1900, and the lucky prize adds no Gold.
            c.await("the fee paid", () -> c.money()[0] == 1900);
            assertEquals(1900, c.farm.player("player1").gold);
            // FIRE closes the result and SOFT_RIGHT opens "Chi tiết", which sends a single -62
            // request.
            c.key(Client.FIRE, Client.SOFT_RIGHT);
            c.await("Chi tiết", () -> isScreen(c, "PrizeDetailScreen"));
            assertEquals(1, conn.count(-62));
            String[][] rows = (String[][]) Client.get(c.screen(), "rows");
            // rows[3] holds the fee of the third spin. rows[7] holds the day's lucky number.
            assertEquals("- Lần 3: 300 Gold + 1 Dina", String.join(" ", rows[3]));
            assertEquals("1452", String.join(" ", rows[7]));
        }
    }

    /** The cards of the hand shown, in order. */
    static byte[] hand(Client c) throws Exception {
        Vector<?> tiles = (Vector<?>) Client.get(c.screen(), "handTiles");
        byte[] cards = new byte[tiles.size()];
        for (int i = 0; i < cards.length; i++) {
            // The sprite index is used as the card byte itself. Its match with the byte sent in
            // packet 25 is checked below.
            cards[i] = (Byte) Client.get(tiles.get(i), "spriteIndex");
        }
        return cards;
    }

    /** Raises exactly these cards of the hand (by position) with the arrows: left/right move, up raises, down lowers. */
    static void choose(Client c, int... tiles) throws Exception {
        // The slot whose raised state differs from the wish is toggled. slotState -1 marks a
        // lowered card, so a card already in the right state needs no key.
        for (int i = 0; i < hand(c).length; i++) {
            boolean want = false;
            for (int t : tiles) {
                want |= t == i;
            }
            if ((((byte[]) Client.get(c.screen(), "slotState"))[i] != -1) != want) {
                // Only RIGHT is pressed to reach the slot. Positions are handled from left to
                // right, so the selection is moved forward to each slot that needs a change.
                while ((Integer) Client.get(c.screen(), "selectedTile") != i) {
                    c.key(Client.RIGHT);
                }
                c.key(want ? Client.UP : Client.DOWN);
            }
        }
    }

    static void awaitTurn(Client c, int id) throws Exception {
        // For player1, the test also waits for "Đánh" on the middle key, so that the next key
        // press counts as a play and not as an earlier dialog's answer.
        c.await("the turn of " + id, () -> (Integer) Client.get(c.screen(), "turnOwner") == id && c.dialog() == null
                && (id != 1 || "Đánh".equals(c.softKey("middleItem"))));
    }

    static void play(TestClient p2, int... cards) throws Exception {
        // Room 1 and table 2 are fixed to match started, followed by the number of cards and one
        // byte for each card.
        Out o = new Out().s(1).s(2).b(cards.length);
        for (int card : cards) {
            o.b(card);
        }
        p2.send(25, o.bytes());
    }

    @Test
    void tienLenDealsChecksTheCardsPassesAndEndsTheHand() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            // this deal gives player1 the 3♠ and the 4♠ first, and no hand that wins at once ("Tới trắng")
            c.farm.seed(7);
            TestClient p2 = started(c, "Tiến lên");
            DataInputStream deal = p2.read(7, 5000).in();
            deal.readShort();
            // The byte 20 is followed by player2's 13 cards, then the first turn, player1's id 1.
            assertEquals(20, deal.readByte());
            byte[] dealt = new byte[13];
            deal.readFully(dealt);
            assertEquals(1, deal.readInt());
            List<Integer> theirs = new ArrayList<Integer>();
            for (byte card : dealt) {
                theirs.add((int) card);
            }
            c.await("the deal", () -> hand(c).length == 13);
            byte[] hand = hand(c);
            // the first hand at a table opens with the 3♠
            awaitTurn(c, 1);
            // Raising only the 4♠, position 1, breaks the 3♠ rule. Raising both positions 0 and 1
            // is refused as an invalid set.
            choose(c, 1);
            c.key(Client.FIRE);
            c.await("the 3♠ rule", () -> c.dialogText().equals("Bạn bắt buộc phải đánh 3 bích trước"));
            c.key(Client.FIRE);
            choose(c, 0, 1);
            c.key(Client.FIRE);
            c.await("the refusal", () -> c.dialogText().equals("Không hợp lệ"));
            c.key(Client.FIRE);
            choose(c, 0);
            c.key(Client.FIRE);
            DataInputStream played = conn.waitFor(25, 0, 5000).in();
            played.readInt();
            assertEquals(1, played.readByte());
            // The card sent is the first sprite of the dealt hand, the 3♠.
            assertEquals(hand[0], played.readByte());
            c.await("the card on the table", () -> hand(c).length == 12);
            awaitTurn(c, p2.id);
            // player2 answers with its last dealt card. After that, player1's next lowest card,
            // the 4♠ at position 0, is refused as lower.
            play(p2, theirs.remove(theirs.size() - 1));
            awaitTurn(c, 1);
            choose(c, 0);
            c.key(Client.FIRE);
            c.await("the lower card refused", () -> c.dialogText().equals("Không hợp lệ"));
            c.key(Client.FIRE);
            // player1 passes, sending a packet 12 of four bytes, and player2 plays its remaining
            // cards one at a time from the front. Its hand empties after 13 plays in all, which
            // ends the hand.
            for (int n = 0; !theirs.isEmpty(); n++) {
                awaitTurn(c, 1);
                assertEquals("Bỏ lượt", c.softKey("rightItem"));
                c.key(Client.SOFT_RIGHT);
                assertEquals(4, conn.waitFor(12, n, 5000).data.length);
                awaitTurn(c, p2.id);
                play(p2, theirs.remove(0));
            }
            c.await("the hand over", () -> "Tiếp tục".equals(c.softKey("middleItem")));
            // The 50 bet moves whole here: player1 goes down to 1950 and player2 up to 1550. The
            // screen, the farm and the money bar agree.
            assertEquals(1950, (int) (Integer) Client.get(c.screen(), "plots.0.values.0"));
            assertEquals(1550, (int) (Integer) Client.get(c.screen(), "plots.1.values.0"));
            assertEquals(1950, c.farm.player("player1").gold);
            assertEquals(1550, c.farm.player("player2").gold);
            assertEquals(1950, c.money()[0]);
            c.key(Client.FIRE);
            c.await("the table again", () -> "Bắt đầu".equals(c.softKey("middleItem")));
            p2.close();
        }
    }

    /** Leaving a table with a game running. */
    @Test
    void leavingARunningCaroGameAsksFirstAndLosesTheBet() throws Exception {
        try (Client c = Client.loggedIn("player1")) {
            Conn conn = c.farm.waitForLogin("player1", 5000);
            TestClient p2 = started(c, "Caro");
            c.key(Client.SOFT_LEFT);
            c.pick("Rời sàn");
            // The confirm comes before any leave packet 4. Only "Có" sends it.
            c.await("the confirm", () -> c.dialogChoices().contains("Có"));
            assertEquals(0, conn.count(4));
            c.key(Client.FIRE);
            c.await("Bàn chờ", () -> isScreen(c, "BoardListScreen"));
            assertEquals(1, conn.count(4));
            DataInputStream result = p2.read(21, 5000).in();
            result.readInt();
            // player2 is reported as winner.
            assertEquals(p2.id, result.readInt());
            p2.read(22, 5000); // the money, sent once both Gold values are moved
            assertEquals(1950, c.farm.player("player1").gold);
            // Leaving costs player1 the bet of 50, and player2 is credited 45.
            assertEquals(1545, c.farm.player("player2").gold);
            p2.close();
        }
    }
}
