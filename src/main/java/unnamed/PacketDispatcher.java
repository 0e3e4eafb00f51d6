/*
 * Decodes messages from the game server by their numeric id and passes each decoded payload on to
 * the screens, the item store, the packet sender or the shared player profile in
 * SkyGardenMidlet.dataStore. handlePacket is the entry point: for each id it reads fields from the
 * message input in a fixed order, builds plain objects such as blobs, player records, items and
 * catalogue entries, and hands them to the code that uses them. Ids with no case here go to an
 * optional delegate. The private read helpers decode the catalogue lists carried by id -5, and
 * each stores its list in ItemStore before the matching load call. One lazily created dispatcher
 * is shared; it is set to null when the class loads and again by resetInstance or clearInstance.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * Implements PacketListener, so the connection layer calls it for decoded messages and for
 * connection failures and losses. The dispatcher keeps only two instance fields and reaches all
 * other state through static singletons.
 */
public final class PacketDispatcher implements PacketListener {
    /**
     * Receives every message whose id has no case in handlePacket. It is assigned outside this
     * file and cleared by message id 0, after which unknown ids are dropped without any notice.
     */
    public PacketHandler3 delegate;
    /**
     * Set while decoding the daily quest message (id -40) and passed on to showDailyQuests. It
     * lives on the shared instance, so it keeps its value between messages until that case runs
     * again.
     */
    private int retryCount;
    /**
     * Shared dispatcher built on the first getInstance call. Setting it to null makes the next
     * getInstance build a new one with no delegate and retryCount at zero.
     */
    private static PacketDispatcher instance;

    static {
        // Registers the class with Static under the number 23, then clears the singleton slot so
        // the first getInstance always builds a new dispatcher.
        Static.regClass(23);
        resetInstance();
    }

    /**
     * Drops the shared dispatcher along with its delegate. The next getInstance call creates a new
     * one. The effect is the same as clearInstance.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * Lazily creates the dispatcher on the first call and returns that same object on every later
     * call until resetInstance or clearInstance is used.
     */
    public static PacketDispatcher getInstance() {
        if (instance == null) {
            instance = new PacketDispatcher();
        }
        return instance;
    }

