/*
 * Decodes packet types 7, 12, 25, 26, 27 and 31 into calls on the BattleScreen singleton, and
 * passes every other type to the PacketHandler3 superclass. installInstance plugs one shared
 * instance into the PacketDispatcher as its delegate, creating that instance if clears has nulled
 * it. Each handled payload begins with two bytes that are read and discarded, and every field
 * after them is read strictly in wire order. Any exception while decoding is printed and
 * swallowed, so a malformed packet keeps whatever effects the earlier steps had already applied.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class PacketHandler2 extends PacketHandler3 {

    /**
     * Shared handler, created by the static initializer and recreated on demand by installInstance
     * after clears sets it to null.
     */
    private static PacketHandler2 instance;

    static {
        Static.regClass(24);
        cinitclone();
    }

    public static void cinitclone() {
        PacketHandler2.instance = new PacketHandler2();
    }

    public static void installInstance() {
        final PacketDispatcher packetDispatcher = PacketDispatcher.getInstance();
        // Repeated calls reuse the same instance, so installing twice does not replace an existing
        // handler.
        if (PacketHandler2.instance == null) {
            PacketHandler2.instance = new PacketHandler2();
        }
        packetDispatcher.delegate = PacketHandler2.instance;
    }

    public final void handlePacket(final NetMessage netMessage) {
        try {
            switch (netMessage.type) {
                // Type 7: a round byte, then exactly 13 bytes that each become an AnimatedSprite
                // parked at the screen center, then the id of the player whose turn starts.
                case 7: {
                    netMessage.payload().readByte();
                    final int n = 0;
                    netMessage.payload().readByte();
                    final byte round = netMessage.payload().readByte();
                    final Vector vector = new Vector();
                    for (int i = 0; i < 13; ++i) {
                        final AnimatedSprite animatedSprite;
                        (animatedSprite = new AnimatedSprite(netMessage.payload().readByte())).currentX = GameCanvas.centerX;
                        animatedSprite.currentY = GameCanvas.centerY;
                        vector.addElement(animatedSprite);
                    }
                    final int playerId = netMessage.payload().readInt();
                    // Any open dialog is closed before startTurn runs.
                    GameCanvas.closeDialog();
                    BattleScreen.getInstance().startTurn(playerId, round, vector);
                    break;
                }
                // Type 12: two ints and a boolean go to skipTurn. Java evaluates arguments left to
                // right, so the first int on the wire becomes the first argument.
                case 12: {
                    netMessage.payload().readByte();
                    final int n = 0;
                    netMessage.payload().readByte();
                    BattleScreen.getInstance().skipTurn(netMessage.payload().readInt(), netMessage.payload().readInt(), netMessage.payload().readBoolean());
                    break;
                }
                // Type 25: a player id, a count byte with that many card bytes, then the next
                // player's id and a mode byte, all forwarded to placeCards.
                case 25: {
                    netMessage.payload().readByte();
                    final int n = 0;
                    netMessage.payload().readByte();
                    final int playerId = netMessage.payload().readInt();
                    final byte count;
                    // count is a signed byte, so at most 127 cards fit. A negative count makes the
                    // array allocation throw, and the outer catch prints that exception.
                    final byte[] cards = new byte[count = netMessage.payload().readByte()];
                    for (int i = 0; i < count; ++i) {
                        cards[i] = netMessage.payload().readByte();
                    }
                    final int nextPlayerId = netMessage.payload().readInt();
                    final byte mode = netMessage.payload().readByte();
                    BattleScreen.getInstance().placeCards(playerId, cards, nextPlayerId, mode);
                    break;
                }
                // Type 26: the right command always switches to the continue button, even when no
                // further fields follow.
                case 26: {
                    netMessage.payload().readByte();
                    final int n = 0;
                    netMessage.payload().readByte();
                    final BattleScreen screen;
                    (screen = BattleScreen.getInstance()).rightCommand = screen.continueButton;
                    // A payload that ends after the two header bytes skips playCards; otherwise it
                    // carries a player id and a counted card list.
                    if (netMessage.payload().available() > 0) {
                        final int playerId = netMessage.payload().readInt();
                        final byte count;
                        final byte[] cards = new byte[count = netMessage.payload().readByte()];
                        for (int i = 0; i < count; ++i) {
                            cards[i] = netMessage.payload().readByte();
                        }
                        BattleScreen.getInstance().playCards(playerId, cards);
                        break;
                    }
                    break;
                }
                // Type 27: a player id, a zero-based place, an amount added to that player's first
                // total, and one more int that is read only to consume it.
                case 27: {
                    netMessage.payload().readByte();
                    final int n = 0;
                    netMessage.payload().readByte();
                    final int playerId = netMessage.payload().readInt();
                    final byte place = netMessage.payload().readByte();
                    final int gained = netMessage.payload().readInt();
                    netMessage.payload().readInt();
                    final BattleScreen screen = BattleScreen.getInstance();
                    // suspended is set by the first finish notice and stays set on later ones.
                    if (!screen.suspended) {
                        screen.suspended = true;
                    }
                    // add the winnings to the finishing player and float the place label above the seat
                    final int index = screen.findSeatIndex(playerId);
                    final CardPlayer player = (CardPlayer) screen.seats[index];
                    player.totals[0] = player.totals[0] + gained;
                    // The label shows place + 1, so place 0 reads as 1. It starts at the seat's
                    // start and end values used as the position.
                    new FloatingText().start(new StringBuffer("tới ").append(place + 1).toString(), screen.seatPositions[index].start, screen.seatPositions[index].end, 16776960, 0);
                    break;
                }
                // Type 31: a player id followed by up to 13 card bytes. A short read is caught
                // locally and sets cards to null, so reset and the seat label still happen without
                // playCards.
                case 31: {
                    netMessage.payload().readByte();
                    final int n = 0;
                    netMessage.payload().readByte();
                    final int playerId = netMessage.payload().readInt();
                    byte[] cards = new byte[13];
                    try {
                        for (int j = 0; j < 13; ++j) {
                            cards[j] = netMessage.payload().readByte();
                        }
                    } catch (Exception ex) {
                        cards = null;
                    }
                    GameCanvas.closeDialog();
                    // The order is kept in both cases: reset, then playCards when cards were read,
                    // then the seat text.
                    BattleScreen.getInstance().reset();
                    if (cards != null) {
                        BattleScreen.getInstance().playCards(playerId, cards);
                    }
                    BattleScreen.getInstance().setSeatName(playerId, "Tới trắng");
                    break;
                }
                default: {
                    // Unlisted types are handed to PacketHandler3 inside the same try, so its
                    // exceptions are also printed and swallowed here.
                    super.handlePacket(netMessage);
                    break;
                }
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
            return;
        }
    }

    /**
     * After this, the next installInstance call creates a fresh handler.
     */
    public static void clears() {
        PacketHandler2.instance = null;
    }
}
