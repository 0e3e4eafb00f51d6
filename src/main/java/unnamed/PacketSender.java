/*
 * Builds and sends outgoing NetMessages through one lazily created shared instance. Apart from
 * sendRefresh, which only disconnects, each send method creates a fresh message with a fixed code
 * and writes its arguments in a fixed order. flush then hands the message to the NetworkClient
 * captured when the instance was made, and cleans it up. An exception while writing is caught, and
 * the message is still sent with whatever was written before it. clears drops the instance, so the
 * next getInstance builds a new one bound to the current NetworkClient.
 */
package unnamed;

import java.io.IOException;

import main.SkyGardenMidlet;

/**
 * Packet sender singleton for network communication.
 * Provides various send methods for different packet types.
 */
public final class PacketSender {
    
    /**
     * Created on demand by getInstance, and reset to null by cinitclone and clears.
     */
    private static PacketSender instance;
    /**
     * Captured once, when the instance is constructed. A different NetworkClient instance is
     * picked up only after clears.
     */
    private NetworkClient session = NetworkClient.getInstance();
    /**
     * Holds the message currently being built. Each send method replaces it before writing, and
     * flush sends it.
     */
    private NetMessage packet;
    
    static {
        Static.regClass(6);
        cinitclone();
    }
    
    public static void cinitclone() {
        instance = null;
    }
    
    public static PacketSender getInstance() {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }
    
    /**
     * Every send method ends here. The message goes to the session first, and cleanup runs on it
     * only after that.
     */
    private void flush() {
        session.send(packet);
        packet.cleanup();
    }
    
    // --- Packet Senders ---
    
