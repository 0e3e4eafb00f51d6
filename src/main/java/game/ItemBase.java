/*
 * Holds a shop item's price pair, size and icon region. It draws the icon centred in a shop cell
 * and paints a tooltip panel from text lines that subclasses build; the base clearLines only drops
 * the lines.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ItemBase extends Card {
    public byte classId;
    public int count;
    public int price;
    public int level;
    public int[] values = new int[2];
    protected Vector lines;
    public int width;
    public int height;
    public ListItems icon = new ListItems();
    public String description;

    /**
     * The description must hold at least five comma-separated integers, in the order image id,
     * source x, source y, width, height. A non-numeric part makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void parseDescription(String description) {
        this.description = description;
        String[] parts = Text.splitByDelimiter(description, ",");
        icon.imageId = Integer.parseInt(parts[0]);
        icon.srcX = Integer.parseInt(parts[1]);
        icon.srcY = Integer.parseInt(parts[2]);
        icon.width = Integer.parseInt(parts[3]);
        icon.height = Integer.parseInt(parts[4]);
    }

    public void draw(Graphics g, int x, int y) {
        // Centres an icon that is smaller than the cell: a 20-pixel icon in a 30-pixel cell is
        // offset by 5.
        int drawW = Math.abs(icon.width - ShopScreen.cellSize);
        int drawH = Math.abs(icon.height - ShopScreen.cellSize);
        icon.draw(g, x + drawW / 2, y + drawH / 2, 0);
    }

    public void drawAt(Graphics g, int x, int y, int maxWidth, int maxHeight) {
    }

    public void clearLines() {
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
    }

    /**
     * Needs lines with at least one entry, and width and height already set, as PotItem.clearLines
     * provides.
     */
    public void drawOverlay(Graphics g, int x, int y) {
        int spaceBelow = y + height - (GameScreen.screenHeight - 20);
        // If the panel would pass screenHeight - 20 it moves above the item. With y 200, height
        // 85, a 240 screen and cell 30, spaceBelow is 65 and y becomes 200 - 85 - 30 = 85.
        if (spaceBelow > 0) {
            int spaceAbove = y - height - ShopScreen.cellSize;
            if (spaceAbove < 0 && Math.abs(spaceBelow) <= Math.abs(spaceAbove)) {
                y -= 11;
            } else
                y = spaceAbove;
        }

        // Shifts left so the panel ends at the right screen edge.
        if (x + width > GameScreen.screenWidth)
            x -= x + width - GameScreen.screenWidth;

        if (y < 0)
            y = 0;

        ChatPanel.drawTiledPanel(g, x, y, width, height, 0xFB8D34, 0xA22B00, 1);
        y += 5;
        // The first line is centred using the width of name, and later lines follow 15 pixels
        // apart.
        Text.drawRenderedText(g, (String) lines.elementAt(0), x + width / 2 - Text.arialPainter.getStringWidth(name) / 2, y, 0xFF0000, 0, 4);

        for (int i = 1, n = lines.size(); i < n; i++) {
            y += 15;
            Text.drawRenderedText(g, (String) lines.elementAt(i), x + 10, y, 0xffff00, 0, 4);
        }
    }
}
