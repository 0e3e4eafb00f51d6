/*
 * Callback that reads the currently selected chat tab, sends its slot number with a false flag,
 * then removes that tab from the chat screen.
 */
package game;

public final class LoadSlotNoFlagAction implements Callback {
    private final int slot;

    LoadSlotNoFlagAction(final MessageHandler messageHandler, final int slot) {
        this.slot = slot;
    }

    public final void execute() {
        final ChatBox tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().selectedIndex);
        PacketSender.getInstance().sendIntBool(this.slot, false);
        ChatScreen.getInstance().removeTab(tab);
    }
}
