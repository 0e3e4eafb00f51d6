/*
 * List item whose clearLines rebuilds its text lines from the name and the positive currency
 * values, then sizes itself to fit; drawAt paints nothing.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CurrencyPanel extends ItemBase
{
    public CurrencyPanel()
    {
        icon = new ListItems();
    }

    public final void drawAt(Graphics g, int x, int y, int cellWidth, int cellHeight) {
        
    }

    public final void clearLines() {
        if(lines != null) 
        {
            lines.removeAllElements();
            lines = null;
        }

        // The name is always the first line; each currency line is added only when its value is
        // above zero.
        lines = new Vector();
        lines.addElement(name);
        String line;
        if(values[0] > 0) 
        {
            line = "Gold " + values[0];
            lines.addElement(line);
        }

        if(values[1] > 0) 
        {
            line = "Dina " + values[1];
            lines.addElement(line);
        }

        int maxWidth = -999;
        int size = lines.size();
        for(int i = 0; i < size; ++i) 
        {
            line = (String)lines.elementAt(i);
            int width = Text.arialPainter.getStringWidth(line);
            if(width > maxWidth) 
            {
                maxWidth = width;
            }
        }

        width = maxWidth + 20;
        height = 70;
    }
}
