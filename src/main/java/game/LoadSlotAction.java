/*
 * Callback that sends its slot number with a false flag, then closes the chat tab that was
 * selected when it ran.
 */
package game;

public final class LoadSlotAction implements Callback {
    private final int slot;

    LoadSlotAction(final MessageHandler messageHandler, final int slot) {
        this.slot = slot;
    }

    public final void execute() {
        final ChatBox tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().selectedIndex);
        PacketSender.getInstance().sendIntBool(this.slot, false);
        ChatScreen.getInstance().removeTab(tab);
    }
}
