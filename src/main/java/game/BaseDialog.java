/*
 * Base for dialogs with up to three soft-key buttons: left, middle and right. paint resets
 * translation and clip to the whole screen, then draws a bottom bar with the label of each
 * non-null button. handleInput runs a button's action when a pointer release lands on its soft-key
 * area or its key flag is set. onKeyPressed does nothing here, so subclasses override it and
 * extend paint.
 */
package game;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;

public abstract class BaseDialog {
    MenuItem leftButton;
    MenuItem rightButton;
    MenuItem middleButton;

    public BaseDialog() {
    }

    public void paint(Graphics gfx) {
        // Cancels any translation left by earlier drawing, so the coordinates below are absolute
        // screen positions.
        gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
        gfx.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        // The bar is topMargin pixels tall and sits flush with the bottom edge.
        int barY = GameScreen.screenHeight - GameScreen.topMargin;

        gfx.setColor(14840084);
        gfx.fillRect(0, barY, GameScreen.screenWidth, GameScreen.topMargin);

        if (this.leftButton != null) {
            // All three labels share the baseline screenHeight - 16: the left label at x 5, the
            // middle one at centerX and the right one at screenWidth - 5.
            Text.drawArialText(gfx, this.leftButton.label, 5, GameScreen.screenHeight - 16, 3801118, 4);
        }
        if (this.middleButton != null) {
            Text.drawArialText(gfx, this.middleButton.label, GameScreen.centerX, GameScreen.screenHeight - 16, 3801118, 1);
        }
        if (this.rightButton != null) {
            Text.drawArialText(gfx, this.rightButton.label, GameScreen.screenWidth - 5, GameScreen.screenHeight - 16, 3801118, 8);
        }
           }

       public void onKeyPressed(int keyCode) {
       }

    public void handleInput() {
        // touch on one of the three soft-key areas
        if (GameScreen.pointerReleasedFlag) {
            // Each softKeyAreas entry is tested as a 40x22 box. Index 0 is the left button, 1 the
            // middle and 2 the right, and a null button or action is skipped without effect.
            for (int i = 0; i < 3; i++) {
                if (GameScreen.isPointerInside(BaseScreen.softKeyAreas[i].x, BaseScreen.softKeyAreas[i].y, 40, 22)) {
                    switch (i) {
                    case 0:
                        if (this.leftButton != null && this.leftButton.action != null) {
                            this.leftButton.action.execute();
                        }
                        break;
                    case 1:
                        if (this.middleButton != null && this.middleButton.action != null) {
                            this.middleButton.action.execute();
                        }
                        break;
                    case 2:
                        if (this.rightButton != null && this.rightButton.action != null) {
                            this.rightButton.action.execute();
                        }
                        break;
                    }
                }
            }
            // Cleared whether or not an area was hit, so the same release is not handled again on
            // the next call.
            GameScreen.pointerReleasedFlag = false;
        }

        // Each key flag is cleared before its action runs, so one set flag fires the action once.
        // Slot 5 drives the middle button, slot 12 the left and slot 13 the right.
        if (GameScreen.keysDown[5]) {
            GameScreen.keysDown[5] = false;
            if (this.middleButton != null && this.middleButton.action != null) {
                this.middleButton.action.execute();
            }
        }

        if (GameScreen.keysDown[12]) {
            GameScreen.keysDown[12] = false;
            if (this.leftButton != null && this.leftButton.action != null) {
                this.leftButton.action.execute();
            }
        }

        if (GameScreen.keysDown[13]) {
            GameScreen.keysDown[13] = false;
            if (this.rightButton != null && this.rightButton.action != null) {
                this.rightButton.action.execute();
            }
        }
    }
}
