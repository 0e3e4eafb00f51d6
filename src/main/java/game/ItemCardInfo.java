/*
 * Card item data that adds level, timings, harvest reward and an attracted worm id to the prices
 * held in ItemBase. clearLines() rebuilds the text lines of the item's info box and sizes the box
 * to its widest line. parseStats() fills the stats sprite rectangle from a comma-separated string.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemCardInfo extends ItemBase {

    public int level;
    public int harvestTime;
    public short developTime;
    public short wormId;
    public int harvestGold;
    public int expBonus;
    public short rate;
    public ListItems stats;
    public String notes;

    public ItemCardInfo() {
        icon = new ListItems();
        stats = new ListItems();
    }

    public final void drawAt(Graphics g, int i, int j, int k, int l) {
    }

    /**
     * Rebuilds lines from scratch in this order: name, price, develop time, level, harvest gold,
     * experience and worm.
     */
    public final void clearLines() {
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(name);
        // values[0] is shown as Gold and values[1] as Dina; when both are zero or below, the price
        // line is an empty string.
        String s = "";
        if (values[0] > 0) {
            s = (new StringBuffer(String.valueOf(s))).append("Gold ").append(values[0]).toString();
        }
        if (values[1] > 0) {
            s = (new StringBuffer(String.valueOf(s))).append(" Dina ").append(values[1]).toString();
        }
        lines.addElement(s);
        // developTime is split at 60, so 135 is shown as 2:15.
        int i = developTime / 60;
        lines.addElement((new StringBuffer("Phát triển ")).append(i).append(":").append(developTime - i * 60).append(" ").append("giờ").toString());
        lines.addElement((new StringBuffer("Cấp độ ")).append(level).toString());
        lines.addElement((new StringBuffer("Thu hoạch ")).append(harvestGold).append("Gold").toString());
        lines.addElement((new StringBuffer("Kinh nghiệm ")).append(price).toString());
        Card card;
        if ((card = SessionManager.getInstance().findWorm(wormId)) != null) {
            lines.addElement((new StringBuffer("Thu hút ")).append(card.name).toString());
        } else {
            lines.addElement("Không thu hút sâu");
        }
        // The start value is below any real width, so the first line's width always replaces it;
        // the box then gets 20 px of padding and a fixed height of 110.
        i = -999;
        int j = 0;
        for (int k = lines.size(); j < k; j++) {
            String line = (String) lines.elementAt(j);
            int l;
            if ((l = Text.arialPainter.getStringWidth(line)) > i) {
                i = l;
            }
        }

        width = i + 20;
        height = 110;
    }

    /**
     * Expects at least five comma-separated integers: image id, source x, source y, width and
     * height. Fewer parts or non-numeric text throws an exception. The raw string is kept in
     * notes.
     */
    public final void parseStats(String s) {
        notes = s;
        String[] parts = Text.splitByDelimiter(s, ",");
        stats.imageId = Integer.parseInt(parts[0]);
        stats.srcX = Integer.parseInt(parts[1]);
        stats.srcY = Integer.parseInt(parts[2]);
        stats.width = Integer.parseInt(parts[3]);
        stats.height = Integer.parseInt(parts[4]);
    }
}
