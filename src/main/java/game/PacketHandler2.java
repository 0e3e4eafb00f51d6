/*
 * Handler installed as MessageHandler's delegate that decodes four message types for GomokuScreen
 * and passes every other type to GameMessageHandler. Each case skips two leading shorts, reads the
 * game fields in wire order and calls GomokuScreen's singleton. register creates the single
 * instance lazily, and cinitclone and clears reset it to null, so the next register makes a new
 * one.
 */
package game;

public final class PacketHandler2 extends GameMessageHandler {

   private static PacketHandler2 instance;


   static {
      Static.regClass(16);
      cinitclone();
   }

   public static void cinitclone() {
      instance = null;
   }

   public static void register() {
      MessageHandler handler = MessageHandler.getInstance();
      if(instance == null) {
         instance = new PacketHandler2();
      }

      // Assigning on every call re-installs this handler even if another delegate replaced it.
      handler.delegate = instance;
   }

   /**
    * Reads must follow the field order; any exception, such as a short message, is caught and
    * printed, which skips the rest of that message and its screen update.
    */
   public final void setListener(ByteStream message) {
      try {
         switch(message.type) {
         // In type 7 the size short comes before the int game id, unlike the other cases.
         case 7: {
            message.input().readShort();
            message.input().readShort();
            short size = message.input().readShort();
            int gameId = message.input().readInt();
            GomokuScreen.getInstance().startGame(gameId, size);
            return;
         }
         case 14: {
            message.input().readShort();
            message.input().readShort();
            int gameId = message.input().readInt();
            GomokuScreen.getInstance().findPlot(gameId);
            return;
         }
         case 18: {
            message.input().readShort();
            message.input().readShort();
            int gameId = message.input().readInt();
            short column = message.input().readShort();
            short row = message.input().readShort();
            byte piece = message.input().readByte();
            int nextPlayer = message.input().readInt();
            // Fields are passed in a different order than read: column, row, piece, then game id
            // and next player.
            GomokuScreen.getInstance().placeMove(column, row, piece, gameId, nextPlayer);
            return;
         }
         case 21: {
            message.input().readShort();
            message.input().readShort();
            int gameId = message.input().readInt();
            boolean won = message.input().readBoolean();
            GomokuScreen.getInstance().showResult(gameId, won);
            return;
         }
         default:
            super.setListener(message);
            break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void clears() {
      instance = null;
   }
}
