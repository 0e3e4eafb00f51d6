/*
 * Sends a single-byte packet with value 1 through sendByteOpG.
 */
package game;

public final class ReturnToMainAction implements Callback {
    ReturnToMainAction(Game screen) {
    }

    public final void execute() {
        PacketSender.getInstance().sendByteOpG(1);
    }
}
