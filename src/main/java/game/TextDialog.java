/*
 * A dialog that shows wrapped text lines above a ScrollList input field, with Close and OK
 * buttons. setup splits the text on newlines, wraps each piece to the box width, sizes the box at
 * 15 pixels per line and places it near the bottom of the screen; it must run before paint. Key
 * presses go to the field first and then to the base dialog. handleInput also moves a shared
 * static offset with two keys.
 */
package game;

import java.util.Vector;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;

public final class TextDialog extends BaseDialog {
    private String[] lines;
    public ScrollList scrollBar;
    private Callback okAction;
    private Callback closeAction;
    private int width;
    private int height;
    private int x;
    private int y;
    /**
     * Shared by all instances and kept between 0 and 100 by handleInput. It is 1 after class load
     * and 0 after clears.
     */
    private static int scrollOffset;

    static {
        Static.regClass(14);
        cinitclone();
    }

    public static void cinitclone() {
        TextDialog.scrollOffset = 1;
    }

    public TextDialog() {
        this.scrollBar = new ScrollList();
        this.scrollBar.focused = true;
        // The right button reuses the field's own action item.
        this.rightButton = this.scrollBar.action;
    }

    public final void setup(final String text, final Callback okAction,
                            final int mode) {
        this.scrollBar.setText("");
        this.scrollBar.setInputMode(mode);
        // The box is 80 pixels narrower than the screen and text wraps 20 inside that, so a 240
        // screen gives a 160 box and 140-pixel lines.
        this.width = GameScreen.screenWidth - 80;
        final String[] splitByDelimiter = Text.splitByDelimiter(text, "\n");
        final Vector vector = new Vector();
        for (int i = 0; i < splitByDelimiter.length; ++i) {
            final String[] wrapped = Text.arialFont.wrapText(splitByDelimiter[i], this.width - 20);
            for (int j = 0; j < wrapped.length; ++j) {
                vector.addElement(wrapped[j]);
            }
        }
        this.lines = new String[vector.size()];
        for (int k = 0; k < vector.size(); ++k) {
            this.lines[k] = (String) vector.elementAt(k);
        }
        GameUtil.clearVector(vector);
        // 15 pixels per line plus 40, with a minimum of 55: one line gives 55, three lines give
        // 85.
        this.height = this.lines.length * 15 + 40;
        if (this.height < 55) {
            this.height = 55;
        }
        this.x = GameScreen.centerX - this.width / 2;
        // The box's bottom edge ends topMargin + 10 pixels above the screen bottom.
        this.y = GameScreen.screenHeight - GameScreen.topMargin - this.height - 10;
        this.scrollBar.x = this.x + 10;
        // The field starts 10 pixels below the space reserved for the text rows.
        this.scrollBar.y = this.y + this.lines.length * 15 + 10;
        this.scrollBar.width = this.width - 20;
        this.scrollBar.height = BaseScreen.menuHeight + 2;
        this.okAction = okAction;
        // A new DismissAction is made on each setup. Close runs it, and OK runs the caller's
        // callback.
        this.closeAction = new DismissAction(this);
        this.leftButton = new MenuItem("Đóng", this.closeAction);
        this.middleButton = new MenuItem("OK", this.okAction);
    }

    public final void paint(Graphics g) {
        ChatPanel.drawInsetBox(g, this.x, this.y, this.width, this.height, 1, 5348813,
                3169657);
        int y = this.y;
        for (int i = 0; i < this.lines.length; ++i) {
            // Rows are centred on centerX and step by the normal font's line height, while setup
            // sized the box at 15 per line.
            Text.drawArialText(g, this.lines[i], GameScreen.centerX, y + 15, 3801118, 3);
            y += Text.normalFont.getLineHeight();
        }
        this.scrollBar.paint(g);
        super.paint(g);
    }

    @Override
    public final void onKeyPressed(final int key) {
        this.scrollBar.handleKey(key);
        super.onKeyPressed(key);
    }

    @Override
    public final void handleInput() {
        // Key 4 lowers the offset by 10 and snaps to 0 at or below 1, so 1 becomes 0. Key 6 raises
        // it by 10, capped at 100, so 95 becomes 100. Each flag is cleared so one press moves
        // once.
        if (GameScreen.keysDown[4]) {
            TextDialog.scrollOffset -= 10;
            if (TextDialog.scrollOffset <= 1) {
                TextDialog.scrollOffset = 0;
            }
            GameScreen.keysDown[4] = false;
        }
        if (GameScreen.keysDown[6]) {
            TextDialog.scrollOffset += 10;
            if (TextDialog.scrollOffset >= 100) {
                TextDialog.scrollOffset = 100;
            }
            GameScreen.keysDown[6] = false;
        }
        // The field's layout runs on every input pass, before the base dialog's input.
        this.scrollBar.layout();
        super.handleInput();
    }

    public final void show() {
        GameScreen.activeScreen = this;
        this.scrollBar.focused = true;
    }

    public static void clears() {
        TextDialog.scrollOffset = 0;
    }
}
