/*
 * When executed, opens the plot's shop menu with index 0.
 */
package game;

public final class ResetPlotAction implements Callback
{
    private Game plot;

    ResetPlotAction(Game screen)
    {
        plot = screen;
    }

    public final void execute()
    {
        plot.openShopMenu(0);
    }
}
