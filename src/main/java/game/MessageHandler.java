/*
 * Decodes each incoming server message by its signed type code and hands the decoded values to
 * game singletons such as Game, SessionManager, GameScreen and the chat, wheel and password
 * screens, or writes them into the session Level. Every case reads its fields from stream.input()
 * in a fixed order that must match the sender byte for byte, because one missed or extra read
 * shifts every later field. Type codes with no case here go to the optional delegate, and type 0
 * removes that delegate. The readTypeXItems helpers serve only type -5. Each one decodes one
 * catalog list and stores it in SessionManager before the matching load call runs.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.io.IOException;
import java.util.Vector;

public final class MessageHandler implements Lifecycle {
    /**
     * Created lazily by getInstance. Set back to null by cinitclone and clears, so the next
     * getInstance call builds a fresh handler with no delegate.
     */
    private static MessageHandler instance;
    /**
     * Receives every message whose type has no case in setListener. Message type 0 sets it to
     * null, and after that unhandled types are dropped without any effect.
     */
    public GameMessageHandler delegate;
    /**
     * Written only while decoding message -40, and passed on from there to Game.showDailyQuests.
     */
    private int waitSeconds;

    static {
        // Runs once when the class is initialised, before the instance field is reset by
        // cinitclone.
        Static.regClass(23);
        cinitclone();
    }

    /**
     * Same effect as clears: it drops the shared handler, together with its delegate, so the next
     * getInstance call creates a new one.
     */
    public static void cinitclone() {
        instance = null;
    }

    public static MessageHandler getInstance() {
        if (instance == null) {
            instance = new MessageHandler();
        }
        return instance;
    }

    /**
     * Entry point for one decoded message. Every path ends the method through break, return or the
     * catch. An IOException from any read, such as a message shorter than its case expects,
     * abandons the rest of that case and prints the trace. Any session or game state that was
     * already updated before the failing read stays updated.
     */
    public final void setListener(ByteStream stream) {
        try {
            switch (stream.type) {
            case -71: {
                // The layout is x, y, a short length, then exactly that many raw bytes. For
                // example, a length of 3 reads three single bytes into data.
                ImageData icon = new ImageData();
                icon.x = stream.input().readShort();
                icon.y = stream.input().readShort();
                short length = stream.input().readShort();
                icon.data = new byte[length];
                for (int i = 0; i < length; i++) {
                    icon.data[i] = stream.input().readByte();
                }
                SessionManager.getInstance().storeBigImage(icon);
                break;
            }
            case -70: {
                // The count is a single byte. Each entry carries only x and y, with no data bytes,
                // unlike message -71.
                byte iconCount = stream.input().readByte();
                Vector icons = new Vector();
                for (int i = 0; i < iconCount; i++) {
                    ImageData icon = new ImageData();
                    icon.x = stream.input().readShort();
                    icon.y = stream.input().readShort();
                    icons.addElement(icon);
                }
                SessionManager.getInstance().setBigImages(icons);
                break;
            }
            case -68: {
                String banner = stream.input().readUTF();
                GameScreen.instance.showBanner(banner);
                break;
            }
            case -67: {
                // Values 1, 2 and 3 each register a different handler class, while 0 or any other
                // value registers nothing. Only 0 sends the session objectId; every other value
                // requests the room list. The value is stored in Game.gameState last, after the
                // register and send calls. For example, a value of 2 calls
                // GameMessageHandler2.register(), then requestRoomList(), then sets gameState to
                // 2.
                byte gameState = stream.input().readByte();
                switch (gameState) {
                case 1:
                    PacketHandler2.register();
                    break;
                case 2:
                    GameMessageHandler2.register();
                    break;
                case 3:
                    PacketHandler.register();
                    break;
                default:
                    break;
                }

                if (gameState == 0) {
                    PacketSender.getInstance().sendIntValue(SkyGardenMidlet.session.objectId);
                } else {
                    PacketSender.getInstance().requestRoomList();
                }

                Game.gameState = gameState;
                break;
            }
            case -66: {
                // Messages -66, -65 and -64 share this layout: a failure flag, then an amount that
                // is present only when the flag is false. On failure a fixed text is shown and the
                // method returns without reading further.
                boolean collectFailed = stream.input().readBoolean();

                if (collectFailed) {
                    GameScreen.showMessage("Bạn không đủ Dina để lượm tiền toàn bộ");
                    return;
                }

                int amount = stream.input().readInt();
                // Negative amounts are clamped so that spend never receives one. For example, -5
                // becomes spend(0, 1).
                if (amount < 0) {
                    amount = 0;
                }

                SkyGardenMidlet.session.spend(amount, 1);
                break;
            }
            case -65: {
                boolean waterFailed = stream.input().readBoolean();

                if (waterFailed) {
                    GameScreen.showMessage("Bạn không đủ Dina để tưới nước toàn bộ");
                    return;
                }

                int amount = stream.input().readInt();
                if (amount < 0) {
                    amount = 0;
                }

                // Unlike -66 and -64, this case clears the ready marks before the amount is spent.
                Game.getInstance().clearReadyMarks();
                SkyGardenMidlet.session.spend(amount, 1);
                break;
            }
            case -64: {
                boolean harvestFailed = stream.input().readBoolean();

                if (harvestFailed) {
                    GameScreen.showMessage("Bạn không đủ Dina để thu hoạch toàn bộ");
                    return;
                }

                int amount = stream.input().readInt();
                if (amount < 0) {
                    amount = 0;
                }

                SkyGardenMidlet.session.spend(amount, 1);
                break;
            }
            case -63: {
                // Coins are read first but passed last, after slot, category, item and targetX.
                // The call to Game.getInstance() on the next line discards its result and is
                // followed by a static call.
                short coins = stream.input().readShort();
                short slotId = stream.input().readShort();
                short category = stream.input().readShort();
                short itemId = stream.input().readShort();
                int targetX = stream.input().readInt();
                Game.getInstance();
                Game.onItemSold(slotId, category, itemId, targetX, coins);
                break;
            }
            case -62:
                PrizeDetailScreen.getInstance().handle(stream);
                break;
            case -61: {
                String name = stream.input().readUTF();
                byte currencyType = stream.input().readByte();
                int amount = stream.input().readInt();
                int coins = stream.input().readInt();
                Game.getInstance();
                Game.onGiftReceived(name, currencyType, amount, coins);
                break;
            }
            case -60: {
                int grantId = stream.input().readInt();
                short playerId = stream.input().readShort();
                short coins = stream.input().readShort();
                int targetX = stream.input().readInt();
                Game.getInstance();
                Game.grantItem(grantId, playerId, coins, targetX);
                break;
            }
            case -59: {
                // Result types 0, 1 and 2 each read a third int, and type 1 also reads a string.
                // Any other type reads only the first two ints and shows nothing. The third int
                // goes to the last parameter for type 0, and to the fourth parameter for types 1
                // and 2.
                byte resultType = stream.input().readByte();
                int resultA = stream.input().readInt();
                int resultB = stream.input().readInt();

                if (resultType == 0) {
                    int resultC = stream.input().readInt();
                    LuckyWheelScreen.getInstance().showSpinResult(resultType, resultA, resultB, 0, null, resultC);
                } else if (resultType == 1) {
                    int resultC = stream.input().readInt();
                    String resultItem = stream.input().readUTF();
                    LuckyWheelScreen.getInstance().showSpinResult(resultType, resultA, resultB, resultC, resultItem, 0);
                } else if (resultType == 2) {
                    int resultC = stream.input().readInt();
                    LuckyWheelScreen.getInstance().showSpinResult(resultType, resultA, resultB, resultC, null, 0);
                }
                break;
            }
            case -55: {
                // Messages -55 and -54 both read two strings and pass them, in read order, to the
                // same confirmPassword call.
                String nickname = stream.input().readUTF();
                String pid = stream.input().readUTF();
                PasswordScreen.show2().confirmPassword(nickname, pid);
                break;
            }
            case -54: {
                String loginName = stream.input().readUTF();
                String loginPassword = stream.input().readUTF();
                PasswordScreen.show2().confirmPassword(loginName, loginPassword);
                break;
            }
            case -53: {
                byte updated = stream.input().readByte();
                // A zero byte shows an error text and returns before any profile field is read, so
                // the session profile keeps its old values.
                if (updated == 0) {
                    GameScreen.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");
                    return;
                }
                // These five fields appear in the same order and with the same types as in the
                // login payload of message -3.
                SkyGardenMidlet.session.profileName = stream.input().readUTF();
                SkyGardenMidlet.session.note = stream.input().readUTF();
                SkyGardenMidlet.session.profileInfo = stream.input().readUTF();
                SkyGardenMidlet.session.gender = stream.input().readByte();
                SkyGardenMidlet.session.friendMode = stream.input().readByte();
                GameScreen.showMessage("Thông tin cá nhân của bạn đã được cập nhật");
                break;
            }
            case -52: {
                short tabIndex = stream.input().readShort();
                // The record order here is id, name, age, two values, level, online, note and
                // rank. It differs from -6 and -35, where online comes before level, so each list
                // must be decoded with its own order.
                short friendCount = stream.input().readShort();
                Vector friends = new Vector();
                for (int i = 0; i < friendCount; i++) {
                    Level friend = new Level();
                    friend.objectId = stream.input().readInt();
                    friend.name = stream.input().readUTF();
                    friend.age = stream.input().readInt();
                    friend.values[0] = stream.input().readInt();
                    friend.values[1] = stream.input().readInt();
                    friend.setLevel(stream.input().readInt());
                    friend.online = stream.input().readBoolean();
                    friend.note = stream.input().readUTF();
                    friend.rank = stream.input().readInt();
                    friends.addElement(friend);
                }
                Game.getInstance().tabIndex = tabIndex;
                Game.getInstance().onTabListLoaded(friends);
                break;
            }
            case -50:
                GameScreen.showMessage(stream.input().readUTF());
                break;
            case -45:
                // The message text comes before the title in the stream. The flag is raised only
                // after both strings have been read, so a truncated message leaves it unset.
                Game.pendingMessage = stream.input().readUTF();
                Game.pendingTitle = stream.input().readUTF();
                Game.hasPendingMessage = true;
                break;
            case -44: {
                String title = stream.input().readUTF();
                String text = stream.input().readUTF();
                // The title and text are forwarded together to the settings object's
                // requestAction.
                GameScreen.settings.requestAction(title, text);
                break;
            }
            case -42:
            case -9: {
                // Message types -42 and -9 share this layout: slot, coins, category, item, amount,
                // then a list of typed reward entries.
                short slotId = stream.input().readShort();
                short coins = stream.input().readShort();
                short category = stream.input().readShort();
                short itemId = stream.input().readShort();
                int amount = stream.input().readInt();
                short rewardCount = stream.input().readShort();

                Vector rewards = new Vector();
                for (int i = 0; i < rewardCount; i++) {
                    // The type byte picks the Item subclass built from the id. For example, type 4
                    // with id 12 builds Decoration(12). Type 6 and above, and negative types, end
                    // with a plain Item.
                    byte rewardType = stream.input().readByte();
                    short rewardItemId = stream.input().readShort();
                    Item reward;

                    switch (rewardType) {
                    case 0:
                        reward = new SeedItem(rewardItemId);
                        break;
                    case 1:
                        reward = new BattleActor(rewardItemId);
                        break;
                    case 2:
                        reward = new WanderingPet(rewardItemId);
                        break;
                    case 3:
                        reward = new AnimatedMarker(rewardItemId);
                        break;
                    case 4:
                        reward = new Decoration(rewardItemId);
                        break;
                    case 5:
                        reward = new CardViewItem(rewardItemId);
                        break;
                    case 6:
                        reward = new Item();
                        break;
                    case 7:
                        new EntityView(rewardItemId);
                    default:
                        reward = new Item();
                        break;
                    }

                    // kind and objectId are written after construction for every branch, so the
                    // plain Item fallback still carries the wire type and id.
                    reward.kind = rewardType;
                    reward.objectId = rewardItemId;
                    reward.quantity = stream.input().readShort();
                    rewards.addElement(reward);
                }
                // The amount is read before the reward list but passed as the last argument.
                Game.getInstance().showQuestReward(slotId, coins, category, itemId, rewards, amount);
                break;
            }
            case -41: {
                // The first short is read only to keep the stream aligned and is not used.
                stream.input().readShort();
                int cash = stream.input().readInt();
                int gold = stream.input().readInt();
                Game.getInstance().onQuestClaimed(cash, gold);
                break;
            }
            case -40: {
                byte mode = stream.input().readByte();
                // A mode of -1 means the message has no body. showDailyQuests then receives zeros,
                // nulls and false, as in the call after this block.
                if (mode != -1) {
                    int bonusCash = stream.input().readInt();
                    int bonusGold = stream.input().readInt();
                    int totalCash = stream.input().readInt();
                    int totalGold = stream.input().readInt();
                    int currentQuota = stream.input().readInt();

                    short questTotal = stream.input().readShort();
                    Vector questBonuses = new Vector();

                    for (int i = 0; i < questTotal; i++) {
                        // This uses the same type-to-subclass mapping as the reward list of -42
                        // and -9.
                        byte questType = stream.input().readByte();
                        short questId = stream.input().readShort();
                        Item questItem;

                        switch (questType) {
                        case 0:
                            questItem = new SeedItem(questId);
                            break;
                        case 1:
                            questItem = new BattleActor(questId);
                            break;
                        case 2:
                            questItem = new WanderingPet(questId);
                            break;
                        case 3:
                            questItem = new AnimatedMarker(questId);
                            break;
                        case 4:
                            questItem = new Decoration(questId);
                            break;
                        case 5:
                            questItem = new CardViewItem(questId);
                            break;
                        case 6:
                            questItem = new Item();
                            break;
                        case 7:
                            new EntityView(questId);
                        default:
                            questItem = new Item();
                            break;
                        }

                        questItem.kind = questType;
                        questItem.objectId = questId;
                        questItem.quantity = stream.input().readShort();
                        questBonuses.addElement(questItem);
                    }

                    // The active flag sits between the bonus item list and the score rows in the
                    // stream.
                    boolean questActive = stream.input().readBoolean();

                    short rowCount = stream.input().readShort();
                    Vector rewardRows = new Vector();
                    for (int i = 0; i < rowCount; i++) {
                        // Each row is a kind byte, a name, a short score and a string handed to
                        // setValue.
                        ScoreRow row = new ScoreRow();
                        row.kind = stream.input().readByte();
                        row.name = stream.input().readUTF();
                        row.score = stream.input().readShort();
                        row.setValue(stream.input().readUTF());
                        rewardRows.addElement(row);
                    }

                    try {
                        waitSeconds = stream.input().readInt();
                    } catch (Throwable t) {
                    } finally {
                        waitSeconds = 5;
                    }

                    Game.getInstance().showDailyQuests(mode, bonusCash, bonusGold, totalCash, totalGold, currentQuota, questBonuses, questActive, rewardRows, waitSeconds);
                    // Returning here means the call after this block runs only for mode -1.
                    return;
                }
                Game.getInstance().showDailyQuests(mode, 0, 0, 0, 0, 0, null, false, null, 0);
                break;
            }
            case -39: {
                short entryCount = stream.input().readShort();
                Vector entries = new Vector();

                for (int i = 0; i < entryCount; i++) {
                    // Only the name of each entry is filled in, and the diary list carries nothing
                    // else.
                    Item entry = new Item();
                    entry.name = stream.input().readUTF();
                    entries.addElement(entry);
                }
                Game.getInstance();
                Game.onDiaryLoaded(entries);
                break;
            }
            case -38: {
                String text = stream.input().readUTF();
                // Added to the chat under the fixed id -9999 and the name "Admin". The pending
                // counter rises even when the chat screen is already open, unlike messages -32 and
                // 29.
                ChatScreen.getInstance().receiveMessage(-9999, "Admin", text, "");
                BaseScreen.pendingMessages++;
                break;
            }
            case -37: {
                byte currency = stream.input().readByte();
                int cash = stream.input().readInt();
                Game.getInstance();
                Game.addCurrency(currency, cash);
                break;
            }
            case -36: {
                Vector news = new Vector();
                // There is no count field. Entries are read until available() reports nothing
                // left. A trailing partial entry makes readUTF throw, so showTopUp is never called
                // for that message.
                while (stream.input().available() > 0) {
                    NewsEntry entry = new NewsEntry();
                    entry.name = stream.input().readUTF();
                    entry.smsCode = stream.input().readUTF();
                    entry.content = stream.input().readUTF();
                    news.addElement(entry);
                }
                Game.getInstance().showTopUp(news);
                break;
            }
            case -35: {
                short friendCount = stream.input().readShort();
                Vector onlineFriends = new Vector();
                // Every record is fully read to keep the stream aligned, but only records flagged
                // online reach onSearchResults.
                for (int i = 0; i < friendCount; i++) {
                    Level friend = new Level();
                    friend.objectId = stream.input().readInt();
                    friend.name = stream.input().readUTF();
                    friend.age = stream.input().readInt();
                    friend.values[0] = stream.input().readInt();
                    friend.values[1] = stream.input().readInt();
                    friend.online = stream.input().readBoolean();
                    friend.setLevel(stream.input().readInt());
                    if (friend.online) {
                        onlineFriends.addElement(friend);
                    }
                }
                Game.getInstance().onSearchResults(onlineFriends);
                break;
            }
            case -34: {
                int senderId = stream.input().readInt();
                String first = stream.input().readUTF();
                String second = stream.input().readUTF();
                String third = stream.input().readUTF();
                Game.getInstance();
                // The sender id and the three strings are forwarded in read order.
                Game.sendAdminMessage(senderId, first, second, third);
                break;
            }
            case -32:
                // friend requests are only shown while the player accepts them
                if (SkyGardenMidlet.session.friendMode != 0) {
                    // When friendMode is 0, none of the fields are read and no request tab
                    // appears.
                    Level chatFriend = new Level();
                    chatFriend.objectId = stream.input().readInt();
                    chatFriend.nickname = stream.input().readUTF();
                    // prepare() runs right after the nickname is set, before age and values are
                    // read.
                    chatFriend.prepare();
                    chatFriend.age = stream.input().readInt();
                    chatFriend.values[0] = stream.input().readInt();
                    chatFriend.values[1] = stream.input().readInt();
                    chatFriend.online = true;

                    // If a chat tab for this id already exists, the request is dropped without
                    // adding a second tab or raising the counter.
                    if (ChatScreen.getInstance().findTab(chatFriend.objectId) != null) {
                        return;
                    }

                    int friendId = chatFriend.objectId;
                    // The two answers carry the same requester id, one through
                    // LoadSlotWithFlagAction and one through LoadSlotAction.
                    ChatBox friendTab = new ChatBox("Kết bạn", "", chatFriend.objectId,
                        new MenuItem("Có", new LoadSlotWithFlagAction(this, friendId)),
                        new MenuItem("Không", new LoadSlotAction(this, friendId)),
                        false);

                    ChatScreen.getInstance().addTab(friendTab);
                    friendTab.addMessage(chatFriend.nickname + " muốn kết bạn với bạn", chatFriend.nickname, 1);

                    // The unread counter rises only when the chat screen is not the current level.
                    if (GameScreen.level != ChatScreen.getInstance()) {
                        BaseScreen.pendingMessages++;
                    }
                }
                break;
            case -30: {
                Level confirmedFriend = new Level();
                confirmedFriend.objectId = stream.input().readInt();
                confirmedFriend.name = stream.input().readUTF();
                // Unlike the other friend layouts, this one carries experience, and the level
                // arrives as a short instead of an int.
                confirmedFriend.setExp(stream.input().readInt());
                confirmedFriend.setLevel(stream.input().readShort());
                confirmedFriend.age = stream.input().readInt();
                confirmedFriend.values[0] = stream.input().readInt();
                confirmedFriend.values[1] = stream.input().readInt();
                boolean accepted = stream.input().readBoolean();
                Game.getInstance();
                Game.handleFriendResponse(confirmedFriend, accepted);
                break;
            }
            case -25: {
                short category = stream.input().readShort();
                // The single short is passed to feedBirds.
                Game.getInstance().feedBirds(category);
                break;
            }
            case -24: {
                byte upgradeType = stream.input().readByte();
                short slotId = stream.input().readShort();
                short itemId = stream.input().readShort();
                int price = stream.input().readInt();
                short level = stream.input().readShort();
                short destId = stream.input().readShort();
                // Six fields are forwarded in read order.
                Game.getInstance().onUpgradeResult(upgradeType, slotId, itemId, price, level, destId);
                break;
            }
            case -23: {
                short playerId = stream.input().readShort();
                short coins = stream.input().readShort();
                // The player id and coins are forwarded to onPestCaught.
                Game.getInstance().onPestCaught(playerId, coins);
                break;
            }
            case -20: {
                // The leading short is skipped. Messages -20 and -19 differ only in the first
                // argument given to finishMove: 3 here and 1 in -19.
                stream.input().readShort();
                short slotId = stream.input().readShort();
                Game.getInstance().finishMove(3, slotId);
                break;
            }
            case -19: {
                stream.input().readShort();
                short slotId = stream.input().readShort();
                Game.getInstance().finishMove(1, slotId);
                break;
            }
            case -18: {
                short fromSlot = stream.input().readShort();
                short toSlot = stream.input().readShort();
                // The two slot shorts are forwarded in read order.
                Game.getInstance().assignPlant(fromSlot, toSlot);
                break;
            }
            case -17: {
                short slotId = stream.input().readShort();
                short itemId = stream.input().readShort();
                short category = stream.input().readShort();
                Game.getInstance().setPlantItem(slotId, itemId, category);
                break;
            }
            case -16: {
                short slotId = stream.input().readShort();
                short itemId = stream.input().readShort();
                Game.getInstance().assignItem(slotId, itemId);
                break;
            }
            case -15: {
                short first = stream.input().readShort();
                short second = stream.input().readShort();
                short third = stream.input().readShort();
                short fourth = stream.input().readShort();
                // The four shorts are passed reordered. For example, a stream holding 10, 20, 30,
                // 40 calls applySeed(10, 40, 20, 30).
                Game.getInstance().applySeed(first, fourth, second, third);
                break;
            }
            case -14: {
                byte shopType = stream.input().readByte();
                short slotId = stream.input().readShort();
                short itemId = stream.input().readShort();
                byte currency = stream.input().readByte();
                int price = stream.input().readInt();
                Game.getInstance();
                // Shop type, slot, item, currency and price are forwarded in read order.
                Game.onItemBought(shopType, slotId, itemId, currency, price);
                break;
            }
            case -13: {
                byte targetGold = stream.input().readByte();
                int goldAmount = stream.input().readInt();
                // The byte and the int are passed straight to onGemPurchase.
                Game.getInstance().onGemPurchase(targetGold, goldAmount);
                break;
            }
            case -11: {
                // The leading int is skipped to keep the stream aligned.
                stream.input().readInt();
                short slotId = stream.input().readShort();
                int userId = stream.input().readInt();
                Game.getInstance().waterPlant(slotId, userId);
                break;
            }
            case -10: {
                short slotId = stream.input().readShort();
                int itemCount = stream.input().readInt();
                int userId = stream.input().readInt();
                int userGold = stream.input().readInt();
                // userGold is passed before userId, the reverse of their order in the stream.
                Game.getInstance().harvestPlant(slotId, itemCount, userGold, userId);
                break;
            }
            case -8: {
                short playerId = stream.input().readShort();
                short coins = stream.input().readShort();
                short category = stream.input().readShort();
                short itemId = stream.input().readShort();
                short giftCount = stream.input().readShort();

                Vector questReward = new Vector();
                for (int i = 0; i < giftCount; i++) {
                    // This uses the same type mapping as -42 and -9, except that type 7 goes
                    // straight to the plain Item default.
                    byte giftType = stream.input().readByte();
                    short giftItemId = stream.input().readShort();
                    Item giftItem;

                    switch (giftType) {
                    case 0:
                        giftItem = new SeedItem(giftItemId);
                        break;
                    case 1:
                        giftItem = new BattleActor(giftItemId);
                        break;
                    case 2:
                        giftItem = new WanderingPet(giftItemId);
                        break;
                    case 3:
                        giftItem = new AnimatedMarker(giftItemId);
                        break;
                    case 4:
                        giftItem = new Decoration(giftItemId);
                        break;
                    case 5:
                        giftItem = new CardViewItem(giftItemId);
                        break;
                    case 6:
                        giftItem = new Item();
                        break;
                    default:
                        giftItem = new Item();
                        break;
                    }

                    giftItem.kind = giftType;
                    giftItem.objectId = giftItemId;
                    giftItem.quantity = stream.input().readShort();
                    questReward.addElement(giftItem);
                }

                // The event count here is a byte, while the daily quest rows of -40 use a short
                // count.
                byte eventCount = stream.input().readByte();
                Vector eventList = new Vector();
                for (int i = 0; i < eventCount; i++) {
                    ScoreRow event = new ScoreRow();
                    event.kind = stream.input().readByte();
                    event.name = stream.input().readUTF();
                    event.score = stream.input().readShort();
                    event.setValue(stream.input().readUTF());
                    eventList.addElement(event);
                }
                Game.getInstance();
                Game.showQuest(playerId, eventList, coins, category, itemId, questReward);
                break;
            }
            case -7: {
                // Garden snapshot. It holds slots with optional seeds, then pets, a skipped short,
                // then markers. Inventory follows only when the garden belongs to the logged-in
                // player.
                int ownerId = stream.input().readInt();
                short slotCount = stream.input().readShort();
                BattleActor[] actors = new BattleActor[slotCount];
                for (int i = 0; i < slotCount; i++) {
                    actors[i] = new BattleActor(stream.input().readShort());
                    // A slot id of -1 is an empty slot, and nothing more is read for it. A seed id
                    // of -1 means the slot has no seed.
                    if (actors[i].objectId != -1) {
                        actors[i].bubble = new SeedItem(stream.input().readShort());
                        if (actors[i].bubble.objectId != -1) {
                            // Grow and max time and the name are taken from the crop before
                            // setElapsed applies the progress read from the stream.
                            actors[i].bubble.growTime = actors[i].bubble.crop.developTime;
                            actors[i].bubble.maxTime = actors[i].bubble.crop.developTime;
                            actors[i].bubble.name = actors[i].bubble.crop.name;
                            short progress = stream.input().readShort();
                            actors[i].bubble.setElapsed(progress);
                            actors[i].bubble.harvestCount = stream.input().readInt();
                            // The harvest count read above is zeroed when the seed's state, as it
                            // stands after these calls, is -49.
                            if (actors[i].bubble.state == -49) {
                                actors[i].bubble.harvestCount = 0;
                            }
                            // The stream order after the harvest count is a skipped int, the ready
                            // byte, then the pest byte. The worm lookup between the two bytes
                            // reads nothing from the stream.
                            stream.input().readInt();
                            actors[i].bubble.ready = stream.input().readByte() == 1;
                            actors[i].bubble.occupant = SessionManager.getInstance().findWorm(actors[i].bubble.crop.wormId);
                            actors[i].bubble.hasPest = stream.input().readByte() == 1;
                        }
                    }
                }

                short petCount = stream.input().readShort();
                Vector pets = new Vector();
                for (int i = 0; i < petCount; i++) {
                    short petId = stream.input().readShort();
                    WanderingPet pet = new WanderingPet(petId);
                    // Pet names, food and prey come from the animal catalog loaded by message -5
                    // kind 2, not from the stream. One byte per pet is skipped before the hungry
                    // flag.
                    CardItem animal = SessionManager.getInstance().findAnimal(petId);
                    pet.name = animal.name;
                    pet.foodItemId = animal.foodId;
                    pet.preyId = animal.itemId;
                    stream.input().readByte();
                    pet.hungry = stream.input().readBoolean();
                    pet.quantity = 1;
                    pets.addElement(pet);
                }

                stream.input().readShort();
                // The marker count is not sent. It is derived from the slot count, so 10 slots
                // give 4 markers.
                short markerCount = (short) (actors.length - 6);
                AnimatedMarker[] markers = new AnimatedMarker[markerCount];
                for (int i = 0; i < markerCount; i++) {
                    markers[i] = new AnimatedMarker(stream.input().readShort());
                }

                // Inventory is present only in the player's own garden. Visiting another garden
                // skips this block and leaves the stored items as they were.
                if (ownerId == SkyGardenMidlet.session.objectId) {
                    short inventoryCount = stream.input().readShort();
                    Vector inventory = new Vector();
                    for (int i = 0; i < inventoryCount; i++) {
                        Item stored = null;
                        byte storedType = stream.input().readByte();
                        short storedId = stream.input().readShort();
                        switch (storedType) {
                        case 0:
                            stored = new SeedItem(storedId);
                            break;
                        case 1:
                            stored = new BattleActor(storedId);
                            break;
                        case 2:
                            stored = new WanderingPet(storedId);
                            break;
                        case 3:
                            stored = new AnimatedMarker(storedId);
                            break;
                        case 4:
                            stored = new Decoration(storedId);
                            break;
                        case 5:
                            stored = new CardViewItem(storedId);
                            break;
                        case 6:
                            // In this list, type 6 builds an AnimatedMarker and type 7 builds an
                            // EntityView, which differs from the reward lists above.
                            stored = new AnimatedMarker(storedId);
                            break;
                        case 7:
                            stored = new EntityView(storedId);
                            break;
                        default:
                            break;
                        }
                        stored.kind = storedType;
                        stored.quantity = stream.input().readShort();
                        // Entries with an objectId of 0 or below are read but not kept.
                        if (stored.objectId > 0) {
                            inventory.addElement(stored);
                        }
                    }
                    // refresh runs before the new inventory is handed to distributeItems.
                    SessionManager.getInstance().refresh();
                    SessionManager.getInstance().distributeItems(inventory);
                }

                // The decoded garden is loaded and shown, and touched is set to true afterwards.
                GameScreen.player.loadGarden(ownerId, actors, pets, markers);
                GameScreen.player.show();
                GameScreen.player.touched = true;
                break;
            }
            case -6: {
                short friendCount = stream.input().readShort();
                Vector friends = new Vector();
                for (int i = 0; i < friendCount; i++) {
                    // Friend-list record order: id, name, age, two values, online, level, rank,
                    // then note.
                    Level friend = new Level();
                    friend.objectId = stream.input().readInt();
                    friend.name = stream.input().readUTF();
                    friend.age = stream.input().readInt();
                    friend.values[0] = stream.input().readInt();
                    friend.values[1] = stream.input().readInt();
                    friend.online = stream.input().readBoolean();
                    friend.setLevel(stream.input().readInt());
                    friend.rank = stream.input().readInt();
                    friend.note = stream.input().readUTF();
                    friends.addElement(friend);
                }
                Game.getInstance().onFriendListLoaded(friends);
                break;
            }
            case -5: {
                byte itemKind = stream.input().readByte();
                // Each kind pairs one reader, which stores its list in SessionManager, with the
                // load call for that list. An unknown kind reads nothing.
                switch (itemKind) {
                case 0:
                    readTypeZeroItems(stream);
                    SessionManager.getInstance().loadFlowers();
                    break;
                case 1:
                    readTypeOneItems(stream);
                    SessionManager.getInstance().loadPots();
                    break;
                case 2:
                    readTypeTwoItems(stream);
                    SessionManager.getInstance().loadAnimals();
                    break;
                case 3:
                    readTypeThreeItems(stream);
                    SessionManager.getInstance().loadToys();
                    break;
                case 4:
                    readTypeFourItems(stream);
                    SessionManager.getInstance().loadWorms();
                    break;
                case 5:
                    readTypeFiveItems(stream);
                    SessionManager.getInstance().loadFertilizers();
                    break;
                case 6:
                    readTypeSixItems(stream);
                    SessionManager.getInstance().loadSpecialItems();
                    break;
                case 7:
                    readTypeSevenItems(stream);
                    SessionManager.getInstance().loadAvatars();
                    break;
                default:
                    break;
                }
                // These two lines run for every kind, unknown kinds included.
                SessionManager.released = false;
                SessionManager.getInstance().refresh();
                break;
            }
            case -4: {
                byte entryCount = stream.input().readByte();
                Vector catalog = new Vector();
                for (int i = 0; i < entryCount; i++) {
                    // Each catalog entry holds a class byte, a name and an int count.
                    ItemBase entry = new ItemBase();
                    entry.classId = stream.input().readByte();
                    entry.name = stream.input().readUTF();
                    entry.count = stream.input().readInt();
                    catalog.addElement(entry);
                }
                SessionManager.getInstance().syncItems(catalog);
                break;
            }
            case -3:
                try {
                    // The old session is replaced outright, and the visited friend is cleared. Any
                    // failure inside, including a short stream, is swallowed by the Throwable
                    // catch. That can leave a partly filled session that was never saved, while
                    // the refresh request below is still sent.
                    SkyGardenMidlet.session = null;
                    GameScreen.player.friend = null;
                    SkyGardenMidlet.session = new Level();
                    SkyGardenMidlet.session.objectId = stream.input().readInt();
                    SkyGardenMidlet.session.name = stream.input().readUTF();
                    SkyGardenMidlet.session.age = stream.input().readInt();
                    // A short between age and the two values is read and dropped.
                    stream.input().readShort();
                    SkyGardenMidlet.session.values[0] = stream.input().readInt();
                    SkyGardenMidlet.session.values[1] = stream.input().readInt();
                    SkyGardenMidlet.session.setLevel(stream.input().readInt());
                    SkyGardenMidlet.session.password = stream.input().readUTF();
                    SkyGardenMidlet.session.key = stream.input().readUTF();
                    SkyGardenMidlet.session.url = stream.input().readUTF();
                    SkyGardenMidlet.session.score = stream.input().readInt();
                    SkyGardenMidlet.session.profileName = stream.input().readUTF();
                    SkyGardenMidlet.session.note = stream.input().readUTF();
                    SkyGardenMidlet.session.profileInfo = stream.input().readUTF();
                    SkyGardenMidlet.session.gender = stream.input().readByte();
                    SkyGardenMidlet.session.friendMode = stream.input().readByte();
                    SkyGardenMidlet.session.save();
                } catch (Throwable t) {
                }
                PacketSender.getInstance().requestRefresh();
                break;
            case -2: {
                String title = stream.input().readUTF();
                String text = stream.input().readUTF();
                // The title and text are forwarded to requestWithCredentials.
                GameScreen.settings.requestWithCredentials(title, text);
                break;
            }
            case -1:
                // The account is read before the password, and both are kept in static fields of
                // LoginScreen.
                LoginScreen.savedAccount = stream.input().readUTF();
                LoginScreen.savedPassword = stream.input().readUTF();
                break;
            case 0:
                // After this, unhandled message types have nowhere to go and are ignored.
                this.delegate = null;
                break;
            case 29: {
                int userId = stream.input().readInt();
                String sender = stream.input().readUTF();
                byte gameType = stream.input().readByte();
                short roomId = stream.input().readShort();
                short playerId = stream.input().readShort();

                String gameTypeName = "caro";
                // Game type 3 picks one label, and every other value falls back to "caro".
                if (gameType == 3) {
                    gameTypeName = "tiến lên";
                }

                String message = sender + " mời bạn chơi " + gameTypeName;
                // The room and player ids are stored before the duplicate-tab check, so they are
                // overwritten even when the invite is then dropped.
                RoomScreen.roomId = roomId;
                RoomScreen.playerId = playerId;

                if (ChatScreen.getInstance().findTab(userId) != null) {
                    return;
                }

                // The accept action receives the game type, and the decline action receives the
                // inviter's user id.
                ChatBox chatTab = new ChatBox(sender, "", userId,
                    new MenuItem("Có", new SetAvatarAction(this, gameType)),
                    new MenuItem("Không", new LoadSlotNoFlagAction(this, userId)),
                    false);

                ChatScreen.getInstance().addTab(chatTab);
                chatTab.addMessage(message, sender, 1);

                // As with friend requests, the counter rises only when the chat screen is not
                // current.
                if (GameScreen.level != ChatScreen.getInstance()) {
                    BaseScreen.pendingMessages++;
                }
                break;
            }
            default:
                // With no delegate, the message is discarded without reading anything.
                if (this.delegate != null) {
                    this.delegate.setListener(stream);
                }
                return;
            }

            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 6 entries carry a byte id, a name, a second string that is read and discarded, and a
     * description.
     */
    private static void readTypeSixItems(ByteStream stream) throws IOException {
        short count = stream.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; i++) {
            ItemBase service = new ItemBase();
            service.classId = 6;
            service.objectId = stream.input().readByte();
            service.name = stream.input().readUTF();
            stream.input().readUTF();
            service.parseDescription(stream.input().readUTF());
            items.addElement(service);
        }

        SessionManager.getInstance().setSpecialItems(items);
    }

    /**
     * Kind 5 layout: byte id, short level, name, discount byte, two ints, short price,
     * description.
     */
    private static void readTypeFiveItems(ByteStream stream) throws IOException {
        short count = stream.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; i++) {
            ItemTooltip item = new ItemTooltip();
            item.classId = 5;
            item.objectId = stream.input().readByte();
            item.level = stream.input().readShort();
            item.name = stream.input().readUTF();
            item.discountPercent = stream.input().readByte();
            item.values[0] = stream.input().readInt();
            item.values[1] = stream.input().readInt();
            item.price = stream.input().readShort();
            item.parseDescription(stream.input().readUTF());
            items.addElement(item);
        }

        SessionManager.getInstance().setFertilizers(items);
    }

    /**
     * Kind 4 layout: byte id, short level, name, two ints, short price, description. Message -7
     * looks up a seed's occupant among these worms by the crop's wormId.
     */
    private static void readTypeFourItems(ByteStream stream) throws IOException {
        short count = stream.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; i++) {
            CurrencyPanel item = new CurrencyPanel();
            item.classId = 4;
            item.objectId = stream.input().readByte();
            item.level = stream.input().readShort();
            item.name = stream.input().readUTF();
            item.values[0] = stream.input().readInt();
            item.values[1] = stream.input().readInt();
            item.price = stream.input().readShort();
            item.parseDescription(stream.input().readUTF());
            items.addElement(item);
        }

        SessionManager.getInstance().setWorms(items);
    }

    /**
     * Kind 7 ids are shorts, and the level follows the two values instead of coming before the
     * name.
     */
    private static void readTypeSevenItems(ByteStream stream) throws IOException {
        short count = stream.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; i++) {
            Avatar item = new Avatar();
            item.classId = 7;
            item.objectId = stream.input().readShort();
            item.name = stream.input().readUTF();
            item.values[0] = stream.input().readInt();
            item.values[1] = stream.input().readInt();
            item.level = stream.input().readShort();
            item.parseDescription(stream.input().readUTF());
            items.addElement(item);
        }

        SessionManager.getInstance().setAvatars(items);
    }

    /**
     * Kind 3 entries use the same layout as kind 4, but each is built as a ResourceInfoPanel.
     */
    private static void readTypeThreeItems(ByteStream stream) throws IOException {
        short count = stream.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; i++) {
            ResourceInfoPanel item = new ResourceInfoPanel();
            item.classId = 3;
            item.objectId = stream.input().readByte();
            item.level = stream.input().readShort();
            item.name = stream.input().readUTF();
            item.values[0] = stream.input().readInt();
            item.values[1] = stream.input().readInt();
            item.price = stream.input().readShort();
            item.parseDescription(stream.input().readUTF());
            items.addElement(item);
        }

        // One locally built entry with objectId -99 is always appended after the server entries.
        // Its name and description are fixed strings, and its level and price are never set here.
        ResourceInfoPanel jade = new ResourceInfoPanel();
        jade.classId = 3;
        jade.objectId = -99;
        jade.name = "Ngọc thần";
        jade.description = "1,2,5,4,8";
        items.addElement(jade);
        SessionManager.getInstance().setToys(items);
    }

    /**
     * Kind 2 animals: byte id, name, two values, item id, price, day byte, food id, food count
     * byte, description. Message -7 reads name, foodId and itemId from these entries.
     */
    private static void readTypeTwoItems(ByteStream stream) throws IOException {
        short count = stream.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; i++) {
            CardItem item = new CardItem();
            item.classId = 2;
            item.objectId = stream.input().readByte();
            item.name = stream.input().readUTF();
            item.values[0] = stream.input().readInt();
            item.values[1] = stream.input().readInt();
            item.itemId = stream.input().readShort();
            item.price = stream.input().readShort();
            item.days = stream.input().readByte();
            item.foodId = stream.input().readShort();
            item.foodCount = stream.input().readByte();
            item.parseDescription(stream.input().readUTF());
            items.addElement(item);
        }

        SessionManager.getInstance().setAnimals(items);
    }

    /**
     * Kind 1 pots carry the longest fixed layout. It has fourteen fields after the short id,
     * ending with the description string.
     */
    private static void readTypeOneItems(ByteStream stream) throws IOException {
        short count = stream.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; i++) {
            PotItem item = new PotItem();
            item.classId = 1;
            item.objectId = stream.input().readShort();
            item.name = stream.input().readUTF();
            item.level = stream.input().readShort();
            item.values[0] = stream.input().readInt();
            item.values[1] = stream.input().readInt();
            item.rarity = stream.input().readByte();
            item.slot = stream.input().readShort();
            item.bonusGold = stream.input().readShort();
            item.weight = stream.input().readInt();
            item.bonusDina = stream.input().readShort();
            item.price = stream.input().readShort();
            item.reduceDevelop = stream.input().readShort();
            item.bonusExp = stream.input().readShort();
            item.bonusGoldRate = stream.input().readShort();
            item.parseDescription(stream.input().readUTF());
            items.addElement(item);
        }

        SessionManager.getInstance().setPots(items);
    }

    /**
     * Kind 0 entries include developTime and wormId. Message -7 reads fields with these names from
     * a seed's crop when it builds the garden.
     */
    private static void readTypeZeroItems(ByteStream stream) throws IOException {
        short count = stream.input().readShort();
        Vector items = new Vector();

        for (int i = 0; i < count; i++) {
            ItemCardInfo item = new ItemCardInfo();
            item.classId = 0;
            item.objectId = stream.input().readShort();
            item.name = stream.input().readUTF();
            item.level = stream.input().readShort();
            item.harvestTime = stream.input().readShort();
            item.values[0] = stream.input().readInt();
            item.values[1] = stream.input().readInt();
            item.developTime = stream.input().readShort();
            item.wormId = stream.input().readShort();
            item.harvestGold = stream.input().readInt();
            item.price = stream.input().readShort();
            item.expBonus = stream.input().readInt();
            item.rate = stream.input().readShort();
            item.parseDescription(stream.input().readUTF());
            item.parseStats(stream.input().readUTF());
            items.addElement(item);
        }

        SessionManager.getInstance().setFlowers(items);
    }

    /**
     * Shows a fixed text message through GameScreen when the lifecycle reports onShow.
     */
    public final void onShow() {
        GameScreen.showMessage("Không thể kết nối, kiểm tra đường truyền");
    }

    public final void onHide() {
        // The OK dialog carries a RefreshAction bound to this handler.
        GameScreen.showOkCallback("Mất kết nối", new RefreshAction(this));
    }

    /**
     * Same reset as cinitclone. After it, getInstance returns a new handler and the old delegate
     * is no longer reachable through the singleton.
     */
    public static void clears() {
        instance = null;
    }
}
