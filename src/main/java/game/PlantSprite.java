/*
 * A moving sprite drawn as a card background with glyph regions taken from a symbol sheet.
 * stepToward moves its position toward the target by halving the gap on each call. draw takes the
 * glyph column from spriteIndex / 4 and the region choices from spriteIndex % 4.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class PlantSprite
{
    // column of each glyph in the symbol sheet, indexed by spriteIndex / 4
    private static int[] frameTable = null;

    static 
    {
        Static.regClass(37);
        cinitclone();
    }

    /**
     * Fills the column table; after clears() nulls it, this must run again before draw.
     */
    public static void cinitclone()
    {
        frameTable = (new int[] {
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 
            12, 0, 1
        });
    }

    public PlantSprite(int i)
    {
        spriteIndex = (byte)i;
    }

    /**
     * curX moves toward targetY and curY toward targetX. Returns -1 when already there, 0 when the
     * final snap lands on the target, and 1 after a halving step. With curY already at its target,
     * curX 0 toward 10 goes 5, 7, then snaps to 10.
     */
    public final int stepToward()
    {
        if (curX == targetY && curY == targetX)
        {
            return -1;
        }
        if (Math.abs((targetY - curX) / 2) <= 1 && Math.abs((targetX - curY) / 2) <= 1)
        {
            curX = targetY;
            curY = targetX;
            return 0;
        }
        if (curX != targetY)
        {
            curX += (targetY - curX) / 2;
        }
        if (curY != targetX)
        {
            curY += (targetX - curY) / 2;
        }
        return 1;
    }

    /**
     * Images use anchor 20, top-left. For spriteIndex 9, k is 2 and j is 1, so the glyph comes
     * from column 32, row 0.
     */
    public final void draw(javax.microedition.lcdui.Graphics g)
    {
        int k = spriteIndex / 4;
        int j = spriteIndex % 4;
        g.drawImage(Images.instance.cardImage, curX, curY, 20);
        if (j < 2)
        {
            g.drawRegion(Images.instance.cardSymbols, frameTable[k] << 3, 0, 8, 9, 0, curX + 2, curY + 2, 20);
        } else
        {
            g.drawRegion(Images.instance.cardSymbols, frameTable[k] << 3, 9, 8, 9, 0, curX + 2, curY + 2, 20);
        }
        // Small 7x8 mark taken at x 90, row 18 + 8 * j.
        g.drawRegion(Images.instance.cardSymbols, 90, 18 + (j << 3), 7, 8, 0, curX + 2, curY + 14, 20);
        int i = j;
        // k values 8, 9 and 10 switch the centre picture to the 26x31 regions at x 52, 0 and 26.
        // Any other k uses the 18x18 region at x 18 * j.
        if (k == 8)
        {
            i = 6;
        } else
        if (k == 9)
        {
            i = 4;
        } else
        if (k == 10)
        {
            i = 5;
        }
        if (i < 4)
        {
            g.drawRegion(Images.instance.cardSymbols, i * 18, 18, 18, 18, 0, curX + 8, curY + 22, 20);
            return;
        }
        if (i == 4)
        {
            g.drawRegion(Images.instance.cardSymbols, (i - 4) * 26, 36, 26, 31, 0, curX + 7, curY + 10, 20);
            return;
        } else
        {
            g.drawRegion(Images.instance.cardSymbols, (i - 4) * 26, 36, 26, 31, 0, curX + 5, curY + 10, 20);
            return;
        }
    }

    public static void clears()
    {
        frameTable = null;
    }

    public int targetX;
    public int targetY;
    public int curX;
    public int curY;
    public byte spriteIndex;
}
