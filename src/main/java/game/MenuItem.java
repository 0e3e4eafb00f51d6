/*
 * A menu entry that pairs display text with the Callback run when it is chosen. The default paint
 * draws the label in the Arial painter at the given point.
 */
package game;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String label;
    public Callback action;

    public MenuItem(String label, Callback action) {
        this.label = label;
        this.action = action;
    }

    public void paint(Graphics g, int x, int y) {
        Text.drawArialText(g, this.label, x, y, 3801118, 2);
    }
}
