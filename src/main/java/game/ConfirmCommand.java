/*
 * Callback that, when run, sends a byte 0 together with the garden's first cursor value.
 */
package game;

public final class ConfirmCommand implements Callback {
	  ConfirmCommand(Game garden) {   
        this.garden = garden;
    }

	public final void execute() {
		PacketSender.getInstance().sendByteAndShort(0, garden.cursor[0]);
	}

	private Game garden;
}
