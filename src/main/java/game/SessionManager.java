/*
 * Holds the player's session data in one shared instance: owned items by kind, social and ranking
 * lists, a cached server list, per-category item catalogs and large images. Catalogs and images
 * are cached in the device record store. syncItems and setBigImages compare stored version data
 * with what the server lists, request only the stale entries through PacketSender and count them
 * in pendingSaves. Each matching setter or storeBigImage writes the received data back to the
 * store and subtracts one, and a reply goes out when the count reaches zero. distributeItems,
 * addItem and consumeItem keep the owned vectors by kind code.
 */
package game;

import game.main.SkyGardenMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SessionManager {
    
    /**
     * Shared by the catalog sync and the big-image sync. Each flow resets it to zero when it
     * starts, adds one per request and subtracts one per arriving response, so running both at
     * once would mix their counts.
     */
    private static int pendingSaves;//待从服务器接收的数据数
 
    /**
     * Set by refresh so its clearLines pass runs only once; cinitclone, clears and clearSavedData
     * set it back to false.
     */
    public static boolean released;//已释放资源
    static {
        // Runs when the class is first loaded, so getInstance already returns a ready instance on
        // first use.
        Static.regClass(36);
        cinitclone();
    }

    /**
     * Resets the static state to a fresh session: no outstanding responses, refresh allowed again,
     * and a new empty instance that drops every vector and cache of the previous one.
     */
    public static void cinitclone(){
        pendingSaves=0;
        released=false;
        instance= new SessionManager();
    }
    
    /**
     * Replaced by cinitclone and set to null by clears; getInstance returns null after clears
     * until cinitclone runs again.
     */
    private static SessionManager instance;

    public static SessionManager getInstance(){
        return instance;
    }
   
    //标准物品
    public Vector ownedPots = new Vector();
    /**
     * Like ownedPots above, each owned vector holds one kind code used by distributeItems, addItem
     * and consumeItem: 0 flowers, 1 pots, 2 animals, 3 toys, 4 worms, 5 fertilizers, 7 avatars.
     * They start empty and are emptied and refilled in place.
     */
    public Vector ownedFlowers = new Vector();
    public Vector ownedAnimals = new Vector();
    public Vector ownedToys = new Vector();
    public Vector ownedFertilizers = new Vector();
    public Vector ownedWorms = new Vector();
    public Vector ownedAvatars = new Vector();
    /**
     * These start as null and no method of this class assigns them, so readers must check for
     * null.
     */
    public Vector friends = null;
    public Vector friendsSearch = null;
    public Vector diary = null;
    public Vector levelRanking = null;
    public Vector goldRanking = null;
    public Vector dinaRanking = null;
    
    //数值结构物品
    private Vector animals = null;//宠物
    /**
     * Catalog vectors, one per item category including animals above. Each stays null until its
     * load method finds a stored record or its setter receives a list. The getters and find
     * methods treat null as not loaded.
     */
    private Vector toys = null;         //玩具
    private Vector pots = null;
    private Vector flowers = null;      //种子
    private Vector fertilizers = null;  //化肥
    private Vector worms = null;
    private Vector specialItems = null;  //特殊物品
    private Vector avatars = null;

    /**
     * loadServerList appends TextRow entries here and saveServerList writes them back.
     */
    public Vector serverList = new Vector();
    public SessionManager(){
    }

    /**
     * Appends the stored entries to serverList and returns true. Returns false when no record
     * exists or reading fails; entries read before a failure stay appended. The layout is a short
     * count, then name, text and an int id per entry, as saveServerList writes it.
     */
    public final boolean loadServerList() {
        byte[] record = null;
        if ((record = GameUtil.loadRecord("sg_serverList")) == null) {
            return false;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(record);
        DataInputStream dis = new DataInputStream(bais);
        try {
            // The count is a signed short, so at most 32767 entries are read, and a negative count
            // reads no entries.
            int count = (int) dis.readShort();
            for (int i = 0; i < count; i++) {
                TextRow info = new TextRow();
                info.name = dis.readUTF();
                info.text = dis.readUTF();
                info.objectId = dis.readInt();
                this.serverList.addElement( info);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes serverList in the layout loadServerList reads. saveRecord comes after the loop, so a
     * null name or text makes writeUTF throw and nothing is saved.
     */
    public final void saveServerList() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = this.serverList.size();
            dos.writeShort(count);
            for (int i = 0; i < count; i++) {
                TextRow info = (TextRow) this.serverList.elementAt(i);
                dos.writeUTF(info.name);
                dos.writeUTF(info.text);
                dos.writeInt(info.objectId);
            }
            GameUtil.saveRecord("sg_serverList", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties v in place and ignores a null vector.
     */
    public static void clearVector(Vector v) {
        if (v != null) {
            v.removeAllElements();
        }
    }

    /**
     * Calls clearLines on every entry of each loaded catalog and skips catalogs that are still
     * null. The released flag makes later calls return at once until clearSavedData, cinitclone or
     * clears resets it.
     */
    public final void refresh() {
        if (released) {
            return;
        }
        // The flag is set before the loops, so a pass that throws part way is not retried.
        released = true;
        CardItem info;
        ResourceInfoPanel toy;
        PotItem pot;
        ItemCardInfo flower;
        ItemTooltip fertilizer;
        CurrencyPanel worm;
        ItemBase special;
        Avatar avatar;
        int len;
        int i;
        if (this.animals != null) {
            len = this.animals.size();
            for (i = 0; i < len; i++) {
                info = (CardItem) this.animals.elementAt(i);
                info.clearLines();
            }
        }
        if (this.toys != null) {
            len = this.toys.size();
            for (i = 0; i < len; i++) {
                toy = (ResourceInfoPanel) this.toys.elementAt(i);
                toy.clearLines();
            }
        }
        if (this.pots != null) {
            len = this.pots.size();
            for (i = 0; i < len; i++) {
                pot = (PotItem) this.pots.elementAt(i);
                pot.clearLines();
            }
        }
        if (this.flowers != null) {
            len = this.flowers.size();
            for (i = 0; i < len; i++) {
                flower = (ItemCardInfo) this.flowers.elementAt(i);
                flower.clearLines();
            }
        }
        if (this.fertilizers != null) {
            len = this.fertilizers.size();
            for (i = 0; i < len; i++) {
                fertilizer = (ItemTooltip) this.fertilizers.elementAt(i);
                fertilizer.clearLines();
            }
        }
        if (this.worms != null) {
            len = this.worms.size();
            for (i = 0; i < len; i++) {
                worm = (CurrencyPanel) this.worms.elementAt(i);
                worm.clearLines();
            }
        }
        if (this.specialItems != null) {
            len = this.specialItems.size();
            for (i = 0; i < len; i++) {
                special = (ItemBase) this.specialItems.elementAt(i);
                special.clearLines();
            }
        }
        if (this.avatars != null) {
            len = this.avatars.size();
            for (i = 0; i < len; i++) {
                avatar = (Avatar) this.avatars.elementAt(i);
                avatar.clearLines();
            }
        }
    }

    /**
     * Replaces the contents of the owned vectors with the given items sorted by kind, then empties
     * the input vector, so the caller's vector is consumed. Items of any kind other than 0, 1, 2,
     * 3, 4, 5 or 7 are dropped; for example an item of kind 6 lands in no vector.
     */
    public final void distributeItems(Vector items) {
        // All seven owned vectors are cleared first so items from an earlier call do not remain
        // next to the new ones.
        this.ownedAnimals.removeAllElements();
        this.ownedPots.removeAllElements();
        this.ownedFlowers.removeAllElements();
        this.ownedToys.removeAllElements();
        this.ownedWorms.removeAllElements();
        this.ownedFertilizers.removeAllElements();
        this.ownedAvatars.removeAllElements();
        
        int len = items.size();
        for (int i = 0; i < len; i++) {
            Item item = (Item) items.elementAt(i);
            switch (item.kind) {
                case 2:
                    this.ownedAnimals.addElement(item);
                    break;
                case 7:
                    this.ownedAvatars.addElement(item);
                    break;
                case 1:
                    this.ownedPots.addElement(item);
                    break;
                case 0:
                    this.ownedFlowers.addElement(item);
                    break;
                case 3:
                    this.ownedToys.addElement(item);
                    break;
                case 4:
                    this.ownedWorms.addElement(item);
                    break;
                case 5:
                    this.ownedFertilizers.addElement(item);
                    break;
            }
        }
        items.removeAllElements();
    }

    /**
     * Subtracts quantity from each owned entry of category type whose objectId equals kind, until
     * one drops to zero or below and is removed. For example, consuming 2 from an entry holding 5
     * leaves 3, and consuming 5 or more removes it. While an entry stays positive the scan goes
     * on, so a later entry with the same id is reduced too. Type 2 and unknown types change
     * nothing.
     */
    public final void consumeItem(int type, int kind, int quantity) {
        int i;
        int len;
        Item item;
        switch (type) {
            case 2:
                break;
            case 1:
                len = this.ownedPots.size();
                for (i = 0; i < len; i++) {
                    item = (BattleActor) this.ownedPots.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity -= quantity;
                        if (item.quantity <= 0) {
                            // Returning right after the removal keeps the loop from running on
                            // with the old length after the vector has shrunk.
                            this.ownedPots.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            case 0:
                len = this.ownedFlowers.size();
                for (i = 0; i < len; i++) {
                    item = (SeedItem) this.ownedFlowers.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity -= quantity;
                        if (item.quantity <= 0) {
                            this.ownedFlowers.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            case 4:
                len = this.ownedWorms.size();
                for (i = 0; i < len; i++) {
                    item = (Decoration) this.ownedWorms.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity -= quantity;
                        if (item.quantity <= 0) {
                            this.ownedWorms.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            case 5:
                len = this.ownedFertilizers.size();
                for (i = 0; i < len; i++) {
                    item = (CardViewItem) this.ownedFertilizers.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity -= quantity;
                        if (item.quantity <= 0) {
                            this.ownedFertilizers.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            case 3:
                len = this.ownedToys.size();
                for (i = 0; i < len; i++) {
                    item = (AnimatedMarker) this.ownedToys.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity -= quantity;
                        if (item.quantity <= 0) {
                            this.ownedToys.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            case 7:
                len = this.ownedAvatars.size();
                for (i = 0; i < len; i++) {
                    item = (Item) this.ownedAvatars.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity -= quantity;
                        if (item.quantity <= 0) {
                            this.ownedAvatars.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * For stackable types, adds quantity to the first owned entry whose objectId matches kind, or
     * appends a new entry holding quantity when none matches. Animals (type 2) and avatars (type
     * 7) do not stack: an existing one is left unchanged, and a new one always gets quantity 1
     * whatever quantity was passed. Type 6 and unknown types do nothing.
     */
    public final void addItem(int type, int kind, int quantity) {
        int i;
        int len;
        boolean found;
        WanderingPet tool;
        BattleActor seed;
        SeedItem plant;
        AnimatedMarker treat;
        Decoration decoration;
        CardViewItem furniture;
        EntityView key;
        switch (type) {
            case 0:
                found = false;
                len = this.ownedFlowers.size();
                for (i = 0; i < len; i++) {
                    Item item = (SeedItem) this.ownedFlowers.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity += quantity;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // Unlike the other categories, a new seed also sets objectId and growTime
                    // after construction. growTime is copied from the crop data reached through
                    // the new entry.
                    plant = new SeedItem(kind);
                    plant.objectId = kind;
                    plant.quantity = quantity;
                    plant.growTime = plant.crop.developTime;
                    this.ownedFlowers.addElement(plant);
                    break;
                }
                break;
            case 1:
                found = false;
                len = this.ownedPots.size();
                for (i = 0; i < len; i++) {
                    BattleActor item = (BattleActor) this.ownedPots.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity += quantity;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    seed = new BattleActor(kind);
                    seed.quantity = quantity;
                    this.ownedPots.addElement(seed);
                    break;
                }
                break;
            case 2:
                found = false;
                len = this.ownedAnimals.size();
                for (i = 0; i < len; i++) {
                    Item item = (WanderingPet) this.ownedAnimals.elementAt(i);
                    if (item.objectId == kind) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    tool = new WanderingPet(kind);
                    tool.quantity = 1;
                    // preyId is copied from the frame data the new pet gets in its constructor.
                    tool.preyId = tool.frames.itemId;
                    this.ownedAnimals.addElement(tool);
                    break;
                }
                break;
            case 3:
                found = false;
                len = this.ownedToys.size();
                for (i = 0; i < len; i++) {
                    Item item = (AnimatedMarker) this.ownedToys.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity += quantity;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    treat = new AnimatedMarker(kind);
                    treat.quantity = quantity;
                    this.ownedToys.addElement(treat);
                    break;
                }
                break;
            case 4:
                found = false;
                len = this.ownedWorms.size();
                for (i = 0; i < len; i++) {
                    Item item = (Decoration) this.ownedWorms.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity += quantity;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    decoration = new Decoration(kind);
                    decoration.quantity = quantity;
                    this.ownedWorms.addElement(decoration);
                    break;
                }
                break;
            case 5:
                found = false;
                len = this.ownedFertilizers.size();
                for (i = 0; i < len; i++) {
                    Item item = (CardViewItem) this.ownedFertilizers.elementAt(i);
                    if (item.objectId == kind) {
                        item.quantity += quantity;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    furniture = new CardViewItem(kind);
                    furniture.quantity = quantity;
                    this.ownedFertilizers.addElement(furniture);
                    break;
                }
                break;
            case 7:
                found = false;
                len = this.ownedAvatars.size();
                for (i = 0; i < len; i++) {
                    Item item = (EntityView) this.ownedAvatars.elementAt(i);
                    if (item.objectId == kind) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    key = new EntityView(kind);
                    key.quantity = 1;
                    this.ownedAvatars.addElement(key);
                    break;
                }
                break;
        }
    }

    /**
     * The getters return the live catalog vectors, or null when a catalog is not loaded. Changing
     * a returned vector changes the memory cache only; the stored record is rewritten only by the
     * setters.
     */
    public final Vector getAnimals() {
        return this.animals;
    }

    public final Vector getToys() {
        return this.toys;
    }

    public final Vector getPots() {
        return this.pots;
    }

    public final Vector getFlowers() {
        return this.flowers;
    }

    public final Vector getFertilizers() {
        return this.fertilizers;
    }

    public final Vector getWorms() {
        return this.worms;
    }

    public final Vector getAvatars() {
        return this.avatars;
    }

    /**
     * Linear search that returns the first loaded toy with the given objectId. It returns null
     * when the toy catalog is not loaded or holds no such id. The other find methods below work
     * the same way on their own catalogs.
     */
    public final ResourceInfoPanel findToy(int id) {
        if (this.toys != null) {
            int len = this.toys.size();
            for (int i = 0; i < len; i++) {
                ResourceInfoPanel toy = (ResourceInfoPanel) this.toys.elementAt(i);
                if (toy.objectId == id) {
                    return toy;
                }
            }
            return null;
        }
        return null;
    }

    public final CardItem findAnimal(int id) {
        if (this.animals != null) {
            int len = this.animals.size();
            for (int i = 0; i < len; i++) {
                CardItem animal = (CardItem) this.animals.elementAt(i);
                if (animal.objectId == id) {
                    return animal;
                }
            }
            return null;
        }
        return null;
    }

    public final CurrencyPanel findWorm(int id) {
        if (this.worms != null) {
            int len = this.worms.size();
            for (int i = 0; i < len; i++) {
                CurrencyPanel animal = (CurrencyPanel) this.worms.elementAt(i);
                if (animal.objectId == id) {
                    return animal;
                }
            }
            return null;
        }
        return null;
    }

    public final Avatar findAvatar(int id) {
        if (this.avatars != null) {
            int len = this.avatars.size();
            for (int i = 0; i < len; i++) {
                Avatar avatar = (Avatar) this.avatars.elementAt(i);
                if (avatar.objectId == id) {
                    return avatar;
                }
            }
            return null;
        }
        return null;
    }

    public final ItemTooltip findFertilizer(int id) {
        if (this.fertilizers != null) {
            int len = this.fertilizers.size();
            for (int i = 0; i < len; i++) {
                ItemTooltip fertilizer = (ItemTooltip) this.fertilizers.elementAt(i);
                if (fertilizer.objectId == id) {
                    return fertilizer;
                }
            }
            return null;
        }
        return null;
    }

    public final ItemCardInfo findFlower(int id) {
        if (this.flowers != null) {
            int len = this.flowers.size();
            for (int i = 0; i < len; i++) {
                ItemCardInfo flower = (ItemCardInfo) this.flowers.elementAt(i);
                if (flower.objectId == id) {
                    return flower;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Pots and flowers read objectId as a short, so their ids can go beyond the signed byte range
     * that the other catalogs read.
     */
    public final PotItem findPot(int id) {
        if (this.pots != null) {
            int len = this.pots.size();
            for (int i = 0; i < len; i++) {
                PotItem pot = (PotItem) this.pots.elementAt(i);
                if (pot.objectId == id) {
                    return pot;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Compares each server descriptor with the stored one for the same classId. A missing or
     * different descriptor means the cached catalog is stale: the type is requested, counted in
     * pendingSaves, and its new descriptor kept in pendingTypes until the list arrives. A matching
     * descriptor loads the catalog from the store instead. The input vector is then emptied, and
     * if nothing was requested the completion reply goes out at once.
     */
    public final void syncItems(Vector items) {
        // Reset before counting; each setter later subtracts one for the list it receives.
        pendingSaves =0;
        int len = items.size();
        for (int i = 0; i < len; i++) {
            ItemBase data = (ItemBase) items.elementAt(i);
            ItemBase data2;
            // For example, a stored count of 3 against a server count of 4 triggers a request,
            // while a stored record with an equal count reuses the cache.
            if ((data2 = loadItemType(data.classId)) == null || data2.count != data.count) {
                PacketSender.getInstance().sendByte(data.classId);
                pendingSaves++;
                // A duplicate classId in the same call replaces the earlier descriptor here but
                // still adds one to pendingSaves.
                pendingTypes.put(new Integer(data.classId), data);
            } else {
                // Loaders do nothing when their catalog is already in memory. classId 6 loads the
                // special items, which have no owned vector.
                switch (data.classId) {
                    case 2:
                        this.loadAnimals();
                        break;
                    case 6:
                        this.loadSpecialItems();
                        break;
                    case 1:
                        this.loadPots();
                        break;
                    case 0:
                        this.loadFlowers();
                        break;
                    case 7:
                        this.loadAvatars();
                        break;
                    case 5:
                        this.loadFertilizers();
                        break;
                    case 3:
                        this.loadToys();
                        break;
                    case 4:
                        this.loadWorms();
                        break;
                }
            }
        }
        items.removeAllElements();
        notifySaved();
    }

    /**
     * Descriptors waiting for their list, keyed by classId. The table is static, so cinitclone and
     * clears leave it as it is.
     */
    private static Hashtable pendingTypes = new Hashtable();

    /**
     * Writes the waiting descriptor for classId and removes it from pendingTypes. Each setter
     * calls this only after its list record was saved, so a stored descriptor is never written
     * unless its list was written first. If no descriptor is waiting, nothing is written.
     */
    private static void savePendingType(int classId) {
        ItemBase data = (ItemBase) pendingTypes.remove(new Integer(classId));
        if (data != null) {
            saveItemType(data);
        }
    }

    /**
     * Record sg_ItemType plus classId holds the classId, the name and the int count that syncItems
     * compares. dos.write keeps only the low 8 bits of classId, which loadItemType reads back with
     * readByte.
     */
    private static void saveItemType(ItemBase itemBase) {
        ItemBase data = itemBase;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.write(data.classId);
            dos.writeUTF(data.name);
            dos.writeInt(data.count);
            byte[] record = baos.toByteArray();
            GameUtil.saveRecord("sg_ItemType" + data.classId, record);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the record is missing or cannot be read, and syncItems treats that as
     * stale.
     */
    private static ItemBase loadItemType(byte classID) {
        ItemBase data;
        byte[] record = null;
        if ((record = GameUtil.loadRecord("sg_ItemType" + classID)) == null) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(record);
        DataInputStream dis = new DataInputStream(bais);
        try {
            data = new ItemBase();
            data.classId = dis.readByte();
            data.name = dis.readUTF();
            data.count = dis.readInt();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the session's objectId when no requested list is outstanding. It runs after syncItems
     * and after each setter, so it fires on the call that brings the count to zero. A setter
     * called with nothing outstanding leaves the count below zero and sends nothing.
     */
    private static void notifySaved() {
        if (pendingSaves == 0) {
            PacketSender.getInstance().sendIntValue(SkyGardenMidlet.session.objectId);
        }
    }

    /**
     * Fills the fertilizer catalog from its record only when it is not yet in memory; a missing
     * record leaves it null. Each entry is classId and objectId as bytes, level as a short, name,
     * discountPercent as a byte, two ints, price as a short and a description for
     * parseDescription, the order setFertilizers writes.
     */
    public final void loadFertilizers() {
        if (this.fertilizers == null) {
            byte[] record = null;
            if ((record = GameUtil.loadRecord("sg_ListFertilizerInfo")) == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // The vector is created before parsing. A read error therefore keeps the entries
                // read so far, and the catalog counts as loaded, so the load is not retried. All
                // other loaders below behave the same way.
                this.fertilizers = new Vector();
                int count = (int) dis.readShort();
                for (int i = 0; i < count; i++) {
                    ItemTooltip info = new ItemTooltip();
                    info.classId = dis.readByte();
                    info.objectId = dis.readByte();
                    info.level = (int) dis.readShort();
                    info.name = dis.readUTF();
                    info.discountPercent = dis.readByte();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.price = (int) dis.readShort();
                    info.parseDescription(dis.readUTF());
                    this.fertilizers.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the catalog with tmp, writes it to the store, saves the waiting descriptor for type
     * 5 and counts one response as received. The old vector is emptied before it is dropped, so
     * any holder of it sees it empty.
     */
    public final void setFertilizers(Vector tmp) {
        if (this.fertilizers != null) {
            this.fertilizers.removeAllElements();
            this.fertilizers = null;
        }
        this.fertilizers = tmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // objectId and discountPercent are written as single bytes, so only values from -128
            // to 127 read back unchanged.
            dos.writeShort(tmp.size());
            for (int i = 0; i < tmp.size(); i++) {
                ItemTooltip info = (ItemTooltip) this.fertilizers.elementAt(i);
                dos.writeByte(info.classId);
                dos.writeByte(info.objectId);
                dos.writeShort(info.level);
                dos.writeUTF(info.name);
                dos.writeByte(info.discountPercent);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.price);
                dos.writeUTF(info.description);
            }
            GameUtil.saveRecord("sg_ListFertilizerInfo", baos.toByteArray());
            savePendingType(5);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The decrement runs even when writing failed, so the sync still completes, and the
        // catalog is then kept only in memory.
        pendingSaves--;
        notifySaved();
    }

    /**
     * Special item entries hold only classId, objectId, name and description and are parsed into
     * plain ItemBase. refresh clears them, but no getter or find method returns them.
     */
    public final void loadSpecialItems() {
        if (this.specialItems == null) {
            byte[] record = null;
            if ((record = GameUtil.loadRecord("sg_ListSpecialItem")) == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.specialItems = new Vector();
                int count = (int) dis.readShort();
                for (int i = 0; i < count; i++) {
                    ItemBase info = new ItemBase();
                    info.classId = dis.readByte();
                    info.objectId = dis.readByte();
                    info.name = dis.readUTF();
                    info.parseDescription(dis.readUTF());
                    this.specialItems.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as setFertilizers, for type 6, in the layout loadSpecialItems reads.
     */
    public final void setSpecialItems(Vector tmp) {
        if (this.specialItems != null) {
            this.specialItems.removeAllElements();
            this.specialItems = null;
        }
        this.specialItems = tmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = tmp.size();
            dos.writeShort(count);
            for (int i = 0; i < count; i++) {
                ItemBase data = (ItemBase) this.specialItems.elementAt(i);
                dos.writeByte(data.classId);
                dos.writeByte(data.objectId);
                dos.writeUTF(data.name);
                dos.writeUTF(data.description);
            }
            GameUtil.saveRecord("sg_ListSpecialItem", baos.toByteArray());
            savePendingType(6);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifySaved();
    }

    /**
     * Toy entries use the fertilizer layout without the discount byte.
     */
    public final void loadToys() {
        if (this.toys == null) {
            byte[] record = null;
            if ((record = GameUtil.loadRecord("sg_ListToyInfo")) == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.toys = new Vector();
                int count = (int) dis.readShort();
                for (int i = 0; i < count; i++) {
                    ResourceInfoPanel info = new ResourceInfoPanel();
                    info.classId = dis.readByte();
                    info.objectId = dis.readByte();
                    info.level = (int) dis.readShort();
                    info.name = dis.readUTF();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.price = (int) dis.readShort();
                    info.parseDescription(dis.readUTF());
                    this.toys.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow for type 3, in the layout loadToys reads.
     */
    public final void setToys(Vector tmp) {
        if (this.toys != null) {
            this.toys.removeAllElements();
            this.toys = null;
        }
        this.toys = tmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = tmp.size();
            dos.writeShort(count);
            for (int i = 0; i < count; i++) {
                ResourceInfoPanel info = (ResourceInfoPanel) this.toys.elementAt(i);
                dos.writeByte(info.classId);
                dos.writeByte(info.objectId);
                dos.writeShort(info.level);
                dos.writeUTF(info.name);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.price);
                dos.writeUTF(info.description);
            }
            GameUtil.saveRecord("sg_ListToyInfo", baos.toByteArray());
            savePendingType(3);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifySaved();
    }

    /**
     * Animal entries have no level. After the two ints come itemId and price as shorts, days as a
     * byte, foodId as a short and foodCount as a byte, so days and foodCount keep only the range
     * -128 to 127.
     */
    public final void loadAnimals() {
        if (this.animals == null) {
            byte[] record = null;
            if ((record = GameUtil.loadRecord("sg_ListAnimalInfo")) == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.animals = new Vector();
                int count = (int) dis.readShort();
                for (int i = 0; i < count; i++) {
                    CardItem info = new CardItem();
                    info.classId = dis.readByte();
                    info.objectId = dis.readByte();
                    info.name = dis.readUTF();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.itemId = dis.readShort();
                    info.price = (int) dis.readShort();
                    info.days = dis.readByte();
                    info.foodId = dis.readShort();
                    info.foodCount = dis.readByte();
                    info.parseDescription(dis.readUTF());
                    this.animals.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 2 flow. The record has no field tags, so the write order here must match loadAnimals
     * exactly.
     */
    public final void setAnimals(Vector tmp) {
        if (this.animals != null) {
            this.animals.removeAllElements();
            this.animals = null;
        }
        this.animals = tmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = tmp.size();
            dos.writeShort(count);
            for (int i = 0; i < count; i++) {
                CardItem info = (CardItem) this.animals.elementAt(i);
                dos.writeByte(info.classId);
                dos.writeByte(info.objectId);
                dos.writeUTF(info.name);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.itemId);
                dos.writeShort(info.price);
                dos.writeByte(info.days);
                dos.writeShort(info.foodId);
                dos.writeByte(info.foodCount);
                dos.writeUTF(info.description);
            }
            GameUtil.saveRecord("sg_ListAnimalInfo", baos.toByteArray());
            savePendingType(2);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifySaved();
    }

    /**
     * Pot entries are the widest. objectId is a short and comes before level. Then come the two
     * ints, rarity as a byte, slot, bonusGold, weight as an int, bonusDina, price, reduceDevelop,
     * bonusExp and bonusGoldRate.
     */
    public final void loadPots() {
        if (this.pots == null) {
            byte[] record = null;
            if ((record = GameUtil.loadRecord("sg_ListPotInfo")) == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.pots = new Vector();
                int count = (int) dis.readShort();
                for (int i = 0; i < count; i++) {
                    PotItem info = new PotItem();
                    info.classId = dis.readByte();
                    info.objectId = (int) dis.readShort();
                    info.name = dis.readUTF();
                    info.level = (int) dis.readShort();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.rarity = dis.readByte();
                    info.slot = dis.readShort();
                    info.bonusGold = dis.readShort();
                    info.weight = dis.readInt();
                    info.bonusDina = dis.readShort();
                    info.price = (int) dis.readShort();
                    info.reduceDevelop = dis.readShort();
                    info.bonusExp = dis.readShort();
                    info.bonusGoldRate = dis.readShort();
                    info.parseDescription(dis.readUTF());
                    this.pots.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 1 flow. Fifteen fields come before the description, each written at the same width
     * loadPots reads.
     */
    public final void setPots(Vector tmp) {
        if (this.pots != null) {
            this.pots.removeAllElements();
            this.pots = null;
        }
        this.pots = tmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = tmp.size();
            dos.writeShort(tmp.size());
            for (int i = 0; i < count; i++) {
                PotItem info = (PotItem) this.pots.elementAt(i);
                dos.writeByte(info.classId);
                dos.writeShort(info.objectId);
                dos.writeUTF(info.name);
                dos.writeShort(info.level);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeByte(info.rarity);
                dos.writeShort(info.slot);
                dos.writeShort(info.bonusGold);
                dos.writeInt(info.weight);
                dos.writeShort(info.bonusDina);
                dos.writeShort(info.price);
                dos.writeShort(info.reduceDevelop);
                dos.writeShort(info.bonusExp);
                dos.writeShort(info.bonusGoldRate);
                dos.writeUTF(info.description);
            }
            GameUtil.saveRecord("sg_ListPotInfo", baos.toByteArray());
            savePendingType(1);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifySaved();
    }

    /**
     * Flower entries end with two strings: the first goes to parseDescription and the second to
     * parseStats. harvestTime is a short while harvestGold is a full int.
     */
    public final void loadFlowers() {
        if (this.flowers == null) {
            byte[] record = null;
            if ((record = GameUtil.loadRecord("sg_ListFlowerInfo")) == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.flowers = new Vector();
                int count = (int) dis.readShort();
                for (int i = 0; i < count; i++) {
                    ItemCardInfo info = new ItemCardInfo();
                    info.classId = dis.readByte();
                    info.objectId = (int) dis.readShort();
                    info.name = dis.readUTF();
                    info.level = (int) dis.readShort();
                    info.harvestTime = (int) dis.readShort();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.developTime = dis.readShort();
                    info.wormId = dis.readShort();
                    info.harvestGold = dis.readInt();
                    info.price = (int) dis.readShort();
                    info.expBonus = (int) dis.readShort();
                    info.rate = dis.readShort();
                    info.parseDescription(dis.readUTF());
                    info.parseStats(dis.readUTF());
                    this.flowers.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 0 flow. description and then notes are written into the two string slots that
     * loadFlowers parses, so a null notes makes writeUTF throw and skips both the record and the
     * descriptor.
     */
    public final void setFlowers(Vector tmp) {
        if (this.flowers != null) {
            this.flowers.removeAllElements();
            this.flowers = null;
        }
        this.flowers = tmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeShort(tmp.size());
            for (int i = 0; i < tmp.size(); i++) {
                ItemCardInfo info = (ItemCardInfo) this.flowers.elementAt(i);
                dos.writeByte(info.classId);
                dos.writeShort(info.objectId);
                dos.writeUTF(info.name);
                dos.writeShort(info.level);
                dos.writeShort(info.harvestTime);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.developTime);
                dos.writeShort(info.wormId);
                dos.writeInt(info.harvestGold);
                dos.writeShort(info.price);
                dos.writeShort(info.expBonus);
                dos.writeShort(info.rate);
                dos.writeUTF(info.description);
                dos.writeUTF(info.notes);
            }
            GameUtil.saveRecord("sg_ListFlowerInfo", baos.toByteArray());
            savePendingType(0);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifySaved();
    }

    /**
     * Worm entries use the same layout as toys.
     */
    public final void loadWorms() {
        if (this.worms == null) {
            byte[] record = null;
            if ((record = GameUtil.loadRecord("sg_ListWormInfo")) == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.worms = new Vector();
                int count = (int) dis.readShort();
                for (int i = 0; i < count; i++) {
                    CurrencyPanel info = new CurrencyPanel();
                    info.classId = dis.readByte();
                    info.objectId = (int) dis.readByte();
                    info.level = (int) dis.readShort();
                    info.name = dis.readUTF();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.price = (int) dis.readShort();
                    info.parseDescription(dis.readUTF());
                    this.worms.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow for type 4, in the layout loadWorms reads.
     */
    public final void setWorms(Vector tmp) {
        if (this.worms != null) {
            this.worms.removeAllElements();
            this.worms = null;
        }
        this.worms = tmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = tmp.size();
            dos.writeShort(count);
            for (int i = 0; i < count; i++) {
                CurrencyPanel info = (CurrencyPanel) this.worms.elementAt(i);
                dos.writeByte(info.classId);
                dos.writeByte(info.objectId);
                dos.writeShort(info.level);
                dos.writeUTF(info.name);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeShort(info.price);
                dos.writeUTF(info.description);
            }
            GameUtil.saveRecord("sg_ListWormInfo", baos.toByteArray());
            savePendingType(4);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifySaved();
    }

    /**
     * Avatar entries have no price: classId, objectId, level, name, two ints and the description.
     */
    public final void loadAvatars() {
        if (this.avatars == null) {
            byte[] record = null;
            if ((record = GameUtil.loadRecord("sg_ListAvatarInfo")) == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(record);
            DataInputStream dis = new DataInputStream(bais);
            try {
                this.avatars = new Vector();
                int count = (int) dis.readShort();
                for (int i = 0; i < count; i++) {
                    Avatar info = new Avatar();
                    info.classId = dis.readByte();
                    info.objectId = (int) dis.readByte();
                    info.level = (int) dis.readShort();
                    info.name = dis.readUTF();
                    info.values[0] = dis.readInt();
                    info.values[1] = dis.readInt();
                    info.parseDescription(dis.readUTF());
                    this.avatars.addElement(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow for type 7, in the layout loadAvatars reads.
     */
    public final void setAvatars(Vector tmp) {
        if (this.avatars != null) {
            this.avatars.removeAllElements();
            this.avatars = null;
        }
        this.avatars = tmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int count = tmp.size();
            dos.writeShort(count);
            for (int i = 0; i < count; i++) {
                Avatar info = (Avatar) this.avatars.elementAt(i);
                dos.writeByte(info.classId);
                dos.writeByte(info.objectId);
                dos.writeShort(info.level);
                dos.writeUTF(info.name);
                dos.writeInt(info.values[0]);
                dos.writeInt(info.values[1]);
                dos.writeUTF(info.description);
            }
            GameUtil.saveRecord("sg_ListAvatarInfo", baos.toByteArray());
            savePendingType(7);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingSaves--;
        notifySaved();
    }


    /**
     * Deletes every cached descriptor and catalog record so the next syncItems requests all types
     * again, and lets refresh run again. Catalogs already in memory stay, because the loaders skip
     * non-null fields. Server list and big image records are not touched.
     */
    public static void clearSavedData() {
    	try {
            // Descriptor keys 0 through 8 are each deleted in their own try, so a missing one does
            // not stop the rest. The catalog deletes below share one try, so the first failure
            // there skips the remaining deletes and the reset of released.
            for (int i = 0; i < 9; i++) {
                try {
                    GameUtil.deleteRecord("sg_ItemType" + i);
                } catch (Exception e) {
                }
            }
            GameUtil.deleteRecord("sg_ListFertilizerInfo");
            GameUtil.deleteRecord("sg_ListSpecialItem");
            GameUtil.deleteRecord("sg_ListToyInfo");
            GameUtil.deleteRecord("sg_ListAnimalInfo");
            GameUtil.deleteRecord("sg_ListWormInfo");
            GameUtil.deleteRecord("sg_ListPotInfo");
            GameUtil.deleteRecord("sg_ListFlowerInfo");
            GameUtil.deleteRecord("sg_ListAvatarInfo");
            released = false;
        } catch (Exception e) {
        }
    }
   
  /**
   * Parallel arrays built by setBigImages: bigImageIds[i] is an image id and bigImages[i] is its
   * data. A slot is filled from the store right away or later by storeBigImage.
   */
  private ImageData[] bigImages;
  private short[] bigImageIds;

    /**
     * Returns -1 before setBigImages has run or for an id that is not in the list.
     */
    private int indexOfBigImage(int id) {
        if (this.bigImageIds != null) {
            for (int i = 0; i < this.bigImageIds.length; i++) {
                if (this.bigImageIds[i] == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns null for an id that is not in the current list. For a listed id it reads the slot,
     * which holds data only once the image was loaded from the store or received.
     */
    public final Image getImage(int imageId) {
        int index = indexOfBigImage(imageId);
        if (index < 0) {
            return null;
        }
        return this.bigImages[index].image;
    }

    /**
     * Handles one requested image. Its id, taken from x, puts it into its slot if the id is in the
     * current list. It is then decoded, written to the store, counted as received, and a close is
     * requested once all responses are in. The record holds x, the version y, the byte length and
     * the raw bytes that loadBigImage reads.
     */
    public final void storeBigImage(ImageData imageData) {
        int index = indexOfBigImage(imageData.x);
        if (index >= 0) {
            this.bigImages[index] = imageData;
        }
        imageData.decodeImage();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeShort(imageData.x);
            dos.writeShort(imageData.y);
            dos.writeInt(imageData.data.length);
            dos.write(imageData.data);
            byte[] record = baos.toByteArray();
            GameUtil.saveRecord("sg_BigImg" + imageData.x, record);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when writing failed, so the close request still follows the last response.
        pendingSaves -= 1;
        notifyImagesSaved();
    }

    /**
     * Rebuilds the image index from the server list. An id whose stored copy is missing or has a
     * different y is requested and counted; the others are loaded from the store and decoded right
     * away. The input vector is emptied, and if nothing was requested the close request goes out
     * at once.
     */
    public final void setBigImages(Vector images) {
        ImageData iData;
        this.bigImages = new ImageData[images.size()];
        this.bigImageIds = new short[images.size()];
        // The counter is shared with syncItems, so this reset discards any count still outstanding
        // from that flow.
        pendingSaves = 0;
        int len = this.bigImages.length;
        for (int i = 0; i < len; i++) {
            iData = (ImageData) images.elementAt(i);
            this.bigImageIds[i] = iData.x;
            ImageData data = loadBigImage(iData.x);
            // For example, a stored y of 2 against a listed y of 3 triggers a request and leaves
            // that slot empty until storeBigImage fills it.
            if (data == null || data.y != iData.y) {
                PacketSender.getInstance().sendUserId(iData.x);
                pendingSaves++;
            } else {
                this.bigImages[i] = data;
                data.decodeImage();
            }
        }
        GameUtil.clearVector(images);
        notifyImagesSaved();
    }
    
    /**
     * Returns null when the record is missing or its header cannot be read. The byte array is
     * sized by the stored length.
     */
    private static ImageData loadBigImage(short id) {
        ImageData imageData;
        byte[] record = null;
        if ((record = GameUtil.loadRecord("sg_BigImg" + id)) == null) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(record);
        DataInputStream dis = new DataInputStream(bais);
        try {
            imageData = new ImageData();
            imageData.x = dis.readShort();
            imageData.y = dis.readShort();
            imageData.data = new byte[dis.readInt()];
            dis.read(imageData.data);
        } catch (Exception e) {
            return null;
        }
        return imageData;
    }

    /**
     * requestClose is sent only when no image response is outstanding.
     */
    private static void notifyImagesSaved() {
        if (pendingSaves == 0) {
            PacketSender.getInstance().requestClose();
        }
    }

    
    /**
     * Drops the instance and resets the counter and the refresh flag; getInstance returns null
     * until cinitclone creates a new instance. pendingTypes and the stored records are left as
     * they are.
     */
    public static void clears(){
        pendingSaves=0;
        released=false;
        instance=null;
    }
}
