// Stand-in for the game's servers, for running and testing the client; not the real server.
// The item catalogues (-4 versions, -5 one list per type, byte-exact to copy G's readers in
// game.MessageHandler) and the sprite sheets (-70 index, -71 blank PNGs made at start) that
// the item icons "imageId,x,y,w,h" point into.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

final class Catalog {
    static final String[] TYPE_NAMES = {"Hoa", "Chậu", "Vật nuôi", "Trang trí", "Sâu", "Phân bón", "Đặc biệt", "Avatar"};
    static final int CELL = 32;

    static final class Item {
        int type, id, level, gold, dina;
        String name, icon, icon2;
        int grow, worm, harvest, exp, coin, interval, drops; // flowers: minutes, Gold; birds: worm
        int boost;                                         // fertilizers: minutes of growth
    }

    final Vector items = new Vector();
    final byte[][] sheets = new byte[2][];
    final byte[][] lists = new byte[8][];
    private int cells;
    private int avatarCells;

    Catalog() {
        flower(1, "Hoa Hồng", 1, 20, 1, 20, 1, 80, 10, 5, 2, 3);
        flower(2, "Hoa Cúc", 1, 30, 1, 40, 2, 150, 20, 8, 3, 3);
        flower(3, "Hoa Lan", 2, 60, 2, 60, 0, 300, 35, 12, 5, 4);
        flower(4, "Hoa Sen", 3, 120, 3, 120, 3, 700, 70, 20, 10, 4);
        add(1, 1, "Chậu đất", 1, 50, 1);
        add(1, 2, "Chậu sứ", 1, 200, 3);
        add(1, 3, "Chậu vàng", 3, 1000, 10);
        add(2, 1, "Chim sẻ", 1, 300, 3).worm = 1;
        add(2, 2, "Chim sáo", 1, 500, 5).worm = 2;
        add(2, 3, "Chim ưng", 3, 1500, 15).worm = 3;
        add(3, 1, "Đèn lồng", 1, 100, 1);
        add(3, 2, "Xích đu", 1, 250, 2);
        add(3, 3, "Cầu vồng", 2, 800, 8);
        add(4, 1, "Sâu xanh", 1, 10, 1);
        add(4, 2, "Sâu đỏ", 1, 20, 1);
        add(4, 3, "Sâu vàng", 2, 40, 1);
        add(5, 1, "Phân bón thường", 1, 30, 1).boost = 5;
        add(5, 2, "Phân bón đặc biệt", 2, 100, 2).boost = 20;
        add(6, 1, "Thẻ VIP", 1, 0, 0);
        add(6, 2, "Bình tưới", 1, 0, 0);
        add(7, 0, "Mặc định", 1, 0, 0);
        add(7, 1, "Cậu bé", 1, 0, 0);
        add(7, 2, "Cô bé", 1, 200, 2);
        add(7, 3, "Nông dân", 2, 500, 5);
        sheets[0] = sheet(256, 256, 0);
        sheets[1] = sheet(128, 128, 64);
        for (int t = 0; t < 8; t++) {
            lists[t] = list(t);
        }
    }

    private Item add(int type, int id, String name, int level, int gold, int dina) {
        Item it = new Item();
        it.type = type;
        it.id = id;
        it.name = name;
        it.level = level;
        it.gold = gold;
        it.dina = dina;
        if (type == 7) {
            it.icon = icon(1, avatarCells++);
        } else if (type == 2) {
            // game.CardItem: back image, 4 frames, front image, 4 frames, 4 pivots, offset
            // (game.WanderingPet stands on frame 0 and walks on frames 1..3)
            String two = cell(cells++) + ",32,32," + cell(cells++) + ",32,32";
            String frames = two + "," + two;
            it.icon = "0,4," + frames + ",0,4," + frames + ",-32,-32,-32,-32,-32,-32,-32,-32,0,0";
        } else {
            it.icon = icon(0, cells++);
        }
        items.addElement(it);
        return it;
    }

