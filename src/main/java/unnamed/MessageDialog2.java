/*
 * Shows a centered message box with wrapped text and a bottom row that either shows a single
 * command or cycles through choice buttons. show() computes size and position and binds the
 * command. While choices exist, the command's action is replaced by the selected choice's action,
 * so executing the command runs whichever choice is showing. handleInput moves the selection by
 * key or by a tap beside the bottom label, and runs the command when the label itself is tapped.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog2 extends BaseDialog {

    private String[] lines;
    private Vector choices = new Vector();
    private int selectedIndex = 0;
    private int dialogWidth;
    private int dialogHeight;
    private int dialogX;
    private int dialogY;
    public boolean showCursor = false;
    private int choiceCount = 0;
    /**
     * Shared 16x16 tile sheet cut from imgCloud; cinitclone rebuilds it and clears drops it.
     */
    private static TileSheet cursorImage;
    /**
     * Frame passed to the scroll arrows, flipped between 2 and 0 on each paint.
     */
    private int cursorFrame = 2;

    static {
        Static.regClass(29);
        cinitclone();
    }

    public static void cinitclone() {
        cursorImage = new TileSheet(GameImages.instance.imgCloud, 16, 16);
    }

    /**
     * Height is 15 pixels per wrapped line plus 30, at least 55: one line gives 45, raised to 55;
     * three lines give 75.
     */
    public final void show(String message, Button confirmCmd, Vector choices) {
        dialogWidth = GameCanvas.threeQuartersWidth;
        lines = BitmapFont.arialFont.wrapText(message, dialogWidth - 16);
        dialogHeight = (lines.length * 15) + 30;
        if (dialogHeight < 55) {
            dialogHeight = 55;
        }
        dialogX = GameCanvas.centerX - dialogWidth / 2;
        dialogY = GameCanvas.centerY - dialogHeight / 2;
        this.command = null;
        this.command = confirmCmd;

        selectedIndex = 0;
        // A non-null choices vector replaces the current one, and its first action is copied into
        // confirmCmd; with null, the current list is just emptied and the command keeps its own
        // action.
        if (choices != null) {
            if (this.choices != null) {
                this.choices.removeAllElements();
                this.choices = null;
            }
            this.choices = choices;
            confirmCmd.action = ((Button) choices.elementAt(selectedIndex)).action;
        } else {
            this.choices.removeAllElements();
        }
        // choiceCount is cached here, so later changes to the vector are not seen until the next
        // show.
        choiceCount = this.choices.size();
    }

    public final void paintDialog(Graphics g) {
        int d = 0;
        ChatBox.drawFramed(g, dialogX, dialogY, dialogWidth, dialogHeight, 0xFB8D34, 0x541C07, 1);
        if (showCursor) {
            cursorImage.draw(GameCanvas.centerX - 10, dialogY + dialogHeight - 30, 3, g);
        }

        // The bottom row sits 20 pixels above the dialog's lower edge, the same strip handleInput
        // hit-tests.
        d = dialogY + dialogHeight - 20;
        if (choiceCount > 0) {
            Button b = (Button) choices.elementAt(selectedIndex);
            BitmapFont.drawArial(g, b.label, GameCanvas.centerX, d, 0x3A001E, 1);
            if (choiceCount > 1) {
                int n = BitmapFont.arialFont.stringWidth(b.label);
                ChatBox.drawScrollArrows(g, GameCanvas.centerX - n / 2 - 15, d, n + 30, cursorFrame);
                cursorFrame = 2 - cursorFrame;
            }
        } else if (command != null) {
            BitmapFont.drawArial(g, command.label, GameCanvas.centerX, d, 0x3A001E, 1);
        }

        d = dialogY + 5;
        // Empty wrapped lines are skipped and take no vertical space.
        for (int i = 0, value = lines.length; i < value; i++) {
            if (lines[i].length() > 0) {
                BitmapFont.drawWithFont(g, lines[i], GameCanvas.centerX, d, 0xffff00, 0, 1);
                d += 15;
            }
        }
    }

    /**
     * Wraps the selection at both ends and rewires the command to the new choice's action; it does
     * nothing when there are no choices.
     */
    private void moveSelection(int n) {
        if (choiceCount > 0) {
            selectedIndex += n;
            if (selectedIndex < 0) {
                selectedIndex = choiceCount - 1;
            }
            if (selectedIndex >= choiceCount) {
                selectedIndex = 0;
            }
            Button item = (Button) choices.elementAt(selectedIndex);
            command.action = item.action;
        }
    }

    public final void handleInput() {
        // Flags are cleared so each press moves the selection only once.
        if (GameCanvas.keyPressed[4]) {
            GameCanvas.keyPressed[4] = false;
            moveSelection(-1);
        } else if (GameCanvas.keyPressed[6]) {
            GameCanvas.keyPressed[6] = false;
            moveSelection(1);
        }

        if (GameCanvas.pointerReleased) {
            int d = 0;
            if (choices != null && choices.size() > 0) {
                Button item = (Button) choices.elementAt(selectedIndex);
                d = BitmapFont.arialFont.stringWidth(item.label) + 17;
            } else if (command != null) {
                d = BitmapFont.arialFont.stringWidth(command.label) + 17;
            }

            // d is the label width plus 17: a 40-pixel label gives 57, so a tap in that centered
            // box runs the command. A tap elsewhere in the strip more than 28 pixels left of
            // center selects the previous choice, and one more than 28 pixels right selects the
            // next.
            int yy = dialogY + dialogHeight - 20;
            if (command != null && GameCanvas.isPointerInRect(GameCanvas.centerX - d / 2, yy, d, 20)) {
                command.action.execute();
            } else if (GameCanvas.isPointerInRect(dialogX, yy, dialogWidth, 20)) {
                int offset = GameCanvas.centerX - GameCanvas.pointerX;
                if (offset > d / 2) {
                    moveSelection(-1);
                } else if (offset < -d / 2) {
                    moveSelection(1);
                }
            }
        }
        super.handleInput();
    }

    public static void clears() {
        cursorImage = null;
    }
}
