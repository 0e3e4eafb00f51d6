package game;

public final class CloseScreenAction implements Action
{
    private InfoScreen screen;

    CloseScreenAction(InfoScreen screen) 
    {
        this.screen = screen;
    }

    public final void run()
    {
        screen.close();
    }
}
