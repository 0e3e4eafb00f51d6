/*
 * Checks the cards picked on the battle screen and, if they pass, sends them for the current room.
 * Each failed check shows a message and sends nothing.
 */
package unnamed;

import main.GameCanvas;

public final class PlayCardAction implements Action {

    private BattleScreen owner;

    PlayCardAction(BattleScreen screen) {
        this.owner = screen;
    }

    /**
     * Runs the same path as onAction.
     */
    public final void execute() {
        onAction();
    }

    public final void onAction() {
        int count = 0;
        // Slots holding -1 are unselected; the rest are counted to size the array.
        for (int i = 0; i < this.owner.slotStates.length; i++) {
            if (this.owner.slotStates[i] == -1) {
                continue;
            }
            count++;
        }
        if (count == 0) {
            GameCanvas.showMessage("Ch\u1ecdn b\u00e0i \u0111i b\u1ea1n!");
            return;
        }

        // Collects selected values in slot order and tracks the smallest, starting from 99. Slots
        // {-1, 5, 2} give arr {5, 2} and smallest 2.
        byte[] arr = new byte[count];
        int idx = 0;
        byte smallest = 99;
        for (int i = 0; i < this.owner.slotStates.length; i++) {
            if (this.owner.slotStates[i] == -1) {
                continue;
            }
            arr[idx] = this.owner.slotStates[i];
            if (smallest > arr[idx]) {
                smallest = arr[idx];
            }
            idx++;
        }

        // While waiting, the smallest chosen card must not exceed minId, and minId 0 gets its own
        // message.
        if (this.owner.waiting && smallest > this.owner.minId) {
            if (this.owner.minId == 0) {
                GameCanvas.showMessage("B\u1ea1n b\u1eaft bu\u1ed9c ph\u1ea3i \u0111\u00e1nh 3 b\u00edch tr\u01b0\u1edbc");
                return;
            }
            GameCanvas.showMessage("Ph\u1ea3i \u0111\u00e1nh con nh\u1ecf tr\u01b0\u1edbc");
            return;
        }

        byte prev;
        byte prevSum;
        // A hand type of -1 means no valid hand. prevSum holds the new hand's type and prev that
        // of pendingBytes.
        if ((prevSum = GameUtil.getHandType(arr)) == -1) {
            GameCanvas.showMessage("Kh\u00f4ng h\u1ee3p l\u1ec7");
            return;
        }

        // When a pending hand exists, the new one must beat it by isHigherHand; with none, any
        // valid hand goes.
        if (this.owner.pendingBytes != null) {
            prev = GameUtil.getHandType(this.owner.pendingBytes);
            if (!GameUtil.isHigherHand(arr, prevSum, this.owner.pendingBytes, prev)) {
                GameCanvas.showMessage("Kh\u00f4ng h\u1ee3p l\u1ec7");
                return;
            }
        }

        // waiting clears only after the send, so the minId check stops applying to later plays.
        PacketSender.getInstance().sendByteArray(RoomScreen.roomId, RoomScreen.roomKind, arr);
        this.owner.waiting = false;
    }
}
