/*
 * Callback that closes the InfoScreen it was built with.
 */
package game;

public final class CloseScreenAction implements Callback
{
    private InfoScreen screen;

    CloseScreenAction(InfoScreen screen) 
    {
        this.screen = screen;
    }

    public final void execute()
    {
        screen.close();
    }
}
