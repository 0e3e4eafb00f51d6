/*
 * Shows a modal dialog over the previous screen with three text fields, labelled by menuItems, for
 * the old password and the new one entered twice. show2 builds the single instance once and
 * empties the fields. show remembers the current level as parent and sets the soft keys, and
 * onBack returns to that parent. Each frame, layout lays out the parent and slides the fields into
 * place. handleKeys moves focus by pointer or by the up and down keys, and onSelect forwards key
 * input to the focused field.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import javax.microedition.lcdui.Graphics;

public final class PasswordScreen extends BaseScreen {
    static {
        Static.regClass(34);
        cinitclone();
    }

    private static PasswordScreen instance;
    private ScrollList[] fields;
    private String[] menuItems = new String[]{"MK cũ", "MK mới", "Nhập lại"};
    private int inputWidth;
    private int inputX;
    private int focusIndex = 0;
    private MenuItem closeButton;
    private MenuItem changeButton;
    private BaseScreen parentScreen;

    public static PasswordScreen show2() {
        if (PasswordScreen.instance == null) {
            PasswordScreen.instance = new PasswordScreen();
        }
        PasswordScreen screen = PasswordScreen.instance;
        // Fields are emptied on every call, so reopening the dialog starts with blank inputs.
        for (int i = 0, n = screen.fields.length; i < n; i++) {
            ScrollList field;
            (field = screen.fields[i]).setText("");
        }
        return PasswordScreen.instance;
    }

    public final void show() {
        // Captured here so layout, paint and onBack can draw over, and return to, the screen that
        // was active.
        parentScreen = GameScreen.level;
        rightItem = fields[0].action;
        leftItem = closeButton;
        middleItem = changeButton;
        super.show();
    }

    public PasswordScreen() {
        // Above 160 pixels of screen width the dialog uses threeQuartersX and is centred;
        // otherwise it spans the screen at y 10. Height is four rows plus 40: with menuHeight 16
        // it is 4 * 18 + 40 = 112.
        if (GameScreen.screenWidth > 160) {
            width = GameScreen.threeQuartersX;
            x = (GameScreen.screenWidth - width) / 2;
            height = 4 * (menuHeight + 2) + 10 + 30;
            y = (GameScreen.screenHeight - height) / 2;
        } else {
            width = GameScreen.screenWidth;
            x = 0;
            height = 4 * (menuHeight + 2) + 10 + 30;
            y = 10;
        }
        // Inputs begin 70 pixels in, leaving room for labels drawn at x + 10, and end 10 pixels
        // before the right edge.
        inputWidth = width - 80;
        inputX = x + 70;
        // Fields are stacked menuHeight + 4 apart, starting 15 pixels plus half a row below the
        // dialog top.
        int i = y + 15 + (menuHeight + 2) / 2;
        fields = new ScrollList[3];
        for (int i1 = 0; i1 < 3; i1++) {
            fields[i1] = new ScrollList();
            fields[i1].y = i;
            fields[i1].width = inputWidth;
            fields[i1].height = menuHeight + 2;
            fields[i1].setInputMode(2);
            fields[i1].focused = false;
            i += menuHeight + 4;
        }
        // The first field starts with focus, matching focusIndex 0.
        fields[0].focused = true;
        changeButton = new MenuItem(GameScreen.screenWidth > 160 ? "Đổi mật khẩu" : "Đổi MK", new ChangePasswordAction(this));
        closeButton = new MenuItem("Đóng", new CollectGarbageAction(this));
        new MenuItem("Chọn", new GenderChoiceAction(this));
    }

    public final void onBack() {
        middleItem = null;
        rightItem = null;
        leftItem = null;
        GameScreen.scroller.reset();
        parentScreen.show();
    }

    public final void layout() {
        int i = 0;
        for (parentScreen.layout(); i < 3; i++) {
            ScrollList field;
            if ((field = fields[i]).x != inputX) {
                // Each frame halves the remaining gap, rounding up. From x 0 toward 70 the steps
                // are 35, 53, 62, 66, 68, 69, 70.
                field.x += inputX - field.x + 1 >> 1;
            }
            field.layout();
        }
    }

    public final void handleKeys() {
        int i;
        if (GameScreen.pointerReleasedFlag) {
            i = 0;
            int length = fields.length;
            while (i < length) {
                ScrollList field;
                // A tap focuses the field under the pointer and unfocuses the rest. A tap outside
                // every field unfocuses all of them while focusIndex keeps its value.
                if (GameScreen.isPointerInside((field = fields[i]).x, field.y, field.width, field.height)) {
                    focusIndex = i;
                    field.focused = true;
                    rightItem = field.action;
                } else {
                    field.focused = false;
                }
                i++;
            }
        }
        // Up (index 2) moves focus back and down (index 8) moves it forward, both with
        // wrap-around.
        if (GameScreen.keysDown[2]) {
            if (--focusIndex < 0) {
                focusIndex = fields.length - 1;
            }
        } else {
            if (GameScreen.keysDown[8]) {
                if (++focusIndex >= fields.length) {
                    focusIndex = 0;
                }
            }
        }
        // After either key the keys are cleared, and every field's focus flag and the right soft
        // key are set from focusIndex.
        if (GameScreen.keysDown[2] || GameScreen.keysDown[8]) {
            GameScreen.clearKeys();
            for (i = 0; i < fields.length; i++) {
                ScrollList field;
                if (focusIndex == i) {
                    rightItem = (field = fields[i]).action;
                    field.focused = true;
                }
                field = fields[i];
                boolean flag = focusIndex == i;
                field.focused = flag;
            }
        }
        super.handleKeys();
    }

    public final void onSelect(int i) {
        int i1 = 0;
        int length = fields.length;
        while (i1 < length) {
            // Key input goes to each focused field before the base screen handles it.
            if (fields[i1].focused) {
                fields[i1].handleKey(i);
            }
            i1++;
        }
        super.onSelect(i);
    }

    public final void paint(Graphics g) {
        // The parent is painted first so the dialog appears over it. Translation and clip are then
        // reset to the dialog's own area.
        parentScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, y, width, height);
        ChatPanel.drawTiledPanel(g, x, y, width, height, 0xE24B14, 0x541C07, 0);
        Text.drawRenderedText(g, "Đổi mật khẩu", x + width / 2, y + 5, 0xFF0000,0, 1);
        int n = menuItems.length;
        for (int i = 0; i < n; i++) {
            Text.drawRenderedText(g, menuItems[i], x + 10, fields[i].y + 4, 0xffff00, 0, 4);
        }
        for (int i = 0, n1 = fields.length; i < n1; i++) {
            fields[i].paint(g);
        }
        super.paint(g);
    }

    /**
     * Sends message as an SMS to number, with SendSuccessAction and SendFailedAction as the result
     * callbacks.
     */
    public final void confirmPassword(String message, String number) {
        SkyGardenMidlet.sendSms(message, number, new SendSuccessAction(this), new SendFailedAction(this));
    }

    /**
     * Static accessor that lets other classes in the package reach the fields array.
     */
    static ScrollList[] getFields(PasswordScreen screen) {
        return screen.fields;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
