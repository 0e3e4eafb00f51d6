/*
 * An item entry whose text lines are its name plus its nonzero Gold and Dina values, or an unlock
 * caption for id -99. Its width is set from the widest line. draw paints the unlock image centred
 * in a shop cell for id -99 and otherwise uses the base item drawing. drawAt draws nothing.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ResourceInfoPanel extends ItemBase {

    public ResourceInfoPanel() {
        this.icon = new ListItems();
    }

    public final void drawAt(Graphics g, int x, int y, int width, int height) {
    }

    public final void clearLines() {
        // Any previous vector is emptied and replaced, so each call rebuilds the lines from the
        // current name and values.
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        this.lines.addElement(this.name);
        if (this.objectId == -99) {
            this.lines.addElement("Mở tầng mây mới");
        } else {
            // A value of zero or below adds no line.
            if (this.values[0] > 0) {
                this.lines.addElement(new StringBuffer("Gold ").append(this.values[0]).toString());
            }
            if (this.values[1] > 0) {
                this.lines.addElement(new StringBuffer("Dina ").append(this.values[1]).toString());
            }
        }
        // The width is the widest line plus 20, so 80-pixel text gives 100. The name line means
        // there is always at least one line to measure. The height is fixed at 70.
        int maxWidth = -999;
        for (int i = 0; i < this.lines.size(); i++) {
            final String text = (String) this.lines.elementAt(i);
            final int textWidth;
            if ((textWidth = Text.arialPainter.getStringWidth(text)) > maxWidth) {
                maxWidth = textWidth;
            }
        }
        this.width = maxWidth + 20;
        this.height = 70;
    }

    public final void draw(Graphics g, int x, int y) {
        // Centres the unlock image by half the difference between image and cell size, with the
        // standard TOP|LEFT anchor 20.
        if (this.objectId == -99) {
            final int absWidth = Math.abs(Images.instance.unlockImage.getWidth() - ShopScreen.cellSize);
            final int absHeight = Math.abs(Images.instance.unlockImage.getHeight() - ShopScreen.cellSize);
            g.drawImage(Images.instance.unlockImage, x + absWidth / 2, y + absHeight / 2, 20);
            return;
        }
        super.draw(g, x, y);
    }
}
