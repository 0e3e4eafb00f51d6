// Stand-in for the game's servers, for running and testing the client; not the real server.
// One account and its farm, kept in memory: money, experience, inventory, plots, decorations,
// birds, profile, friends, diary, quest and lucky-wheel counters.
package server;

import java.util.Vector;

public final class Player {
    public static final int MAX_FLOORS = 5;

    /** One pot slot: the pot, the plant in it and when it was planted. */
    public static final class Plot {
        public int pot = -1;
        public int plant = -1;
        public long planted;
        public int bonus;        // minutes of growth added by fertilizer
        public boolean watered;
        public boolean pestGone; // the pest was caught
        public int taken;        // Gold collected or stolen from it
    }

    public final int id;
    public final String name;
    public String password;
    public int gold;
    public int dina;
    public int exp;
    public int avatar = 1;
    public String fullName = "";
    public String status = "";
    public String mobile = "";
    public int gender;
    public int acceptFriends = 1;
    public int floors = 1;
    public final Plot[] plots = new Plot[MAX_FLOORS * 6];
    public final int[] decor = new int[(MAX_FLOORS - 1) * 6];
    /** int[] {type, id, qty}; birds are kept in birds, not here. */
    public final Vector items = new Vector();
    /** long[] {birdId, time last fed}. */
    public final Vector birds = new Vector();
    /** Integer ids. */
    public final Vector friends = new Vector();
    /** Integer ids of players waiting for an answer to their friend request. */
    public final Vector requests = new Vector();
    public final Vector diary = new Vector();
    /** Events counted for the quests, by requirement type (5 harvest, 6 water, 7 buy). */
    public final int[] done = new int[8];
    final Vector mail = new Vector();
    int quest = 1;
    int questBase;
    int day = -1;
    int daily;
    int dailyBase;
    boolean dailyTaken;
    int spins;
    Conn conn;

    Player(int id, String name, String password) {
        this.id = id;
        this.name = name;
        this.password = password;
        fullName = name;
        for (int i = 0; i < plots.length; i++) {
            plots[i] = new Plot();
        }
        for (int i = 0; i < decor.length; i++) {
            decor[i] = -1;
        }
    }

    public boolean online() {
        return conn != null;
    }

    /** The client's rule (game.Level.setExp): level n needs n x 100 more experience. */
    public int level() {
        int level = 1;
        for (int e = exp; e - level * 100 >= 0; level++) {
            e -= level * 100;
        }
        return level;
    }

    public int count(int type, int id) {
        if (type == 2) {
            return bird(id) == null ? 0 : 1;
        }
        int[] it = item(type, id);
        return it == null ? 0 : it[2];
    }

    int[] item(int type, int id) {
        for (int i = 0; i < items.size(); i++) {
            int[] it = (int[]) items.elementAt(i);
            if (it[0] == type && it[1] == id) {
                return it;
            }
        }
        return null;
    }

    long[] bird(int id) {
        for (int i = 0; i < birds.size(); i++) {
            long[] b = (long[]) birds.elementAt(i);
            if (b[0] == id) {
                return b;
            }
        }
        return null;
    }

    /** Birds and avatars are owned once; everything else piles up. */
    public void add(int type, int id, int qty) {
        if (type == 2) {
            if (bird(id) == null) {
                birds.addElement(new long[] {id, 0});
            }
            return;
        }
        int[] it = item(type, id);
        if (it == null) {
            items.addElement(new int[] {type, id, type == 7 ? 1 : qty});
        } else if (type != 7) {
            it[2] += qty;
        }
    }

    public boolean take(int type, int id, int qty) {
        int[] it = item(type, id);
        if (type == 2 || it == null || it[2] < qty) {
            return false;
        }
        it[2] -= qty;
        if (it[2] == 0) {
            items.removeElement(it);
        }
        return true;
    }

    void log(String line) {
        diary.insertElementAt(line, 0);
        if (diary.size() > 20) {
            diary.removeElementAt(20);
        }
    }
}
