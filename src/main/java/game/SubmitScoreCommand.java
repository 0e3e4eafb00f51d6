/*
 * Confirms the input dialog: it parses the trimmed text as an integer amount and sends it with the
 * selected Level's id and the owning Game's giftItem kind and id. On success the dialog closes.
 * Non-numeric text, or any exception in those steps such as having no selection, shows a message
 * instead and skips closeDialog.
 */
package game;

import game.main.GameScreen;

public final class SubmitScoreCommand implements Callback {
    SubmitScoreCommand(OpenInputCommand taskInput) {
        this.owner = taskInput;
    }

    public final void execute() {
        try {
            int amount = Integer.parseInt(GameScreen.assets.scrollBar.getText().trim());
            Level target = (Level) ItemListPopup.getInstance().getSelectedItem();
            PacketSender.getInstance().sendIntAndShorts(target.objectId, owner.owner.giftItem.kind, owner.owner.giftItem.objectId, amount);
            GameScreen.closeDialog();
        } catch (Exception e) {
            GameScreen.showMessage("");
        }
    }

    private OpenInputCommand owner;
}
