/*
 * Opens the shared text-input dialog for a password, with PasswordConfirmAction3 run on confirm.
 */
package unnamed;

import main.GameCanvas;

public final class PasswordPromptAction implements Action {

    PasswordPromptAction(MainMenuAction2 owner) {
    }

    public final void execute() {
        // The dialog is set up before show() is called.
        GameCanvas.resources.open("Mật khẩu", new PasswordConfirmAction3(this), 3);
        GameCanvas.resources.show();
    }
}