    /**
     * Reads each field in exactly the order the server wrote it. Skipping, adding or reordering a
     * read shifts every later field of that message. Every case returns once its data has been
     * handed on. An IOException, including one caused by reaching the end of the input, is caught
     * at the bottom, so a short message loses only what follows the failed read. Effects already
     * applied before the failure stay in place.
     */
    @Override // unnamed.PacketListener
    public final void handlePacket(NetMessage netMessage) {
        try {
            // Dispatches on the message id. Every case listed is negative except 0 and 29. Any
            // other id falls to the default branch and the delegate.
            switch (netMessage.id) {
                // Reads x and y, a short byte count and that many bytes. For example, a count of 3
                // gives three readByte calls and a three-byte data array. The blob is then stored
                // through ItemStore.saveBigImage.
                case -71: {
                    PositionedBlob positionedBlob = new PositionedBlob();
                    positionedBlob.x = netMessage.getInput().readShort();
                    positionedBlob.y = netMessage.getInput().readShort();
                    short readShort = netMessage.getInput().readShort();
                    // A negative count would make new byte[] throw NegativeArraySizeException,
                    // which is not an IOException and would get past the catch at the bottom.
                    // Turning it into an IOException keeps the failure inside this handler.
                    if (readShort < 0) {
                        throw new IOException("Negative data length: " + readShort);
                    }
                    positionedBlob.data = new byte[readShort];
                    for (int i = 0; i < readShort; i++) {
                        positionedBlob.data[i] = netMessage.getInput().readByte();
                    }
                    ItemStore.getInstance().saveBigImage(positionedBlob);
                    return;
                }
                // Reads a byte count and then that many x and y pairs, with no data bytes. The
                // list of positions goes to syncBigImages. A count of zero or less skips the loop
                // and sends an empty list.
                case -70: {
                    byte readByte = netMessage.getInput().readByte();
                    Vector vector = new Vector();
                    for (int i2 = 0; i2 < readByte; i2++) {
                        PositionedBlob positionedBlob2 = new PositionedBlob();
                        positionedBlob2.x = netMessage.getInput().readShort();
                        positionedBlob2.y = netMessage.getInput().readShort();
                        vector.addElement(positionedBlob2);
                    }
                    ItemStore.getInstance().syncBigImages(vector);
                    return;
                }
                // Reads one string and shows it as a toast on the canvas.
                case -68:
                    GameCanvas.instance.setToast(netMessage.getInput().readUTF());
                    return;
                // The byte picks which handler to register: 1, 2 or 3 register one of three
                // handlers, and any other value registers none. Then 0 sends the player's own id
                // with sendInt, while any other value calls sendRequestQ. The byte is also stored
                // in GardenScreen.tickCount. For example, 2 registers NetworkMessageHandler, calls
                // sendRequestQ and sets tickCount to 2.
                case -67: {
                    byte readByte2 = netMessage.getInput().readByte();
                    switch (readByte2) {
                        case 1:
                            PacketHandler.register();
                            break;
                        case 2:
                            NetworkMessageHandler.register();
                            break;
                        case 3:
                            PacketHandler2.installInstance();
                            break;
                        default:
                            break;
                    }
                    if (readByte2 == 0) {
                        // Reads the id from the current profile, so dataStore must already exist,
                        // for example after the profile message -3.
                        PacketSender.getInstance().sendInt(SkyGardenMidlet.dataStore.id);
                    } else {
                        PacketSender.getInstance().sendRequestQ();
                    }
                    GardenScreen.tickCount = readByte2;
                    return;
                }
                // The ids -66, -65 and -64 share one layout. A true flag shows a fixed message and
                // returns without reading further. A false flag is followed by an int that is
                // raised to zero if negative and passed to changeDina with mode 1. For example, -5
                // becomes 0 and 120 stays 120.
                case -66: {
                    boolean readBoolean = netMessage.getInput().readBoolean();
                    if (readBoolean) {
                        GameCanvas.showMessage("Bạn không đủ Dina để lượm tiền toàn bộ");
                        return;
                    }
                    int readInt = netMessage.getInput().readInt();
                    if (readInt < 0) {
                        readInt = 0;
                    }
                    SkyGardenMidlet.dataStore.changeDina(readInt, 1);
                    return;
                }
                // Same layout as -66. The only difference is that GardenScreen.harvestReadyPlots
                // runs before the Dina change is applied.
                case -65: {
                    boolean readBoolean2 = netMessage.getInput().readBoolean();
                    if (readBoolean2) {
                        GameCanvas.showMessage("Bạn không đủ Dina để tưới nước toàn bộ");
                        return;
                    }
                    int readInt2 = netMessage.getInput().readInt();
                    if (readInt2 < 0) {
                        readInt2 = 0;
                    }
                    GardenScreen.getInstance().harvestReadyPlots();
                    SkyGardenMidlet.dataStore.changeDina(readInt2, 1);
                    return;
                }
                // Same layout and handling as -66, with only the message text differing.
                case -64: {
                    boolean readBoolean3 = netMessage.getInput().readBoolean();
                    if (readBoolean3) {
                        GameCanvas.showMessage("Bạn không đủ Dina để thu hoạch toàn bộ");
                        return;
                    }
                    int readInt3 = netMessage.getInput().readInt();
                    if (readInt3 < 0) {
                        readInt3 = 0;
                    }
                    SkyGardenMidlet.dataStore.changeDina(readInt3, 1);
                    return;
                }
                // Reads four shorts and an int. The first short on the wire is passed last to
                // applyBoardUpdate, so the argument order differs from the wire order. The result
                // of getInstance is discarded; the call only ensures any work it does runs before
                // the static method.
                case -63: {
                    short readShort2 = netMessage.getInput().readShort();
                    short readShort3 = netMessage.getInput().readShort();
                    short readShort4 = netMessage.getInput().readShort();
                    short readShort5 = netMessage.getInput().readShort();
                    int readInt4 = netMessage.getInput().readInt();
                    GardenScreen.getInstance();
                    GardenScreen.applyBoardUpdate(readShort3, readShort4, readShort5, readInt4, readShort2);
                    return;
                }
                // RewardDetailScreen reads the rest of this message itself, so no fields are read
                // here.
                case -62:
                    RewardDetailScreen.getInstance().loadData(netMessage);
                    return;
                // Reads a string, a byte and two ints and passes them to the static onGiftItem in
                // wire order, after the same discarded getInstance call.
                case -61: {
                    String readUTF = netMessage.getInput().readUTF();
                    byte readByte3 = netMessage.getInput().readByte();
                    int readInt5 = netMessage.getInput().readInt();
                    int readInt6 = netMessage.getInput().readInt();
                    GardenScreen.getInstance();
                    GardenScreen.onGiftItem(readUTF, readByte3, readInt5, readInt6);
                    return;
                }
                // Reads an int, two shorts and an int and passes them to the static storeItem in
                // wire order.
                case -60: {
                    int readInt7 = netMessage.getInput().readInt();
                    short readShort6 = netMessage.getInput().readShort();
                    short readShort7 = netMessage.getInput().readShort();
                    int readInt8 = netMessage.getInput().readInt();
                    GardenScreen.getInstance();
                    GardenScreen.storeItem(readInt7, readShort6, readShort7, readInt8);
                    return;
                }
                // Reads a mode byte and two ints, then a tail whose shape depends on the mode.
                // Mode 0 reads one int passed as the last argument. Mode 1 reads an int and a
                // string passed fourth and fifth. Mode 2 reads one int passed fourth. For example,
                // mode 1 calls startSpin(1, a, b, n, s, 0). Any other mode returns without reading
                // more and without calling startSpin.
                case -59: {
                    byte readByte4 = netMessage.getInput().readByte();
                    int readInt9 = netMessage.getInput().readInt();
                    int readInt10 = netMessage.getInput().readInt();
                    if (readByte4 == 0) {
                        int readInt11 = netMessage.getInput().readInt();
                        LuckyWheelScreen.getInstance().startSpin(readByte4, readInt9, readInt10, 0, null, readInt11);
                        return;
                    } else if (readByte4 == 1) {
                        int readInt12 = netMessage.getInput().readInt();
                        String readUTF2 = netMessage.getInput().readUTF();
                        LuckyWheelScreen.getInstance().startSpin(readByte4, readInt9, readInt10, readInt12, readUTF2, 0);
                        return;
                    } else if (readByte4 == 2) {
                        int readInt13 = netMessage.getInput().readInt();
                        LuckyWheelScreen.getInstance().startSpin(readByte4, readInt9, readInt10, readInt13, null, 0);
                        return;
                    } else {
                        return;
                    }
                }
                // Ids -55 and -54 are decoded the same way: two strings for
                // PasswordScreen.showDialog.
                case -55: {
                    String readUTF3 = netMessage.getInput().readUTF();
                    String readUTF4 = netMessage.getInput().readUTF();
                    PasswordScreen.getInstance().showDialog(readUTF3, readUTF4);
                    return;
                }
                // Same decoding as -55.
                case -54: {
                    String readUTF5 = netMessage.getInput().readUTF();
                    String readUTF6 = netMessage.getInput().readUTF();
                    PasswordScreen.getInstance().showDialog(readUTF5, readUTF6);
                    return;
                }
                // A result byte of 0 shows a failure message and leaves the profile unchanged. Any
                // other value overwrites province, info, address, gender and status on the
                // existing profile in that wire order, then shows a confirmation. dataStore must
                // not be null here.
                case -53: {
                    byte readByte5 = netMessage.getInput().readByte();
                    if (readByte5 == 0) {
                        GameCanvas.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");
                        return;
                    }
                    SkyGardenMidlet.dataStore.province = netMessage.getInput().readUTF();
                    SkyGardenMidlet.dataStore.info = netMessage.getInput().readUTF();
                    SkyGardenMidlet.dataStore.address = netMessage.getInput().readUTF();
                    SkyGardenMidlet.dataStore.gender = netMessage.getInput().readByte();
                    SkyGardenMidlet.dataStore.status = netMessage.getInput().readByte();
                    GameCanvas.showMessage("Thông tin cá nhân của bạn đã được cập nhật");
                    return;
                }
                // Reads a tab number and a record count. Each record is read as id, name, dina,
                // two values, level, online, info and score. This order is not the same as in -6
                // or -35, so each loop has to keep its own order. currentTab is set before
                // onRankList so the list is handled with the new tab already in place.
                case -52: {
                    short readShort8 = netMessage.getInput().readShort();
                    short readShort9 = netMessage.getInput().readShort();
                    Vector vector2 = new Vector();
                    for (int i3 = 0; i3 < readShort9; i3++) {
                        PlayerInfo playerInfo = new PlayerInfo();
                        playerInfo.id = netMessage.getInput().readInt();
                        playerInfo.name = netMessage.getInput().readUTF();
                        playerInfo.dina = netMessage.getInput().readInt();
                        playerInfo.values[0] = netMessage.getInput().readInt();
                        playerInfo.values[1] = netMessage.getInput().readInt();
                        playerInfo.setLevel(netMessage.getInput().readInt());
                        playerInfo.online = netMessage.getInput().readBoolean();
                        playerInfo.info = netMessage.getInput().readUTF();
                        playerInfo.score = netMessage.getInput().readInt();
                        vector2.addElement(playerInfo);
                    }
                    GardenScreen.getInstance().currentTab = readShort8;
                    GardenScreen.getInstance().onRankList(vector2);
                    return;
                }
                case -50:
                    GameCanvas.showMessage(netMessage.getInput().readUTF());
                    return;
                // Stores the message and title in GardenScreen statics and raises confirmPending.
                // Nothing is displayed here; whatever reads confirmPending shows them later.
                case -45:
                    GardenScreen.pendingMessage = netMessage.getInput().readUTF();
                    GardenScreen.pendingTitle = netMessage.getInput().readUTF();
                    GardenScreen.confirmPending = true;
                    return;
                // Reads two strings and passes them in order to showNotice on the current level.
                case -44: {
                    String readUTF7 = netMessage.getInput().readUTF();
                    String readUTF8 = netMessage.getInput().readUTF();
                    GameCanvas.level.showNotice(readUTF7, readUTF8);
                    return;
                }
                // Ids -42 and -9 share one layout: four shorts, an int, an item count, then each
                // item as a type byte, an id short and a count short. showOrder takes the four
                // shorts, the item list and then the int, so the int moves to last place.
                case -42:
                case -9: {
                    short readShort17 = netMessage.getInput().readShort();
                    short readShort18 = netMessage.getInput().readShort();
                    short readShort19 = netMessage.getInput().readShort();
                    short readShort20 = netMessage.getInput().readShort();
                    int readInt14 = netMessage.getInput().readInt();
                    short readShort21 = netMessage.getInput().readShort();
                    Vector vector5 = new Vector();
                    for (int i6 = 0; i6 < readShort21; i6++) {
                        byte readByte7 = netMessage.getInput().readByte();
                        short readShort22 = netMessage.getInput().readShort();
                        // The type byte picks the item class. Types 0 to 5 each have their own
                        // constructor, and type 6 or an unknown value gives a plain Item. For
                        // example, type 1 with id 12 and count 3 gives a BattlePet(12).
                        Item item = null;
                        switch (readByte7) {
                            case 0:
                                item = new CropItem(readShort22);
                                break;
                            case 1:
                                item = new BattlePet(readShort22);
                                break;
                            case 2:
                                item = new MovingPlayer(readShort22);
                                break;
                            case 3:
                                item = new AnimatedCell(readShort22);
                                break;
                            case 4:
                                item = new NpcItem(readShort22);
                                break;
                            case 5:
                                item = new DecorationItem(readShort22);
                                break;
                            case 6:
                                item = new Item();
                                break;
                            case 7:
                                new SpecialItem(readShort22);
                            default:
                                item = new Item();
                                break;
                        }
                        // Type and id are set again from the wire values, whatever the constructor
                        // did, so every entry in the list carries exactly what the server sent.
                        item.type = readByte7;
                        item.id = readShort22;
                        item.count = netMessage.getInput().readShort();
                        vector5.addElement(item);
                    }
                    GardenScreen.getInstance().showOrder(readShort17, readShort18, readShort19, readShort20, vector5, readInt14);
                    return;
                }
                // The leading short is read only to move past it. The two ints go to onQuestDone.
                case -41: {
                    netMessage.getInput().readShort();
                    int readInt15 = netMessage.getInput().readInt();
                    int readInt16 = netMessage.getInput().readInt();
                    GardenScreen.getInstance().onQuestDone(readInt15, readInt16);
                    return;
                }
                // A first byte of -1 means there is no quest data: nothing more is read, and
                // showDailyQuests gets zeros, nulls and false. Any other value is followed by five
                // ints, an item list decoded like -42, a boolean, a list of described entries and
                // a trailing int.
                case -40: {
                    byte readByte8 = netMessage.getInput().readByte();
                    if (readByte8 != -1) {
                        int readInt17 = netMessage.getInput().readInt();
                        int readInt18 = netMessage.getInput().readInt();
                        int readInt19 = netMessage.getInput().readInt();
                        int readInt20 = netMessage.getInput().readInt();
                        int readInt21 = netMessage.getInput().readInt();
                        short readShort23 = netMessage.getInput().readShort();
                        Vector vector6 = new Vector();
                        for (int i7 = 0; i7 < readShort23; i7++) {
                            byte readByte9 = netMessage.getInput().readByte();
                            short readShort24 = netMessage.getInput().readShort();
                            Item item2 = null;
                            switch (readByte9) {
                                case 0:
                                    item2 = new CropItem(readShort24);
                                    break;
                                case 1:
                                    item2 = new BattlePet(readShort24);
                                    break;
                                case 2:
                                    item2 = new MovingPlayer(readShort24);
                                    break;
                                case 3:
                                    item2 = new AnimatedCell(readShort24);
                                    break;
                                case 4:
                                    item2 = new NpcItem(readShort24);
                                    break;
                                case 5:
                                    item2 = new DecorationItem(readShort24);
                                    break;
                                case 6:
                                    item2 = new Item();
                                    break;
                                case 7:
                                    new SpecialItem(readShort24);
                                default:
                                    item2 = new Item();
                                    break;
                            }
                            item2.type = readByte9;
                            item2.id = readShort24;
                            item2.count = netMessage.getInput().readShort();
                            vector6.addElement(item2);
                        }
                        // The boolean sits between the two lists on the wire, so it has to be read
                        // after the last item and before the entry count.
                        boolean readBoolean = netMessage.getInput().readBoolean();
                        short readShort25 = netMessage.getInput().readShort();
                        Vector vector7 = new Vector();
                        for (int i8 = 0; i8 < readShort25; i8++) {
                            // Each entry is read as kind, name, slot and description, the same
                            // record layout used by the quest message -8.
                            ItemEntry itemEntry = new ItemEntry();
                            itemEntry.kind = netMessage.getInput().readByte();
                            itemEntry.name = netMessage.getInput().readUTF();
                            itemEntry.slot = netMessage.getInput().readShort();
                            itemEntry.setDescription(netMessage.getInput().readUTF());
                            vector7.addElement(itemEntry);
                        }
                        try {
                            this.retryCount = netMessage.getInput().readInt();
                        } catch (Throwable unused) {
                        } finally {
                            this.retryCount = 5;
                        }
                        GardenScreen.getInstance().showDailyQuests(readByte8, readInt17, readInt18, readInt19, readInt20, readInt21, vector6, readBoolean, vector7, this.retryCount);
                        return;
                    }
                    // The -1 byte is passed on unchanged, so showDailyQuests can tell the empty
                    // case from real data.
                    GardenScreen.getInstance().showDailyQuests(readByte8, 0, 0, 0, 0, 0, null, false, null, 0);
                    return;
                }
                // Reads a count and then one string per entry. Each string becomes a new Item with
                // only its name set, and the list goes to the static showDiary.
                case -39: {
                    short readShort26 = netMessage.getInput().readShort();
                    Vector vector8 = new Vector();
                    for (int i9 = 0; i9 < readShort26; i9++) {
                        Item item3 = new Item();
                        item3.name = netMessage.getInput().readUTF();
                        vector8.addElement(item3);
                    }
                    GardenScreen.getInstance();
                    GardenScreen.showDiary(vector8);
                    return;
                }
                // Adds the string to the chat screen as a system message with sender id -9999, the
                // name Admin and an empty last argument. It then raises BaseScreen.dirtyCount.
                case -38: {
                    String readUTF9 = netMessage.getInput().readUTF();
                    ChatScreen.getInstance().addSystemMessage(-9999, "Admin", readUTF9, "");
                    BaseScreen.dirtyCount++;
                    return;
                }
                // Reads a byte and an int for the static openItemPicker.
                case -37: {
                    byte readByte10 = netMessage.getInput().readByte();
                    int readInt22 = netMessage.getInput().readInt();
                    GardenScreen.getInstance();
                    GardenScreen.openItemPicker(readByte10, readInt22);
                    return;
                }
                // This message carries no count. Entries of three strings are read while
                // available() reports unread bytes. The payload must end exactly on an entry
                // boundary; otherwise readUTF fails partway through an entry, the IOException ends
                // the case, and showDeposit is never called.
                case -36: {
                    Vector vector9 = new Vector();
                    while (netMessage.getInput().available() > 0) {
                        FriendEntry friendEntry = new FriendEntry();
                        friendEntry.name = netMessage.getInput().readUTF();
                        friendEntry.avatar = netMessage.getInput().readUTF();
                        friendEntry.status = netMessage.getInput().readUTF();
                        vector9.addElement(friendEntry);
                    }
                    GardenScreen.getInstance().showDeposit(vector9);
                    return;
                }
                // Records hold the same fields as -6, but online comes before level and there is
                // no score or info. Only records with online set are kept. For example, three
                // records of which one is online pass a one-element list to onSearchFriends.
                case -35: {
                    short readShort14 = netMessage.getInput().readShort();
                    Vector vector4 = new Vector();
                    for (int i5 = 0; i5 < readShort14; i5++) {
                        PlayerInfo playerInfo3 = new PlayerInfo();
                        playerInfo3.id = netMessage.getInput().readInt();
                        playerInfo3.name = netMessage.getInput().readUTF();
                        playerInfo3.dina = netMessage.getInput().readInt();
                        playerInfo3.values[0] = netMessage.getInput().readInt();
                        playerInfo3.values[1] = netMessage.getInput().readInt();
                        playerInfo3.online = netMessage.getInput().readBoolean();
                        playerInfo3.setLevel(netMessage.getInput().readInt());
                        if (playerInfo3.online) {
                            vector4.addElement(playerInfo3);
                        }
                    }
                    GardenScreen.getInstance().onSearchFriends(vector4);
                    return;
                }
                // Reads an int and three strings for the static sendAdminMessage, in wire order.
                case -34: {
                    int readInt23 = netMessage.getInput().readInt();
                    String readUTF10 = netMessage.getInput().readUTF();
                    String readUTF11 = netMessage.getInput().readUTF();
                    String readUTF12 = netMessage.getInput().readUTF();
                    GardenScreen.getInstance();
                    GardenScreen.sendAdminMessage(readInt23, readUTF10, readUTF11, readUTF12);
                    return;
                }
                // When the profile status is 0, the whole payload is ignored. Otherwise a record
                // is built from id, display name, dina and two values, with online forced to true.
                // resetNotify runs right after the display name is set.
                case -32:
                    if (SkyGardenMidlet.dataStore.status != 0) {
                        PlayerInfo playerInfo4 = new PlayerInfo();
                        playerInfo4.id = netMessage.getInput().readInt();
                        playerInfo4.displayName = netMessage.getInput().readUTF();
                        playerInfo4.resetNotify();
                        playerInfo4.dina = netMessage.getInput().readInt();
                        playerInfo4.values[0] = netMessage.getInput().readInt();
                        playerInfo4.values[1] = netMessage.getInput().readInt();
                        playerInfo4.online = true;
                        // If a chat tab for this sender already exists, the method returns, so a
                        // repeated request does not open a second panel.
                        if (ChatScreen.getInstance().findTab(playerInfo4.id) != null) {
                            return;
                        }
                        int i10 = playerInfo4.id;
                        // Both buttons hold this dispatcher and the sender id. The Yes button uses
                        // EnableOptionAction and the No button uses ClearOptionAction.
                        ChatPanel chatPanel = new ChatPanel("Kết bạn", "", playerInfo4.id, new Button("Có", new EnableOptionAction(this, i10)), new Button("Không", new ClearOptionAction(this, i10)), false);
                        ChatScreen.getInstance().open(chatPanel);
                        chatPanel.addMessage(new StringBuffer(String.valueOf(playerInfo4.displayName)).append(" muốn kết bạn với bạn").toString(), playerInfo4.displayName, 1);
                        // The unread counter goes up only when the chat screen is not the current
                        // scene, so requests seen while the user is already in chat do not add to
                        // it.
                        if (GameCanvas.currentScene != ChatScreen.getInstance()) {
                            BaseScreen.dirtyCount++;
                            return;
                        }
                    }
                    return;
                // Reads id, name and a flags int, then the level as a short, where other player
                // records use an int. Dina, two values and a boolean follow, and the record and
                // boolean go to the static onFriendReply.
                case -30: {
                    PlayerInfo playerInfo5 = new PlayerInfo();
                    playerInfo5.id = netMessage.getInput().readInt();
                    playerInfo5.name = netMessage.getInput().readUTF();
                    playerInfo5.setFlags(netMessage.getInput().readInt());
                    playerInfo5.setLevel(netMessage.getInput().readShort());
                    playerInfo5.dina = netMessage.getInput().readInt();
                    playerInfo5.values[0] = netMessage.getInput().readInt();
                    playerInfo5.values[1] = netMessage.getInput().readInt();
                    boolean readBoolean2 = netMessage.getInput().readBoolean();
                    GardenScreen.getInstance();
                    GardenScreen.onFriendReply(playerInfo5, readBoolean2);
                    return;
                }
                // Reads one short for onBirdFed.
                case -25: {
                    short readShort36 = netMessage.getInput().readShort();
                    GardenScreen.getInstance().onBirdFed(readShort36);
                    return;
                }
                // Reads a byte, two shorts, an int and two shorts and passes them to onUpgrade in
                // wire order.
                case -24: {
                    byte readByte11 = netMessage.getInput().readByte();
                    short readShort28 = netMessage.getInput().readShort();
                    short readShort29 = netMessage.getInput().readShort();
                    int readInt25 = netMessage.getInput().readInt();
                    short readShort30 = netMessage.getInput().readShort();
                    short readShort31 = netMessage.getInput().readShort();
                    GardenScreen.getInstance().onUpgrade(readByte11, readShort28, readShort29, readInt25, readShort30, readShort31);
                    return;
                }
                // Reads two shorts for clearFlag.
                case -23: {
                    short readShort32 = netMessage.getInput().readShort();
                    short readShort33 = netMessage.getInput().readShort();
                    GardenScreen.getInstance().clearFlag(readShort32, readShort33);
                    return;
                }
                // Ids -20 and -19 share one layout. The first short is skipped, and the second
                // goes to finishAnim with the mode 3 for -20 or 1 for -19.
                case -20: {
                    netMessage.getInput().readShort();
                    short readShort1 = netMessage.getInput().readShort();
                    GardenScreen.getInstance().finishAnim(3, readShort1);
                    return;
                }
                case -19: {
                    netMessage.getInput().readShort();
                    short readShort1 = netMessage.getInput().readShort();
                    GardenScreen.getInstance().finishAnim(1, readShort1);
                    return;
                }
                // Reads two shorts for setPlant.
                case -18: {
                    short readShort42 = netMessage.getInput().readShort();
                    short readShort43 = netMessage.getInput().readShort();
                    GardenScreen.getInstance().setPlant(readShort42, readShort43);
                    return;
                }
                // Reads three shorts for placeBoardItem in wire order.
                case -17: {
                    short readShort39 = netMessage.getInput().readShort();
                    short readShort40 = netMessage.getInput().readShort();
                    short readShort41 = netMessage.getInput().readShort();
                    GardenScreen.getInstance().placeBoardItem(readShort39, readShort40, readShort41);
                    return;
                }
                // Reads two shorts for setItemSlot.
                case -16: {
                    short readShort37 = netMessage.getInput().readShort();
                    short readShort38 = netMessage.getInput().readShort();
                    GardenScreen.getInstance().setItemSlot(readShort37, readShort38);
                    return;
                }
                // Reads four shorts. The fourth on the wire is passed second, so onPlantSeed
                // receives (first, fourth, second, third).
                case -15: {
                    short readShort10 = netMessage.getInput().readShort();
                    short readShort11 = netMessage.getInput().readShort();
                    short readShort12 = netMessage.getInput().readShort();
                    short readShort13 = netMessage.getInput().readShort();
                    GardenScreen.getInstance().onPlantSeed(readShort10, readShort13, readShort11, readShort12);
                    return;
                }
                // Reads a byte, two shorts, a byte and an int for the static applyPlantUpdate in
                // wire order.
                case -14: {
                    byte readByte13 = netMessage.getInput().readByte();
                    short readShort48 = netMessage.getInput().readShort();
                    short readShort49 = netMessage.getInput().readShort();
                    byte readByte14 = netMessage.getInput().readByte();
                    int readInt29 = netMessage.getInput().readInt();
                    GardenScreen.getInstance();
                    GardenScreen.applyPlantUpdate(readByte13, readShort48, readShort49, readByte14, readInt29);
                    return;
                }
                // Reads a byte and an int for onBuyGem.
                case -13: {
                    byte readByte15 = netMessage.getInput().readByte();
                    int readInt30 = netMessage.getInput().readInt();
                    GardenScreen.getInstance().onBuyGem(readByte15, readInt30);
                    return;
                }
                // The leading int is skipped. The short and the following int go to onCollect.
                case -11: {
                    netMessage.getInput().readInt();
                    short readShort50 = netMessage.getInput().readShort();
                    int readInt32 = netMessage.getInput().readInt();
                    GardenScreen.getInstance().onCollect(readShort50, readInt32);
                    return;
                }
                // Reads a short and three ints. The second and third ints are swapped, so
                // onHarvest receives (short, first, third, second).
                case -10: {
                    short readShort51 = netMessage.getInput().readShort();
                    int readInt33 = netMessage.getInput().readInt();
                    int readInt34 = netMessage.getInput().readInt();
                    int readInt35 = netMessage.getInput().readInt();
                    GardenScreen.getInstance().onHarvest(readShort51, readInt33, readInt35, readInt34);
                    return;
                }
                // Reads four shorts, an item list decoded like -42, a byte count and described
                // entries. showQuest receives the first short, the entries, the next three shorts
                // and then the items.
                case -8: {
                    short readShort52 = netMessage.getInput().readShort();
                    short readShort53 = netMessage.getInput().readShort();
                    short readShort54 = netMessage.getInput().readShort();
                    short readShort55 = netMessage.getInput().readShort();
                    short readShort56 = netMessage.getInput().readShort();
                    Vector vector10 = new Vector();
                    for (int i11 = 0; i11 < readShort56; i11++) {
                        byte readByte16 = netMessage.getInput().readByte();
                        short readShort57 = netMessage.getInput().readShort();
                        Item item4 = null;
                        switch (readByte16) {
                            case 0:
                                item4 = new CropItem(readShort57);
                                break;
                            case 1:
                                item4 = new BattlePet(readShort57);
                                break;
                            case 2:
                                item4 = new MovingPlayer(readShort57);
                                break;
                            case 3:
                                item4 = new AnimatedCell(readShort57);
                                break;
                            case 4:
                                item4 = new NpcItem(readShort57);
                                break;
                            case 5:
                                item4 = new DecorationItem(readShort57);
                                break;
                            case 6:
                                item4 = new Item();
                                break;
                            default:
                                item4 = new Item();
                                break;
                        }
                        item4.type = readByte16;
                        item4.id = readShort57;
                        item4.count = netMessage.getInput().readShort();
                        vector10.addElement(item4);
                    }
                    byte readByte17 = netMessage.getInput().readByte();
                    Vector vector11 = new Vector();
                    for (int i12 = 0; i12 < readByte17; i12++) {
                        ItemEntry itemEntry2 = new ItemEntry();
                        itemEntry2.kind = netMessage.getInput().readByte();
                        itemEntry2.name = netMessage.getInput().readUTF();
                        itemEntry2.slot = netMessage.getInput().readShort();
                        itemEntry2.setDescription(netMessage.getInput().readUTF());
                        vector11.addElement(itemEntry2);
                    }
                    GardenScreen.getInstance();
                    GardenScreen.showQuest(readShort52, vector11, readShort53, readShort54, readShort55, vector10);
                    return;
                }
                // Loads a whole garden board: the owner id first, then a plot count. A negative
                // count is turned into an IOException for the same reason as in -71.
                case -7: {
                    int readInt37 = netMessage.getInput().readInt();
                    short readShort58 = netMessage.getInput().readShort();
                    if (readShort58 < 0) {
                        throw new IOException("Negative plot count: " + readShort58);
                    }
                    BattlePet[] battlePetArr = new BattlePet[readShort58];
                    for (int i13 = 0; i13 < readShort58; i13++) {
                        // A plot id of -1 means an empty plot, and nothing more is read for it.
                        // Otherwise a crop id follows, and a crop id of -1 means the plot has no
                        // crop.
                        battlePetArr[i13] = new BattlePet(netMessage.getInput().readShort());
                        if (battlePetArr[i13].id != -1) {
                            battlePetArr[i13].crop = new CropItem(netMessage.getInput().readShort());
                            if (battlePetArr[i13].crop.id != -1) {
                                // growth and maxGrowth both start from the template's growth time,
                                // and the name comes from the template. The template is
                                // dereferenced here, so the CropItem constructor must resolve one
                                // for any crop id other than -1.
                                battlePetArr[i13].crop.growth = battlePetArr[i13].crop.template.growthTime;
                                battlePetArr[i13].crop.maxGrowth = battlePetArr[i13].crop.template.growthTime;
                                battlePetArr[i13].crop.name = battlePetArr[i13].crop.template.name;
                                short readShort59 = netMessage.getInput().readShort();
                                CropItem cropItem = battlePetArr[i13].crop;
                                cropItem.setStage(readShort59);
                                battlePetArr[i13].crop.plantedAt = netMessage.getInput().readInt();
                                // A crop whose kind is -49 gets plantedAt reset to 0, replacing
                                // the value just read from the wire.
                                if (battlePetArr[i13].crop.kind == -49) {
                                    battlePetArr[i13].crop.plantedAt = 0;
                                }
                                // An int is read and discarded. It still has to be consumed so the
                                // watered byte that follows lines up.
                                netMessage.getInput().readInt();
                                CropItem cropItem2 = battlePetArr[i13].crop;
                                cropItem2.watered = netMessage.getInput().readByte() == 1;
                                // The worm is found locally from the template's item id rather
                                // than read from the wire, so it depends on the worm catalogue
                                // already being in ItemStore.
                                battlePetArr[i13].crop.worm = ItemStore.getInstance().findWorm(battlePetArr[i13].crop.template.itemId);
                                CropItem cropItem3 = battlePetArr[i13].crop;
                                cropItem3.harvested = netMessage.getInput().readByte() == 1;
                            }
                        }
                    }
                    // Reads an animal count, then for each animal an id, a skipped byte and a
                    // selected flag. Name, width and height come from ItemStore.findAnimal, which
                    // must return an entry for every id sent. The count is fixed at 1.
                    short readShort60 = netMessage.getInput().readShort();
                    Vector vector12 = new Vector();
                    for (int i14 = 0; i14 < readShort60; i14++) {
                        short readShort61 = netMessage.getInput().readShort();
                        MovingPlayer movingPlayer = new MovingPlayer(readShort61);
                        ObstacleEntry findAnimal = ItemStore.getInstance().findAnimal(readShort61);
                        movingPlayer.name = findAnimal.name;
                        movingPlayer.width = findAnimal.width;
                        movingPlayer.height = findAnimal.height;
                        netMessage.getInput().readByte();
                        movingPlayer.selected = netMessage.getInput().readBoolean();
                        movingPlayer.count = 1;
                        vector12.addElement(movingPlayer);
                    }
                    // The short read here is skipped. The cell count comes from the plot count
                    // instead: plots minus 6, never below zero. For example, 10 plots read 4 cell
                    // shorts, while 5 plots read none. The server must send exactly that many.
                    netMessage.getInput().readShort();
                    short cellCount = (short) Math.max(0, battlePetArr.length - 6);
                    AnimatedCell[] animatedCellArr = new AnimatedCell[cellCount];
                    for (int i15 = 0; i15 < cellCount; i15++) {
                        animatedCellArr[i15] = new AnimatedCell(netMessage.getInput().readShort());
                    }
                    // The inventory follows only when the board belongs to the logged-in player.
                    // When visiting another garden, nothing more is read. Type 6 maps to
                    // AnimatedCell here, unlike the item lists above. Only items with an id
                    // greater than 0 are kept.
                    if (readInt37 == SkyGardenMidlet.dataStore.id) {
                        short readShort63 = netMessage.getInput().readShort();
                        Vector vector13 = new Vector();
                        for (int i16 = 0; i16 < readShort63; i16++) {
                            Item item5 = null;
                            byte readByte18 = netMessage.getInput().readByte();
                            short readShort64 = netMessage.getInput().readShort();
                            switch (readByte18) {
                                case 0:
                                    item5 = new CropItem(readShort64);
                                    break;
                                case 1:
                                    item5 = new BattlePet(readShort64);
                                    break;
                                case 2:
                                    item5 = new MovingPlayer(readShort64);
                                    break;
                                case 3:
                                    item5 = new AnimatedCell(readShort64);
                                    break;
                                case 4:
                                    item5 = new NpcItem(readShort64);
                                    break;
                                case 5:
                                    item5 = new DecorationItem(readShort64);
                                    break;
                                case 6:
                                    item5 = new AnimatedCell(readShort64);
                                    break;
                                case 7:
                                    item5 = new SpecialItem(readShort64);
                                    break;
                                default:
                                    break;
                            }
                            item5.type = readByte18;
                            item5.count = netMessage.getInput().readShort();
                            if (item5.id > 0) {
                                vector13.addElement(item5);
                            }
                        }
                        // The store is disposed before the new inventory is sorted in by kind.
                        ItemStore.getInstance().disposeAll();
                        ItemStore.getInstance().sortByKind(vector13);
                    }
                    // Runs for any owner. The board is loaded and shown, and touched is set to
                    // true.
                    GameCanvas.game.loadBoard(readInt37, battlePetArr, vector12, animatedCellArr);
                    GameCanvas.game.show();
                    GameCanvas.game.touched = true;
                    return;
                }
                // Reads a count and then friend records as id, name, dina, two values, online,
                // level, score and info. Here score comes before info, the reverse of the rank
                // list in -52.
                case -6: {
                    short readShort14 = netMessage.getInput().readShort();
                    Vector vector3 = new Vector();
                    for (int i4 = 0; i4 < readShort14; i4++) {
                        PlayerInfo playerInfo2 = new PlayerInfo();
                        playerInfo2.id = netMessage.getInput().readInt();
                        playerInfo2.name = netMessage.getInput().readUTF();
                        playerInfo2.dina = netMessage.getInput().readInt();
                        playerInfo2.values[0] = netMessage.getInput().readInt();
                        playerInfo2.values[1] = netMessage.getInput().readInt();
                        playerInfo2.online = netMessage.getInput().readBoolean();
                        playerInfo2.setLevel(netMessage.getInput().readInt());
                        playerInfo2.score = netMessage.getInput().readInt();
                        playerInfo2.info = netMessage.getInput().readUTF();
                        vector3.addElement(playerInfo2);
                    }
                    GardenScreen.getInstance().onFriendList(vector3);
                    return;
                }
                // A kind byte picks one catalogue reader and the ItemStore load call that matches
                // it. For example, kind 3 runs readTypeThreeList and then loadToys. An unknown
                // kind reads and loads nothing.
                case -5: {
                    byte readByte6 = netMessage.getInput().readByte();
                    switch (readByte6) {
                        case 0:
                            readTypeZeroList(netMessage);
                            ItemStore.getInstance().loadFlowers();
                            break;
                        case 1:
                            readTypeOneList(netMessage);
                            ItemStore.getInstance().loadPots();
                            break;
                        case 2:
                            readTypeTwoList(netMessage);
                            ItemStore.getInstance().loadAnimals();
                            break;
                        case 3:
                            readTypeThreeList(netMessage);
                            ItemStore.getInstance().loadToys();
                            break;
                        case 4:
                            readTypeFourList(netMessage);
                            ItemStore.getInstance().loadWorms();
                            break;
                        case 5:
                            readTypeFiveList(netMessage);
                            ItemStore.getInstance().loadFertilizers();
                            break;
                        case 6:
                            readTypeSixList(netMessage);
                            ItemStore.getInstance().loadSpecialItems();
                            break;
                        case 7:
                            readTypeSevenList(netMessage);
                            ItemStore.getInstance().loadAvatars();
                            break;
                        default:
                            break;
                    }
                    // Runs for every kind, including unknown ones: the disposed flag is cleared
                    // and disposeAll is then called.
                    ItemStore.disposed = false;
                    ItemStore.getInstance().disposeAll();
                    return;
                }
                // Reads a byte count, then for each shop entry a type byte, a name and an int
                // amount. A count of zero or less passes an empty list to setShopEntries.
                case -4: {
                    byte readByte = netMessage.getInput().readByte();
                    Vector vector = new Vector();
                    for (int i = 0; i < readByte; i++) {
                        ShopEntry shopEntry = new ShopEntry();
                        shopEntry.entryType = netMessage.getInput().readByte();
                        shopEntry.name = netMessage.getInput().readUTF();
                        shopEntry.amount = netMessage.getInput().readInt();
                        vector.addElement(shopEntry);
                    }
                    ItemStore.getInstance().setShopEntries(vector);
                    return;
                }
                // Replaces the player profile with a new record read in wire order, skipping one
                // short after dina, and clears the visited player. initialize runs only after
                // every field has been read.
                case -3:
                    try {
                        // The old profile is dropped before any reads. If a read fails, dataStore
                        // holds a new record filled only up to that point, not the previous one.
                        SkyGardenMidlet.dataStore = null;
                        GameCanvas.game.visitedPlayer = null;
                        SkyGardenMidlet.dataStore = new PlayerInfo();
                        SkyGardenMidlet.dataStore.id = netMessage.getInput().readInt();
                        SkyGardenMidlet.dataStore.name = netMessage.getInput().readUTF();
                        SkyGardenMidlet.dataStore.dina = netMessage.getInput().readInt();
                        netMessage.getInput().readShort();
                        SkyGardenMidlet.dataStore.values[0] = netMessage.getInput().readInt();
                        SkyGardenMidlet.dataStore.values[1] = netMessage.getInput().readInt();
                        SkyGardenMidlet.dataStore.setLevel(netMessage.getInput().readInt());
                        SkyGardenMidlet.dataStore.avatar = netMessage.getInput().readUTF();
                        SkyGardenMidlet.dataStore.home = netMessage.getInput().readUTF();
                        SkyGardenMidlet.dataStore.city = netMessage.getInput().readUTF();
                        SkyGardenMidlet.dataStore.coins = netMessage.getInput().readInt();
                        SkyGardenMidlet.dataStore.province = netMessage.getInput().readUTF();
                        SkyGardenMidlet.dataStore.info = netMessage.getInput().readUTF();
                        SkyGardenMidlet.dataStore.address = netMessage.getInput().readUTF();
                        SkyGardenMidlet.dataStore.gender = netMessage.getInput().readByte();
                        SkyGardenMidlet.dataStore.status = netMessage.getInput().readByte();
                        SkyGardenMidlet.dataStore.initialize();
                    } catch (Throwable unused2) {
                    }
                    // Runs whether or not profile decoding succeeded, because the catch above
                    // handles any failure.
                    PacketSender.getInstance().sendPing();
                    return;
                // Reads a title and a text and passes them in order to showAlert on the current
                // level.
                case -2: {
                    String readUTF18 = netMessage.getInput().readUTF();
                    String readUTF19 = netMessage.getInput().readUTF();
                    GameCanvas.level.showAlert(readUTF18, readUTF19);
                    return;
                }
                // Stores the account and password strings in LoginScreen statics, without checking
                // them.
                case -1:
                    LoginScreen.savedAccount = netMessage.getInput().readUTF();
                    LoginScreen.savedPassword = netMessage.getInput().readUTF();
                    return;
                // Removes the delegate, so later unknown ids are dropped.
                case 0:
                    this.delegate = null;
                    return;
                // Invitation: reads the inviter id and name, a game byte, a room id and a room
                // kind. A game byte of 3 selects the second game name for the message, and any
                // other value keeps the default.
                case 29: {
                    int readInt38 = netMessage.getInput().readInt();
                    String readUTF20 = netMessage.getInput().readUTF();
                    byte readByte19 = netMessage.getInput().readByte();
                    short readShort65 = netMessage.getInput().readShort();
                    short readShort66 = netMessage.getInput().readShort();
                    String str = "caro";
                    if (readByte19 == 3) {
                        str = "tiến lên";
                    }
                    String stringBuffer = new StringBuffer(String.valueOf(readUTF20)).append(" mời bạn chơi ").append(str).toString();
                    // The room fields are stored before the duplicate tab check, so a repeated
                    // invite still updates them even though no new panel opens.
                    RoomScreen.roomId = readShort65;
                    RoomScreen.roomKind = readShort66;
                    if (ChatScreen.getInstance().findTab(readInt38) != null) {
                        return;
                    }
                    // The Yes button holds the game byte through SendCodeAction, and the No button
                    // holds the inviter id through DisableOptionAction.
                    ChatPanel chatPanel2 = new ChatPanel(readUTF20, "", readInt38, new Button("Có", new SendCodeAction(this, readByte19)), new Button("Không", new DisableOptionAction(this, readInt38)), false);
                    ChatScreen.getInstance().open(chatPanel2);
                    chatPanel2.addMessage(stringBuffer, readUTF20, 1);
                    if (GameCanvas.currentScene != ChatScreen.getInstance()) {
                        BaseScreen.dirtyCount++;
                        return;
                    }
                    return;
                }
                // Unknown ids are forwarded whole to the delegate, which reads the input itself.
                default:
                    if (this.delegate != null) {
                        this.delegate.handlePacket(netMessage);
                        return;
                    }
                    return;
            }
        } catch (IOException e) {
            // The stack trace is printed and the method returns normally. Only IOException is
            // caught here; runtime exceptions reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * Kind 6 catalogue: each entry is a byte id, a name, a skipped string and a description. Every
     * entry is tagged with type 6, and the list goes to setSpecialItems.
     */
    private static void readTypeSixList(NetMessage netMessage) throws IOException {
        short readShort = netMessage.getInput().readShort();
        Vector vector = new Vector();
        for (int i = 0; i < readShort; i++) {
            ShopEntry shopEntry = new ShopEntry();
            shopEntry.entryType = (byte) 6;
            shopEntry.id = netMessage.getInput().readByte();
            shopEntry.name = netMessage.getInput().readUTF();
            netMessage.getInput().readUTF();
            shopEntry.setDescription(netMessage.getInput().readUTF());
            vector.addElement(shopEntry);
        }
        ItemStore.getInstance().setSpecialItems(vector);
    }

    /**
     * Kind 5 catalogue: each entry is a byte id, level, name, gender byte, two int values, a short
     * price and a description, decoded into AnimalEntry objects and stored with setFertilizers.
     */
    private static void readTypeFiveList(NetMessage netMessage) throws IOException {
        short readShort = netMessage.getInput().readShort();
        Vector vector = new Vector();
        for (int i = 0; i < readShort; i++) {
            AnimalEntry animalEntry = new AnimalEntry();
            animalEntry.entryType = (byte) 5;
            animalEntry.id = netMessage.getInput().readByte();
            animalEntry.level = netMessage.getInput().readShort();
            animalEntry.name = netMessage.getInput().readUTF();
            animalEntry.gender = netMessage.getInput().readByte();
            animalEntry.values[0] = netMessage.getInput().readInt();
            animalEntry.values[1] = netMessage.getInput().readInt();
            animalEntry.price = netMessage.getInput().readShort();
            animalEntry.setDescription(netMessage.getInput().readUTF());
            vector.addElement(animalEntry);
        }
        ItemStore.getInstance().setFertilizers(vector);
    }

    /**
     * Kind 4 catalogue: each entry is a byte id, level, name, two int values, price and
     * description, decoded into TreeEntry objects and stored with setWorms.
     */
    private static void readTypeFourList(NetMessage netMessage) throws IOException {
        short readShort = netMessage.getInput().readShort();
        Vector vector = new Vector();
        for (int i = 0; i < readShort; i++) {
            TreeEntry treeEntry = new TreeEntry();
            treeEntry.entryType = (byte) 4;
            treeEntry.id = netMessage.getInput().readByte();
            treeEntry.level = netMessage.getInput().readShort();
            treeEntry.name = netMessage.getInput().readUTF();
            treeEntry.values[0] = netMessage.getInput().readInt();
            treeEntry.values[1] = netMessage.getInput().readInt();
            treeEntry.price = netMessage.getInput().readShort();
            treeEntry.setDescription(netMessage.getInput().readUTF());
            vector.addElement(treeEntry);
        }
        ItemStore.getInstance().setWorms(vector);
    }

    /**
     * Kind 7 catalogue: the id is read as a short, where kinds 2 to 6 use a byte. After it come
     * the name, two values, level and description, and the list goes to setAvatars.
     */
    private static void readTypeSevenList(NetMessage netMessage) throws IOException {
        short readShort = netMessage.getInput().readShort();
        Vector vector = new Vector();
        for (int i = 0; i < readShort; i++) {
            BuildingEntry buildingEntry = new BuildingEntry();
            buildingEntry.entryType = (byte) 7;
            buildingEntry.id = netMessage.getInput().readShort();
            buildingEntry.name = netMessage.getInput().readUTF();
            buildingEntry.values[0] = netMessage.getInput().readInt();
            buildingEntry.values[1] = netMessage.getInput().readInt();
            buildingEntry.level = netMessage.getInput().readShort();
            buildingEntry.setDescription(netMessage.getInput().readUTF());
            vector.addElement(buildingEntry);
        }
        ItemStore.getInstance().setAvatars(vector);
    }

    /**
     * Kind 3 catalogue: each entry is a byte id, level, name, two values, price and description,
     * decoded into CropEntry objects.
     */
    private static void readTypeThreeList(NetMessage netMessage) throws IOException {
        short readShort = netMessage.getInput().readShort();
        Vector vector = new Vector();
        for (int i = 0; i < readShort; i++) {
            CropEntry cropEntry = new CropEntry();
            cropEntry.entryType = (byte) 3;
            cropEntry.id = netMessage.getInput().readByte();
            cropEntry.level = netMessage.getInput().readShort();
            cropEntry.name = netMessage.getInput().readUTF();
            cropEntry.values[0] = netMessage.getInput().readInt();
            cropEntry.values[1] = netMessage.getInput().readInt();
            cropEntry.price = netMessage.getInput().readShort();
            cropEntry.setDescription(netMessage.getInput().readUTF());
            vector.addElement(cropEntry);
        }
        // After the server entries, a fixed entry with id -99 and a preset name and description is
        // appended. Even a zero count therefore stores a one-entry list with setToys.
        CropEntry cropEntry2 = new CropEntry();
        cropEntry2.entryType = (byte) 3;
        cropEntry2.id = -99;
        cropEntry2.name = "Ngọc thần";
        cropEntry2.description = "1,2,5,4,8";
        vector.addElement(cropEntry2);
        ItemStore.getInstance().setToys(vector);
    }

    /**
     * Kind 2 catalogue: each entry is a byte id, name, two values, height, depth, a layer byte,
     * width, a variant byte and a description. The list goes to setAnimals.
     */
    private static void readTypeTwoList(NetMessage netMessage) throws IOException {
        short readShort = netMessage.getInput().readShort();
        Vector vector = new Vector();
        for (int i = 0; i < readShort; i++) {
            ObstacleEntry obstacleEntry = new ObstacleEntry();
            obstacleEntry.entryType = (byte) 2;
            obstacleEntry.id = netMessage.getInput().readByte();
            obstacleEntry.name = netMessage.getInput().readUTF();
            obstacleEntry.values[0] = netMessage.getInput().readInt();
            obstacleEntry.values[1] = netMessage.getInput().readInt();
            obstacleEntry.height = netMessage.getInput().readShort();
            obstacleEntry.depth = netMessage.getInput().readShort();
            obstacleEntry.layer = netMessage.getInput().readByte();
            obstacleEntry.width = netMessage.getInput().readShort();
            obstacleEntry.variant = netMessage.getInput().readByte();
            obstacleEntry.setDescription(netMessage.getInput().readUTF());
            vector.addElement(obstacleEntry);
        }
        ItemStore.getInstance().setAnimals(vector);
    }

    /**
     * Kind 1 catalogue: each entry has a short id followed by name, level, two values, category,
     * level range, unlock time, discount, price, stock limit, restock time, rarity and
     * description. The list goes to setPots.
     */
    private static void readTypeOneList(NetMessage netMessage) throws IOException {
        short readShort = netMessage.getInput().readShort();
        Vector vector = new Vector();
        for (int i = 0; i < readShort; i++) {
            ProductEntry productEntry = new ProductEntry();
            productEntry.entryType = (byte) 1;
            productEntry.id = netMessage.getInput().readShort();
            productEntry.name = netMessage.getInput().readUTF();
            productEntry.level = netMessage.getInput().readShort();
            productEntry.values[0] = netMessage.getInput().readInt();
            productEntry.values[1] = netMessage.getInput().readInt();
            productEntry.category = netMessage.getInput().readByte();
            productEntry.minLevel = netMessage.getInput().readShort();
            productEntry.maxLevel = netMessage.getInput().readShort();
            productEntry.unlockTime = netMessage.getInput().readInt();
            productEntry.discount = netMessage.getInput().readShort();
            productEntry.price = netMessage.getInput().readShort();
            productEntry.stockLimit = netMessage.getInput().readShort();
            productEntry.restockTime = netMessage.getInput().readShort();
            productEntry.rarity = netMessage.getInput().readShort();
            productEntry.setDescription(netMessage.getInput().readUTF());
            vector.addElement(productEntry);
        }
        ItemStore.getInstance().setPots(vector);
    }

    /**
     * Kind 0 catalogue: each entry has a short id, name, level, slot, two values, level range,
     * start time, price, end time, stock limit and two trailing strings for description and
     * detail. The list goes to setFlowers.
     */
    private static void readTypeZeroList(NetMessage netMessage) throws IOException {
        short readShort = netMessage.getInput().readShort();
        Vector vector = new Vector();
        for (int i = 0; i < readShort; i++) {
            NpcEntry npcEntry = new NpcEntry();
            npcEntry.entryType = (byte) 0;
            npcEntry.id = netMessage.getInput().readShort();
            npcEntry.name = netMessage.getInput().readUTF();
            npcEntry.level = netMessage.getInput().readShort();
            npcEntry.slot = netMessage.getInput().readShort();
            npcEntry.values[0] = netMessage.getInput().readInt();
            npcEntry.values[1] = netMessage.getInput().readInt();
            npcEntry.minLevel = netMessage.getInput().readShort();
            npcEntry.maxLevel = netMessage.getInput().readShort();
            npcEntry.startTime = netMessage.getInput().readInt();
            npcEntry.price = netMessage.getInput().readShort();
            npcEntry.endTime = netMessage.getInput().readInt();
            npcEntry.stockLimit = netMessage.getInput().readShort();
            npcEntry.setDescription(netMessage.getInput().readUTF());
            npcEntry.setDetail(netMessage.getInput().readUTF());
            vector.addElement(npcEntry);
        }
        ItemStore.getInstance().setFlowers(vector);
    }

    /**
     * Called when a connection cannot be opened. It only shows a message and leaves the
     * dispatcher's state as it was.
     */
    @Override // unnamed.PacketListener
    public final void onConnectionFailed() {
        GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
    }

    /**
     * Called when an open connection drops. It shows an OK dialog whose action holds this
     * dispatcher.
     */
    @Override // unnamed.PacketListener
    public final void onConnectionLost() {
        GameCanvas.showOkDialog("Mất kết nối", new ReturnToMainAction(this));
    }

    /**
     * Same effect as resetInstance: the next getInstance call builds a new dispatcher with no
     * delegate.
     */
    public static void clearInstance() {
        instance = null;
    }
}
