package game;

public final class DelegatingAction implements Action {

    DelegatingAction(ListScreen s) {
        this.screen = s;
    }

    public final void execute() {
        screen.showInfo();
    }

    private ListScreen screen;
}
