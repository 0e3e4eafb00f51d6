/*
 * Removes one character from the chat panel's text per call and hides the panel once the text is
 * empty.
 */
package unnamed;

public final class ClearNameAction implements Action {

    private ChatPanel2 owner;

    ClearNameAction(ChatPanel2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.panel.backspace();
        // The check runs after the backspace, so deleting the last character also closes the
        // panel.
        if (owner.panel.getText().equals("")) {
            owner.visible = false;
        }
    }
}