    public void sendByte(byte bOrder) {
        // Message -5 carries the single given byte.
        this.packet = new NetMessage(-5);
        try {
            this.packet.getWriter().writeByte(bOrder);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendRequestI() {
        // A request with no payload: the message holds only its code, -36. The other sendRequest
        // methods follow the same pattern with their own codes.
        this.packet = new NetMessage(-36);
        flush();
    }
    
    public void sendRequestH() {
        this.packet = new NetMessage(-57);
        flush();
    }
    
    public void sendRequestG() {
        this.packet = new NetMessage(-41);
        flush();
    }
    
    public void sendRequestJ() {
        this.packet = new NetMessage(-8);
        flush();
    }
    
    /**
     * Writes fieldId as a byte, then exactly one value chosen by it: 0 writes the string, 1 writes
     * number and 2 writes value2 as ints, and 3 writes selectedMenu as a byte. Any other id sends
     * the byte alone, so fieldId 5 gives a one-byte payload.
     */
    public void sendTypedField(int fieldId, String value, int number, int value2, int selectedMenu) {
        this.packet = new NetMessage(-35);
        try {
            this.packet.getWriter().writeByte(fieldId);
            if (fieldId == 0) {
                this.packet.getWriter().writeUTF(value);
            } else if (fieldId == 1) {
                this.packet.getWriter().writeInt(number);
            } else if (fieldId == 2) {
                this.packet.getWriter().writeInt(value2);
            } else if (fieldId == 3) {
                this.packet.getWriter().writeByte(selectedMenu);
            }
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendRequestK() {
        this.packet = new NetMessage(-40);
        flush();
    }
    
    /**
     * Layout: int val1, the four strings as UTF in parameter order, then i2 and i3 as single
     * bytes.
     */
    public void sendBigRecord(int val1, String bString1, String bString2, String bString3, String str, int i2, int i3) {
        this.packet = new NetMessage(-53);
        try {
            this.packet.getWriter().writeInt(val1);
            this.packet.getWriter().writeUTF(bString1);
            this.packet.getWriter().writeUTF(bString2);
            this.packet.getWriter().writeUTF(bString3);
            this.packet.getWriter().writeUTF(str);
            this.packet.getWriter().writeByte(i2);
            this.packet.getWriter().writeByte(i3);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendRequestL() {
        this.packet = new NetMessage(-6);
        flush();
    }
    
    public void sendRequestM() {
        this.packet = new NetMessage(-64);
        flush();
    }
    
    public void sendRequestN() {
        this.packet = new NetMessage(-65);
        flush();
    }
    
    /**
     * Message -71 carries one short.
     */
    public void sendShortL(int message) {
        this.packet = new NetMessage(-71);
        try {
            this.packet.getWriter().writeShort(message);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -7 carries one int.
     */
    public void sendInt(int character) {
        this.packet = new NetMessage(-7);
        try {
            this.packet.getWriter().writeInt(character);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * No payload, only code -44.
     */
    public void sendReset() {
        this.packet = new NetMessage(-44);
        flush();
    }
    
    public void sendRequestO() {
        this.packet = new NetMessage(-66);
        flush();
    }
    
    public void sendRequestP() {
        this.packet = new NetMessage(-62);
        flush();
    }
    
    /**
     * Puts the logged-in userId from dataStore before the short, so dataStore must already hold
     * the user when this is called.
     */
    public void sendIntAndShortM(int popup) {
        this.packet = new NetMessage(28);
        try {
            this.packet.getWriter().writeInt(SkyGardenMidlet.dataStore.userId);
            this.packet.getWriter().writeShort(popup);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * No payload, only code -4.
     */
    public void sendClose() {
        this.packet = new NetMessage(-4);
        flush();
    }
    
    public void sendRequestQ() {
        this.packet = new NetMessage(1);
        flush();
    }
    
    /**
     * Message -10 carries one short.
     */
    public void sendShortOnly(int room) {
        this.packet = new NetMessage(-10);
        try {
            this.packet.getWriter().writeShort(room);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * No payload, only code -39.
     */
    public void sendSync() {
        this.packet = new NetMessage(-39);
        flush();
    }
    
    /**
     * Message 18 carries four shorts in parameter order.
     */
    public void sendFourShorts(int message, int wndId, int item, int slot) {
        this.packet = new NetMessage(18);
        try {
            this.packet.getWriter().writeShort(message);
            this.packet.getWriter().writeShort(wndId);
            this.packet.getWriter().writeShort(item);
            this.packet.getWriter().writeShort(slot);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message 5 carries two shorts and then an int.
     */
    public void sendShortsAndIntB(int wndId, int contents, int receiver) {
        this.packet = new NetMessage(5);
        try {
            this.packet.getWriter().writeShort(wndId);
            this.packet.getWriter().writeShort(contents);
            this.packet.getWriter().writeInt(receiver);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Writes value before account, the reverse of the parameter order. A write failure prints its
     * stack trace, and the message is still sent.
     */
    public void sendStringShort(String account, int value) {
        this.packet = new NetMessage(-51);
        try {
            this.packet.getWriter().writeShort(value);
            this.packet.getWriter().writeUTF(account);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        flush();
    }
    
    /**
     * Message 6 carries two shorts and then a one-byte boolean.
     */
    public void sendBoolean(int wndId, int contents, boolean message) {
        this.packet = new NetMessage(6);
        try {
            this.packet.getWriter().writeShort(wndId);
            this.packet.getWriter().writeShort(contents);
            this.packet.getWriter().writeBoolean(message);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Layout is two shorts and then a UTF string. sendShortsAndStringC and sendShortsAndString use
     * the same layout and differ only in code: 10 here, 9 and 3 there.
     */
    public void sendShortsAndStringB(int wndId, int contents, String receiver) {
        this.packet = new NetMessage(10);
        try {
            this.packet.getWriter().writeShort(wndId);
            this.packet.getWriter().writeShort(contents);
            this.packet.getWriter().writeUTF(receiver);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendShortsAndStringC(int wndId, int contents, String receiver) {
        this.packet = new NetMessage(9);
        try {
            this.packet.getWriter().writeShort(wndId);
            this.packet.getWriter().writeShort(contents);
            this.packet.getWriter().writeUTF(receiver);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Same layout as sendShortsAndIntB, two shorts and an int, but with code 8.
     */
    public void sendShortsAndIntC(int wndId, int contents, int receiver) {
        this.packet = new NetMessage(8);
        try {
            this.packet.getWriter().writeShort(wndId);
            this.packet.getWriter().writeShort(contents);
            this.packet.getWriter().writeInt(receiver);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendShortsAndString(int wndId, int contents, String receiver) {
        this.packet = new NetMessage(3);
        try {
            this.packet.getWriter().writeShort(wndId);
            this.packet.getWriter().writeShort(contents);
            this.packet.getWriter().writeUTF(receiver);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message 4 carries two shorts. Several other pair senders share this layout and differ only
     * in code.
     */
    public void sendShortPair(int count, int _id) {
        this.packet = new NetMessage(4);
        try {
            this.packet.getWriter().writeShort(count);
            this.packet.getWriter().writeShort(_id);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message 2 carries one short.
     */
    public void sendShortOnlyL(int count) {
        this.packet = new NetMessage(2);
        try {
            this.packet.getWriter().writeShort(count);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendShortPairK(int first, int second) {
        this.packet = new NetMessage(7);
        try {
            this.packet.getWriter().writeShort(first);
            this.packet.getWriter().writeShort(second);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * An int followed by a short, with code -23. sendIntAndShort and sendIntShortJ write the same
     * layout with codes -12 and -11.
     */
    public void sendIntAndShortE(int optionsIndex, int option) {
        this.packet = new NetMessage(-23);
        try {
            this.packet.getWriter().writeInt(optionsIndex);
            this.packet.getWriter().writeShort(option);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Layout is two shorts, a one-byte count, then each byte of item. The count is one byte, so it
     * matches the array only when the array holds at most 255 bytes. Any Exception is caught, so a
     * null item still sends the two shorts already written.
     */
    public void sendByteChunks(int contents, int stepX, byte[] item) {
        this.packet = new NetMessage(25);
        try {
            this.packet.getWriter().writeShort(contents);
            this.packet.getWriter().writeShort(stepX);
            this.packet.getWriter().writeByte(item.length);
            for (int i = 0; i < item.length; i++) {
                this.packet.getWriter().write(item[i]);
            }
        } catch (Exception e) {
        }
        flush();
    }
    
    public void sendShortPairM(int first, int second) {
        this.packet = new NetMessage(12);
        try {
            this.packet.getWriter().writeShort(first);
            this.packet.getWriter().writeShort(second);
        } catch (Exception e) {
        }
        flush();
    }
    
    public void sendShortPairN(int first, int second) {
        this.packet = new NetMessage(31);
        try {
            this.packet.getWriter().writeShort(first);
            this.packet.getWriter().writeShort(second);
        } catch (Exception e) {
        }
        flush();
    }
    
    /**
     * Message 29 carries a byte type, two shorts and then an int value.
     */
    public void sendByteShortsAndInt(int type, int first, int second, int value) {
        this.packet = new NetMessage(29);
        try {
            this.packet.getWriter().writeByte(type);
            this.packet.getWriter().writeShort(first);
            this.packet.getWriter().writeShort(second);
            this.packet.getWriter().writeInt(value);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendIntAndShort(int optionsIndex, int _id) {
        this.packet = new NetMessage(-12);
        try {
            this.packet.getWriter().writeInt(optionsIndex);
            this.packet.getWriter().writeShort(_id);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendIntShortJ(int optionsIndex, int receiver) {
        this.packet = new NetMessage(-11);
        try {
            this.packet.getWriter().writeInt(optionsIndex);
            this.packet.getWriter().writeShort(receiver);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendShortPairJ(int _id, int account) {
        this.packet = new NetMessage(-17);
        try {
            this.packet.getWriter().writeShort(_id);
            this.packet.getWriter().writeShort(account);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendShortPairF(int x, int y) {
        this.packet = new NetMessage(-15);
        try {
            this.packet.getWriter().writeShort(x);
            this.packet.getWriter().writeShort(y);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendShortOnlyF(int target) {
        this.packet = new NetMessage(-25);
        try {
            this.packet.getWriter().writeShort(target);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -24 carries a byte and then a short.
     */
    public void sendByteAndShort(int receiver, int z) {
        this.packet = new NetMessage(-24);
        try {
            this.packet.getWriter().writeByte(receiver);
            this.packet.getWriter().writeShort(z);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Writes contents, receiver and then wndId, not in parameter order. For example, arguments (1,
     * 2, 3) go out as 2, 3, 1.
     */
    public void sendThreeShorts(int wndId, int contents, int receiver) {
        this.packet = new NetMessage(-63);
        try {
            this.packet.getWriter().writeShort(contents);
            this.packet.getWriter().writeShort(receiver);
            this.packet.getWriter().writeShort(wndId);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -60 carries an int and then three shorts in parameter order.
     */
    public void sendIntAndThreeShorts(int value, int first, int second, int third) {
        this.packet = new NetMessage(-60);
        try {
            this.packet.getWriter().writeInt(value);
            this.packet.getWriter().writeShort(first);
            this.packet.getWriter().writeShort(second);
            this.packet.getWriter().writeShort(third);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Layout is byte, short, short, byte, so optionsIndex and cmdType each take one byte.
     */
    public void sendByteShortShortA(int optionsIndex, int option, int count, int cmdType) {
        this.packet = new NetMessage(-14);
        try {
            this.packet.getWriter().writeByte(optionsIndex);
            this.packet.getWriter().writeShort(option);
            this.packet.getWriter().writeShort(count);
            this.packet.getWriter().writeByte(cmdType);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -13 carries one byte and prints the stack trace if the write fails.
     */
    public void sendByteC(int f) {
        this.packet = new NetMessage(-13);
        try {
            this.packet.getWriter().writeByte(f);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        flush();
    }
    
    /**
     * Same as sendByteC, but with code -59.
     */
    public void sendByteB(int str) {
        this.packet = new NetMessage(-59);
        try {
            this.packet.getWriter().writeByte(str);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        flush();
    }
    
    public void sendShortPairI(int first, int second) {
        this.packet = new NetMessage(-20);
        try {
            this.packet.getWriter().writeShort(first);
            this.packet.getWriter().writeShort(second);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendShortPairH(int first, int second) {
        this.packet = new NetMessage(-19);
        try {
            this.packet.getWriter().writeShort(first);
            this.packet.getWriter().writeShort(second);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -30 carries an int and then a boolean.
     */
    public void sendIntBool(int _id, boolean s) {
        this.packet = new NetMessage(-30);
        try {
            this.packet.getWriter().writeInt(_id);
            this.packet.getWriter().writeBoolean(s);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -32 carries one int, and sendIntB writes the same layout with code -31.
     */
    public void sendRequestA(int _id) {
        this.packet = new NetMessage(-32);
        try {
            this.packet.getWriter().writeInt(_id);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendIntB(int _id) {
        this.packet = new NetMessage(-31);
        try {
            this.packet.getWriter().writeInt(_id);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -34 carries an int and then a UTF string.
     */
    public void sendIntString(int target, String key) {
        this.packet = new NetMessage(-34);
        try {
            this.packet.getWriter().writeInt(target);
            this.packet.getWriter().writeUTF(key);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * No payload, only code -70.
     */
    public void sendPing() {
        this.packet = new NetMessage(-70);
        flush();
    }
    
    /**
     * Message -67 carries one byte. Any Exception during the write is ignored, and the message is
     * sent anyway.
     */
    public void sendByteK(int f) {
        this.packet = new NetMessage(-67);
        try {
            this.packet.getWriter().writeByte(f);
        } catch (Exception ign) {
        }
        flush();
    }
    
    /**
     * Sends nothing. It only tells the session to disconnect, and the packet field is left as it
     * was.
     */
    public void sendRefresh() {
        this.session.disconnect();
    }
    
    /**
     * Wire order is password, then locationId as a short, then accountName, then desc, so the last
     * two are swapped relative to the parameters.
     */
    public void sendStringShortStrings(String password, int locationId, String desc, String accountName) {
        this.packet = new NetMessage(-58);
        try {
            this.packet.getWriter().writeUTF(password);
            this.packet.getWriter().writeShort(locationId);
            this.packet.getWriter().writeUTF(accountName);
            this.packet.getWriter().writeUTF(desc);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -55 carries three UTF strings in parameter order.
     */
    public void sendThreeStrings(String accId, String serverId, String servername) {
        this.packet = new NetMessage(-55);
        try {
            this.packet.getWriter().writeUTF(accId);
            this.packet.getWriter().writeUTF(serverId);
            this.packet.getWriter().writeUTF(servername);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -2 carries two UTF strings in parameter order.
     */
    public void sendTwoStrings(String accName, String accServerId) {
        this.packet = new NetMessage(-2);
        try {
            this.packet.getWriter().writeUTF(accName);
            this.packet.getWriter().writeUTF(accServerId);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -1 carries username, password and clientVersion as UTF strings, in that order.
     */
    public void sendThreeStringsB(String username, String password, String clientVersion) {
        this.packet = new NetMessage(-1);
        try {
            this.packet.getWriter().writeUTF(username);
            this.packet.getWriter().writeUTF(password);
            this.packet.getWriter().writeUTF(clientVersion);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -52 carries one short.
     */
    public void sendShortOnlyC(int x) {
        this.packet = new NetMessage(-52);
        try {
            this.packet.getWriter().writeShort(x);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -18 carries two shorts in parameter order.
     */
    public void sendComplexShortPair(int command, int packetType) {
        this.packet = new NetMessage(-18);
        try {
            this.packet.getWriter().writeShort(command);
            this.packet.getWriter().writeShort(packetType);
        } catch (IOException ex) {
        }
        flush();
    }
    
    public void sendTwoShorts(int message, int wndId) {
        this.packet = new NetMessage(-16);
        try {
            this.packet.getWriter().writeShort(message);
            this.packet.getWriter().writeShort(wndId);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Message -43 carries one byte.
     */
    public void sendByteA(int value) {
        this.packet = new NetMessage(-43);
        try {
            this.packet.getWriter().writeByte(value);
        } catch (IOException ex) {
        }
        flush();
    }
    
    /**
     * Drops the singleton, so the next getInstance builds a new sender bound to whatever
     * NetworkClient.getInstance returns at that time.
     */
    public static void clears() {
        instance = null;
    }
}
