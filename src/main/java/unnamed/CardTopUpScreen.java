/*
 * Shows a centered top-up form over whichever scene was current when setCardType ran. The form has
 * two editable rows and a read-only row naming the chosen provider, with a close button as the
 * left command and a top-up button as the right. setCardType must run before update, drawScreen or
 * exit, since each uses the saved parent scene: it is updated and drawn beneath the form and shown
 * again on exit. Key and pointer input move focus only between the editable rows, and getMenuItems
 * and getCardType expose the entries to other classes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CardTopUpScreen extends BaseScreen {

    private static CardTopUpScreen instance;

    private String[] labels = { "Mã số thẻ", "Số series", "Loại thẻ" };

    private Button closeButton;
    private Button topUpButton;

    private ScrollPanel[] menuItems;

    private int itemWidth;
    private int itemX;
    private int selectedIndex = 0;

    private BaseScreen parentScreen;
    private int cardType;

    static {
        Static.regClass(47);
        cinitclone();
    }

    /**
     * Clears the first row on every call, so each opening starts with an empty first entry while
     * the second row keeps its text.
     */
    public static CardTopUpScreen getInstance() {
        if (instance == null) {
            instance = new CardTopUpScreen();
        }
        instance.menuItems[0].setText("");
        return instance;
    }

    /**
     * Any type outside 0 to 5 shows the same provider name as type 0, but cardType still stores
     * the raw value.
     */
    public void setCardType(int type) {
        parentScreen = main.canvas.currentScene;
        centerCommand = menuItems[0].command;
        leftCommand = closeButton;
        rightCommand = topUpButton;

        cardType = type;

        String cardName;
        switch (type) {
            case 0:
                cardName = "Mobiphone";
                break;
            case 1:
                cardName = "Vinaphone";
                break;
            case 2:
                cardName = "Viettel";
                break;
            case 3:
                cardName = "VTC";
                break;
            case 4:
                cardName = "FPT";
                break;
            case 5:
                cardName = "MegaCard";
                break;
            default:
                cardName = "Mobiphone";
                break;
        }
        menuItems[2].setText(cardName);
        show();
    }

    public CardTopUpScreen() {
        // Screens wider than 160 px get a centered panel of threeQuartersWidth; narrower ones span
        // the full width at y 10. The height fits four row pitches plus 40, so with menuOffsetY 20
        // it is 4 * 22 + 40 = 128.
        if (main.canvas.screenWidth > 160) {
            width = main.canvas.threeQuartersWidth;
            x = (main.canvas.screenWidth - width) / 2;
            height = 4 * (menuOffsetY + 2) + 10 + 30;
            y = (main.canvas.screenHeight - height) / 2;
        } else {
            width = main.canvas.screenWidth;
            x = 0;
            height = 4 * (menuOffsetY + 2) + 10 + 30;
            y = 10;
        }

        // The left 70 px of the panel hold the labels drawn at x + 10, and 10 px stay free on the
        // right.
        itemWidth = width - 80;
        itemX = x + 70;

        // Rows are menuOffsetY + 4 apart from this start; with menuOffsetY 20 they sit at y + 26,
        // y + 50 and y + 74.
        int offsetY = y + 15 + (menuOffsetY + 2) / 2;
        menuItems = new ScrollPanel[3];

        for (int i = 0; i < menuItems.length; i++) {
            menuItems[i] = new ScrollPanel();
            menuItems[i].y = offsetY;
            menuItems[i].width = itemWidth;
            menuItems[i].height = menuOffsetY + 2;

            if (i == 0) {
                menuItems[0].setInputMode(1);
            }
            menuItems[i].focused = false;

            offsetY += menuOffsetY + 4;
        }

        menuItems[0].focused = true;
        // the card type row only shows the chosen provider
        menuItems[2].readOnly = true;

        topUpButton = new Button("Nạp thẻ", new TopupAction(this));
        closeButton = new Button("Đóng", new CloseAction(this));
    }

    /**
     * Clears all three commands before handing the display back to the saved parent scene.
     */
    public void exit() {
        rightCommand = null;
        centerCommand = null;
        leftCommand = null;
        main.canvas.scroller.reset();
        parentScreen.show();
    }

    public void update() {
        parentScreen.update();
        for (int i = 0; i < menuItems.length; i++) {
            ScrollPanel item = menuItems[i];
            // slide each row halfway toward its resting x
            if (item.x != itemX) {
                // Moves half the remaining distance, rounded up: a row at 0 heading for 100 goes
                // to 50, 75, 88, 94, 97, 99 and then 100.
                item.x += (itemX - item.x + 1) >> 1;
            }
            item.update();
        }
    }

    /**
     * Only rows 0 to length - 2 take focus, so the read-only card type row is never selected by
     * pointer or keys.
     */
    public void handleInput() {
        if (main.canvas.pointerReleased) {
            int last = menuItems.length - 1;
            for (int i = 0; i < last; i++) {
                ScrollPanel item = menuItems[i];
                if (main.canvas.isPointerInRect(item.x, item.y, item.width, item.height)) {
                    selectedIndex = i;
                    item.focused = true;
                    centerCommand = item.command;
                } else {
                    item.focused = false;
                }
            }
        }

        // Selection wraps within the editable rows: stepping back from 0 lands on length - 2,
        // which is 1 with three rows, and stepping forward from 1 returns to 0.
        if (main.canvas.keyPressed[2]) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = menuItems.length - 2;
            }
        } else if (main.canvas.keyPressed[8]) {
            selectedIndex++;
            if (selectedIndex >= menuItems.length - 1) {
                selectedIndex = 0;
            }
        }

        // After a step the keys are reset, then the selected row gains focus and becomes the
        // center command while the other editable row loses focus.
        if (main.canvas.keyPressed[2] || main.canvas.keyPressed[8]) {
            main.canvas.resetKeys();

            int last = menuItems.length - 1;
            for (int i = 0; i < last; i++) {
                ScrollPanel item = menuItems[i];
                if (selectedIndex == i) {
                    item.focused = true;
                    centerCommand = item.command;
                }
                item.focused = selectedIndex == i;
            }
        }

        super.handleInput();
    }

    /**
     * Passes the key only to focused editable rows, then lets the base class handle it as well.
     */
    public void handleKey(int key) {
        int itemCount = menuItems.length - 1;

        for (int i = 0; i < itemCount; i++) {
            if (menuItems[i].focused) {
                menuItems[i].handleKey(key);
            }
        }

        super.handleKey(key);
    }

    public void drawScreen(Graphics g) {
        parentScreen.drawScreen(g);
        // Moves the translation back to the origin, which the parent's drawing may have shifted,
        // and clips drawing to the panel.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, y, width, height);
        ChatBox.drawFramed(g, x, y, width, height, 14830356, 5512199, 0);
        BitmapFont.drawWithFont(g, "Nạp Tiền", x + width / 2, y + 5, 16711680, 0, 1);

        int labelCount = labels.length;
        for (int i = 0; i < labelCount; ++i) {
            BitmapFont.drawWithFont(g, labels[i], (x + 10), menuItems[i].y + 4, 16776960, 0, 4);
        }

        int menuCount = menuItems.length;
        for (int i = 0; i < menuCount; ++i) {
            menuItems[i].paint(g);
        }

        super.drawScreen(g);
    }

    /**
     * Static accessors let other classes read the rows and the stored card type.
     */
    static ScrollPanel[] getMenuItems(CardTopUpScreen screen) {
        return screen.menuItems;
    }

    static int getCardType(CardTopUpScreen screen) {
        return screen.cardType;
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }

}
