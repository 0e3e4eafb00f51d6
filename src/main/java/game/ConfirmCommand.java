package game;

public final class ConfirmCommand implements Callback {
	  ConfirmCommand(GardenScreen garden) {   
        this.garden = garden;
    }

	public final void execute() {
		GameServer.getInstance().sendByteAndShort(0, garden.cursor[0]);
	}

	private GardenScreen garden;
}
