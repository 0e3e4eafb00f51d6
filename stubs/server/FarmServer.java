// Stand-in for the game's servers, for running and testing the client; not the real server.
// The Sky Garden game server, as far as the client's messages go: login and registration,
// catalogues and sprite sheets, farms, shop, friends, chat, quests, lucky wheel, and the
// Caro / Tiến lên tables. State is kept in memory. Wire: see Conn (frames, -27 key, XOR).
// Start both stand-ins from a shell:  java -cp target/classes server.FarmServer [listPort] [gamePort]
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Random;
import java.util.Vector;

public final class FarmServer implements Runnable {
    static final long MINUTE = 60000L;
    static final long DAY = 1440 * MINUTE;
    static final String SMS_NUMBER = "8055";
    // the forum: the client appends "name|token|gold|dina|25", AES-encrypted with the key (Base64), to the URL
    public static final String FORUM_URL = "http://forum.skygarden.example/login?t=";
    public static final String FORUM_KEY = "U2t5R2FyZGVuRm9ydW0xNg==";
    static final String[] KIND_TEXT = {"", "", "", "", "", "Thu hoạch cây", "Tưới nước", "Mua vật phẩm"};
    static final int[] DAILY_KIND = {6, 5, 7};

    final Catalog catalog = new Catalog();
    private final Vector players = new Vector();
    private final Vector conns = new Vector();
    private final Table[][][] tables = new Table[4][3][7];
    private final Random random = new Random();
    private ServerSocket socket;
    private long skipped;
    private boolean paid;
    private long luckyDay = -1;
    private int luckyNumber;

    public FarmServer() {
        for (int g = 1; g <= 3; g += 2) {
            for (int r = 1; r <= 2; r++) {
                for (int t = 1; t <= 6; t++) {
                    tables[g][r][t] = new Table(g, r, t);
                }
            }
        }
        Player p1 = account("player1", "12345", 2000, 20, 150, 2);
        plant(p1, 0, 1, 1, 30);
        plant(p1, 1, 1, 2, 26);
        plant(p1, 2, 2, 1, 12);
        plant(p1, 3, 1, -1, 0);
        plant(p1, 4, 1, 3, 0);
        p1.decor[0] = 1;
        p1.add(0, 2, 3);
        p1.add(0, 1, 2);
        p1.add(1, 1, 2);
        p1.add(3, 2, 1);
        p1.add(4, 1, 3);
        p1.add(4, 2, 1);
        p1.add(5, 1, 2);
        p1.add(2, 1, 1);
        p1.add(7, 3, 1);
        Player p2 = account("player2", "12345", 1500, 10, 50, 1);
        plant(p2, 0, 1, 2, 26);
        plant(p2, 1, 1, 1, 12);
        plant(p2, 2, 1, -1, 0);
        p2.add(7, 2, 1);
        p2.avatar = 2;
        p2.gender = 1;
        p2.add(2, 2, 1);
        p2.bird(2)[1] = now();
        p1.friends.addElement(new Integer(p2.id));
        p2.friends.addElement(new Integer(p1.id));
    }

    private Player account(String name, String password, int gold, int dina, int exp, int floors) {
        Player p = new Player(players.size() + 1, name, password);
        p.gold = gold;
        p.dina = dina;
        p.exp = exp;
        p.floors = floors;
        p.add(0, 1, 3);
        p.add(7, 1, 1);
        players.addElement(p);
        return p;
    }

    private void plant(Player p, int slot, int pot, int flower, int minutesAgo) {
        p.plots[slot].pot = pot;
        p.plots[slot].plant = flower;
        p.plots[slot].planted = now() - minutesAgo * MINUTE;
    }

    // ---------------------------------------------------------------- start, stop, test API

    /** Listens on 127.0.0.1 (port 0: a free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this, "FarmServer");
        t.setDaemon(true);
        t.start();
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
        }
        Vector all = connections();
        for (int i = 0; i < all.size(); i++) {
            ((Conn) all.elementAt(i)).close();
        }
    }

    public void run() {
        try {
            while (true) {
                Socket s = socket.accept();
                Conn c = new Conn(this, s);
                synchronized (this) {
                    conns.addElement(c);
                }
                Thread t = new Thread(c, "FarmServer connection");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // stopped
        }
    }

    /** Every connection so far (Conn), closed ones included, oldest first. */
    public synchronized Vector connections() {
        return (Vector) conns.clone();
    }

