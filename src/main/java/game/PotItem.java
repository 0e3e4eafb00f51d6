/*
 * A shop pot that adds rarity, slot and bonus fields to the base item. It builds a five-line
 * tooltip and draws its icon over an unlock image.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PotItem extends ItemBase {
    public byte rarity;
    public short slot;
    public short bonusGold;
    public short bonusDina;
    public short reduceDevelop;
    public short bonusExp;
    public short bonusGoldRate;
    public int weight;

    public PotItem() {
        this.icon = new ListItems();
    }

    public final void drawAt(Graphics g, int x, int y, int maxWidth, int maxHeight) {
    }

    public final void clearLines() {
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }

        // Lines in order: name, price, development reduction, experience bonus and gold bonus. The
        // price line includes the Gold or Dina part only when that value is above 0, so a
        // Dina-only price starts with a space.
        lines = new Vector();
        // add name to lines
        lines.addElement(name);
        // add price to lines
        String valuesStr = "";
        if (this.values[0] > 0) {
            valuesStr += "Gold " + this.values[0];
        }
        if (this.values[1] > 0) {
            valuesStr += " Dina " + this.values[1];
        }
        lines.addElement(valuesStr);
        // add reduceDevelop to lines
        lines.addElement("Giảm " + this.reduceDevelop + "% " + "Phát triển");
        // add bonusExp to lines
        lines.addElement("Tăng " + this.bonusExp + "% " + "Kinh nghiệm");
        // add bonusGoldRate to lines
        lines.addElement("Tăng " + this.bonusGoldRate + "% " + "Gold");
        // calculate width
        int newWidth = -999;
        for (int i = 0, n = lines.size(); i < n; i++) {
            String dependence = (String) lines.elementAt(i);
            int currentWidth;
            if ((currentWidth = Text.arialPainter.getStringWidth(dependence)) > newWidth) {
                newWidth = currentWidth;
            }
        }
        this.width = newWidth + 20;
        this.height = 85;
    }

    public final void draw(Graphics g, int x, int y) {
        int drawW = Math.abs(icon.width - ShopScreen.cellSize);
        int drawH = Math.abs(icon.height - ShopScreen.cellSize);
        // Anchor 17 is Graphics.HCENTER | Graphics.TOP, which centres the unlock image on the cell
        // before the icon is drawn on top.
        g.drawImage(Images.instance.unlockImage, x + ShopScreen.cellSize / 2, y + drawH, 17);
        icon.draw(g, x + drawW / 2, y + drawH / 2, 0);
    }
}
