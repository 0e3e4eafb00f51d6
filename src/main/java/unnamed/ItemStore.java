/*
 * Keeps the player's item inventory and a set of cached catalog lists, and stores the catalog
 * lists, their type/version records, a server list and a set of big images as byte records through
 * GameUtil. The catalog flow starts in saveItemTypes: it checks each incoming type and version
 * against the stored sg_ItemType record, loads up-to-date lists from their records, and for stale
 * or missing ones sends the type through PacketSender and counts it in pendingDownloads. Each set
 * method later stores the arriving list, decrements the counter and, once it reaches zero,
 * notifyIfIdle sends the data store id. syncBigImages and saveBigImage follow the same pattern for
 * images, share that same static counter and end by sending a close packet. The inventory side
 * splits a flat item vector into per-kind vectors with sortByKind, then adjusts counts with
 * addItem and consumeItem, all on the single instance that getInstance returns.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.SkyGardenMidlet;

public final class ItemStore {

    // number of requested item lists or big images still awaited
    private static int pendingDownloads;
    /**
     * Set by disposeAll so the release pass runs only once. It is static, so it is shared by every
     * instance, and only cinitclone, clearStoredData and clears reset it to false.
     */
    public static boolean disposed;

    /**
     * Inventory vectors, one per item kind, filled by sortByKind and addItem: items0 holds kind 0,
     * items1 holds kind 1, and so on up to items7, with no vector for kind 6. The casts in addItem
     * and consumeItem require items0 to hold CropItem, items1 BattlePet, items2 MovingPlayer,
     * items3 AnimatedCell, items4 NpcItem, items5 DecorationItem, and items7 SpecialItem for
     * addItem or any Item for consumeItem. Any other element class throws ClassCastException.
     */
    public Vector items1;
    public Vector items0;
    public Vector items2;
    public Vector items3;
    public Vector items5;
    public Vector items4;
    public Vector items7;
    public Vector extraListI;
    public Vector extraListJ;
    public Vector extraListK;
    public Vector extraListL;
    public Vector extraListM;
    public Vector extraListN;
    /**
     * Catalog lists. A null value means the list has not been loaded yet, and the load methods,
     * loadCachedList and disposeAll all depend on that meaning. The element class of each list is
     * fixed by the casts: animals holds ObstacleEntry, toys CropEntry, pots ProductEntry, flowers
     * NpcEntry, fertilizers AnimalEntry, worms TreeEntry, specialItems ShopEntry and avatars
     * BuildingEntry.
     */
    private Vector animals;
    private Vector toys;
    private Vector pots;
    private Vector flowers;
    private Vector fertilizers;
    private Vector worms;
    private Vector specialItems;
    private Vector avatars;

    /**
     * Holds ServerEntry elements. loadServerList appends to it and saveServerList writes it out.
     */
    public Vector serverList;

    /**
     * Allocated by syncBigImages with one slot per entry of the incoming vector. A slot stays null
     * until it gets either a cached blob there or an arriving blob from saveBigImage.
     */
    private PositionedBlob[] bigImages;

    /**
     * Singleton returned by getInstance. cinitclone replaces it and clears sets it to null.
     */
    private static ItemStore instance;

    static {
        // Runs once, when the class is loaded, so an instance already exists before any caller
        // reaches getInstance.
        Static.regClass(36);
        cinitclone();
    }

    /**
     * Resets the shared download counter and the dispose flag, then replaces the singleton with a
     * fresh empty store. Code that still holds the old instance keeps seeing the old lists.
     */
    public static void cinitclone() {
        pendingDownloads = 0;
        disposed = false;
        instance = new ItemStore();
    }

    /**
     * Returns null after clears until cinitclone runs again.
     */
    public static ItemStore getInstance() {
        return instance;
    }

    /**
     * Inventory vectors and serverList start empty. The catalog lists start null, so the first
     * call to each load method reads its record.
     */
    public ItemStore() {
        items1 = new Vector();
        items0 = new Vector();
        items2 = new Vector();
        items3 = new Vector();
        items5 = new Vector();
        items4 = new Vector();
        items7 = new Vector();
        extraListI = null;
        extraListJ = null;
        extraListK = null;
        extraListL = null;
        extraListM = null;
        extraListN = null;
        animals = null;
        toys = null;
        pots = null;
        flowers = null;
        fertilizers = null;
        worms = null;
        specialItems = null;
        avatars = null;
        serverList = new Vector();
    }

    /**
     * Reads the "sg_serverList" record: a short count, then for each entry a UTF name, a UTF host
     * and an int port. Entries are appended without clearing serverList first, so two successful
     * calls hold each server twice. Returns false when the record is absent or reading fails.
     * Entries already read before a failure stay in the list.
     */
    public final boolean loadServerList() {
        byte[] record = GameUtil.loadRecord("sg_serverList");
        if (record == null) {
            return false;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            // A negative count, or a zero one, runs the loop no times and still returns true.
            short count = dataInputStream.readShort();
            for (int i = 0; i < count; ++i) {
                ServerEntry entry = new ServerEntry();
                entry.name = dataInputStream.readUTF();
                entry.host = dataInputStream.readUTF();
                entry.port = dataInputStream.readInt();
                serverList.addElement(entry);
            }
            return true;
        } catch (Exception e) {
            // do nothing
        }
        return false;
    }

    /**
     * Writes the same layout that loadServerList reads. The count goes out as a short, so only
     * lists of up to 32767 entries read back correctly. If a write throws before saveRecord is
     * reached, the old record is left as it was and only a stack trace is printed.
     */
    public final void saveServerList() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int size = serverList.size();
            dos.writeShort(size);
            for (int i = 0; i < size; ++i) {
                ServerEntry entry = (ServerEntry) serverList.elementAt(i);
                dos.writeUTF(entry.name);
                dos.writeUTF(entry.host);
                dos.writeInt(entry.port);
            }
            // The record is saved before close. DataOutputStream writes straight into the
            // ByteArrayOutputStream, so toByteArray already holds every byte written.
            GameUtil.saveRecord("sg_serverList", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts null and does nothing in that case, so callers need not check whether a list was
     * ever created.
     */
    public static void clearVector(Vector vector) {
        if (vector != null) {
            vector.removeAllElements();
        }
    }

    /**
     * Calls release on every entry of each catalog list that has been loaded, and skips the lists
     * that are still null. The lists themselves are kept and stay non-null. The load methods
     * therefore will not read their records again afterwards, even though the entries have been
     * released.
     */
    public final void disposeAll() {
        // A second call returns at once until the flag is reset, so no entry is released twice by
        // this method.
        if (disposed) return;
        disposed = true;

        if (animals != null) {
            int length = animals.size();
            for (int i = 0; i < length; ++i) {
                ObstacleEntry entry = (ObstacleEntry) animals.elementAt(i);
                entry.release();
            }
        }

        if (toys != null) {
            int length = toys.size();
            for (int i = 0; i < length; ++i) {
                CropEntry entry = (CropEntry) toys.elementAt(i);
                entry.release();
            }
        }

        if (pots != null) {
            int length = pots.size();
            for (int i = 0; i < length; ++i) {
                ProductEntry entry = (ProductEntry) pots.elementAt(i);
                entry.release();
            }
        }

        if (flowers != null) {
            int length = flowers.size();
            for (int i = 0; i < length; ++i) {
                NpcEntry entry = (NpcEntry) flowers.elementAt(i);
                entry.release();
            }
        }

        if (fertilizers != null) {
            int length = fertilizers.size();
            for (int i = 0; i < length; ++i) {
                AnimalEntry entry = (AnimalEntry) fertilizers.elementAt(i);
                entry.release();
            }
        }

        if (worms != null) {
            int length = worms.size();
            for (int i = 0; i < length; ++i) {
                TreeEntry entry = (TreeEntry) worms.elementAt(i);
                entry.release();
            }
        }

        if (specialItems != null) {
            int length = specialItems.size();
            for (int i = 0; i < length; ++i) {
                ShopEntry entry = (ShopEntry) specialItems.elementAt(i);
                entry.release();
            }
        }

        if (avatars != null) {
            int length = avatars.size();
            for (int i = 0; i < length; ++i) {
                BuildingEntry entry = (BuildingEntry) avatars.elementAt(i);
                entry.release();
            }
        }
    }

    /**
     * Rebuilds the inventory vectors from a flat vector of Item. All seven vectors are emptied
     * first, so the result reflects only the new input. Example: input kinds [0, 2, 6, 0] leaves
     * two items in items0, one in items2 and none anywhere for the kind-6 item.
     */
    public final void sortByKind(Vector vector) {
        items2.removeAllElements();
        items1.removeAllElements();
        items0.removeAllElements();
        items3.removeAllElements();
        items4.removeAllElements();
        items5.removeAllElements();
        items7.removeAllElements();

        int size = vector.size();
        for (int i = 0; i < size; ++i) {
            // Every element of the input must be an Item, or the cast throws with the vectors
            // already emptied.
            Item item = (Item) vector.elementAt(i);
            switch (item.kind) {
                case 0:
                    items0.addElement(item);
                    break;
                case 1:
                    items1.addElement(item);
                    break;
                case 2:
                    items2.addElement(item);
                    break;
                case 3:
                    items3.addElement(item);
                    break;
                case 4:
                    items4.addElement(item);
                    break;
                case 5:
                    items5.addElement(item);
                    break;
                // Kind 6 and any kind outside 0 to 7 are dropped. They match no case, so they are
                // not placed in any vector.
                case 6:
                    break;
                case 7:
                    items7.addElement(item);
                    break;
            }
        }

        // Empties the caller's vector, so after the call the items are reachable only through the
        // per-kind vectors.
        vector.removeAllElements();
    }

    /**
     * Subtracts amount from the entry with the given id in the vector for that type, and removes
     * the entry once its count drops to zero or below. Example: count 3 minus 2 leaves 1 and the
     * entry stays; count 3 minus 5 gives -2 and the entry is removed. Types 2 and 6, and values
     * outside 0 to 7, change nothing. While the count stays positive the scan goes on, so a second
     * entry with the same id is reduced as well.
     */
    public final void consumeItem(int type, int id, int amount) {
        switch (type) {
            case 0:
                int length0 = items0.size();
                for (int i = 0; i < length0; ++i) {
                    CropItem item = (CropItem) items0.elementAt(i);
                    if (item.id == id) {
                        item.count -= amount;
                        if (item.count <= 0) {
                            // Returning right after the removal matters. removeElementAt shifts
                            // the later elements down, and the loop bound taken before the loop
                            // would then run past the new size.
                            items0.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            case 1:
                int length1 = items1.size();
                for (int i = 0; i < length1; ++i) {
                    BattlePet item = (BattlePet) items1.elementAt(i);
                    if (item.id == id) {
                        item.count -= amount;
                        if (item.count <= 0) {
                            items1.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            // Type 2 counts are never reduced here. addItem keeps them fixed at 1.
            case 2:
                break;
            case 3:
                int length3 = items3.size();
                for (int i = 0; i < length3; ++i) {
                    AnimatedCell item = (AnimatedCell) items3.elementAt(i);
                    if (item.id == id) {
                        item.count -= amount;
                        if (item.count <= 0) {
                            items3.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            case 4:
                int length4 = items4.size();
                for (int i = 0; i < length4; ++i) {
                    NpcItem item = (NpcItem) items4.elementAt(i);
                    if (item.id == id) {
                        item.count -= amount;
                        if (item.count <= 0) {
                            items4.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            case 5:
                int length5 = items5.size();
                for (int i = 0; i < length5; ++i) {
                    DecorationItem item = (DecorationItem) items5.elementAt(i);
                    if (item.id == id) {
                        item.count -= amount;
                        if (item.count <= 0) {
                            items5.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
            case 6:
                break;
            case 7:
                int length7 = items7.size();
                for (int i = 0; i < length7; ++i) {
                    Item item = (Item) items7.elementAt(i);
                    if (item.id == id) {
                        item.count -= amount;
                        if (item.count <= 0) {
                            items7.removeElementAt(i);
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Adds count to the entry with the same id, or appends a new entry with that count if none
     * exists, for types 0, 1, 3, 4 and 5. Example: adding 4 of id 12 to an items0 entry holding 3
     * gives 7; adding to an absent id creates an entry with count 4. Types 2 and 7 keep at most
     * one entry per id, and type 6 does nothing.
     */
    public final void addItem(int type, int id, int count) {
        boolean found = false;

        switch (type) {
            case 0:
                int length0 = items0.size();
                for (int i = 0; i < length0; ++i) {
                    CropItem item = (CropItem) items0.elementAt(i);
                    if (item.id == id) {
                        found = true;
                        item.count += count;
                        break;
                    }
                }
                if (!found) {
                    CropItem item = new CropItem(id);
                    item.id = id;
                    item.count = count;
                    // Reads template from the new CropItem, so CropItem(id) must have filled
                    // template with a non-null value, or this line throws.
                    item.stage = item.template.defaultStage;
                    items0.addElement(item);
                }
                break;
            case 1:
                int length1 = items1.size();
                for (int i = 0; i < length1; ++i) {
                    BattlePet item = (BattlePet) items1.elementAt(i);
                    if (item.id == id) {
                        found = true;
                        item.count += count;
                        break;
                    }
                }
                if (!found) {
                    BattlePet item = new BattlePet(id);
                    item.count = count;
                    items1.addElement(item);
                }
                break;
            // Type 2 ignores the requested count. A present id returns at once; otherwise a single
            // MovingPlayer is added with count 1 and its height copied from its animation's sprite
            // field.
            case 2:
                int length2 = items2.size();
                for (int i = 0; i < length2; ++i) {
                    MovingPlayer item = (MovingPlayer) items2.elementAt(i);
                    if (item.id == id) {
                        return;
                    }
                }
                MovingPlayer player = new MovingPlayer(id);
                player.count = 1;
                player.height = player.animation.sprite;
                items2.addElement(player);
                break;
            case 3:
                int length3 = items3.size();
                for (int i = 0; i < length3; ++i) {
                    AnimatedCell item = (AnimatedCell) items3.elementAt(i);
                    if (item.id == id) {
                        found = true;
                        item.count += count;
                        break;
                    }
                }
                if (!found) {
                    AnimatedCell item = new AnimatedCell(id);
                    item.count = count;
                    items3.addElement(item);
                }
                break;
            case 4:
                int length4 = items4.size();
                for (int i = 0; i < length4; ++i) {
                    NpcItem item = (NpcItem) items4.elementAt(i);
                    if (item.id == id) {
                        found = true;
                        item.count += count;
                        break;
                    }
                }
                if (!found) {
                    NpcItem item = new NpcItem(id);
                    item.count = count;
                    items4.addElement(item);
                }
                break;
            case 5:
                int length5 = items5.size();
                for (int i = 0; i < length5; ++i) {
                    DecorationItem item = (DecorationItem) items5.elementAt(i);
                    if (item.id == id) {
                        found = true;
                        item.count += count;
                        break;
                    }
                }
                if (!found) {
                    DecorationItem item = new DecorationItem(id);
                    item.count = count;
                    items5.addElement(item);
                }
                break;
            case 6:
                break;
            // Type 7 also ignores count. An existing entry is left unchanged, and a new one always
            // starts at 1.
            case 7:
                int length7 = items7.size();
                for (int i = 0; i < length7; ++i) {
                    SpecialItem item = (SpecialItem) items7.elementAt(i);
                    if (item.id == id) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    SpecialItem item = new SpecialItem(id);
                    item.count = 1;
                    items7.addElement(item);
                }
                break;
        }
    }

    /**
     * Each getter returns the live list itself, which is null until it is loaded or set. Changes
     * the caller makes to it change the store's list.
     */
    public final Vector getAnimals() {
        return animals;
    }

    public final Vector getToys() {
        return toys;
    }

    public final Vector getPots() {
        return pots;
    }

    public final Vector getFlowers() {
        return flowers;
    }

    public final Vector getFertilizers() {
        return fertilizers;
    }

    public final Vector getWorms() {
        return worms;
    }

    public final Vector getAvatars() {
        return avatars;
    }

    /**
     * Searches toys in order and returns the first entry with a matching id. Returns null when
     * toys is not loaded or nothing matches. The other find methods work the same way on their own
     * lists.
     */
    public final CropEntry findToy(int id) {
        if (toys != null) {
            int length = toys.size();
            for (int i = 0; i < length; ++i) {
                CropEntry entry = (CropEntry) toys.elementAt(i);
                if (entry.id == id) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Searches animals in order for the first matching id. Returns null if the list is not loaded
     * or no entry matches.
     */
    public final ObstacleEntry findAnimal(int id) {
        if (animals != null) {
            int length = animals.size();
            for (int i = 0; i < length; ++i) {
                ObstacleEntry entry = (ObstacleEntry) animals.elementAt(i);
                if (entry.id == id) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Searches worms in order for the first matching id. Returns null if the list is not loaded or
     * no entry matches.
     */
    public final TreeEntry findWorm(int id) {
        if (worms != null) {
            int length = worms.size();
            for (int i = 0; i < length; ++i) {
                TreeEntry entry = (TreeEntry) worms.elementAt(i);
                if (entry.id == id) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Searches avatars in order for the first matching id. Returns null if the list is not loaded
     * or no entry matches.
     */
    public final BuildingEntry findAvatar(int id) {
        if (avatars != null) {
            int length = avatars.size();
            for (int i = 0; i < length; ++i) {
                BuildingEntry entry = (BuildingEntry) avatars.elementAt(i);
                if (entry.id == id) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Searches fertilizers in order for the first matching id. Returns null if the list is not
     * loaded or no entry matches.
     */
    public final AnimalEntry findFertilizer(int id) {
        if (fertilizers != null) {
            int length = fertilizers.size();
            for (int i = 0; i < length; ++i) {
                AnimalEntry entry = (AnimalEntry) fertilizers.elementAt(i);
                if (entry.id == id) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Searches flowers in order for the first matching id. Returns null if the list is not loaded
     * or no entry matches.
     */
    public final NpcEntry findFlower(int id) {
        if (flowers != null) {
            int length = flowers.size();
            for (int i = 0; i < length; ++i) {
                NpcEntry entry = (NpcEntry) flowers.elementAt(i);
                if (entry.id == id) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Searches pots in order for the first matching id. Returns null if the list is not loaded or
     * no entry matches.
     */
    public final ProductEntry findPot(int id) {
        if (pots != null) {
            int length = pots.size();
            for (int i = 0; i < length; ++i) {
                ProductEntry entry = (ProductEntry) pots.elementAt(i);
                if (entry.id == id) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Decides, for each incoming ShopEntry, whether its catalog list can come from a stored record
     * or must be sent for. Example: with types 0 and 3, where only type 3 has a new version, type
     * 0 is loaded from its record, type 3 is sent, and the counter ends at 1. No id is sent now; a
     * later setToys brings the counter to 0 and triggers notifyIfIdle. If nothing is stale, the
     * counter stays 0 and the id is sent before this method returns.
     */
    public final void saveItemTypes(Vector vector) {
        // Resets the counter, so any sends still counted from an earlier round are no longer
        // waited for.
        pendingDownloads = 0;
        int length = vector.size();
        for (int i = 0; i < length; ++i) {
            ShopEntry entry = (ShopEntry) vector.elementAt(i);
            ShopEntry existing = loadItemType(entry.type);
            // The checks run left to right and stop early. A missing record or a changed version
            // skips the cache entirely. Only a matching version calls loadCachedList, which loads
            // the list as a side effect and reports whether a stored list was found.
            if (existing == null || existing.version != entry.version || !loadCachedList(entry.type)) {
                PacketSender.getInstance().sendByte(entry.type);
                ++pendingDownloads;

                // Stores the new type record at once, before the list itself arrives: a byte type,
                // a UTF name and an int version, under sg_ItemType followed by the type, for
                // example "sg_ItemType3". If the list record is still absent on a later run, the
                // versions will match but loadCachedList returns false, so the list is sent for
                // again.
                ShopEntry e = entry;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                try {
                    dos.write(e.type);
                    dos.writeUTF(e.name);
                    dos.writeInt(e.version);
                    byte[] bytes = baos.toByteArray();
                    GameUtil.saveRecord(new StringBuffer("sg_ItemType").append(e.type).toString(), bytes);
                    dos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // This branch is reached only after loadCachedList returned true, so for types 0
                // to 7 the list is already loaded. Each call below finds its list non-null and
                // returns without reading again.
                switch (entry.type) {
                    case 0:
                        loadFlowers();
                        break;
                    case 1:
                        loadPots();
                        break;
                    case 2:
                        loadAnimals();
                        break;
                    case 3:
                        loadToys();
                        break;
                    case 4:
                        loadWorms();
                        break;
                    case 5:
                        loadFertilizers();
                        break;
                    case 6:
                        loadSpecialItems();
                        break;
                    case 7:
                        loadAvatars();
                        break;
                }
            }
        }

        // Empties the caller's vector once every entry has been handled.
        vector.removeAllElements();
        notifyIfIdle();
    }

    /**
     * Loads the list for the given type and reports whether it is now non-null, which is false
     * only when no record exists for it. Types outside 0 to 7 return true, so saveItemTypes treats
     * them as up to date.
     */
    private boolean loadCachedList(byte type) {
        switch (type) {
            case 0: loadFlowers(); return flowers != null;
            case 1: loadPots(); return pots != null;
            case 2: loadAnimals(); return animals != null;
            case 3: loadToys(); return toys != null;
            case 4: loadWorms(); return worms != null;
            case 5: loadFertilizers(); return fertilizers != null;
            case 6: loadSpecialItems(); return specialItems != null;
            case 7: loadAvatars(); return avatars != null;
            default: return true;
        }
    }

    /**
     * Reads the stored type record in the layout saveItemTypes writes. Returns null when the
     * record is absent or cannot be read, and the caller treats that as stale.
     */
    private static ShopEntry loadItemType(byte type) {
        byte[] record = GameUtil.loadRecord(new StringBuffer("sg_ItemType").append(type).toString());
        if (record == null) return null;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(record);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            ShopEntry entry = new ShopEntry();
            entry.type = dataInputStream.readByte();
            entry.name = dataInputStream.readUTF();
            entry.version = dataInputStream.readInt();
            return entry;
        } catch (Exception e) {
            // do nothing
            return null;
        }
    }

    /**
     * Sends SkyGardenMidlet.dataStore.id as an int only when no catalog list is still counted as
     * awaited. A counter below zero also sends nothing.
     */
    private static void notifyIfIdle() {
        if (pendingDownloads == 0) {
            final PacketSender sender = PacketSender.getInstance();
            sender.sendInt(SkyGardenMidlet.dataStore.id);
        }
    }

    /**
     * Reads "sg_ListFertilizerInfo" only while fertilizers is null. Layout: a short count, then
     * for each entry a byte type, byte id, short price, UTF name, byte quality, two int stats,
     * short level and UTF extra, in the same order setFertilizers writes them. An absent record
     * leaves the list null.
     */
    public final void loadFertilizers() {
        if (fertilizers == null) {
            byte[] bytes = GameUtil.loadRecord("sg_ListFertilizerInfo");
            if (bytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                try {
                    // The vector is assigned before parsing. A record cut short by a read failure
                    // therefore still leaves a non-null, partly filled list, and loadCachedList
                    // counts that as loaded.
                    fertilizers = new Vector();
                    short length = dataInputStream.readShort();
                    for (int i = 0; i < length; ++i) {
                        AnimalEntry entry = new AnimalEntry();
                        entry.type = dataInputStream.readByte();
                        entry.id = dataInputStream.readByte();
                        entry.price = dataInputStream.readShort();
                        entry.name = dataInputStream.readUTF();
                        entry.quality = dataInputStream.readByte();
                        entry.stats[0] = dataInputStream.readInt();
                        entry.stats[1] = dataInputStream.readInt();
                        entry.level = dataInputStream.readShort();
                        entry.setExtra(dataInputStream.readUTF());
                        fertilizers.addElement(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces fertilizers with the given vector and saves it in the layout loadFertilizers reads.
     * The old list is emptied first, so the argument must not be that same vector, or it would be
     * saved empty. The id goes out with writeByte, so only -128 to 127 reads back unchanged: 200
     * comes back as -56.
     */
    public final void setFertilizers(Vector vector) {
        if (fertilizers != null) {
            fertilizers.removeAllElements();
            fertilizers = null;
        }

        fertilizers = vector;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeShort(vector.size());
            for (int i = 0; i < vector.size(); ++i) {
                AnimalEntry entry = (AnimalEntry) vector.elementAt(i);
                dos.writeByte(entry.type);
                dos.writeByte(entry.id);
                dos.writeShort(entry.price);
                dos.writeUTF(entry.name);
                dos.writeByte(entry.quality);
                dos.writeInt(entry.stats[0]);
                dos.writeInt(entry.stats[1]);
                dos.writeShort(entry.level);
                dos.writeUTF(entry.extra);
            }
            GameUtil.saveRecord("sg_ListFertilizerInfo", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each set call undoes one increment made in saveItemTypes, and it does so even when
        // saving failed. An unmatched call takes the counter below zero, and notifyIfIdle then
        // sends nothing.
        --pendingDownloads;
        notifyIfIdle();
    }

    /**
     * Reads "sg_ListSpecialItem" only while specialItems is null. Layout: a short count, then for
     * each entry a byte type, byte id, UTF name and UTF extra. As in the other loaders, the vector
     * is assigned before parsing, so a failed read leaves it partly filled.
     */
    public final void loadSpecialItems() {
        if (specialItems == null) {
            byte[] bytes = GameUtil.loadRecord("sg_ListSpecialItem");
            if (bytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                try {
                    specialItems = new Vector();
                    short length = dataInputStream.readShort();
                    for (int i = 0; i < length; ++i) {
                        ShopEntry entry = new ShopEntry();
                        entry.type = dataInputStream.readByte();
                        entry.id = dataInputStream.readByte();
                        entry.name = dataInputStream.readUTF();
                        entry.setExtra(dataInputStream.readUTF());
                        specialItems.addElement(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces specialItems with the given vector and saves it in the layout loadSpecialItems
     * reads. The previous vector is emptied first, so the argument must be a different vector. The
     * id is written as a byte.
     */
    public final void setSpecialItems(Vector vector) {
        if (specialItems != null) {
            specialItems.removeAllElements();
            specialItems = null;
        }

        specialItems = vector;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int length = vector.size();
            dos.writeShort(length);
            for (int i = 0; i < length; ++i) {
                ShopEntry entry = (ShopEntry) vector.elementAt(i);
                dos.writeByte(entry.type);
                dos.writeByte(entry.id);
                dos.writeUTF(entry.name);
                dos.writeUTF(entry.extra);
            }
            GameUtil.saveRecord("sg_ListSpecialItem", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Counts one awaited list as arrived, then checks whether all of them have.
        --pendingDownloads;
        notifyIfIdle();
    }

    /**
     * Reads "sg_ListToyInfo" only while toys is null. Layout: a short count, then for each entry a
     * byte type, byte id, short price, UTF name, two int stats, short level and UTF extra.
     */
    public final void loadToys() {
        if (toys == null) {
            byte[] bytes = GameUtil.loadRecord("sg_ListToyInfo");
            if (bytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                try {
                    toys = new Vector();
                    short length = dataInputStream.readShort();
                    for (int i = 0; i < length; ++i) {
                        CropEntry entry = new CropEntry();
                        entry.type = dataInputStream.readByte();
                        entry.id = dataInputStream.readByte();
                        entry.price = dataInputStream.readShort();
                        entry.name = dataInputStream.readUTF();
                        entry.stats[0] = dataInputStream.readInt();
                        entry.stats[1] = dataInputStream.readInt();
                        entry.level = dataInputStream.readShort();
                        entry.setExtra(dataInputStream.readUTF());
                        toys.addElement(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces toys with the given vector and saves it in the layout loadToys reads. The old
     * vector is emptied first, and the byte id limits ids to -128 to 127.
     */
    public final void setToys(Vector vector) {
        if (toys != null) {
            toys.removeAllElements();
            toys = null;
        }

        toys = vector;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int length = vector.size();
            dos.writeShort(length);
            for (int i = 0; i < length; ++i) {
                CropEntry entry = (CropEntry) vector.elementAt(i);
                dos.writeByte(entry.type);
                dos.writeByte(entry.id);
                dos.writeShort(entry.price);
                dos.writeUTF(entry.name);
                dos.writeInt(entry.stats[0]);
                dos.writeInt(entry.stats[1]);
                dos.writeShort(entry.level);
                dos.writeUTF(entry.extra);
            }
            GameUtil.saveRecord("sg_ListToyInfo", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pairs with the increment saveItemTypes made when it sent this type.
        --pendingDownloads;
        notifyIfIdle();
    }

    /**
     * Reads "sg_ListAnimalInfo" only while animals is null. Layout: a short count, then for each
     * entry a byte type, byte id, UTF name, two int stats, short growth, short level, byte hunger,
     * short thirst, byte mood and UTF extra.
     */
    public final void loadAnimals() {
        if (animals == null) {
            byte[] bytes = GameUtil.loadRecord("sg_ListAnimalInfo");
            if (bytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                try {
                    animals = new Vector();
                    short length = dataInputStream.readShort();
                    for (int i = 0; i < length; ++i) {
                        ObstacleEntry entry = new ObstacleEntry();
                        entry.type = dataInputStream.readByte();
                        entry.id = dataInputStream.readByte();
                        entry.name = dataInputStream.readUTF();
                        entry.stats[0] = dataInputStream.readInt();
                        entry.stats[1] = dataInputStream.readInt();
                        entry.growth = dataInputStream.readShort();
                        entry.level = dataInputStream.readShort();
                        entry.hunger = dataInputStream.readByte();
                        entry.thirst = dataInputStream.readShort();
                        entry.mood = dataInputStream.readByte();
                        entry.setExtra(dataInputStream.readUTF());
                        animals.addElement(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces animals with the given vector and saves it in the layout loadAnimals reads. hunger
     * and mood are written as bytes, so only -128 to 127 reads back unchanged. The old vector is
     * emptied before the swap.
     */
    public final void setAnimals(Vector vector) {
        if (animals != null) {
            animals.removeAllElements();
            animals = null;
        }

        animals = vector;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int length = vector.size();
            dos.writeShort(length);
            for (int i = 0; i < length; ++i) {
                ObstacleEntry entry = (ObstacleEntry) vector.elementAt(i);
                dos.writeByte(entry.type);
                dos.writeByte(entry.id);
                dos.writeUTF(entry.name);
                dos.writeInt(entry.stats[0]);
                dos.writeInt(entry.stats[1]);
                dos.writeShort(entry.growth);
                dos.writeShort(entry.level);
                dos.writeByte(entry.hunger);
                dos.writeShort(entry.thirst);
                dos.writeByte(entry.mood);
                dos.writeUTF(entry.extra);
            }
            GameUtil.saveRecord("sg_ListAnimalInfo", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pairs with the increment saveItemTypes made when it sent this type.
        --pendingDownloads;
        notifyIfIdle();
    }

    /**
     * Reads "sg_ListPotInfo" only while pots is null. Unlike most lists, the id here is a short,
     * and the name comes before price. Layout: byte type, short id, UTF name, short price, two int
     * stats, byte quality, short yield, short growTime, int baseValue, short regrowTime, short
     * level, short maxStage, short minStage, short rank and UTF extra.
     */
    public final void loadPots() {
        if (pots == null) {
            byte[] bytes = GameUtil.loadRecord("sg_ListPotInfo");
            if (bytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                try {
                    pots = new Vector();
                    short length = dataInputStream.readShort();
                    for (int i = 0; i < length; ++i) {
                        ProductEntry entry = new ProductEntry();
                        entry.type = dataInputStream.readByte();
                        entry.id = dataInputStream.readShort();
                        entry.name = dataInputStream.readUTF();
                        entry.price = dataInputStream.readShort();
                        entry.stats[0] = dataInputStream.readInt();
                        entry.stats[1] = dataInputStream.readInt();
                        entry.quality = dataInputStream.readByte();
                        entry.yield = dataInputStream.readShort();
                        entry.growTime = dataInputStream.readShort();
                        entry.baseValue = dataInputStream.readInt();
                        entry.regrowTime = dataInputStream.readShort();
                        entry.level = dataInputStream.readShort();
                        entry.maxStage = dataInputStream.readShort();
                        entry.minStage = dataInputStream.readShort();
                        entry.rank = dataInputStream.readShort();
                        entry.setExtra(dataInputStream.readUTF());
                        pots.addElement(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces pots with the given vector and saves it in exactly the field order loadPots reads.
     * Any change to one side must be made to the other, or every later field is read from the
     * wrong offset. The old vector is emptied first.
     */
    public final void setPots(Vector vector) {
        if (pots != null) {
            pots.removeAllElements();
            pots = null;
        }

        pots = vector;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int length = vector.size();
            dos.writeShort(vector.size());
            for (int i = 0; i < length; ++i) {
                ProductEntry entry = (ProductEntry) vector.elementAt(i);
                dos.writeByte(entry.type);
                dos.writeShort(entry.id);
                dos.writeUTF(entry.name);
                dos.writeShort(entry.price);
                dos.writeInt(entry.stats[0]);
                dos.writeInt(entry.stats[1]);
                dos.writeByte(entry.quality);
                dos.writeShort(entry.yield);
                dos.writeShort(entry.growTime);
                dos.writeInt(entry.baseValue);
                dos.writeShort(entry.regrowTime);
                dos.writeShort(entry.level);
                dos.writeShort(entry.maxStage);
                dos.writeShort(entry.minStage);
                dos.writeShort(entry.rank);
                dos.writeUTF(entry.extra);
            }
            GameUtil.saveRecord("sg_ListPotInfo", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pairs with the increment saveItemTypes made when it sent this type.
        --pendingDownloads;
        notifyIfIdle();
    }

    /**
     * Reads "sg_ListFlowerInfo" only while flowers is null. The id is a short. Layout: byte type,
     * short id, UTF name, short price, short mood, two int stats, short energy, short happiness,
     * int income, short level, short affinity, short luck, then two UTF strings for extra and
     * description.
     */
    public final void loadFlowers() {
        if (flowers == null) {
            byte[] bytes = GameUtil.loadRecord("sg_ListFlowerInfo");
            if (bytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                try {
                    flowers = new Vector();
                    short length = dataInputStream.readShort();
                    for (int i = 0; i < length; ++i) {
                        NpcEntry entry = new NpcEntry();
                        entry.type = dataInputStream.readByte();
                        entry.id = dataInputStream.readShort();
                        entry.name = dataInputStream.readUTF();
                        entry.price = dataInputStream.readShort();
                        entry.mood = dataInputStream.readShort();
                        entry.stats[0] = dataInputStream.readInt();
                        entry.stats[1] = dataInputStream.readInt();
                        entry.energy = dataInputStream.readShort();
                        entry.happiness = dataInputStream.readShort();
                        entry.income = dataInputStream.readInt();
                        entry.level = dataInputStream.readShort();
                        entry.affinity = dataInputStream.readShort();
                        entry.luck = dataInputStream.readShort();
                        entry.setExtra(dataInputStream.readUTF());
                        entry.setDescription(dataInputStream.readUTF());
                        flowers.addElement(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces flowers with the given list and saves it in the layout loadFlowers reads, ending
     * with extra and then description. The old vector is emptied first, so the argument must be a
     * different vector.
     */
    public final void setFlowers(Vector list) {
        if (flowers != null) {
            flowers.removeAllElements();
            flowers = null;
        }

        flowers = list;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeShort(list.size());
            for (int i = 0; i < list.size(); ++i) {
                NpcEntry entry = (NpcEntry) list.elementAt(i);
                dos.writeByte(entry.type);
                dos.writeShort(entry.id);
                dos.writeUTF(entry.name);
                dos.writeShort(entry.price);
                dos.writeShort(entry.mood);
                dos.writeInt(entry.stats[0]);
                dos.writeInt(entry.stats[1]);
                dos.writeShort(entry.energy);
                dos.writeShort(entry.happiness);
                dos.writeInt(entry.income);
                dos.writeShort(entry.level);
                dos.writeShort(entry.affinity);
                dos.writeShort(entry.luck);
                dos.writeUTF(entry.extra);
                dos.writeUTF(entry.description);
            }
            GameUtil.saveRecord("sg_ListFlowerInfo", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pairs with the increment saveItemTypes made when it sent this type.
        --pendingDownloads;
        notifyIfIdle();
    }

    /**
     * Reads "sg_ListWormInfo" only while worms is null. Layout: a short count, then for each entry
     * a byte type, byte id, short price, UTF name, two int stats, short level and UTF extra.
     */
    public final void loadWorms() {
        if (worms == null) {
            byte[] bytes = GameUtil.loadRecord("sg_ListWormInfo");
            if (bytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                try {
                    worms = new Vector();
                    short length = dataInputStream.readShort();
                    for (int i = 0; i < length; ++i) {
                        TreeEntry entry = new TreeEntry();
                        entry.type = dataInputStream.readByte();
                        entry.id = dataInputStream.readByte();
                        entry.price = dataInputStream.readShort();
                        entry.name = dataInputStream.readUTF();
                        entry.stats[0] = dataInputStream.readInt();
                        entry.stats[1] = dataInputStream.readInt();
                        entry.level = dataInputStream.readShort();
                        entry.setExtra(dataInputStream.readUTF());
                        worms.addElement(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces worms with the given vector and saves it in the layout loadWorms reads. The old
     * vector is emptied first, and ids must fit a byte.
     */
    public final void setWorms(Vector vector) {
        if (worms != null) {
            worms.removeAllElements();
            worms = null;
        }

        worms = vector;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int length = vector.size();
            dos.writeShort(length);
            for (int i = 0; i < length; ++i) {
                TreeEntry entry = (TreeEntry) vector.elementAt(i);
                dos.writeByte(entry.type);
                dos.writeByte(entry.id);
                dos.writeShort(entry.price);
                dos.writeUTF(entry.name);
                dos.writeInt(entry.stats[0]);
                dos.writeInt(entry.stats[1]);
                dos.writeShort(entry.level);
                dos.writeUTF(entry.extra);
            }
            GameUtil.saveRecord("sg_ListWormInfo", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pairs with the increment saveItemTypes made when it sent this type.
        --pendingDownloads;
        notifyIfIdle();
    }

    /**
     * Reads "sg_ListAvatarInfo" only while avatars is null. Layout: a short count, then for each
     * entry a byte type, byte id, short price, UTF name, two int stats and UTF extra. There is no
     * level field, unlike toys and worms.
     */
    public final void loadAvatars() {
        if (avatars == null) {
            byte[] bytes = GameUtil.loadRecord("sg_ListAvatarInfo");
            if (bytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                try {
                    avatars = new Vector();
                    short length = dataInputStream.readShort();
                    for (int i = 0; i < length; ++i) {
                        BuildingEntry entry = new BuildingEntry();
                        entry.type = dataInputStream.readByte();
                        entry.id = dataInputStream.readByte();
                        entry.price = dataInputStream.readShort();
                        entry.name = dataInputStream.readUTF();
                        entry.stats[0] = dataInputStream.readInt();
                        entry.stats[1] = dataInputStream.readInt();
                        entry.setExtra(dataInputStream.readUTF());
                        avatars.addElement(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces avatars with the given vector and saves it in the layout loadAvatars reads. The old
     * vector is emptied first, and ids must fit a byte.
     */
    public final void setAvatars(Vector vector) {
        if (avatars != null) {
            avatars.removeAllElements();
            avatars = null;
        }

        avatars = vector;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int length = vector.size();
            dos.writeShort(length);
            for (int i = 0; i < length; ++i) {
                BuildingEntry entry = (BuildingEntry) vector.elementAt(i);
                dos.writeByte(entry.type);
                dos.writeByte(entry.id);
                dos.writeShort(entry.price);
                dos.writeUTF(entry.name);
                dos.writeInt(entry.stats[0]);
                dos.writeInt(entry.stats[1]);
                dos.writeUTF(entry.extra);
            }
            GameUtil.saveRecord("sg_ListAvatarInfo", baos.toByteArray());
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pairs with the increment saveItemTypes made when it sent this type.
        --pendingDownloads;
        notifyIfIdle();
    }

    /**
     * Deletes the stored type records and catalog list records. The server list and big image
     * records are left alone, and lists already loaded in memory stay loaded. Resetting disposed
     * lets disposeAll run again.
     */
    public static void clearStoredData() {
        try {
            // Covers "sg_ItemType0" to "sg_ItemType8". Each delete has its own try, so a record
            // that fails to delete does not stop the loop.
            for (int i = 0; i < 9; ++i) {
                try {
                    GameUtil.deleteRecord(new StringBuffer("sg_ItemType").append(i).toString());
                } catch (Exception e) {
                    // do nothing
                }
            }
            // These deletes share the outer try. An exception from one skips the rest, and the
            // disposed reset is skipped too.
            GameUtil.deleteRecord("sg_ListFertilizerInfo");
            GameUtil.deleteRecord("sg_ListSpecialItem");
            GameUtil.deleteRecord("sg_ListToyInfo");
            GameUtil.deleteRecord("sg_ListAnimalInfo");
            GameUtil.deleteRecord("sg_ListWormInfo");
            GameUtil.deleteRecord("sg_ListPotInfo");
            GameUtil.deleteRecord("sg_ListFlowerInfo");
            GameUtil.deleteRecord("sg_ListAvatarInfo");
            disposed = false;
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Returns the decoded image at the given slot, or null for an index outside the array. The
     * slot must already hold a blob.
     */
    public final Image getBigImage(int index) {
        if (index >= 0 && index < bigImages.length) {
            return bigImages[index].image;
        }

        return null;
    }

    /**
     * Stores an arriving blob in slot blob.id and decodes it. syncBigImages must have allocated
     * the array first, and blob.id must be below its length. The record written under sg_BigImg
     * followed by the id, for example "sg_BigImg5", holds a short id, a short version, an int
     * length and the raw bytes, which is the layout loadBigImage reads.
     */
    public final void saveBigImage(PositionedBlob blob) {
        bigImages[blob.id] = blob;
        blob.decodeImage();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeShort(blob.id);
            dos.writeShort(blob.version);
            dos.writeInt(blob.data.length);
            dos.write(blob.data);
            byte[] bytes = baos.toByteArray();
            GameUtil.saveRecord(new StringBuffer("sg_BigImg").append(blob.id).toString(), bytes);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shares pendingDownloads with the catalog lists. It pairs with the increment in
        // syncBigImages and signals through notifyBigImagesIdle, not notifyIfIdle.
        --pendingDownloads;
        notifyBigImagesIdle();
    }

    /**
     * Allocates one slot per incoming blob and reuses a stored record whenever its version
     * matches. Otherwise it sends the short id and counts the blob as awaited. Example: three
     * blobs with one stale one leave the counter at 1, and the close packet goes out only after
     * saveBigImage receives that blob. The counter is reset here, so anything still counted from
     * saveItemTypes is dropped.
     */
    public final void syncBigImages(Vector vector) {
        bigImages = new PositionedBlob[vector.size()];
        pendingDownloads = 0;
        int length = bigImages.length;
        for (int i = 0; i < length; ++i) {
            PositionedBlob blob = (PositionedBlob) vector.elementAt(i);
            PositionedBlob existing = loadBigImage(blob.id);
            if (existing == null || existing.version != blob.version) {
                PacketSender.getInstance().sendShortId(blob.id);
                ++pendingDownloads;
            } else {
                // A cached blob goes into slot i, its position in the incoming vector, while
                // saveBigImage uses blob.id as the slot.
                bigImages[i] = existing;
                existing.decodeImage();
            }
        }

        GameUtil.clearVector(vector);
        notifyBigImagesIdle();
    }

    /**
     * Returns null when the record is absent or unreadable, and syncBigImages then treats the blob
     * as stale. The data array is sized from the stored length and filled by a single read call.
     */
    private static PositionedBlob loadBigImage(short id) {
        byte[] bytes = GameUtil.loadRecord(new StringBuffer("sg_BigImg").append(id).toString());
        if (bytes == null) return null;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        try {
            PositionedBlob blob = new PositionedBlob();
            blob.id = dataInputStream.readShort();
            blob.version = dataInputStream.readShort();
            blob.data = new byte[dataInputStream.readInt()];
            dataInputStream.read(blob.data);
            return blob;
        } catch (Exception e) {
            // do nothing
            return null;
        }
    }

    /**
     * Sends the close packet once no big image is still counted as awaited.
     */
    private static void notifyBigImagesIdle() {
        if (pendingDownloads == 0) {
            PacketSender.getInstance().sendClose();
        }
    }

    /**
     * Drops the singleton, so getInstance returns null until cinitclone creates a new one. The
     * counter and the dispose flag are reset as well.
     */
    public static void clears() {
        pendingDownloads = 0;
        disposed = false;
        instance = null;
    }
}
