package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

// One-line text field drawn on the game canvas: keypad input (multi-tap on the
// digit keys), numeric and password modes, and editing in the native TextBox.
public final class ScrollList {
    // the MIDlet and canvas the native TextBox is shown over and returns to
    public static SkyGardenMidlet midlet;
    public static GameScreen canvas;
    // letters cycled by repeated presses of the digit keys 0..9
    private static String[] keyChars;
    // a second press of the same key within this time changes the last character
    private static final long TAP_DELAY = 1000L;

    public int x;
    public int y;
    public int width;
    public int height;
    // the field takes the keys
    public boolean focused;
    // read-only: shows its text, takes no input
    public boolean locked;
    // the field's own soft-key command: edit the text in the native TextBox
    public MenuItem action;

    private String text;
    // 0 any text, 1 digits, 2 password (masked), 3 account name (letters and digits)
    private int inputMode;
    private int maxLength;
    private int pendingKey;
    private int pendingIndex;
    private long pendingTime;
    private int blinkCounter;

    static {
        Static.regClass(44);
        cinitclone();
    }

    public static void cinitclone() {
        // Indexed by digit. Each key's own digit comes last, so cycling reaches it after the
        // letters.
        keyChars = new String[]{" 0", ".,@?!-_1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
    }

    public static void clears() {
        midlet = null;
        canvas = null;
        keyChars = null;
    }

    public ScrollList() {
        this.text = "";
        this.inputMode = 0;
        this.maxLength = 100;
        this.pendingKey = -1;
        this.action = new MenuItem("Nhập", new MenuReturnAction(this));
    }

    // characters an account name may hold
    public static boolean isAllowedChar(char c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9';
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String s) {
        if (s == null) {
            s = "";
        }
        // Longer text is cut, e.g. a limit of 40 keeps the first 40 characters.
        if (s.length() > this.maxLength) {
            s = s.substring(0, this.maxLength);
        }
        this.text = s;
        this.reset();
    }

    // ends a multi-tap in progress and shows the caret at once
    public final void reset() {
        this.pendingKey = -1;
        this.pendingIndex = 0;
        this.blinkCounter = 0;
    }

    public final void setInputMode(int mode) {
        this.inputMode = mode;
        this.reset();
    }

    public final void setMaxLength(int length) {
        this.maxLength = length;
        // Unlike setText, this leaves a multi-tap in progress.
        if (this.text.length() > length) {
            this.text = this.text.substring(0, length);
        }
    }

    public final void backspace() {
        if (this.text.length() > 0) {
            this.text = this.text.substring(0, this.text.length() - 1);
        }
        this.reset();
    }

    // one key code from the canvas: digit keys multi-tap (digits only in numeric
    // mode), typed characters go in as they are, the clear key deletes
    public final void handleKey(int key) {
        if (this.locked) {
            return;
        }
        // -8 is the clear key and 8 is backspace typed as a character.
        if (key == -8 || key == 8) {
            this.backspace();
            return;
        }
        long now = System.currentTimeMillis();
        if (key >= '0' && key <= '9') {
            // Numeric mode types the digit directly, without multi-tap.
            if (this.inputMode == 1) {
                this.insert((char) key);
                return;
            }
            String chars = this.keyCharsFor(key - '0');
            // The same key within TAP_DELAY replaces the last character with the key's next
            // letter, wrapping round; e.g. three quick presses of 2 give 'c'.
            if (key == this.pendingKey && now - this.pendingTime < TAP_DELAY && this.text.length() > 0) {
                this.pendingIndex = (this.pendingIndex + 1) % chars.length();
                this.text = this.text.substring(0, this.text.length() - 1) + chars.charAt(this.pendingIndex);
                this.pendingTime = now;
                this.blinkCounter = 0;
                return;
            }
            // At the limit a new character is dropped and the pending tap is left as it was.
            if (this.text.length() >= this.maxLength) {
                return;
            }
            this.text = this.text + chars.charAt(0);
            this.pendingKey = key;
            this.pendingIndex = 0;
            this.pendingTime = now;
            this.blinkCounter = 0;
            return;
        }
        // Other characters above space go in as typed; space, '*' and '#' are ignored.
        if (key > ' ' && key < 0xFFFF && key != '*' && key != '#') {
            char c = (char) key;
            // The && binds first: numeric mode takes no non-digits, and account mode takes only
            // letters and digits.
            if (this.inputMode == 1 || this.inputMode == 3 && !isAllowedChar(c)) {
                return;
            }
            this.insert(c);
        }
    }

    private void insert(char c) {
        // Resets first, so a typed character ends any multi-tap.
        this.reset();
        if (this.text.length() < this.maxLength) {
            this.text = this.text + c;
        }
    }

    // the letters of a digit key, only letters and digits for an account name
    private String keyCharsFor(int digit) {
        // Account mode drops punctuation and space, e.g. key 1 gives only "1". The result is never
        // empty.
        String chars = keyChars[digit];
        if (this.inputMode != 3) {
            return chars;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chars.length(); i++) {
            if (isAllowedChar(chars.charAt(i))) {
                sb.append(chars.charAt(i));
            }
        }
        return sb.toString();
    }

    private boolean tapping() {
        return this.pendingKey != -1 && System.currentTimeMillis() - this.pendingTime < TAP_DELAY;
    }

    // per frame: ends an expired multi-tap and blinks the caret
    public final void layout() {
        if (this.pendingKey != -1 && !this.tapping()) {
            this.pendingKey = -1;
            this.pendingIndex = 0;
        }
        // The counter runs 0 to 9 and the caret shows for 0 to 4, a 10-frame blink cycle.
        this.blinkCounter = (this.blinkCounter + 1) % 10;
    }

    // the field's command: opens the native TextBox on the text; its OK brings the text back
    public final void back() {
        if (this.locked) {
            return;
        }
        // Account mode gets no native restriction, only ANY.
        int constraints = TextField.ANY;
        if (this.inputMode == 1) {
            constraints = TextField.NUMERIC;
        } else if (this.inputMode == 2) {
            constraints = TextField.ANY | TextField.PASSWORD;
        }
        // The size is at least the text length, since TextBox rejects text longer than its maximum
        // size.
        TextBox box = new TextBox("", this.text, Math.max(this.maxLength, this.text.length()), constraints);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Hủy", Command.CANCEL, 2));
        box.setCommandListener(new TextBoxCommandListener(this, box));
        Display.getDisplay(midlet).setCurrent(box);
    }

    public final void paint(Graphics g) {
        // The clip is saved here and restored at the end, because the text is clipped to the
        // field.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        g.setColor(this.locked ? 0xD8C8A0 : this.focused ? 0xFFFFFF : 0xF0E6C8);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(this.focused ? 0xFF6600 : 0x7A4A1E);
        g.drawRect(this.x, this.y, this.width, this.height);
        g.clipRect(this.x + 2, this.y + 1, this.width - 3, this.height - 1);
        String shown = this.text;
        if (this.inputMode == 2) {
            StringBuffer sb = new StringBuffer();
            int n = this.text.length();
            for (int i = 0; i < n; i++) {
                // While a multi-tap is live the last character shows unmasked; all others show as
                // '*'.
                sb.append(i == n - 1 && this.tapping() ? this.text.charAt(i) : '*');
            }
            shown = sb.toString();
        }
        int textWidth = Text.arialFont.getStringWidth(shown);
        int textX = this.x + 3;
        // Text wider than the field is right-aligned so its end and the caret stay visible, e.g.
        // width 100 and text 120 give textX = x - 25.
        if (textWidth + 2 > this.width - 6) {
            textX = this.x + this.width - 5 - textWidth;
        }
        // Centres one line vertically in the field.
        int textY = this.y + (this.height - Text.arialFont.getLineHeight()) / 2;
        Text.drawArialText(g, shown, textX, textY, 3801118, 0);
        if (this.focused && !this.locked && this.blinkCounter < 5) {
            g.setColor(0x000000);
            g.fillRect(textX + textWidth, this.y + 3, 1, this.height - 5);
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
