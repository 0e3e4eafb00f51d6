/*
 * A plot item whose numeric state follows two countdowns. While remaining counts down the state is
 * -52 or -51; it is -50 once remaining reaches zero, and -49 once wiltCountdown runs out.
 * setElapsed, which init calls, places the item in the right state from an elapsed amount. update
 * then lowers remaining once per 60 calls and wiltCountdown once per 60 calls of its own timer.
 * The draw methods read state, drawHeight and the counters. An objectId of -1, set by reset, marks
 * an empty item that update, updateAnim and drawState skip.
 */
package game;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SeedItem extends Item
{

    public SeedItem(int i)
    {
        state = -52;
        harvestCount = 0;
        stepCount = 0;
        // maxTime and growTime are still 0 at this point, so both countdowns start at 0 until init
        // or setElapsed sets them.
        remaining = maxTime;
        wiltCountdown = growTime;
        ready = false;
        full = false;
        visible = true;
        timerStarted = false;
        bobOffset = 0;
        tickTimer = 60;
        secondTimer = 60;
        occupant = null;
        hasPest = false;
        kind = 0;
        objectId = i;
        crop = SessionManager.getInstance().findFlower(objectId);
        if (crop != null)
        {
            name = crop.name;
        }
    }

    /**
     * Sets remaining to maxTime minus i. A result in -2879..0 gives state -50, with wiltCountdown
     * set to what is left of a 2880 window. For example, maxTime 100 and i 150 give remaining -50
     * and wiltCountdown 2830.
     */
    public final void setElapsed(int i)
    {
        timerStarted = true;
        remaining = maxTime - i;
        wiltCountdown = remaining;
        if (wiltCountdown > 0)
        {
            growing = true;
        }
        if (remaining <= 0 && remaining > -2880)
        {
            growing = false;
            wiltCountdown += 2880;
            tickTimer = 0;
            remaining = 0;
            state = -50;
            return;
        }
        // Past the whole window the item goes straight to -49, and secondTimer 0 lets the next
        // update confirm it.
        if (remaining <= -2880)
        {
            secondTimer = 0;
            wiltCountdown = 0;
            full = false;
            state = -49;
            return;
        }
        // This check uses growTime / 2, while update uses maxTime / 2.
        if (remaining <= growTime / 2)
        {
            tickTimer = 0;
            state = -51;
            return;
        } else
        {
            tickTimer = 0;
            state = -52;
            return;
        }
    }

    public final void init(ItemCardInfo itempurchase, int i)
    {
        state = -52;
        objectId = itempurchase.objectId;
        name = itempurchase.name;
        maxTime = i;
        occupant = null;
        growTime = itempurchase.developTime;
        full = false;
        tickTimer = 0;
        setElapsed(0);
    }

    public final void draw(Graphics g, int i, int j)
    {
        if (crop != null)
        {
            crop.draw(g, i, j);
        }
    }

    /**
     * tick is inherited. bobOffset flips between 0 and 2 every 11 calls.
     */
    public final void updateAnim()
    {
        if (objectId != -1)
        {
            tick++;
            if (tick > 10)
            {
                bobOffset = 2 - bobOffset;
                tick = 0;
            }
        }
    }

    /**
     * objectId -1 turns off updates and drawState until the item is initialised again.
     */
    public final void reset()
    {
        remaining = maxTime;
        state = -1;
        occupant = null;
        objectId = -1;
        drawHeight = 0;
        stepCount = 0;
        harvestCount = 0;
    }

    public final void clearHarvest()
    {
        stepCount = 0;
        harvestCount = 0;
    }

    /**
     * The first block runs once per 60 calls, when tickTimer reaches 0. remaining keeps dropping
     * after it is clamped to 0, so the next run clamps it again.
     */
    public final void update()
    {
        if (objectId != -1)
        {
            if (tickTimer == 0)
            {
                tickTimer = 60;
                int k = maxTime / 2;
                if (remaining <= 0 && state != -49)
                {
                    state = -50;
                    remaining = 0;
                    // The 2880 wilt window starts only once per setElapsed, because timerStarted
                    // is cleared here.
                    if (growing && timerStarted)
                    {
                        wiltCountdown = 2880;
                        timerStarted = false;
                    }
                } else
                if (remaining <= k && state != -49)
                {
                    state = -51;
                    // Crossing exactly half of maxTime restarts stepCount. Each time stepCount
                    // reaches crop.rate, full is set and harvestCount rises; with rate 3 that
                    // happens every third run.
                    if (remaining == k)
                    {
                        ready = true;
                        stepCount = 0;
                    }
                    stepCount++;
                    if (stepCount == crop.rate)
                    {
                        stepCount = 0;
                        full = true;
                        harvestCount++;
                    } else
                    {
                        full = false;
                    }
                }
                remaining--;
            }
            tickTimer--;
            // wiltCountdown has its own 60-call timer. When it reaches 0 the item is forced into
            // state -49 and its harvest counters are cleared.
            if (secondTimer <= 0)
            {
                secondTimer = 60;
                if (wiltCountdown <= 0)
                {
                    stepCount = 0;
                    harvestCount = 0;
                    hasPest = false;
                    full = false;
                    visible = false;
                    ready = true;
                    state = -49;
                }
                wiltCountdown--;
            }
            secondTimer--;
        }
    }

    public final void drawState(Graphics g, int i, int j)
    {
        if (objectId != -1)
        {
            switch (state)
            {
            case -52: 
                Image image = Images.instance.seedImage;
                g.drawImage(image, i, j + bobOffset, 3);
                // drawHeight records how tall the drawn picture is, so drawLabel can place its
                // bubbles above it.
                drawHeight = image.getHeight();
                break;

            case -51: 
            case -50: 
                crop.stats.draw(g, i - 15, j - 10, 0);
                crop.icon.draw(g, i - 15, j + bobOffset - 38, 0);
                drawHeight = 48;
                break;

            case -49: 
                Images.instance.drawFrame(g, 0, i - 15, j + bobOffset - 20, 0);
                drawHeight = 48;
                break;
            }
            // The highlight shows when visible, or when a pest occupant is present after the seed
            // state, but never in state -50.
            boolean flag = occupant != null && hasPest && state != -52;
            if ((visible || flag) && state != -50)
            {
                Images.instance.drawHighlight(g, 15, i - Images.instance.iconSheet.frameWidth / 2, j, 0);
            }
        }
    }

    /**
     * Labels sit 48 pixels above j, or one seed-image height above in state -52. The right bubble
     * shows the visible flag and the left bubble shows the occupant icon.
     */
    public final void drawLabel(Graphics g, int i, int j)
    {
        boolean flag = occupant != null && hasPest && state != -52;
        int offsetX = 20;
        int textY = j - 48;
        if (state == -52)
        {
            offsetX = 10;
            textY = j - Images.instance.seedImage.getHeight();
        }
        if (visible && state != -50)
        {
            int iconX = i + offsetX;
            int iconY = (j + bobOffset) - drawHeight;
            g.setColor(0xffffff);
            g.fillArc(iconX, iconY, 19, 19, 0, 360);
            Images.instance.drawHighlight(g, 14, iconX, iconY, 0);
        }
        if (flag && state != -50)
        {
            int iconX = i - offsetX;
            int iconY = (j + bobOffset) - drawHeight;
            g.setColor(0xffffff);
            g.fillArc(iconX, iconY, 19, 19, 0, 360);
            occupant.icon.draw(g, iconX, iconY, 0);
        }
        if (state == -50)
        {
            // The label text depends on whether a friend is set. The countdown shows only while
            // wiltCountdown is under 1440, and fields are not zero-padded: 1439 prints as 23:59
            // followed by secondTimer.
            if (GameScreen.player.friend != null)
            {
                Text.drawRenderedText(g, "Ăn trộm", i, textY - 12, 0xffff00, 0, 1);
                if (-wiltCountdown > -1440)
                {
                    int minutes = wiltCountdown / 60;
                    int seconds = wiltCountdown - minutes * 60;
                    Text.drawRenderedText(g, (new StringBuffer()).append(minutes).append(":").append(seconds).append(":").append(secondTimer).toString(), i, textY, 0xff0000, 0, 1);
                }
                return;
            } else
            {
                Text.drawRenderedText(g, "Thu hoạch", i, textY - 12, 0xffff00, 0, 1);
                if (-wiltCountdown > -1440)
                {
                    int minutes = wiltCountdown / 60;
                    int seconds = wiltCountdown - minutes * 60;
                    Text.drawRenderedText(g, (new StringBuffer()).append(minutes).append(":").append(seconds).append(":").append(secondTimer).toString(), i, textY, 0xff0000, 0, 1);
                }
                return;
            }
        }
        if (state == -49)
        {
            Text.drawRenderedText(g, "Cây héo", i, textY + 20, 0xffff00, 0, 1);
            return;
        }
        // The remaining time prints the same way, followed by tickTimer; 125 gives 2:5.
        int minutes = remaining / 60;
        int seconds = remaining - minutes * 60;
        if (state == -52)
        {
            Text.drawRenderedText(g, name, i, textY - 10, 0xffff00, 0, 1);
        }
        Text.drawRenderedText(g, (new StringBuffer()).append(minutes).append(":").append(seconds).append(":").append(tickTimer).toString(), i, textY, 0xffff00, 0, 1);
    }

    public ItemCardInfo crop;
    /**
     * Either -1 when empty, or one of -52, -51, -50, -49 as driven by update and setElapsed.
     */
    public int state;
    public int harvestCount;
    public int stepCount;
    public int remaining;
    public int growTime;
    public int maxTime;
    /**
     * Counts down once per 60 update calls; at 0 or below the item moves to state -49.
     */
    public int wiltCountdown;
    public boolean ready;
    public boolean full;
    public boolean visible;
    private boolean growing;
    private boolean timerStarted;
    private int bobOffset;
    /**
     * Counts update calls down from 60; remaining changes only when this reaches 0.
     */
    private int tickTimer;
    private int secondTimer;
    public CurrencyPanel occupant;
    public boolean hasPest;
    public boolean changed;
    public int drawHeight;
}
