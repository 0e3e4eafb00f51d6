/*
 * Opens the shared input dialog with empty text. Its confirm callback is a SubmitScoreCommand,
 * which reaches the owning Game through this command.
 */
package game;

import game.main.GameScreen;

public final class OpenInputCommand implements Callback {
    OpenInputCommand(
            Game taction_taskInput) {
        this.owner = taction_taskInput;
    }

    public final void execute() {
        GameScreen.assets.setup("", new SubmitScoreCommand(this), 1);
        GameScreen.assets.show();
    }

    final Game owner;
}
