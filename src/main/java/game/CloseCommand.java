/*
 * Closes the lucky wheel screen it was built with by calling its leave method.
 */
package game;

public final class CloseCommand implements Callback {
    CloseCommand(LuckyWheelScreen wheel) {
        this.gameScreen = wheel;
    }

    public final void execute() {
        gameScreen.leave();
    }

    private LuckyWheelScreen gameScreen;
}
