package game;

import game.main.GameScreen;
import java.util.Vector;

public final class BuildMenuCommand implements Callback {
    BuildMenuCommand(Game gardenCity) {
        this.owner = gardenCity;
    }

    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem("", new ServerSelectAction2(this)));
        menuItems.addElement(new MenuItem("", new ModeTwoCommand(this)));
        MenuItem zero = new MenuItem("", new ModeZeroCommand(this));
        MenuItem one = new MenuItem("", new ClearSelectionCommand(this));
        menuItems.addElement(zero);
        menuItems.addElement(one);
        GameScreen.intro.show(menuItems, 0);
    }

    final Game owner;
}
