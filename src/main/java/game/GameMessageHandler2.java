/*
 * Message handler set as the delegate of the MessageHandler singleton; it parses three message
 * types itself and passes every other type to the parent class. register creates the single
 * instance lazily and reattaches it on each call, while cinitclone and clears reset it to null. An
 * exception thrown while reading any message is printed rather than passed on to the caller.
 */
package game;

public final class GameMessageHandler2 extends GameMessageHandler
{
    private static GameMessageHandler2 instance;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() 
    {
        instance = null;
    }

    public static void register() {
        MessageHandler handler = MessageHandler.getInstance();
        if(instance == null) {
            instance = new GameMessageHandler2();
        }

        handler.delegate = instance;
    }

    public final void setListener(ByteStream message) {
        try {
            switch(message.type) {
            case 18:
                // The fields are read in this fixed order: byte, byte, int, boolean, then the
                // pairs below.
                message.input().readByte();
                message.input().readByte();
                message.input().readInt();
                message.input().readBoolean();
                byte[] eggIds = new byte[3];
                byte[] petIds = new byte[3];

                int i;
                for(i = 0; i < eggIds.length; ++i) {
                    eggIds[i] = -1;
                    petIds[i] = -1;
                }

                // Reads up to three egg and pet byte pairs, returning as soon as the stream has no
                // bytes left; any slot not read stays -1.
                i = 0;

                do {
                    if(message.input().available() <= 0) {
                        return;
                    }

                    eggIds[i] = message.input().readByte();
                    petIds[i] = message.input().readByte();
                    ++i;
                } while(i != eggIds.length);

                return;
            case 19:
                message.input().readByte();
                message.input().readByte();
                return;
            case 21:
                message.input().readByte();
                message.input().readByte();
                boolean announce;
                // When the flag is false, three bytes and a UTF string follow; when it is true,
                // the message ends after the flag.
                if(!(announce = message.input().readBoolean())) {
                    message.input().readByte();
                    message.input().readByte();
                    message.input().readByte();
                    message.input().readUTF();
                }

                return;
            default:
                super.setListener(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void clears() 
    {
        instance = null;
    }
}
