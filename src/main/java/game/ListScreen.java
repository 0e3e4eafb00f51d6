/*
 * Singleton list screen drawn over the Game screen. showWithTitle opens a titled panel and makes
 * this the current level. setRooms installs the row vector and configures the shared scroller and
 * progress bar for 40-pixel rows, and paint draws only the rows in view. Selection arrives from
 * ScrollState.update through setSelectedIndex.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListScreen extends BaseScreen {
    private static ListScreen instance;
    private String title;
    /**
     * Screen painted underneath the list; showWithTitle sets it to the Game instance.
     */
    private BaseScreen cursor;
    private Vector items;
    private int index;

    public static void cinitclone() {
    }

    public ListScreen() {
        this.items = null;
        this.leftItem = new MenuItem("Menu", new TableListMenuAction(this));
        this.middleItem = new MenuItem("Ch\u1ecdn", new ServerSelectAction(this));
        this.rightItem = new MenuItem("Tho\u00e1t", new DelegatingAction(this));
    }

    public static ListScreen getInstance() {
        if (instance == null) {
            instance = new ListScreen();
        }
        return instance;
    }

    public final void setRooms(Vector items) {
        // The old vector is cleared before it is replaced. Content height is rows times 40, so 10
        // rows give 400 pixels. Page and content width are both screenWidth - 40, so the scroller
        // gets one column and one row per item.
        GameUtil.clearVector(this.items);
        this.items = items;
        ProgressBar.getInstance().reset(GameScreen.screenHeight - 74, this.items.size() * 40, ScrollState.scrollTop);
        GameScreen.scroller.setup(20, menuHeight + 25, GameScreen.screenWidth - 40, 40, GameScreen.screenWidth - 40, this.items.size() * 40, GameScreen.screenWidth - 40, GameScreen.screenHeight - menuHeight * 3 - 20, this.items.size());
    }

    public final void setSelectedIndex(int index) {
        // Selecting the row that is already selected acts as confirmation and runs the middle
        // soft-key action.
        if (index != this.selectedIndex) {
            super.setSelectedIndex(index);
        } else {
            this.middleItem.action.execute();
        }
    }

    public final void showWithTitle(String title) {
        this.title = title;
        this.selectedIndex = 0;
        // GameScreen.level is briefly the Game instance here. super.show below replaces it with
        // this screen, while cursor keeps the Game instance for painting.
        this.cursor = GameScreen.level = Game.getInstance();
        // Screens wider than 160 pixels get a panel 40 pixels smaller in each dimension; narrower
        // ones use the whole screen.
        if (GameScreen.screenWidth > 160) {
            ChatPanel.getInstance().open(title, GameScreen.screenWidth - 40, GameScreen.screenHeight - 40, 1);
        } else {
            ChatPanel.getInstance().open(title, GameScreen.screenWidth, GameScreen.screenHeight, 1);
        }
        super.show();
    }

    public final void showInfo() {
        GameScreen.showWait("Th\u1ebf Gi\u1edbi Game Mobile \n www.gameportal.example");
        PacketSender.getInstance().sendByteOpK(0);
        GameUtil.clearVector(this.items);
    }

    public final void layout() {
        ProgressBar.getInstance().update(ScrollState.scrollTop, ScrollState.scrollTopTarget);
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        this.cursor.paint(g);
        ChatPanel.getInstance().paintMenu(g);
        if (GameScreen.screenWidth > 160) {
            // Wide layout: rows start 25 pixels below the menu bar and leave room on the right for
            // the progress bar. Each row shows a seat plus the flower entry indexed by the seat's
            // score.
            g.translate(0, menuHeight + 25);
            g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            ProgressBar.getInstance().draw(g, GameScreen.screenWidth - 30, 0);
            Point range = GameScreen.visibleRange(ScrollState.scrollTop, 40, this.items.size(), 1, GameScreen.screenHeight - 40);
            // Rows are drawn at their absolute offsets (index times 40), and the whole list is
            // shifted up by scrollTop. With scrollTop 85 and first row 2, that row lands 5 pixels
            // above the list top and is clipped.
            int y = range.x * 40;
            g.setClip(0, 0, GameScreen.screenWidth - 20, GameScreen.screenHeight - 50 - menuHeight + ((GameScreen.screenWidth < 150) ? 10 : 0));
            g.translate(0, -ScrollState.scrollTop);
            for (this.index = range.x; this.index < range.y; this.index++) {
                if (this.index == this.selectedIndex) {
                    ChatPanel.fillTitleBar(g, 25, y, GameScreen.screenWidth - 50, 36);
                }
                final RoomSeat seat = (RoomSeat) this.items.elementAt(this.index);
                seat.drawAt(g, 58, y, GameScreen.screenWidth - 40, 36);
                final ItemCardInfo info = (ItemCardInfo) SessionManager.getInstance().getFlowers().elementAt(seat.score);
                info.draw(g, 28, y);
                y += 40;
            }
        } else {
            // Narrow layout: rows start right under the menu bar and draw Card items across the
            // full width.
            g.translate(0, menuHeight);
            g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            ProgressBar.getInstance().draw(g, GameScreen.screenWidth - 5, 0);
            Point range = GameScreen.visibleRange(ScrollState.scrollTop, 40, this.items.size(), 1, GameScreen.screenHeight - 40);
            int y = range.x * 40;
            g.setClip(0, 0, GameScreen.screenWidth - 5, GameScreen.screenHeight - 20 - menuHeight + ((GameScreen.screenWidth < 150) ? 10 : 0));
            g.translate(0, -ScrollState.scrollTop);
            for (this.index = range.x; this.index < range.y; this.index++) {
                if (this.index == this.selectedIndex) {
                    ChatPanel.fillTitleBar(g, 5, y, GameScreen.screenWidth, 36);
                }
                final Card item = (Card) this.items.elementAt(this.index);
                item.drawAt(g, 5, y, GameScreen.screenWidth, 36);
                y += 40;
            }
        }
        // Soft keys are drawn last so they sit on top, and the base method also resets the
        // translation.
        super.paint(g);
    }

    public final void handleKeys() {
        super.handleKeys();
    }

    static Vector getItems(ListScreen screen) {
        return screen.items;
    }

    static {
        Static.regClass(0);
        cinitclone();
    }

    /**
     * Dropping the singleton makes the next getInstance build a fresh screen with new soft-key
     * items.
     */
    public static void clears() {
        ListScreen.instance = null;
    }
}
