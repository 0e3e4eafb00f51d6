/*
 * Shows a scrollable list of RecordBase rows drawn over a parent screen and a ChatBox, through one
 * lazily created shared instance. setBoards installs the list and sizes the shared ProgressBar and
 * GameCanvas.scroller for 40-pixel rows. showMessage makes GardenScreen both the current scene and
 * the parent, shows the message and enters the screen. Each frame, updateScreen passes
 * ListScroller.scrollX and scrollY to the progress bar, and paint draws the parent, the chat box,
 * the bar and the visible rows, highlighting selectedIndex. paint reads parentScreen and items, so
 * showMessage and setBoards must both run before the first paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class BoardListScreen extends BaseScreen {

    private static BoardListScreen instance;
    /**
     * Loop counter for the row being painted; only paint writes it, and after a frame it is left
     * at range.end.
     */
    private int currentRow;
    private Vector items = null;
    private BaseScreen parentScreen;
    public byte mode;

    static {
        Static.regClass(32);
        cinitclone();
    }

    public static BoardListScreen getInstance() {
        if (instance == null) {
            instance = new BoardListScreen();
        }
        return instance;
    }

    public BoardListScreen() {
        leftCommand = new Button("Menu", new ShowMainMenuAction(this));
        // This right command's action is also what a second press on the already selected row
        // runs.
        rightCommand = new Button("Chọn", new CheckPasswordAction(this));
        centerCommand = new Button("Thoát", new CleanupAction(this));
    }

    @Override
    public final void onItemPressed(int index) {
        // A press on a different row is handed to the base class; pressing the row that is already
        // selected runs the right command instead.
        if (index != selectedIndex) {
            super.onItemPressed(index);
        } else {
            rightCommand.action.execute();
        }
    }

    public final void setBoards(Vector boards) {
        // The old list goes through GameUtil.clearVector before the reference is replaced.
        GameUtil.clearVector(items);
        items = boards;
        // Content height is 40 pixels per row against a viewport of screenHeight - 74; for
        // example, 12 boards give 480 pixels of content.
        ProgressBar.getInstance().setRange(GameCanvas.screenHeight - 74, items.size() * 40, ListScroller.scrollX);
        System.out.println("BoardListScr");
        // The scroller gets a list that starts at x 20 and y menuOffsetY + 25, is screenWidth - 40
        // wide, has 40-pixel rows and takes one step per item.
        GameCanvas.scroller.configure(20, menuOffsetY + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, items.size() * 40, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - menuOffsetY * 3 - 20, items.size());
    }

    public final void showMessage(String message) {
        selectedIndex = 0;
        // The chained assignment makes GardenScreen both the active scene and the backdrop that
        // paint draws under this list.
        parentScreen = main.GameCanvas.currentScene = GardenScreen.getInstance();
        // Screens wider than 160 pixels get a chat box 40 pixels smaller in each dimension;
        // narrower ones use the full screen size.
        if (GameCanvas.screenWidth > 160) {
            ChatBox.getInstance().show(message, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        } else {
            ChatBox.getInstance().show(message, GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
        }
        // enter runs last, after the parent and the message are in place.
        super.enter();
    }

    @Override
    public final void updateScreen() {
        ProgressBar.getInstance().update(ListScroller.scrollX, ListScroller.scrollY);
    }

    @Override
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The parent is drawn first so that the list lands on top of it.
        parentScreen.paint(graphics);
        ChatBox.getInstance().paint(graphics);
        Graphics g = graphics;
        BoardListScreen self = this;
        // The two branches differ only in their offsets: wide screens inset the rows by 25 pixels
        // and draw the bar 30 pixels from the right edge, while narrow ones use 5 pixels for both.
        if (GameCanvas.screenWidth > 160) {
            g.translate(0, menuOffsetY + 25);
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            ProgressBar.getInstance().draw(g, GameCanvas.screenWidth - 30, 0);
            // The IndexRange returned by createParticle, built from the scroll offset, the
            // 40-pixel row height and the item count, bounds which rows the loop draws.
            IndexRange range = GameCanvas.createParticle(ListScroller.scrollX, 0x28, self.items.size(), 1, GameCanvas.screenHeight - 40);
            // Rows are placed in content coordinates 40 pixels apart, so a range.start of 3 puts
            // the first drawn row at y 120; the translate by -scrollX below then moves them into
            // view.
            int i = 0 + 0x28 * range.start;
            g.setClip(0, 0, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 50 - menuOffsetY + (GameCanvas.screenWidth < 150 ? 10 : 0));
            g.translate(0, -ListScroller.scrollX);
            RecordBase item;
            for (self.currentRow = range.start; self.currentRow < range.end; ++self.currentRow) {
                if (self.currentRow == self.selectedIndex) {
                    // The highlight is painted before the row so the row's content covers it; rows
                    // are 36 (0x24) pixels high in 40-pixel slots, which leaves a 4-pixel gap.
                    ChatBox.fillHeader(g, 25, i, GameCanvas.screenWidth - 50, 0x24);
                }
                (item = (RecordBase) self.items.elementAt(self.currentRow)).paint(g, 25, i, GameCanvas.screenWidth - 50, 0x24);
                i += 40;
            }
        } else {
            g.translate(0, menuOffsetY);
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            ProgressBar.getInstance().draw(g, GameCanvas.screenWidth - 5, 0);
            IndexRange range = GameCanvas.createParticle(ListScroller.scrollX, 0x28, self.items.size(), 1, GameCanvas.screenHeight - 40);
            int i = 0 + 0x28 * range.start;
            g.setClip(0, 0, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20 - menuOffsetY + (GameCanvas.screenWidth < 150 ? 10 : 0));
            g.translate(0, -ListScroller.scrollX);
            RecordBase item;
            for (self.currentRow = range.start; self.currentRow < range.end; ++self.currentRow) {
                if (self.currentRow == self.selectedIndex) {
                    ChatBox.fillHeader(g, 5, i, GameCanvas.screenWidth, 0x24);
                }
                (item = (RecordBase) self.items.elementAt(self.currentRow)).paint(g, 5, i, GameCanvas.screenWidth, 0x24);
                i += 40;
            }
        }
        // Base painting runs last, so whatever BaseScreen draws stays on top of the list.
        super.paint(graphics);
    }

    public final RecordBase getSelectedItem() {
        // Returns null for any index outside the list, for example -1, or 0 when the list is
        // empty.
        return (selectedIndex < 0 || selectedIndex >= items.size()) ? null : (RecordBase) items.elementAt(selectedIndex);
    }

    public static void cinitclone() {
    }

    public static void clears() {
        // Drops the shared instance so that the next getInstance builds a fresh one.
        instance = null;
    }
}
