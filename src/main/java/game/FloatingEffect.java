/*
 * Short-lived animated widget that shows a two-frame sprite or a swaying fertilizer icon at the
 * position given to start. start picks the look from the mode, update advances the animation every
 * fifth tick, and paint draws the current frame. After more than 40 ticks, update removes the
 * widget from GameScreen.instance.components, so it only keeps animating while it is in that list.
 */
package game;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;

public final class FloatingEffect extends UiWidget
{
    private int mode;
    private int frame;
    private int frameBase;
    private int sway;
    private ItemTooltip fertilizer;

    public final void start(int m, int i, int j)
    {
        super.show(i, j);
        mode = m;
        // Any other mode keeps the frameBase left by the previous start.
        switch(mode)
        {
        case 0:
            frameBase = 6;
            break;

        case 1:
            frameBase = 3;
            break;

        case 2:
            frameBase = 0;
            sway = 0;
            fertilizer = SessionManager.getInstance().findFertilizer(1);
            break;

        }
        frame = 0;
    }

    public final void paint(Graphics g)
    {
        if(mode == 2)
        {
            if(fertilizer != null)
                fertilizer.icon.draw(g, bounds.x, bounds.y, sway);
        } else
        {
            // frame % 2 flips between frameBase and frameBase + 1; for example, mode 1 shows
            // frames 3 and 4.
            Images.instance.frameSheet.drawFrame(frameBase + frame % 2, bounds.x, bounds.y, 0, g);
        }
    }

    public final void update()
    {
        elapsed++;
        if(elapsed % 5 == 0)
        {
            frame++;
            if(mode == 2)
                sway = 5 - sway;
        }
        if(elapsed > 40)
            GameScreen.instance.components.removeElement(this);
    }
}
