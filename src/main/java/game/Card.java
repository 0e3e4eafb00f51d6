/*
 * Abstract base for drawable cards: subclasses supply the three drawing methods, while equality
 * looks only at the runtime class and objectId.
 */
package game;

import javax.microedition.lcdui.Graphics;

public abstract class Card
{

    public Card()
    {
        name = "";
    }

    public abstract void draw(javax.microedition.lcdui.Graphics graphics, int i, int j);

    public abstract void drawAt(javax.microedition.lcdui.Graphics graphics, int i, int j, int k, int l);

    public abstract void drawOverlay(javax.microedition.lcdui.Graphics graphics, int i, int j);

    /**
     * Two cards are equal only when they have the exact same runtime class and the same objectId;
     * name plays no part.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        Card other = (Card)obj;
        if (objectId != other.objectId)
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * A constant hash stays consistent with equals for any objectId.
     */
    public int hashCode()
    {
        return 7;
    }

    public int objectId;
    public String name;
}
