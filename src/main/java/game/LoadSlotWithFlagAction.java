/*
 * Callback that captures the selected chat tab, sends its slot with the flag set to true, and then
 * removes that captured tab.
 */
package game;

public final class LoadSlotWithFlagAction implements Callback {
    private final int slot;

    LoadSlotWithFlagAction(final MessageHandler messageHandler, final int slot) {
        this.slot = slot;
    }

    public final void execute() {
        final ChatBox tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().selectedIndex);
        PacketSender.getInstance().sendIntBool(this.slot, true);
        ChatScreen.getInstance().removeTab(tab);
    }
}
