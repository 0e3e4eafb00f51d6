package game;

public final class ResetPlotAction implements Callback
{
    private GardenScreen plot;

    ResetPlotAction(GardenScreen screen)
    {
        plot = screen;
    }

    public final void execute()
    {
        plot.openShopMenu(0);
    }
}
