/*
 * A base for overlay widgets whose subclasses supply update and paint. show stores the position,
 * restarts the elapsed counter and adds the widget to GameScreen's component list, so calling show
 * twice adds it twice.
 */
package game;

import java.util.Vector;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;

public abstract class UiWidget {
    protected Vector children = new Vector();
    public Point bounds = new Point();
    protected int elapsed;

    public void show(int x, int y) {
        this.bounds.x = x;
        this.bounds.y = y;
        this.elapsed = 0;
        GameScreen.instance.components.addElement(this);
    }

    public abstract void update();

    public abstract void paint(Graphics graphics);
}
