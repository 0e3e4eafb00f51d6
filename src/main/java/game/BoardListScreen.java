/*
 * Singleton screen that lists Card entries in 40-pixel rows over the Game screen and highlights
 * the selected row. setBoards swaps in the list and sizes the progress bar and the shared
 * GameScreen.scroller from the row count. paint reads boards.size(), so setBoards must run before
 * the first paint. showWithTitle resets the selection, makes Game both the background and
 * GameScreen.level, opens a ChatPanel with the title and then shows the screen. paint draws only
 * the rows that visibleRange reports as in view, shifted up by ScrollState.scrollTop.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

public final class BoardListScreen extends BaseScreen {

    private static BoardListScreen instance;
    /**
     * Loop counter for paint's row loop; it is read only inside paint.
     */
    private int drawIndex;
    /**
     * Stays null until setBoards runs; it holds Card elements, which paint and getSelectedBoard
     * cast to Card.
     */
    private Vector boards = null;
    /**
     * Screen painted underneath the list; showWithTitle sets it to the Game instance.
     */
    private BaseScreen background;
    public byte kind;

    static {
        Static.regClass(32);
        cinitclone();
    }

    /**
     * Lazily built singleton; clears() drops the instance, so the next call builds a fresh one
     * with new soft-key bindings.
     */
    public static BoardListScreen getInstance() {
        if (instance == null) {
            instance = new BoardListScreen();
        }
        return instance;
    }

    /**
     * Binds the three soft keys, and each callback receives this screen; the middle one is also
     * what a repeated selection triggers.
     */
    public BoardListScreen() {
        leftItem = new MenuItem("Menu", new MenuBuilderAction(this));
        middleItem = new MenuItem("Ch\u1ecdn", new EnterPasswordAction(this));
        rightItem = new MenuItem("Tho\u00e1t", new ReleaseMemoryAction(this));
    }

    /**
     * A second selection of the row that is already selected acts as a confirmation: with
     * selectedIndex 2, selecting 2 again runs the middle soft key's action instead of calling
     * super.
     */
    public final void setSelectedIndex(int n) {
        if (n != selectedIndex) {
            super.setSelectedIndex(n);
            return;
        }
        middleItem.action.execute();
    }

    public final void setBoards(Vector d) {
        BoardListScreen screen = this;
        // The old vector is cleared before the reference is replaced, and d is stored as given, so
        // later changes the caller makes to d show up in the list.
        GameUtil.clearVector(this.boards);
        this.boards = d;
        screen = this;
        // Content height is 40 pixels per board, for example 5 boards gives 200, measured against
        // a track that is screenHeight-74 tall.
        ProgressBar.getInstance().reset(GameScreen.screenHeight - 74, screen.boards.size() * 40, ScrollState.scrollTop);
        System.out.println("BoardListScr");
        // The row height of 40 and the content height of size()*40 must match the 40-pixel pitch
        // that paint uses to place rows.
        GameScreen.scroller.setup(20, menuHeight + 25, GameScreen.screenWidth - 40, 40, GameScreen.screenWidth - 40, screen.boards.size() * 40, GameScreen.screenWidth - 40, GameScreen.screenHeight - (menuHeight * 3) - 20, screen.boards.size());
    }

    public final void showWithTitle(String s) {
        selectedIndex = 0;
        // The chained assignment makes Game both the global current level and this screen's
        // background.
        background = GameScreen.level = Game.getInstance();
        // Screens wider than 160 pixels get a panel with a 40-pixel total margin, and narrower
        // ones use the full display.
        if (GameScreen.screenWidth > 160) {
            ChatPanel.getInstance().open(s, GameScreen.screenWidth - 40, GameScreen.screenHeight - 40, 1);
        } else {
            ChatPanel.getInstance().open(s, GameScreen.screenWidth, GameScreen.screenHeight, 1);
        }
        super.show();
    }

    public final void layout() {
        // Each frame passes the current and target scroll offsets to the progress bar.
        ProgressBar.getInstance().update(ScrollState.scrollTop, ScrollState.scrollTopTarget);
    }

    public final void paint(Graphics g) {
        // The clip is reset to the full screen so the background is not cut by a clip left over
        // from an earlier frame.
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        background.paint(g);
        ChatPanel.getInstance().paintMenu(g);
        Graphics g1 = g;
        BoardListScreen screen = this;
        // Wide screens indent rows 25 pixels, use a width of screenWidth-50 and put the bar at
        // screenWidth-30; the narrow branch indents 5 pixels and uses the full width.
        if (GameScreen.screenWidth > 160) {
            g1.translate(0, menuHeight + 25);
            g1.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            ProgressBar.getInstance().draw(g1, GameScreen.screenWidth - 30, 0);
            // range.x is the first visible row and range.y is the end bound of the loop; rowY
            // starts in content space, so with range.x 3 it starts at 120.
            Point range = GameScreen.visibleRange(ScrollState.scrollTop, 40, screen.boards.size(), 1, GameScreen.screenHeight - 40);
            int rowY = 40 * range.x;
            g1.setClip(0, 0, GameScreen.screenWidth - 20, GameScreen.screenHeight - 50 - menuHeight + (GameScreen.screenWidth < 150 ? 10 : 0));
            // Translating by -scrollTop turns content coordinates into screen ones: row 3 at 120
            // with scrollTop 100 is drawn 20 pixels below the list origin.
            g1.translate(0, -ScrollState.scrollTop);
            screen.drawIndex = range.x;
            while (screen.drawIndex < range.y) {
                // The highlight is filled before the card, so the card draws on top of it.
                if (screen.drawIndex == screen.selectedIndex) {
                    ChatPanel.fillTitleBar(g1, 25, rowY, GameScreen.screenWidth - 50, 36);
                }
                Card board;
                (board = (Card) screen.boards.elementAt(screen.drawIndex)).drawAt(g1, 25, rowY, GameScreen.screenWidth - 50, 36);
                rowY += 40;
                screen.drawIndex++;
            }
        } else {
            g1.translate(0, menuHeight);
            g1.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            ProgressBar.getInstance().draw(g1, GameScreen.screenWidth - 5, 0);
            Point range = GameScreen.visibleRange(ScrollState.scrollTop, 40, screen.boards.size(), 1, GameScreen.screenHeight - 40);
            int rowY = 40 * range.x;
            g1.setClip(0, 0, GameScreen.screenWidth - 5, GameScreen.screenHeight - 20 - menuHeight + (GameScreen.screenWidth < 150 ? 10 : 0));
            g1.translate(0, -ScrollState.scrollTop);
            screen.drawIndex = range.x;
            while (screen.drawIndex < range.y) {
                if (screen.drawIndex == screen.selectedIndex) {
                    ChatPanel.fillTitleBar(g1, 5, rowY, GameScreen.screenWidth, 36);
                }
                Card board;
                (board = (Card) screen.boards.elementAt(screen.drawIndex)).drawAt(g1, 5, rowY, GameScreen.screenWidth, 36);
                rowY += 40;
                screen.drawIndex++;
            }
        }
        // g1 is the same object as g, so super.paint receives the graphics still translated and
        // clipped by the list code.
        super.paint(g);
    }

    /**
     * Returns null when no valid row is selected, for example an empty list or an index of -1.
     */
    public final Card getSelectedBoard() {
        if (selectedIndex >= 0 && selectedIndex < boards.size()) {
            return (Card) boards.elementAt(selectedIndex);
        }
        return null;
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