    private void flower(int id, String name, int level, int gold, int dina, int grow, int worm,
            int harvest, int exp, int coin, int interval, int drops) {
        Item it = add(0, id, name, level, gold, dina);
        it.icon2 = icon(0, cells++);
        it.grow = grow;
        it.worm = worm;
        it.harvest = harvest;
        it.exp = exp;
        it.coin = coin;
        it.interval = interval;
        it.drops = drops;
    }

    private static String cell(int c) {
        return (c % 8) * CELL + "," + (c / 8) * CELL;
    }

    private static String icon(int sheet, int c) {
        return sheet + "," + cell(c) + "," + CELL + "," + CELL;
    }

    Item find(int type, int id) {
        for (int i = 0; i < items.size(); i++) {
            Item it = (Item) items.elementAt(i);
            if (it.type == type && it.id == id) {
                return it;
            }
        }
        return null;
    }

    // -5 [byte type][short n][n records], the records of MessageHandler.readType*Items
    private byte[] list(int type) {
        Vector some = new Vector();
        for (int i = 0; i < items.size(); i++) {
            if (((Item) items.elementAt(i)).type == type) {
                some.addElement(items.elementAt(i));
            }
        }
        Out o = new Out().b(type).s(some.size());
        for (int i = 0; i < some.size(); i++) {
            Item it = (Item) some.elementAt(i);
            switch (type) {
            case 0:
                o.s(it.id).utf(it.name).s(it.level).s(it.drops).i(it.gold).i(it.dina).s(it.grow).s(it.worm)
                        .i(it.harvest).s(it.exp).i(it.coin).s(it.interval).utf(it.icon).utf(it.icon2);
                break;
            case 1:
                o.s(it.id).utf(it.name).s(it.level).i(it.gold).i(it.dina).b(0).s(0).s(0).i(0).s(0).s(0).s(0)
                        .s(0).s(0).utf(it.icon);
                break;
            case 2:
                // the worm it catches and the worm it eats are the same; 3 hungry days; 1 a day
                o.b(it.id).utf(it.name).i(it.gold).i(it.dina).s(it.worm).s(it.worm).b(3).s(it.worm).b(1).utf(it.icon);
                break;
            case 3:
            case 4:
                o.b(it.id).s(it.level).utf(it.name).i(it.gold).i(it.dina).s(0).utf(it.icon);
                break;
            case 5:
                o.b(it.id).s(it.level).utf(it.name).b(it.boost).i(it.gold).i(it.dina).s(0).utf(it.icon);
                break;
            case 6:
                o.b(it.id).utf(it.name).utf("").utf(it.icon);
                break;
            default:
                o.s(it.id).utf(it.name).i(it.gold).i(it.dina).s(it.level).utf(it.icon);
                break;
            }
        }
        return o.bytes();
    }

    // -4 [byte k][k x (byte type, UTF name, int version)]; a version is its list's hash
    byte[] versions() {
        Out o = new Out().b(8);
        for (int t = 0; t < 8; t++) {
            o.b(t).utf(TYPE_NAMES[t]).i(Arrays.hashCode(lists[t]));
        }
        return o.bytes();
    }

    // -70 [byte m][m x (short id, short version)]
    byte[] sheetIndex() {
        Out o = new Out().b(sheets.length);
        for (int i = 0; i < sheets.length; i++) {
            o.s(i).s(version(i));
        }
        return o.bytes();
    }

    int version(int sheet) {
        return Arrays.hashCode(sheets[sheet]) & 0x7fff;
    }

    // a flat cell per icon, each with a one-pixel border (setRGB: no graphics environment needed)
    private static byte[] sheet(int w, int h, int hue) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = (y / CELL) * (w / CELL) + x / CELL;
                boolean border = x % CELL == 0 || y % CELL == 0 || x % CELL == CELL - 1 || y % CELL == CELL - 1;
                img.setRGB(x, y, border ? 0x404040 : Color.HSBtoRGB(((hue + c) * 0.13f) % 1f, 0.45f, 0.95f));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return png.toByteArray();
    }
}