    /** Waits until the account is logged in; returns its connection, or null after the timeout. */
    public synchronized Conn waitForLogin(String account, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Player p = player(account);
            long left = end - System.currentTimeMillis();
            if (p != null && p.conn != null || left <= 0) {
                return p == null ? null : p.conn;
            }
            wait(left);
        }
    }

    public synchronized Player player(String account) {
        for (int i = 0; i < players.size(); i++) {
            Player p = (Player) players.elementAt(i);
            if (p.name.equals(account)) {
                return p;
            }
        }
        return null;
    }

    /** Moves the farm clock on: plants grow, birds get hungry, a new day may begin. */
    public synchronized void skipMinutes(int minutes) {
        skipped += minutes;
    }

    /** Tests: the Tiến lên deals and the lucky wheel's numbers come from this seed from now on. */
    public synchronized void seed(long seed) {
        random.setSeed(seed);
    }

    /** Billing: from now on scratch cards (-58) are accepted and credited (-37). */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Billing: credits money as a paid SMS would (currency 1 Gold, 2 Dina); -37 if online. */
    public synchronized void credit(String account, int currency, int amount) {
        Player p = player(account);
        if (currency == 1) {
            p.gold += amount;
        } else {
            p.dina += amount;
        }
        send(p, -37, new Out().b(currency).i(amount));
    }

    /** Sends any frame to the account if it is online (for pushes such as -68, -45, -38). */
    public synchronized void sendTo(String account, int cmd, byte[] payload) {
        send(player(account), cmd, new Out().raw(payload));
    }

    public static void main(String[] args) throws IOException {
        int listPort = args.length > 0 ? Integer.parseInt(args[0]) : 9001;
        int gamePort = args.length > 1 ? Integer.parseInt(args[1]) : 20121;
        FarmServer game = new FarmServer();
        gamePort = game.start(gamePort);
        listPort = new ListServer(gamePort).start(listPort);
        System.out.println("Sky Garden stand-ins listening: server list on 127.0.0.1:" + listPort
                + ", game server on 127.0.0.1:" + gamePort);
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    long now() {
        return System.currentTimeMillis() + skipped * MINUTE;
    }

    private Player byId(int id) {
        for (int i = 0; i < players.size(); i++) {
            Player p = (Player) players.elementAt(i);
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private static void send(Player p, int cmd, Out o) {
        if (p != null && p.conn != null) {
            p.conn.send(cmd, o);
        }
    }

    private static void error(Conn c, String text) {
        c.send(-50, new Out().utf(text));
    }

    private static String md5(String s) throws Exception {
        StringBuffer ascii = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) <= 127) {
                ascii.append(s.charAt(i));
            }
        }
        byte[] d = MessageDigest.getInstance("MD5").digest(ascii.toString().getBytes("ISO-8859-1"));
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < d.length; i++) {
            hex.append(Integer.toHexString((d[i] >> 4) & 15)).append(Integer.toHexString(d[i] & 15));
        }
        return hex.toString();
    }

    private Player.Plot plot(Player p, int slot) {
        return p == null || slot < 0 || slot >= p.floors * 6 ? null : p.plots[slot];
    }

    private Catalog.Item flower(Player.Plot pl) {
        return catalog.find(0, pl.plant);
    }

    /** Minutes the plant has grown (real time plus fertilizer). */
    int elapsed(Player.Plot pl) {
        return (int) Math.min(32767, (now() - pl.planted) / MINUTE + pl.bonus);
    }

    /** The client's states: -52 growing, -51 mature (drops coins), -50 ripe, -49 withered. */
    int state(Player.Plot pl) {
        int grow = flower(pl).grow;
        int left = grow - elapsed(pl);
        return left <= -2880 ? -49 : left <= 0 ? -50 : left <= grow / 2 ? -51 : -52;
    }

    /** Gold dropped while mature, every interval minutes up to drops times, less what was taken. */
    int pending(Player.Plot pl) {
        if (pl.plant == -1 || state(pl) == -49) {
            return 0;
        }
        Catalog.Item f = flower(pl);
        int dropped = (Math.min(elapsed(pl), f.grow) - (f.grow - f.grow / 2)) / f.interval;
        return Math.max(0, Math.min(f.drops, Math.max(0, dropped)) * f.coin - pl.taken);
    }

    boolean pest(Player.Plot pl) {
        int s = state(pl);
        return flower(pl).worm > 0 && !pl.pestGone && (s == -51 || s == -50);
    }

    boolean hungry(long[] bird) {
        return now() - bird[1] >= DAY;
    }

    private static void clear(Player.Plot pl) {
        pl.plant = -1;
        pl.bonus = 0;
        pl.taken = 0;
        pl.watered = false;
        pl.pestGone = false;
    }

    // ---------------------------------------------------------------- messages

    synchronized void closed(Conn c) {
        if (c.table != null) {
            c.table.leave(c);
        }
        if (c.player != null && c.player.conn == c) {
            c.player.conn = null;
        }
    }

    synchronized void handle(Conn c, Msg m) {
        try {
            DataInputStream in = m.in();
            switch (m.cmd) {
            case -43:
                return;
            case -1:
                login(c, in.readUTF(), in.readUTF());
                return;
            case -2:
                register(c, in.readUTF().trim(), in.readUTF());
                return;
            case -44:
                c.send(-44, new Out().utf("SG MK").utf(SMS_NUMBER));
                return;
            case -70:
                c.send(-70, catalog.sheetIndex());
                return;
            case -71: {
                int id = in.readShort();
                byte[] png = catalog.sheets[id];
                c.send(-71, new Out().s(id).s(catalog.version(id)).s(png.length).raw(png));
                return;
            }
            case -4:
                c.send(-4, catalog.versions());
                return;
            case -5:
                c.send(-5, catalog.lists[in.readByte()]);
                return;
            default:
                break;
            }
            if (c.player != null) {
                if (m.cmd < 0) {
                    farm(c, c.player, m.cmd, in);
                } else {
                    table(c, c.player, m.cmd, in);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void login(Conn c, String account, String password) throws Exception {
        Player p = player(account);
        if (p == null) {
            error(c, "Tài khoản không tồn tại");
            return;
        }
        if (!p.password.equals(password)) {
            error(c, "Mật khẩu không đúng");
            return;
        }
        if (c.player != null && c.player != p) {
            closed(c);
        }
        if (p.conn != null && p.conn != c) {
            // detached, not closed: the client leaves old sockets open when it reconnects, and
            // an old read loop that ends would close its new socket (game.PacketReader.run)
            Conn old = p.conn;
            closed(old);
            old.player = null;
        }
        c.player = p;
        p.conn = c;
        // experience where the player rows have it (game.Level.age: its setExp, save and InfoScreen), and again where they have the score
        c.send(-3, new Out().i(p.id).utf(p.name).i(p.exp).s(0).i(p.gold).i(p.dina).i(p.level())
                .utf(md5(p.password)).utf(FORUM_URL).utf(FORUM_KEY).i(p.exp).utf(p.fullName).utf(p.status).utf(p.mobile)
                .b(p.gender).b(p.acceptFriends));
        notifyAll();
    }

    private void register(Conn c, String account, String password) {
        if (account.length() == 0 || password.length() == 0) {
            error(c, "Vui lòng nhập đầy đủ thông tin");
        } else if (player(account) != null) {
            error(c, "Tài khoản đã tồn tại");
        } else {
            Player p = account(account, password, 1000, 10, 0, 1);
            p.plots[0].pot = 1;
            // the client texts "<syntax> <account> <password>" to the number
            c.send(-2, new Out().utf("SG DK").utf(SMS_NUMBER));
        }
    }

    private Out farmOf(Player owner, Player viewer) {
        Out o = new Out().i(owner.id).s(owner.floors * 6);
        for (int i = 0; i < owner.floors * 6; i++) {
            Player.Plot pl = owner.plots[i];
            o.s(pl.pot);
            if (pl.pot != -1) {
                o.s(pl.plant);
                if (pl.plant != -1) {
                    // the client's flag is "needs water" (game.SeedItem.ready): growing or mature and not yet watered
                    o.s(elapsed(pl)).i(pending(pl)).i(0).bool(!pl.watered && state(pl) >= -52 && state(pl) <= -51).bool(pest(pl));
                }
            }
        }
        o.s(owner.birds.size());
        for (int i = 0; i < owner.birds.size(); i++) {
            long[] b = (long[]) owner.birds.elementAt(i);
            o.s((int) b[0]).b(0).bool(hungry(b));
        }
        o.s(0);
        for (int i = 0; i < (owner.floors - 1) * 6; i++) {
            o.s(owner.decor[i]);
        }
        if (owner == viewer) {
            o.s(owner.items.size() + owner.birds.size());
            for (int i = 0; i < owner.items.size(); i++) {
                int[] it = (int[]) owner.items.elementAt(i);
                o.b(it[0]).s(it[1]).s(it[2]);
            }
            for (int i = 0; i < owner.birds.size(); i++) {
                o.b(2).s((int) ((long[]) owner.birds.elementAt(i))[0]).s(1);
            }
        }
        return o;
    }

    private Out playerRow(Player q) {
        return new Out().i(q.id).utf(q.name).i(q.exp).i(q.gold).i(q.dina);
    }

    private void farm(Conn c, Player p, int cmd, DataInputStream in) throws Exception {
        switch (cmd) {
        case -7: {
            Player owner = byId(in.readInt());
            if (owner == null) {
                error(c, "Không tìm thấy người chơi");
                return;
            }
            c.send(-7, farmOf(owner, p));
            while (owner == p && p.mail.size() > 0) {
                c.send(-34, (byte[]) p.mail.elementAt(0));
                p.mail.removeElementAt(0);
            }
            return;
        }
        case -10:
            harvest(c, p, in.readShort());
            questCheck(p);
            return;
        case -11: {
            int ownerId = in.readInt();
            int slot = in.readShort();
            collect(c, p, byId(ownerId), slot);
            return;
        }
        case -12: {
            Player owner = byId(in.readInt());
            Player.Plot pl = plot(owner, in.readShort());
            if (pl != null && pl.pot != -1 && pl.plant != -1 && state(pl) >= -52 && state(pl) <= -51 && !pl.watered) {
                pl.watered = true;
                p.done[6]++;
                if (owner != p) {
                    owner.log(p.name + " đã tưới cây giúp bạn");
                }
                questCheck(p);
            }
            return;
        }
        case -13: {
            int step = in.readByte();
            int price = 500 * p.floors;
            if (p.floors == Player.MAX_FLOORS) {
                error(c, "Bạn đã mở hết tầng mây");
            } else if (step == 0) {
                c.send(-13, new Out().b(0).i(price));
            } else if (p.gold < price) {
                error(c, "Không đủ tiền");
            } else {
                p.gold -= price;
                p.floors++;
                c.send(-13, new Out().b(1).i(price));
            }
            return;
        }
        case -14:
            buy(c, p, in.readByte(), in.readShort(), in.readShort(), in.readByte());
            return;
        case -15: {
            int slot = in.readShort();
            int id = in.readShort();
            Player.Plot pl = plot(p, slot);
            Catalog.Item f = catalog.find(5, id);
            if (pl == null || pl.pot == -1 || pl.plant == -1 || state(pl) != -52) {
                error(c, "Chỉ bón phân cho cây đang lớn");
            } else if (f == null || !p.take(5, id, 1)) {
                error(c, "Hết rồi");
            } else {
                pl.bonus += f.boost;
                // [slot, minutes grown, fertilizer, growing time]: game.Game.applySeed sets the time, then the minutes
                c.send(-15, new Out().s(slot).s(elapsed(pl)).s(id).s(flower(pl).grow));
            }
            return;
        }
        case -16: {
            // pots: copy G's -18 handler is the pot one (U GardenScreen.setPlant), so the reply is -18
            int slot = in.readShort();
            int pot = in.readShort();
            Player.Plot pl = plot(p, slot);
            if (pl == null) {
                return;
            } else if (pot == -1 && (pl.pot == -1 || pl.plant != -1)) {
                error(c, "Không thể cất chậu đang có cây");
            } else if (pot != -1 && pl.pot != -1) {
                error(c, "Ô này đã có chậu");
            } else if (pot != -1 && !p.take(1, pot, 1)) {
                error(c, "Vui lòng mua tại cửa hàng");
            } else {
                if (pot == -1) {
                    p.add(1, pl.pot, 1);
                }
                pl.pot = pot;
                c.send(-18, new Out().s(slot).s(pot));
            }
            return;
        }
        case -17: {
            int slot = in.readShort();
            int seed = in.readShort();
            Player.Plot pl = plot(p, slot);
            Catalog.Item f = catalog.find(0, seed);
            if (pl == null || pl.pot == -1) {
                error(c, "Vui lòng đặt chậu trước");
            } else if (seed == -1 && pl.plant != -1) {
                clear(pl);
                c.send(-17, new Out().s(slot).s(-1).s(0));
            } else if (seed == -1 || pl.plant != -1) {
                error(c, "Chậu đã có cây");
            } else if (f == null || !p.take(0, seed, 1)) {
                error(c, "Hết rồi");
            } else {
                clear(pl);
                pl.plant = seed;
                pl.planted = now();
                c.send(-17, new Out().s(slot).s(seed).s(f.grow));
            }
            return;
        }
        case -18: {
            // decorations: copy G's -16 handler is the decoration one (U setItemSlot), so the reply is -16
            int slot = in.readShort();
            int id = in.readShort();
            if (slot < 0 || slot >= (p.floors - 1) * 6) {
                error(c, "Không có chỗ trang trí");
            } else if (id == -1 && p.decor[slot] == -1 || id != -1 && p.decor[slot] != -1) {
                error(c, "Không di chuyển được đến vị trí này");
            } else if (id != -1 && !p.take(3, id, 1)) {
                error(c, "Vui lòng mua tại cửa hàng");
            } else {
                if (id == -1) {
                    p.add(3, p.decor[slot], 1);
                }
                p.decor[slot] = id;
                c.send(-16, new Out().s(slot).s(id));
            }
            return;
        }
        case -19:
        case -20: {
            int from = in.readShort();
            int to = in.readShort();
            int n = cmd == -19 ? p.floors * 6 : (p.floors - 1) * 6;
            if (from < 0 || to < 0 || from >= n || to >= n || from == to
                    || (cmd == -19 ? p.plots[from].pot == -1 || p.plots[to].pot != -1 : p.decor[from] == -1 || p.decor[to] != -1)) {
                error(c, "Không di chuyển được đến vị trí này");
                return;
            }
            if (cmd == -19) {
                Player.Plot pl = p.plots[from];
                p.plots[from] = p.plots[to];
                p.plots[to] = pl;
            } else {
                p.decor[to] = p.decor[from];
                p.decor[from] = -1;
            }
            c.send(cmd, new Out().s(from).s(to));
            return;
        }
        case -23: {
            Player owner = byId(in.readInt());
            int slot = in.readShort();
            Player.Plot pl = plot(owner, slot);
            if (pl == null || pl.pot == -1 || pl.plant == -1 || !pest(pl)) {
                error(c, "Cây không có sâu");
                return;
            }
            int worm = flower(pl).worm;
            for (int i = 0; i < p.birds.size(); i++) {
                if (catalog.find(2, (int) ((long[]) p.birds.elementAt(i))[0]).worm == worm) {
                    pl.pestGone = true;
                    p.add(4, worm, 1);
                    c.send(-23, new Out().s(slot).s(worm));
                    return;
                }
            }
            error(c, "Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng");
            return;
        }
        case -24: {
            int step = in.readByte();
            int slot = in.readShort();
            Player.Plot pl = plot(p, slot);
            Catalog.Item next = pl == null || pl.pot == -1 ? null : catalog.find(1, pl.pot + 1);
            if (next == null) {
                c.send(-24, new Out().b(2).s(slot).s(-1).i(0).s(1).s(0));
                return;
            }
            // pot n -> n + 1 costs 100 n Gold and n worms of kind n
            int cost = 100 * pl.pot;
            int worm = pl.pot;
            int qty = pl.pot;
            if (step != 0 && p.gold < cost) {
                error(c, "Không đủ tiền");
            } else if (step != 0 && !p.take(4, worm, qty)) {
                error(c, "Không đủ " + catalog.find(4, worm).name);
            } else {
                if (step != 0) {
                    p.gold -= cost;
                    pl.pot = next.id;
                }
                c.send(-24, new Out().b(step == 0 ? 0 : 1).s(slot).s(next.id).i(cost).s(worm).s(qty));
            }
            return;
        }
        case -25: {
            int id = in.readShort();
            long[] bird = p.bird(id);
            Catalog.Item food = bird == null ? null : catalog.find(4, catalog.find(2, id).worm);
            if (bird == null) {
                error(c, "Không có vật nuôi này");
            } else if (!hungry(bird)) {
                error(c, "Vật nuôi đã no!");
            } else if (!p.take(4, food.id, 1)) {
                error(c, "Hết " + food.name + ", vui lòng mua tại cửa hàng");
            } else {
                bird[1] = now();
                c.send(-25, new Out().s(id));
            }
            return;
        }
        case -30: {
            Player other = byId(in.readInt());
            boolean accept = in.readBoolean();
            boolean asked = other != null && p.requests.removeElement(new Integer(other.id));
            if (asked && accept && !p.friends.contains(new Integer(other.id))) {
                p.friends.addElement(new Integer(other.id));
                other.friends.addElement(new Integer(p.id));
            }
            send(other, -30, new Out().i(p.id).utf(p.name).i(p.exp).s(p.level()).i(p.exp).i(p.gold).i(p.dina)
                    .bool(asked && accept));
            return;
        }
        case -31: {
            Player other = byId(in.readInt());
            if (other != null) {
                p.friends.removeElement(new Integer(other.id));
                other.friends.removeElement(new Integer(p.id));
            }
            return;
        }
        case -32: {
            Player other = byId(in.readInt());
            if (other == null || other == p || other.friends.contains(new Integer(p.id))) {
                return;
            }
            if (!other.requests.contains(new Integer(p.id))) {
                other.requests.addElement(new Integer(p.id));
            }
            if (other.acceptFriends != 0) {
                send(other, -32, playerRow(p));
            }
            return;
        }
        case -34: {
            Player other = byId(in.readInt());
            if (other != null) {
                byte[] line = new Out().i(p.id).utf(p.name).utf(in.readUTF()).utf("").bytes();
                if (other.online()) {
                    other.conn.send(-34, line);
                } else {
                    other.mail.addElement(line);
                }
            }
            return;
        }
        case -35: {
            int by = in.readByte();
            String name = by == 0 ? in.readUTF().toLowerCase() : null;
            int value = by == 1 || by == 2 ? in.readInt() : by == 3 ? in.readByte() : 0;
            Vector found = new Vector();
            for (int i = 0; i < players.size(); i++) {
                Player q = (Player) players.elementAt(i);
                if (q != p && (by == 0 && q.name.toLowerCase().indexOf(name) >= 0 || by == 1 && q.level() == value
                        || by == 2 && q.gold >= value || by == 3 && (q.gender == 0) == (value == 1))) {
                    found.addElement(q);
                }
            }
            Out o = new Out().s(found.size());
            for (int i = 0; i < found.size(); i++) {
                Player q = (Player) found.elementAt(i);
                o.raw(playerRow(q).bytes()).bool(q.online()).i(q.level());
            }
            c.send(-35, o);
            return;
        }
        case -36:
            c.send(-36, new Out().utf("vtt - Thẻ Viettel").utf("").utf("Nạp Dina bằng thẻ cào")
                    .utf("vms - Thẻ Mobifone").utf("").utf("Nạp Dina bằng thẻ cào")
                    .utf("vnp - Thẻ Vinaphone").utf("").utf("Nạp Dina bằng thẻ cào")
                    .utf("SG NAP ").utf("8755").utf("Nạp 15 Dina qua tin nhắn"));
            return;
        case -6: {
            Out o = new Out().s(p.friends.size());
            for (int i = 0; i < p.friends.size(); i++) {
                Player q = byId(((Integer) p.friends.elementAt(i)).intValue());
                o.raw(playerRow(q).bytes()).bool(q.online()).i(q.level()).i(q.exp).utf(q.status);
            }
            c.send(-6, o);
            return;
        }
        case -39: {
            Out o = new Out().s(p.diary.size());
            for (int i = 0; i < p.diary.size(); i++) {
                o.utf((String) p.diary.elementAt(i));
            }
            c.send(-39, o);
            return;
        }
        case -8: {
            int n = p.quest;
            int kind = 5 + (n - 1) % 3;
            c.send(-8, new Out().s(n).s(50 * n).s(n % 3 == 0 ? 1 : 0).s(20 * n).s(1).b(0).s(1).s(2)
                    .b(1).b(kind).utf(KIND_TEXT[kind]).s(p.done[kind] - p.questBase).utf("" + (1 + (n - 1) / 3)));
            return;
        }
        case -40: {
            newDay(p);
            int n = p.daily;
            if (n > 3) {
                c.send(-40, new Out().b(-1));
                return;
            }
            int kind = DAILY_KIND[n - 1];
            c.send(-40, new Out().b(n).i(100 * n).i(1).i(30 * n).i(50 * n).i(n).s(1).b(5).s(1).s(1)
                    .bool(p.dailyTaken).s(1).b(kind).utf(KIND_TEXT[kind]).s(p.dailyTaken ? p.done[kind] - p.dailyBase : 0)
                    .utf("2").i(5));
            return;
        }
        case -41: {
            newDay(p);
            int n = p.daily;
            if (n > 3 || p.dailyTaken) {
                error(c, "Bạn đã nhận nhiệm vụ này");
                return;
            }
            // the client says nothing of the currency chosen: Gold when there is enough of it
            int gold = p.gold >= 50 * n ? 50 * n : 0;
            int dina = gold == 0 ? n : 0;
            if (p.dina < dina) {
                error(c, "Không đủ tiền");
                return;
            }
            p.gold -= gold;
            p.dina -= dina;
            p.dailyTaken = true;
            p.dailyBase = p.done[DAILY_KIND[n - 1]];
            // what was paid, which the client takes off (ApplySelectionAction)
            c.send(-41, new Out().s(n).i(gold).i(dina));
            return;
        }
        case -57:
            newDay(p);
            if (!p.dailyTaken) {
                error(c, "Bạn chưa nhận nhiệm vụ");
            } else if (p.dina < 5) {
                error(c, "Không đủ tiền");
            } else {
                p.dina -= 5;
                dailyDone(p);
            }
            return;
        case -51: {
            int id = in.readShort();
            if (id <= 1 || p.count(7, id) > 0) {
                p.avatar = id;
            }
            return;
        }
        case -52: {
            int tab = in.readShort();
            Vector sorted = new Vector();
            for (int i = 0; i < players.size(); i++) {
                Player q = (Player) players.elementAt(i);
                int k = 0;
                while (k < sorted.size() && rank((Player) sorted.elementAt(k), tab) >= rank(q, tab)) {
                    k++;
                }
                sorted.insertElementAt(q, k);
            }
            sorted.setSize(Math.min(10, sorted.size()));
            Out o = new Out().s(tab).s(sorted.size());
            for (int i = 0; i < sorted.size(); i++) {
                Player q = (Player) sorted.elementAt(i);
                o.raw(playerRow(q).bytes()).i(q.level()).bool(q.online()).utf(q.status).i(q.exp);
            }
            c.send(-52, o);
            return;
        }
        case -53: {
            in.readInt();
            in.readUTF();
            String fullName = in.readUTF();
            String status = in.readUTF();
            String mobile = in.readUTF();
            int gender = in.readByte();
            int accept = in.readByte();
            if (fullName.length() > 128 || status.length() > 256 || mobile.length() > 11) {
                c.send(-53, new Out().b(0));
                return;
            }
            p.fullName = fullName;
            p.status = status;
            p.mobile = mobile;
            p.gender = gender;
            p.acceptFriends = accept;
            c.send(-53, new Out().b(1).utf(fullName).utf(status).utf(mobile).b(gender).b(accept));
            return;
        }
        case -55: {
            in.readUTF();
            String old = in.readUTF();
            String neu = in.readUTF();
            if (!old.equals(p.password)) {
                error(c, "Mật khẩu cũ không chính xác");
            } else if (neu.length() < 5) {
                error(c, "Mật khẩu phải nhiều hơn 5 kí tự");
            } else {
                p.password = neu;
                // the client texts this to the number; the result would come back by SMS
                c.send(-55, new Out().utf("SG DMK " + p.name).utf(SMS_NUMBER));
            }
            return;
        }
        case -58:
            if (!paid) {
                error(c, "Thẻ không hợp lệ hoặc đã được sử dụng");
            } else {
                p.dina += 20;
                c.send(-37, new Out().b(2).i(20));
            }
            return;
        case -59: {
            newDay(p);
            int step = in.readByte();
            int n = p.spins + 1;
            if (n > 5) {
                error(c, "Bạn đã hết lượt quay trong ngày");
            } else if (step == 0) {
                c.send(-59, new Out().b(0).i(100 * n).i(n > 2 ? 1 : 0).i(n));
            } else if (p.gold < 100 * n || p.dina < (n > 2 ? 1 : 0)) {
                error(c, "Không đủ tiền");
            } else {
                p.gold -= 100 * n;
                p.dina -= n > 2 ? 1 : 0;
                p.spins = n;
                int number = random.nextInt(10000);
                Out o = new Out().b(number % 10 == lucky() % 10 ? 1 : 2).i(100 * n).i(n > 2 ? 1 : 0).i(number);
                c.send(-59, number % 10 == lucky() % 10 ? o.utf("Giải may mắn: số cuối " + number % 10) : o);
            }
            return;
        }
        case -62: {
            Out o = new Out().i(5);
            for (int n = 1; n <= 5; n++) {
                o.i(100 * n).i(n > 2 ? 1 : 0);
            }
            c.send(-62, o.utf("" + lucky()));
            return;
        }
        case -60: {
            Player to = byId(in.readInt());
            int type = in.readShort();
            int id = in.readShort();
            int qty = in.readShort();
            Catalog.Item it = catalog.find(type, id);
            if (to == null || to == p || it == null || type == 2 || type == 6) {
                error(c, "Vật phẩm này không thể tặng");
            } else if (qty <= 0 || p.count(type, id) < qty) {
                error(c, "Hết rồi");
            } else if (p.dina < 1) {
                error(c, "Không đủ tiền");
            } else {
                p.dina -= 1;
                p.take(type, id, qty);
                to.add(type, id, qty);
                to.log(p.name + " đã tặng bạn " + qty + " " + it.name);
                c.send(-60, new Out().i(1).s(type).s(id).i(qty));
                send(to, -61, new Out().utf(p.name).b(type).i(qty).i(id));
            }
            return;
        }
        case -63: {
            int type = in.readShort();
            int id = in.readShort();
            int qty = in.readShort();
            Catalog.Item it = catalog.find(type, id);
            if (it == null || type == 2 || type == 4 || type == 5) {
                error(c, "Vật phẩm này không thể bán");
            } else if (qty <= 0 || !p.take(type, id, qty)) {
                error(c, "Hết rồi");
            } else {
                p.gold += it.gold / 2 * qty;
                c.send(-63, new Out().s(qty).s(type).s(id).s(0).i(it.gold / 2 * qty));
                // the client waits ("Thế Giới Game Mobile") until a message replaces its wait box
                error(c, "Bạn đã bán " + qty + " " + it.name + " được " + it.gold / 2 * qty + " Gold");
            }
            return;
        }
        case -64:
        case -65:
        case -66:
            all(c, p, cmd);
            return;
        case -67: {
            int game = in.readByte();
            if (game == 0 && c.table != null) {
                c.table.leave(c);
            }
            c.game = game;
            c.send(-67, new Out().b(game));
            if (game == 0) {
                c.send(0, new byte[0]);
            }
            return;
        }
        default:
            return;
        }
    }

    private static int rank(Player q, int tab) {
        return tab == 0 ? q.exp : tab == 1 ? q.gold : q.dina;
    }

    // the day's lucky number, drawn on the day's first call
    private int lucky() {
        if (luckyDay != now() / DAY) {
            luckyDay = now() / DAY;
            luckyNumber = random.nextInt(10000);
        }
        return luckyNumber;
    }

    private void harvest(Conn c, Player p, int slot) {
        Player.Plot pl = plot(p, slot);
        if (pl == null || pl.pot == -1 || pl.plant == -1 || state(pl) != -50) {
            error(c, "Cây chưa thể thu hoạch");
            return;
        }
        Catalog.Item f = flower(pl);
        p.gold += f.harvest;
        p.exp += f.exp;
        p.done[5]++;
        p.log("Bạn đã thu hoạch " + f.name + " được " + f.harvest + " Gold");
        clear(pl);
        c.send(-10, new Out().s(slot).i(f.harvest).i(f.exp).i(p.exp));
    }

    private void collect(Conn c, Player p, Player owner, int slot) {
        Player.Plot pl = plot(owner, slot);
        int gold = 0;
        if (pl != null && pl.pot != -1 && pl.plant != -1) {
            gold = owner == p ? pending(pl) : (pending(pl) + 1) / 2;
            pl.taken += gold;
        }
        p.gold += gold;
        if (gold > 0 && owner != p) {
            owner.log(p.name + " đã lấy trộm " + gold + " Gold của bạn");
        }
        c.send(-11, new Out().i(owner == null ? 0 : owner.id).s(slot).i(gold));
    }

    // harvest all / water all / collect all, 1 Dina each: [bool notEnough][int Dina spent]
    private void all(Conn c, Player p, int cmd) {
        Vector slots = new Vector();
        for (int i = 0; i < p.floors * 6; i++) {
            Player.Plot pl = p.plots[i];
            if (pl.pot != -1 && pl.plant != -1 && (cmd == -64 ? state(pl) == -50
                    : cmd == -65 ? !pl.watered && state(pl) >= -52 && state(pl) <= -51 : pending(pl) > 0)) {
                slots.addElement(new Integer(i));
            }
        }
        if (p.dina < 1) {
            c.send(cmd, new Out().bool(true));
            return;
        }
        if (slots.size() == 0) {
            error(c, cmd == -64 ? "Không có cây nào để thu hoạch" : cmd == -65 ? "Không có cây nào cần tưới" : "Hết rồi");
            return;
        }
        p.dina -= 1;
        c.send(cmd, new Out().bool(false).i(1));
        for (int i = 0; i < slots.size(); i++) {
            int slot = ((Integer) slots.elementAt(i)).intValue();
            if (cmd == -64) {
                harvest(c, p, slot);
            } else if (cmd == -65) {
                p.plots[slot].watered = true;
                p.done[6]++;
            } else {
                collect(c, p, p, slot);
            }
        }
        questCheck(p);
    }

    private void buy(Conn c, Player p, int type, int id, int qty, int currency) {
        Catalog.Item it = catalog.find(type, id);
        if (type == 2 || type == 7) {
            qty = 1;
        }
        int price = (currency == 1 ? it == null ? 0 : it.dina : it == null ? 0 : it.gold) * qty;
        if (it == null || type == 6 || qty <= 0) {
            error(c, "Vật phẩm này không bán");
        } else if ((type == 2 || type == 7) && p.count(type, id) > 0) {
            error(c, "Bạn đã có " + it.name);
        } else if (it.level > p.level()) {
            error(c, "Bạn chưa đủ cấp độ để mua " + it.name);
        } else if ((currency == 1 ? p.dina : p.gold) < price) {
            error(c, "Không đủ tiền");
        } else {
            if (currency == 1) {
                p.dina -= price;
            } else {
                p.gold -= price;
            }
            p.add(type, id, qty);
            if (type == 2) {
                p.bird(id)[1] = now(); // the client shows a bird just bought as fed
            }
            p.done[7]++;
            c.send(-14, new Out().b(type).s(id).s(qty).b(currency).i(price));
            questCheck(p);
        }
    }

    // ---------------------------------------------------------------- quests

    private void newDay(Player p) {
        int day = (int) (now() / DAY);
        if (p.day != day) {
            p.day = day;
            p.daily = 1;
            p.dailyTaken = false;
            p.spins = 0;
        }
    }

    // -9 (main quest) and -42 (daily quest): [short no, short gold, short dina, short exp, int exp now, items]
    private void reward(Player p, int cmd, int no, int gold, int dina, int exp, int type, int id, int qty) {
        p.gold += gold;
        p.dina += dina;
        p.exp += exp;
        p.add(type, id, qty);
        p.log("Bạn đã hoàn thành nhiệm vụ " + no);
        send(p, cmd, new Out().s(no).s(gold).s(dina).s(exp).i(p.exp).s(1).b(type).s(id).s(qty));
    }

    private void questCheck(Player p) {
        int n = p.quest;
        int kind = 5 + (n - 1) % 3;
        if (p.done[kind] - p.questBase >= 1 + (n - 1) / 3) {
            p.quest++;
            p.questBase = p.done[5 + n % 3];
            reward(p, -9, n, 50 * n, n % 3 == 0 ? 1 : 0, 20 * n, 0, 1, 2);
        }
        newDay(p);
        if (p.dailyTaken && p.done[DAILY_KIND[p.daily - 1]] - p.dailyBase >= 2) {
            dailyDone(p);
        }
    }

    private void dailyDone(Player p) {
        int n = p.daily++;
        p.dailyTaken = false;
        reward(p, -42, n, 100 * n, 1, 30 * n, 5, 1, 1);
    }

    // ---------------------------------------------------------------- Caro and Tiến lên

    private void table(Conn c, Player p, int cmd, DataInputStream in) throws Exception {
        int game = c.game == 1 || c.game == 3 ? c.game : 0;
        Table t = c.table;
        switch (cmd) {
        case 1: {
            // a seated player stays at its table (an accepted invitation sends 3, then 1 after -67)
            if (game == 0 || t != null) {
                return;
            }
            Out o = new Out();
            for (int r = 1; r <= 2; r++) {
                int n = 0;
                for (int k = 1; k <= 6; k++) {
                    n += tables[game][r][k].players();
                }
                o.b(r).b(n).b(6 * tables[game][r][1].seats.length).b(0).utf("Phòng " + r).b(0);
            }
            c.send(1, o);
            return;
        }
        case 2: {
            int r = in.readShort();
            if (game == 0 || r < 1 || r > 2) {
                return;
            }
            Out o = new Out().b(r);
            for (int k = 1; k <= 6; k++) {
                Table x = tables[game][r][k];
                o.b(k).b(x.players()).b(x.seats.length).bool(x.started).bool(x.password.length() > 0).i(x.bet);
            }
            c.send(2, o);
            return;
        }
        case 3:
        case 28: {
            if (cmd == 28) {
                in.readInt();
            }
            int r = in.readShort();
            int k = cmd == 3 ? in.readShort() : 0;
            String pwd = cmd == 3 ? in.readUTF() : "";
            Table to = null;
            for (int rr = 1; rr <= 2 && game != 0; rr++) {
                for (int kk = 1; kk <= 6; kk++) {
                    Table x = tables[game][rr][kk];
                    if (cmd == 3 ? rr == r && kk == k : (r == -1 || rr == r) && x != t && !x.started
                            && x.players() < x.seats.length && x.password.length() == 0 && x.bet <= p.gold
                            && (to == null || to.players() == 0)) {
                        to = x;
                    }
                }
            }
            if (to == null) {
                error(c, "Không tìm thấy bàn phù hợp");
                return;
            }
            if (t != null) {
                t.leave(c);
            }
            String err = to.join(c, pwd);
            if (err != null) {
                error(c, err);
            }
            return;
        }
        case 29: {
            int g = in.readByte();
            int r = in.readShort();
            int k = in.readShort();
            Player friend = byId(in.readInt());
            if (friend == null || !friend.online()) {
                error(c, (friend == null ? "Người chơi" : friend.name) + " không trực tuyến");
            } else if ((g == 1 || g == 3) && r >= 1 && r <= 2 && k >= 1 && k <= 6) {
                tables[g][r][k].invited.addElement(new Integer(friend.id));
                friend.conn.send(29, new Out().i(p.id).utf(p.name).b(g).s(r).s(k));
            }
            return;
        }
        default:
            break;
        }
        if (t == null) {
            return;
        }
        in.readShort();
        in.readShort();
        switch (cmd) {
        case 4:
            t.leave(c);
            return;
        case 5:
            t.setBet(c, in.readInt());
            return;
        case 6:
            t.setReady(c, in.readBoolean());
            return;
        case 7: {
            String err = t.start(c, random);
            if (err != null) {
                error(c, err);
            }
            return;
        }
        case 8:
            t.kick(c, in.readInt());
            return;
        case 9:
            t.chat(c, in.readUTF());
            return;
        case 10:
            t.setPassword(c, in.readUTF());
            return;
        case 12:
            t.pass(c);
            return;
        case 18:
            t.caroMove(c, in.readShort(), in.readShort());
            return;
        case 25: {
            byte[] cards = new byte[in.readByte()];
            in.readFully(cards);
            t.play(c, cards);
            return;
        }
        case 31:
            t.instantWin(c);
            return;
        default:
            return;
        }
    }
}
