/*
 * Handles incoming card battle messages and installs itself as the delegate of the MessageHandler
 * singleton. setListener switches on the stream type. Each card battle case skips two leading
 * bytes, reads its fields in a fixed order and passes them to the CardBattle singleton. Other
 * types go to GameMessageHandler. Any exception while reading or applying a message is caught and
 * printed, so a bad packet drops only that message.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

public final class PacketHandler extends GameMessageHandler
{
    /**
     * Registers class id 24 and builds the shared instance when the class loads.
     */
    static
    {
        Static.regClass(24);
        cinitclone();
    }

    private static PacketHandler instance;

    // -------------------------------------------------------------------------
    // Factory / registration
    // -------------------------------------------------------------------------

    public static void register()
    {
        MessageHandler handler = MessageHandler.getInstance();
        // The instance is rebuilt here only after clears has set it to null.
        if(instance == null)
            instance = new PacketHandler();
        handler.delegate = instance;
    }

    // -------------------------------------------------------------------------
    // Card game messages
    // -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    public final void setListener(ByteStream stream)
    {
        try
        {
            CardBattle battle;
            int roomId;
            byte plotId;

            switch(stream.type)
            {
            // start a turn with a hand of 13 cards
            case 7:
                // Every card battle message starts with two bytes that these cases read and
                // discard.
                stream.input().readByte();
                stream.input().readByte();
                plotId = stream.input().readByte();

                Vector cards = new Vector();
                // A turn always carries exactly 13 card bytes; each sprite starts at the screen
                // centre, so cards appear to be dealt from the middle.
                for(int i = 0; i < 13; i++)
                {
                    PlantSprite sprite = new PlantSprite(stream.input().readByte());
                    sprite.curX = GameScreen.centerX;
                    sprite.curY = GameScreen.centerY;
                    cards.addElement(sprite);
                }
                int turnNumber = stream.input().readInt();

                GameScreen.closeDialog();
                CardBattle.getInstance().startTurn(turnNumber, plotId, cards);
                break;

            // cancel or resolve a turn
            case 12:
                stream.input().readByte();
                stream.input().readByte();
                roomId = stream.input().readInt();
                int scoreA = stream.input().readInt();
                boolean isPlotA = stream.input().readBoolean();
                CardBattle.getInstance().cancelTurn(roomId, scoreA, isPlotA);
                break;

            // a player placed cards
            case 25:
                stream.input().readByte();
                stream.input().readByte();
                roomId = stream.input().readInt();
                // The card count is a single signed length byte, followed by that many card ids.
                byte[] cardIds = new byte[stream.input().readByte()];
                for(int i = 0; i < cardIds.length; i++)
                    cardIds[i] = stream.input().readByte();
                int value1 = stream.input().readInt();
                byte suit = stream.input().readByte();
                CardBattle.getInstance().placeCards(roomId, cardIds, value1, suit);
                break;

            // battle finished; optionally show a player's cards
            case 26:
                stream.input().readByte();
                stream.input().readByte();
                battle = CardBattle.getInstance();
                battle.middleItem = battle.continueButton;
                // The hand is optional and is sent only when bytes remain after the two header
                // bytes.
                if(stream.input().available() > 0)
                {
                    roomId = stream.input().readInt();
                    byte[] handCards = new byte[stream.input().readByte()];
                    for(int i = 0; i < handCards.length; i++)
                        handCards[i] = stream.input().readByte();
                    CardBattle.getInstance().showCards(roomId, handCards);
                }
                break;

            // score adjustment for a plot
            case 27:
                stream.input().readByte();
                stream.input().readByte();
                roomId = stream.input().readInt();
                // The label shows delta + 1; for example, a delta of 2 floats the text "tới 3"
                // over that seat.
                int delta = stream.input().readByte();
                int value2 = stream.input().readInt();
                stream.input().readInt();  // unused second value
                // Apply score delta and show floating text
                RoomScreen room = CardBattle.getInstance();
                // Sets busy so that selectPlot stops changing the selection and the buttons while
                // the result is shown.
                if(!room.busy)
                {
                    room.busy = true;
                }
                int index = room.indexOfPlot(roomId);
                Level level = room.plots[index];
                // The value is added to the seat's first value and, if the seat is the local
                // player, to the session too, keeping both in step.
                level.values[0] += value2;
                if (roomId == SkyGardenMidlet.session.objectId)
                    SkyGardenMidlet.session.values[0] += value2;
                FloatingText particle = new FloatingText();
                particle.start("tới " + (delta + 1), room.plotPositions[index].x, room.plotPositions[index].y, 0xffff00, 0);
                break;

            // reset the battle and show a full hand if one was sent
            case 31:
                stream.input().readByte();
                stream.input().readByte();
                roomId = stream.input().readInt();
                byte[] fullHand = new byte[13];
                // Reads up to 13 card bytes; if the stream runs short, the exception sets the hand
                // to null, so cards are shown only when all 13 arrived.
                try
                {
                    for(int i = 0; i < fullHand.length; i++)
                        fullHand[i] = stream.input().readByte();
                }
                catch(Exception e)
                {
                    fullHand = null;
                }
                GameScreen.closeDialog();
                CardBattle.getInstance().reset();
                if(fullHand != null)
                    CardBattle.getInstance().showCards(roomId, fullHand);
                CardBattle.getInstance().setPlotText(roomId, "Tới trắng");
                break;

            // Types that are not card battle messages fall through to the base handler.
            default:
                super.setListener(stream);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void cinitclone()
    {
        instance = new PacketHandler();
    }

    public static void clears()
    {
        instance = null;
    }
}
