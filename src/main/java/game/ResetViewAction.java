package game;

public final class ResetViewAction implements Action {

    ResetViewAction(GardenScreen g) {
        this.garden = g;
    }

    public final void execute() {
        garden.activeRow = 0;
        garden.rightItem = GardenScreen.getSelectButton(garden);
        garden.leftItem = GardenScreen.getMenuButton(garden);
        GardenScreen.setMoveMode(garden, false);
        garden.middleItem = GardenScreen.getFeatureButton(garden);
    }

    private GardenScreen garden;
}
