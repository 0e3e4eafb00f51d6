/*
 * Runs the scrolling garden scene. It shows a grid of plot slots, six columns wide, stacked upward
 * from the bottom of the screen. It also shows a matching grid of decoration slots one row higher,
 * plus drifting clouds and moving birds. loadBoard builds the layout from the arrays it is given,
 * and refreshLayout appends one row, which paint then animates in. updateScreen, paint and
 * handleInput share the cursor, scroll and move-mode state. The remaining on/show methods apply
 * results to the wallet in SkyGardenMidlet.dataStore and to ItemStore, then show toasts, effects
 * or dialogs. Scroll and pending-dialog state are static, and getInstance keeps one instance until
 * clears drops it.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * A single instance is created lazily by getInstance. It swaps its own MenuCommand objects into
 * the leftCommand, centerCommand and rightCommand fields it inherits from BaseScreen.
 */
public final class GardenScreen extends BaseScreen
{
    /**
     * True when loadBoard was given an owner id other than the local player's. Only when it is
     * false does loadBoard install functionButton as the right command.
     */
    boolean isVisiting;
    /**
     * A static counter. It is only ever set back to zero here, by cinitclone and clears.
     */
    public static int tickCount;
    /**
     * When non-null, the HUD shows this player's info panel instead of the local one, and a tap on
     * the panel opens PlayerInfoScreen for them. resetView sets it back to null.
     */
    public PlayerInfo visitedPlayer;
    /**
     * The vertical scroll in pixels, shared by all instances. paint eases it toward scrollTarget
     * and keeps it within 0..maxScroll, and all garden content is drawn translated down by this
     * amount.
     */
    private static int scrollPos;
    /**
     * Shown in a confirm dialog by the next loadBoard call, but only while confirmPending is set.
     */
    public static String pendingMessage;
    public static String pendingTitle;
    /**
     * Consumed by loadBoard, which shows pendingMessage and then clears this flag so the confirm
     * appears once.
     */
    public static boolean confirmPending;
    /**
     * Selects what onFriendList opens: 0 is the friends list, 1 is the gift list and 2 is the
     * invite list. Any other value only stores the list.
     */
    public static int pendingAction;
    /**
     * Created in the constructor and scheduled to run a TickTask on this screen immediately and
     * then every 1000 ms. clears does not touch it.
     */
    private Timer tickTimer;
    /**
     * Where the scroll should settle. Cursor moves, touch drags and refreshLayout set it, and
     * paint pins it whenever it clamps scrollPos.
     */
    private int scrollTarget;
    /**
     * contentHeight minus the screen height, or 0 when the content fits on one screen. This is the
     * upper bound for scrollPos.
     */
    public static int maxScroll;
    /**
     * Total pixel height of the garden: the floor, two floor tiles per row, the top frame and a
     * further 100 pixels.
     */
    private int contentHeight;
    /**
     * Number of plot rows that paint draws. After refreshLayout it stays one below
     * plotSlots.length / 6 until the new-row animation in paint completes.
     */
    int rowCount;
    /**
     * Row-major with six slots per row. Slot i sits at column i % 6 and row i / 6, and row 0 is
     * the lowest row on screen.
     */
    PlotSlot[] plotSlots;
    /**
     * Decoration slots, six per row, with one row fewer than the plots. Decoration row r is drawn
     * at the height of plot row r + 1 plus offsetY.
     */
    DecorSlot[] itemSlots;
    /**
     * The selected slot for each board: element 0 indexes plotSlots and element 1 indexes
     * itemSlots. activeBoard chooses which one is live.
     */
    int[] cursorIndex;
    /**
     * 0 while the plot board has focus and 1 while the decoration board has it. The value is also
     * used directly as an index into cursorIndex.
     */
    int activeBoard;
    /**
     * The unscrolled y of each plot row, decreasing as the row index grows.
     * MovingPlayer.rowPositions holds the same array, so every replacement here must be re-shared.
     */
    int[] rowY;
    /**
     * The x position of each of the six columns, recomputed by loadBoard from the screen width.
     */
    int[] colX;
    /**
     * Half the height of the gap in the curtain that paint draws while touched is set. It grows by
     * 15 per paint.
     */
    private int shakeOffset;
    /**
     * The owner id last passed to loadBoard.
     */
    int sceneType;
    /**
     * Compared with the cursor when the select key ends a move. If the two differ, a move request
     * is sent instead of simply leaving move mode.
     */
    int lastCursor;
    /**
     * Set by refreshLayout. While it is true, paint draws an extra row that grows in width, then
     * increments rowCount and clears this flag.
     */
    private boolean newRowPending;
    /**
     * The right edge, in pixels, of the animated new row. It restarts at 20 for every new row.
     */
    private int expandX;
    /**
     * Extra downward offset for decoration slots, used in both drawing and tap hit tests.
     */
    private int offsetY;
    /**
     * While true, cursor keys and taps move the selected slot's content into free slots instead of
     * only moving the cursor. finishAnim and a select on an unmoved cursor turn it off.
     */
    private boolean moveMode;
    /**
     * Seven background clouds. Each has a kind that chooses both its frame image and its speed.
     */
    private Cloud[] clouds;
    /**
     * The birds shown in the garden. For the player's own garden this is the same Vector as
     * ItemStore.ownedBirds.
     */
    Vector animals;
    /**
     * The ranking category that onRankList files the list under and titles the dialog with: 0, 1
     * or 2. The default of -1 matches none of them.
     */
    public int currentTab;
    public Image background;
    private MenuCommand functionButton;
    private MenuCommand operateButton;
    public MenuCommand shopButton;
    public MenuCommand bagButton;
    private MenuCommand lootButton;
    private MenuCommand personalButton;
    private MenuCommand friendsButton;
    private MenuCommand operateButtonAlt;
    private MenuCommand firstOperateButton;
    private MenuCommand cardButton;
    private MenuCommand quickRollButton;
    private MenuCommand advanceButton;
    private MenuCommand infoButton;
    private MenuCommand diaryButton;
    private MenuCommand backButton;
    private MenuCommand menuButton;
    private MenuCommand selectButton;
    private MenuCommand homeButton;
    private MenuCommand closeButton;
    private MenuCommand waterButton;
    private MenuCommand tillButton;
    private MenuCommand pestButton;
    private MenuCommand fertilizerButton;
    private MenuCommand decorateButton;
    private MenuCommand moveDecorationButton;
    private MenuCommand storeDecorationButton;
    private MenuCommand moveButton;
    private MenuCommand upgradeButton;
    private MenuCommand storeButton;
    private MenuCommand flowerButton;
    private MenuCommand pearlButton;
    private MenuCommand rentButton;
    private MenuCommand rewardButton;
    private MenuCommand harvestButton;
    private MenuCommand waterButtonAlt;
    private MenuCommand coinButton;
    private static GardenScreen instance;
    /**
     * The inventory item that sendGift names in its dialog title. It must be set before sendGift
     * runs.
     */
    public InventoryItem selectedItem;
    
    static {
        // Registers the class with Static under 13, then applies the static defaults.
        Static.regClass(13);
        cinitclone();
    }
    
    /**
     * Resets part of the static state: the tick count, the scroll, the pending confirm flag and
     * the singleton. Unlike clears, it leaves pendingMessage, pendingTitle, pendingAction and
     * maxScroll unchanged.
     */
    public static void cinitclone() {
        tickCount = 0;
        scrollPos = 0;
        confirmPending = false;
        GardenScreen.instance = null;
    }
    
    /**
     * Installs a new garden and derives all layout from it: row count, row heights, column
     * positions, content height and scroll bound. It then places birds, handles any pending
     * confirm and sets the soft keys. Plots must be a whole number of six-slot rows, because every
     * index row * 6 + col is read.
     */
    public final void loadBoard(final int ownerId, final PlotSlot[] plots, final Vector animals, final DecorSlot[] itemSlots) {
        this.sceneType = ownerId;
        // Both cursors and the scroll target return to 0, so a freshly loaded garden starts on the
        // first slot.
        this.scrollTarget = (this.cursorIndex[1] = (this.cursorIndex[0] = 0));
        // Rounds up to whole rows. For example, 12 plots give 2 rows and 13 give ceil(2.17) = 3.
        this.rowCount = (int)Math.ceil(1.0 * plots.length / 6.0);
        // Empties the old slots' effect lists and drops their references before the new array
        // replaces them.
        if (this.plotSlots != null) {
            for (int length = this.plotSlots.length, i = 0; i < length; ++i) {
                this.plotSlots[i].effects.removeAllElements();
                this.plotSlots[i].effects = null;
                this.plotSlots[i].plant = null;
                this.plotSlots[i] = null;
            }
            this.plotSlots = null;
        }
        this.plotSlots = plots;
        if (this.itemSlots != null) {
            for (int length = this.itemSlots.length, i = 0; i < length; ++i) {
                this.itemSlots[i] = null;
            }
            this.itemSlots = null;
        }
        this.itemSlots = itemSlots;
        this.rowY = null;
        this.rowY = new int[this.rowCount];
        final Image floorImage = GameImages.instance.imgStarFrames[0];
        // Starts just above the floor image. For example, with a screen height of 320, a floor
        // height of 30 and a margin of 20, rowTop is 270.
        int rowTop = GameCanvas.screenHeight - floorImage.getHeight() - GameCanvas.margin;
        this.contentHeight = floorImage.getHeight() + GameCanvas.margin;
        final int height = GameImages.instance.imgStarFrames[0].getHeight();
        // Each row takes two floor-tile heights. Continuing the example with a tile height of 30:
        // row 0 gets rowTop 210 and rowY 230, and row 1 gets rowTop 150 and rowY 170, while
        // contentHeight grows by 60 per row.
        for (int row = 0; row < this.rowCount; ++row) {
            rowTop = rowTop - height - height;
            this.contentHeight = this.contentHeight + height + height;
            this.rowY[row] = rowTop + 20;
        }
        this.contentHeight += GameImages.instance.imgStarFrames[2].getHeight();
        this.contentHeight += 100;
        // Columns fill the width to the right of the row-label frame. With a screen width of 240
        // and a frame width of 30, rowWidth is 200 and cellWidth is 33, so colX runs 40, 73, ...
        // 205.
        final int rowWidth = GameCanvas.screenWidth - 10 - GameImages.instance.imgStarFrames[1].getWidth();
        final int cellWidth = rowWidth / 6;
        for (int row = 0; row < this.rowCount; ++row) {
            for (int col = 0; col < 6; ++col) {
                this.colX[col] = GameCanvas.screenWidth - rowWidth + col * cellWidth;
                final int index = row * 6 + col;
                // Only slots whose plant has growth are positioned here. updateScreen passes every
                // slot its column and row coordinates through updateAt on each call anyway.
                if (this.plotSlots[index].plant.growth > 0) {
                    this.plotSlots[index].setPosition(this.colX[col], this.rowY[row]);
                }
            }
        }
        // Birds read row heights from this shared array when they move.
        MovingPlayer.rowPositions = this.rowY;
        // The player's own garden. The old owned-bird list is emptied and then replaced by the
        // given Vector, so ItemStore and this screen share one list.
        if (ownerId == SkyGardenMidlet.dataStore.id) {
            ItemStore.getInstance().ownedBirds.removeAllElements();
            this.animals = animals;
            ItemStore.getInstance().ownedBirds = animals;
            // The multiplier alternates -1, +1, -1, ... over the birds, so adjacent birds start
            // moving in opposite directions.
            int direction = -1;
            for (int size = this.animals.size(), i = 0; i < size; ++i) {
                final MovingPlayer bird = (MovingPlayer)this.animals.elementAt(i);
                // Hungry birds get a random x that keeps their whole width on screen, and sit 5
                // pixels below a randomly chosen row.
                if (bird.hungry) {
                    bird.setPosition(RandomUtil.nextInRange(bird.getWidth(), GameCanvas.screenWidth - bird.getWidth()), this.rowY[RandomUtil.nextInRange(0, this.rowY.length - 1)] + 5);
                }
                bird.velocity.dx *= direction;
                bird.velocity.dy *= direction;
                direction = -direction;
            }
            // Re-applies the player's current status through the setter.
            SkyGardenMidlet.dataStore.setStatus(SkyGardenMidlet.dataStore.status);
            this.isVisiting = false;
        }
        else {
            this.isVisiting = true;
            this.animals = animals;
            int direction = -1;
            for (int size = this.animals.size(), i = 0; i < size; ++i) {
                final MovingPlayer bird = (MovingPlayer)this.animals.elementAt(i);
                if (bird.hungry) {
                    // For a visited garden, hungry birds are lifted by their own height minus 10,
                    // instead of the +5 used in the player's own garden.
                    bird.setPosition(RandomUtil.nextInRange(bird.getWidth(), GameCanvas.screenWidth - bird.getWidth()), this.rowY[RandomUtil.nextInRange(0, this.rowY.length - 1)] - bird.getHeight() + 10);
                }
                bird.velocity.dx *= direction;
                bird.velocity.dy *= direction;
                direction = -direction;
            }
        }
        // For example, a contentHeight of 500 on a 320-pixel screen allows a scroll of 180, and
        // any contentHeight up to 320 allows none.
        if (this.contentHeight > GameCanvas.screenHeight) {
            GardenScreen.maxScroll = this.contentHeight - GameCanvas.screenHeight;
        }
        else {
            GardenScreen.maxScroll = 0;
        }
        // Closing dialogs must come first. Otherwise the pending confirm opened just below would
        // be dismissed straight away.
        GameCanvas.closeDialog();
        if (GardenScreen.confirmPending) {
            GameCanvas.showConfirm(GardenScreen.pendingMessage, new PendingConfirmAction(this));
            GardenScreen.confirmPending = false;
        }
        // In a visited garden, the right command is left as it was.
        if (!this.isVisiting) {
            super.rightCommand = this.functionButton;
        }
    }
    
    /**
     * Lazily creates the single shared screen. After clears, the next call builds a fresh one.
     */
    public static GardenScreen getInstance() {
        if (GardenScreen.instance == null) {
            GardenScreen.instance = new GardenScreen();
        }
        return GardenScreen.instance;
    }
    
    /**
     * Adds one plot row above the current top. It extends rowY, contentHeight, plotSlots and
     * itemSlots at once, then sets newRowPending so paint animates the row in and raises rowCount
     * when the animation ends.
     */
    public final void refreshLayout() {
        // Scrolls toward the current top row, using the content height from before the growth. For
        // example, with a screen height of 320, a centerY of 160, a top row at y 110 and a
        // contentHeight of 500: max(210, 160) = 210 and min(210, 340) = 210, so scrollTarget
        // becomes 50.
        final int min = Math.min(Math.max(GameCanvas.screenHeight - this.rowY[this.rowCount - 1], GameCanvas.centerY), this.contentHeight - GameCanvas.centerY);
        this.scrollTarget = min - GameCanvas.centerY;
        final int height = GameImages.instance.imgStarFrames[0].getHeight();
        final int[] rowY = new int[this.rowCount + 1];
        for (int i = 0; i < this.rowCount; ++i) {
            rowY[i] = this.rowY[i];
        }
        // The new row sits two floor-tile heights above the previous top row, matching the spacing
        // used in loadBoard.
        rowY[this.rowCount] = rowY[this.rowCount - 1] - (height << 1);
        this.rowY = null;
        this.rowY = rowY;
        this.contentHeight = this.contentHeight + height + height;
        if (this.contentHeight > GameCanvas.screenHeight) {
            GardenScreen.maxScroll = this.contentHeight - GameCanvas.screenHeight;
        }
        else {
            GardenScreen.maxScroll = 0;
        }
        // The old plot slots keep their indices, and six empty PlotSlot(-1) entries fill the new
        // top row.
        final PlotSlot[] plotSlots = new PlotSlot[(this.rowCount + 1) * 6];
        int j = 0;
        final int oldPlotCount = this.rowCount * 6;
        while (j < oldPlotCount) {
            plotSlots[j] = this.plotSlots[j];
            ++j;
        }
        while (j < (this.rowCount + 1) * 6) {
            plotSlots[j] = new PlotSlot(-1);
            ++j;
        }
        this.plotSlots = null;
        this.plotSlots = plotSlots;
        // The decoration array is sized for the old rowCount rows, because decorations keep one
        // row fewer than plots. Its existing (rowCount - 1) * 6 entries are copied and the new row
        // is filled with empty DecorSlot(-1) entries.
        final DecorSlot[] itemSlots = new DecorSlot[oldPlotCount];
        int k = 0;
        final int oldItemCount = (this.rowCount - 1) * 6;
        while (k < oldItemCount) {
            itemSlots[k] = this.itemSlots[k];
            ++k;
        }
        while (k < oldPlotCount) {
            itemSlots[k] = new DecorSlot(-1);
            ++k;
        }
        this.itemSlots = null;
        this.itemSlots = itemSlots;
        this.newRowPending = true;
        this.expandX = 20;
        // rowY was replaced by a new array, so the birds must be pointed at it again.
        MovingPlayer.rowPositions = null;
        MovingPlayer.rowPositions = this.rowY;
    }
    
    /**
     * Sets default state, creates every menu command bound to an action holding this screen, seeds
     * seven clouds, installs the Menu and Select soft keys, and starts the once-per-second tick
     * timer.
     */
    public GardenScreen() {
        this.visitedPlayer = null;
        this.scrollTarget = 0;
        this.rowCount = 1;
        this.shakeOffset = 0;
        this.newRowPending = false;
        this.expandX = 20;
        this.offsetY = 20;
        this.moveMode = false;
        this.animals = new Vector();
        this.currentTab = -1;
        this.cursorIndex = new int[2];
        this.cursorIndex[1] = (this.cursorIndex[0] = 0);
        this.activeBoard = 0;
        // Each MenuCommand pairs a label with an action object that keeps a reference to this
        // screen. The static get...Button accessors below return these fields to other classes.
        this.firstOperateButton = new MenuCommand("Thao t\u00e1c", new FirstOperateAction(this));
        this.backButton = new MenuCommand("Quay l\u1ea1i", new BackAction(this));
        this.functionButton = new MenuCommand("Ch\u1ee9c n\u0103ng", new FunctionAction(this));
        this.operateButton = new OperateCommand(this, "Thao t\u00e1c", new OperateAction(this));
        this.shopButton = new ShopCommand(this, "C\u1eeda h\u00e0ng", new ShopAction(this));
        this.bagButton = new BagCommand(this, "Kho", new BagAction(this));
        this.lootButton = new MiniGameCommand(this, "Game Mini", new MiniGameAction(this));
        this.personalButton = new PersonalCommand(this, "C\u00e1 Nh\u00e2n", new PersonalAction(this));
        this.friendsButton = new FriendsCommand(this, "B\u1ea1n b\u00e8", new FriendsAction(this));
        this.operateButtonAlt = new MenuCommand("Thao t\u00e1c", new OperateAltAction(this));
        this.cardButton = new CaroCommand(this, "Caro", new CaroAction(this));
        this.quickRollButton = new QuickRollCommand(this, "Quay s\u1ed1", new QuickRollAction(this));
        this.advanceButton = new AdvanceCommand(this, "Ti\u1ebfn l\u00ean", new AdvanceAction(this));
        this.infoButton = new InfoCommand(this, "Th\u00f4ng tin", new InfoAction(this));
        this.diaryButton = new DiaryCommand(this, "Nh\u1eadt k\u00fd", new DiaryAction(this));
        this.waterButton = new WaterCommand(this, "T\u01b0\u1edbi n\u01b0\u1edbc", new WaterAction(this));
        this.fertilizerButton = new FertilizerCommand(this, "Ph\u00e2n b\u00f3n", new FertilizerAction(this));
        this.tillButton = new TillCommand(this, "L\u00e0m \u0111\u1ea5t", new TillAction(this));
        this.harvestButton = new HarvestCommand(this, "Thu ho\u1ea1ch", new HarvestAction(this));
        this.coinButton = new CoinCommand(this, "L\u01b0\u1ee3m ti\u1ec1n", new CoinAction(this));
        this.waterButtonAlt = new WaterAltCommand(this, "T\u01b0\u1edbi n\u01b0\u1edbc", new WaterAltAction(this));
        this.pestButton = new PestCommand(this, "B\u1eaft s\u00e2u", new PestAction(this));
        this.decorateButton = new DecorateCommand(this, "Trang tr\u00ed", new DecorateAction(this));
        this.moveDecorationButton = new MoveDecorationCommand(this, "Di chuy\u1ec3n", new MoveDecorationAction(this));
        this.storeDecorationButton = new StoreDecorationCommand(this, "C\u1ea5t v\u00e0o kho", new StoreDecorationAction(this));
        this.moveButton = new MoveCommand(this, "Di chuy\u1ec3n", new MoveAction(this));
        this.upgradeButton = new UpgradeCommand(this, "N\u00e2ng c\u1ea5p", new UpgradeAction(this));
        this.storeButton = new StoreCommand(this, "C\u1ea5t v\u00e0o kho", new StoreAction(this));
        this.flowerButton = new FlowerCommand(this, "Hoa", new FlowerAction(this));
        this.pearlButton = new PotCommand(this, "Ch\u1eadu", new PotAction(this));
        this.rentButton = new CollectCoinCommand(this, "L\u01b0\u1ee3m ti\u1ec1n", new CollectCoinAction(this));
        // Six columns, matching the six slots per row used throughout.
        this.colX = new int[6];
        this.clouds = new Cloud[7];
        // Clouds start at a random x on screen and a random height between 20 and centerY + 20.
        for (int i = 0; i < 7; ++i) {
            this.clouds[i] = new Cloud(RandomUtil.nextInt(GameCanvas.screenWidth), RandomUtil.nextInt(GameCanvas.centerY) + 20, Math.abs(RandomUtil.nextInt(2)) % 3);
        }
        this.menuButton = new MenuCommand("Menu", new MenuAction(this));
        this.homeButton = new MenuCommand("V\u1ec1 nh\u00e0", new HomeAction(this));
        this.closeButton = new MenuCommand("\u0110\u00f3ng", new CloseAction(this));
        this.selectButton = new MenuCommand("Ch\u1ecdn", new SelectAction(this));
        // Menu on the left and Select in the centre. The right key is set later, by loadBoard,
        // only for the player's own garden.
        super.leftCommand = this.menuButton;
        super.centerCommand = this.selectButton;
        (this.tickTimer = new Timer()).schedule(new TickTask(this), 0L, 1000L);
    }
    
    /**
     * For each slot whose plant status is -50, gathers the text form of that slot's moving field.
     * The result is in slot order and empty when no slot matches.
     */
    public static Vector collectPlantLabels(final PlotSlot[] plots) {
        final Vector vector = new Vector();
        for (int i = 0; i < plots.length; ++i) {
            if (plots[i].plant.status == -50) {
                vector.addElement(new StringBuffer().append(plots[i].moving).toString());
            }
        }
        return vector;
    }
    
    /**
     * Returns, as decimal strings, the indices of slots whose plant is ready and where both the
     * slot id and the plant id are set (not -1). harvestReadyPlots parses them back with
     * Integer.parseInt.
     */
    public static Vector collectReadyIds(final PlotSlot[] plots) {
        final Vector vector = new Vector();
        for (int i = 0; i < plots.length; ++i) {
            if (plots[i].plant.ready && plots[i].id != -1 && plots[i].plant.id != -1) {
                vector.addElement(new StringBuffer().append(i).toString());
            }
        }
        return vector;
    }
    
    /**
     * Returns, as decimal strings, the indices of slots whose effects list has at least one entry.
     */
    public static Vector collectNonEmptyIds(final PlotSlot[] plots) {
        final Vector vector = new Vector();
        for (int i = 0; i < plots.length; ++i) {
            if (plots[i].effects.size() > 0) {
                vector.addElement(new StringBuffer().append(i).toString());
            }
        }
        return vector;
    }
    
    /**
     * Opens the shop in buy mode. The seven tabs come from ItemStore's catalogs in a fixed order,
     * so tab 6 is the avatar catalog, which buyItem and onUseAvatar check for. The second
     * parameter is not read.
     */
    public final void openItemPicker(final int tab, final int unused) {
        // The panel is shown only if it is not already the current scene, so repeated calls just
        // rebuild its tabs.
        if (GameCanvas.currentScene != ShopPanel.getInstance()) {
            ShopPanel.getInstance().show();
        }
        ShopPanel.getInstance().storageMode = false;
        ShopPanel.getInstance().setTabs(new Vector[] { ItemStore.getInstance().getSeedCatalog(), ItemStore.getInstance().getPotCatalog(), ItemStore.getInstance().getItemCatalog(), ItemStore.getInstance().getBirdCatalog(), ItemStore.getInstance().getToolCatalog(), ItemStore.getInstance().getFertilizerCatalog(), ItemStore.getInstance().getAvatarCatalog() }, new MenuCommand("Ch\u1ecdn", new ShopSelectAction(this)));
        ShopPanel.getInstance().tab = tab;
        // Buy mode always starts at the first page of the chosen tab.
        ShopPanel.getInstance().page = 0;
        // The left key switches to the bag view (bagButton). openShopPicker sets shopButton there,
        // so the two modes toggle.
        ShopPanel.getInstance().leftCommand = this.bagButton;
        ShopPanel.getInstance().centerCommand = ShopPanel.getInstance().buyCommand;
    }
    
    /**
     * Opens the same panel in storage mode, over the player's owned-item vectors in the same tab
     * order as openItemPicker. Unlike buy mode it keeps the current page, and the centre key
     * becomes the panel's use command.
     */
    public final void openShopPicker(final int tab) {
        if (GameCanvas.currentScene != ShopPanel.getInstance()) {
            ShopPanel.getInstance().show();
        }
        ShopPanel.getInstance().storageMode = true;
        ShopPanel.getInstance().setTabs(new Vector[] { ItemStore.getInstance().ownedSeeds, ItemStore.getInstance().ownedPots, ItemStore.getInstance().ownedItems, ItemStore.getInstance().ownedBirds, ItemStore.getInstance().ownedTools, ItemStore.getInstance().ownedFertilizers, ItemStore.getInstance().ownedAvatars }, new MenuCommand("Ch\u1ecdn", new StorageSelectAction(this)));
        ShopPanel.getInstance().tab = tab;
        ShopPanel.getInstance().leftCommand = this.shopButton;
        ShopPanel.getInstance().centerCommand = ShopPanel.getInstance().useCommand;
    }
    
    /**
     * Returns the shared garden screen to the player's own view: the visited player is cleared,
     * the Menu and Select keys are restored, the right key is removed and all menus, overlays and
     * dialogs are hidden. It then sends a refresh request and shows the level scene. The final
     * closeDialog runs after the scene switch.
     */
    public final void resetView() {
        GameCanvas.gardenScreen.visitedPlayer = null;
        GameCanvas.gardenScreen.centerCommand = this.selectButton;
        GameCanvas.gardenScreen.leftCommand = this.menuButton;
        GameCanvas.gardenScreen.rightCommand = null;
        GameCanvas.menu.visible = false;
        GameCanvas.menu.closing = false;
        GameCanvas.overlay.visible = false;
        GameCanvas.dialog = null;
        PacketSender.getInstance().sendRefresh();
        GameCanvas.level.show();
        GameCanvas.closeDialog();
    }
    
    /**
     * Switches to the password screen and closes any open dialog.
     */
    public static void refreshHud() {
        PasswordScreen.getInstance().show();
        GameCanvas.closeDialog();
    }
    
    /**
     * Asks to change avatar only when the selected card is an InventoryItem on tab 6, the avatar
     * tab. Any other selection does nothing.
     */
    public final void onUseAvatar() {
        final Card selected = ShopPanel.getInstance().getSelected();
        if (selected instanceof InventoryItem) {
            final int tab = ShopPanel.getInstance().tab;
            if (tab == 6) {
                GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u1ed5i Avatar n\u00e0y kh\u00f4ng?", new ChangeAvatarAction(this, selected));
            }
        }
    }
    
    /**
     * Validates the selected shop item and then offers a currency menu. The checks run in order:
     * no selection; an avatar the player already owns; the floor key with id -99, which gets its
     * own confirm; and a seed above the player's level. Each failed check returns early.
     */
    public final void buyItem() {
        final ShopItem item = (ShopItem)ShopPanel.getInstance().getSelected();
        if (item == null) {
            return;
        }
        final int tab = ShopPanel.getInstance().tab;
        // On the avatar tab, an item whose id matches any owned avatar is refused with a message.
        if (tab == 6) {
            boolean alreadyOwned = false;
            final int size = ItemStore.getInstance().ownedAvatars.size();
            for (int i = 0; i < size; ++i) {
                if (((InventoryItem)ItemStore.getInstance().ownedAvatars.elementAt(i)).id == item.id) {
                    GameCanvas.showMessage("B\u1ea1n \u0111\u00e3 mua avatar n\u00e0y r\u1ed3i!");
                    alreadyOwned = true;
                    break;
                }
            }
            if (alreadyOwned) {
                return;
            }
        }
        final int quantity = ShopPanel.getInstance().quantity;
        // The floor key with id -99 bypasses the currency menu and goes straight to its own
        // confirm. Quantity is reset to 1.
        if (item instanceof FloorKeyItem) {
            final FloorKeyItem key = (FloorKeyItem)item;
            if (key.id == -99) {
                GameCanvas.showConfirm(new StringBuffer(" B\u1ea1n c\u00f3 mu\u1ed1n mua ").append(key.name).append("  d\u00f9ng \u0111\u1ec3 m\u1edf t\u1ea7ng m\u00e2y").toString(), new BuyFloorKeyAction(this));
                ShopPanel.getInstance().quantity = 1;
                return;
            }
        }
        // For example, a seed with requiredLevel 5 is refused for a player at level 4, and
        // quantity is reset to 1.
        if (item instanceof Seed) {
            final Seed seed = (Seed)item;
            if (SkyGardenMidlet.dataStore.level < seed.requiredLevel) {
                GameCanvas.showMessage(new StringBuffer("B\u1ea1n ch\u01b0a \u0111\u1ee7 c\u1ea5p \u0111\u1ed9 \u0111\u1ec3 mua ").append(seed.name).toString());
                ShopPanel.getInstance().quantity = 1;
                return;
            }
        }
        // Multi-quantity items need two calls. The first only sets confirmed and returns, and the
        // second reaches the currency menu. SingleItem and SinglePackItem skip this step.
        if (!ShopPanel.getInstance().confirmed) {
            if (!(item instanceof SingleItem)) {
                if (!(item instanceof SinglePackItem)) {
                    ShopPanel.getInstance().confirmed = true;
                    return;
                }
            }
        }
        int count;
        // Single items always buy exactly one. Other items use the panel's quantity.
        if (item instanceof SingleItem || item instanceof SinglePackItem) {
            count = 1;
        }
        else {
            count = quantity;
        }
        final int buyCount = count;
        final Vector<MenuCommand> vector = new Vector<MenuCommand>();
        // Gold is offered only when prices[0] is positive and Dina only when prices[1] is
        // positive. The close entry is always added, so an item with both prices at 0 shows just
        // that entry.
        if (item.prices[0] > 0) {
            vector.addElement(new MenuCommand("Gold", new BuyWithGoldAction(this, buyCount, item)));
        }
        if (item.prices[1] > 0) {
            vector.addElement(new MenuCommand("Dina", new BuyWithDinaAction(this, buyCount, item)));
        }
        vector.addElement(new MenuCommand("\u0110\u00f3ng", new CloseBuyMenuAction(this)));
        GameCanvas.showMenu("Mua v\u1eadt ph\u1ea9m", vector);
    }
    
    /**
     * When messages are pending and key 10 was released, the key is consumed and the menu hidden.
     * The chat screen opens only if it holds messages, and only then is the pending count reset.
     * Otherwise a message is shown and the count is kept.
     */
    public static void checkMessages() {
        if (BaseScreen.pendingCount > 0 && GameCanvas.keyReleased[10]) {
            GameCanvas.keyReleased[10] = false;
            GameCanvas.menu.visible = false;
            GameCanvas.menu.opening = false;
            if (ChatScreen.getInstance().messages.size() > 0) {
                ChatScreen.getInstance().open(GameCanvas.currentScene);
                BaseScreen.pendingCount = 0;
                return;
            }
            GameCanvas.showMessage("Kh\u00f4ng c\u00f3 tin nh\u1eafn \u0111\u1ebfn");
        }
    }
    
    /**
     * Advances state without drawing. Slots get their positions and focus, upgrade effects are
     * triggered, clouds drift, birds and the wallet update, and a touch drag moves the scroll
     * target.
     */
    public final void updateScreen() {
        final boolean onPlots = this.activeBoard == 0;
        for (int length = this.plotSlots.length, i = 0; i < length; ++i) {
            // Index to grid position. For example, slot 13 is at column 13 % 6 = 1 and row 13 / 6
            // = 2.
            final int x = this.colX[i % 6];
            final int y = this.rowY[i / 6];
            this.plotSlots[i].updateAt(x, y);
            // Only the cursor slot on the active board is focused, so switching boards clears
            // focus on the other board.
            this.plotSlots[i].setFocused((i == this.cursorIndex[0]) & onPlots);
            // The upgraded flag is cleared once its effect starts, so each upgrade plays a single
            // effect.
            if (this.plotSlots[i].plant.upgraded) {
                new UpgradeEffect().start(x - 5, y - 20);
                this.plotSlots[i].plant.upgraded = false;
            }
        }
        final boolean onItems = this.activeBoard == 1;
        for (int length = this.itemSlots.length, j = 0; j < length; ++j) {
            this.itemSlots[j].update();
            this.itemSlots[j].setFocused(j == this.cursorIndex[1] & onItems);
        }
        // Each cloud moves left by kind + 1 pixels per call. Once it is more than 50 pixels off
        // the left edge, it re-enters at the right with a new height and kind.
        for (int k = 0; k < 7; ++k) {
            final Cloud cloud = this.clouds[k];
            cloud.x -= cloud.kind + 1;
            if (cloud.x < -50) {
                cloud.x = GameCanvas.screenWidth + 20;
                // Subtracting scrollPos cancels the scroll translation applied in paint, so the
                // cloud reappears between 20 and centerY + 20 on screen, whatever the scroll.
                cloud.y = RandomUtil.nextInt(GameCanvas.centerY) + 20 - GardenScreen.scrollPos;
                cloud.kind = Math.abs(RandomUtil.nextInt(2)) % 2;
            }
        }
        for (int size = this.animals.size(), l = 0; l < size; ++l) {
            ((MovingPlayer)this.animals.elementAt(l)).update();
        }
        SkyGardenMidlet.dataStore.update();
        // Only on touch devices, while particles exist and no menu, overlay or dialog is open. The
        // target follows the drag distance: dragging down 30 pixels sets scrollTarget to scrollPos
        // + 30.
        if (((Canvas)GameCanvas.instance).hasPointerEvents() && GameCanvas.particles.size() > 0 && !GameCanvas.menu.visible && !GameCanvas.overlay.visible && GameCanvas.dialog == null) {
            final int dragOffset = -GameCanvas.pressY + GameCanvas.pointerY;
            this.scrollTarget = GardenScreen.scrollPos + dragOffset;
        }
    }
    
    /**
     * Draws the garden from the bottom up, inside a translation by scrollPos: sky, clouds,
     * background, floor, rows with labels, any growing row, top frame, decorations, plots, cursor
     * and birds. It then draws the HUD and curtain unscrolled, and lets the base class draw last.
     */
    public final void paint(final Graphics graphics) {
        // ease the scroll position towards the target
        if (GardenScreen.scrollPos != this.scrollTarget) {
            // Eases scrollPos toward the target in fixed point with 4 fractional bits, keeping the
            // remainder in scrollAccel. For example, from 0 toward 100: velocity 200, accel 200,
            // pos 12, remainder 8. Next call: velocity 176, accel 184, pos 23.
            BaseScreen.scrollVelocity = this.scrollTarget - GardenScreen.scrollPos << 1;
            BaseScreen.scrollAccel += BaseScreen.scrollVelocity;
            GardenScreen.scrollPos += BaseScreen.scrollAccel >> 4;
            BaseScreen.scrollAccel &= 0xF;
            // An overshoot pins both the position and the target to the limit, so the easing stops
            // there instead of oscillating.
            if (GardenScreen.scrollPos > GardenScreen.maxScroll) {
                GardenScreen.scrollPos = this.scrollTarget = GardenScreen.maxScroll;
            }
            if (GardenScreen.scrollPos < 0) {
                this.scrollTarget = 0;
                GardenScreen.scrollPos = 0;
            }
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(4371711);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // Everything until the translation reset below is drawn in garden coordinates, shifted
        // down by scrollPos.
        graphics.translate(0, GardenScreen.scrollPos);
        for (int i = 0; i < 7; ++i) {
            final Cloud cloud = this.clouds[i];
            graphics.drawImage(GameImages.instance.frameImages[cloud.kind], cloud.x, cloud.y, 3);
        }
        graphics.drawImage(this.background, 0, GameCanvas.screenHeight - this.background.getHeight() - GameCanvas.margin, 0);
        final Image floorImage = GameImages.instance.imgStarFrames[0];
        // Uses the same starting point as loadBoard, so the drawn rows line up with rowY.
        int rowTop = GameCanvas.screenHeight - floorImage.getHeight() - GameCanvas.margin;
        graphics.drawImage(floorImage, 5, rowTop, 0);
        final String[] rowLabels = new String[this.rowCount];
        for (int j = 0; j < this.rowCount; ++j) {
            rowLabels[j] = String.valueOf(j + 1);
        }
        // Each row stacks two floor tiles and then the label frame, stepping rowTop up by two tile
        // heights, which is the same spacing as rowY.
        for (int k = 0; k < this.rowCount; ++k) {
            graphics.drawImage(GameImages.instance.imgStarFrames[0], 5, rowTop -= GameImages.instance.imgStarFrames[0].getHeight(), 0);
            graphics.drawImage(GameImages.instance.imgStarFrames[0], 5, rowTop -= GameImages.instance.imgStarFrames[0].getHeight(), 0);
            graphics.drawImage(GameImages.instance.imgStarFrames[1], 5, rowTop, 0);
            final Image imgButtonNormal = GameImages.instance.imgButtonNormal;
            final Image imgButtonFocus = GameImages.instance.imgButtonFocus;
            // Rows are numbered from 1, with row 0 at the bottom labelled 1.
            BitmapFont.drawWithFont(graphics, rowLabels[k], 25, rowTop + 20, 16776960, 0, 24);
            int x = 5 + GameImages.instance.imgStarFrames[1].getWidth();
            final int y = rowTop + 30 - (imgButtonNormal.getHeight() >> 1);
            // Normal button tiles repeat rightward until one more tile plus the end cap and 5
            // pixels of margin would reach the screen width. One focus tile then caps the strip.
            while (x + imgButtonFocus.getWidth() + 5 < GameCanvas.screenWidth) {
                graphics.drawImage(imgButtonNormal, x, y, 0);
                x += imgButtonNormal.getWidth();
            }
            graphics.drawImage(imgButtonFocus, x, y, 0);
        }
        // a newly bought row grows in from the left
        if (this.newRowPending) {
            // The row added by refreshLayout is drawn the same way, but its tiles stop at expandX
            // instead of the screen width, so it appears to grow from the left.
            graphics.drawImage(GameImages.instance.imgStarFrames[0], 5, rowTop -= GameImages.instance.imgStarFrames[0].getHeight(), 0);
            graphics.drawImage(GameImages.instance.imgStarFrames[0], 5, rowTop -= GameImages.instance.imgStarFrames[0].getHeight(), 0);
            graphics.drawImage(GameImages.instance.imgStarFrames[1], 5, rowTop, 0);
            final Image imgButtonNormal = GameImages.instance.imgButtonNormal;
            final Image imgButtonFocus = GameImages.instance.imgButtonFocus;
            int x = 5 + GameImages.instance.imgStarFrames[1].getWidth();
            final int y = rowTop + 30 - imgButtonNormal.getHeight() / 2;
            while (x + imgButtonFocus.getWidth() + 5 < this.expandX) {
                graphics.drawImage(imgButtonNormal, x, y, 0);
                x += imgButtonNormal.getWidth();
            }
            graphics.drawImage(imgButtonFocus, x, y, 0);
            // Grows 3 pixels per paint. On a 240-pixel screen it passes the edge after 74 paints
            // (20 + 3 × 74 = 242), which resets the animation and counts the row.
            this.expandX += 3;
            if (this.expandX > GameCanvas.screenWidth) {
                this.expandX = 20;
                this.newRowPending = false;
                ++this.rowCount;
            }
        }
        // The top frame sits directly above the highest row, including a row that is still
        // growing.
        graphics.drawImage(GameImages.instance.imgStarFrames[2], 5, rowTop -= GameImages.instance.imgStarFrames[2].getHeight(), 0);
        // Decoration row l is drawn at plot row l + 1, shifted down by offsetY. Only rowCount - 1
        // rows are drawn, which matches the size of itemSlots.
        for (int l = 0; l < this.rowCount - 1; ++l) {
            for (int col = 0; col < 6; ++col) {
                this.itemSlots[l * 6 + col].paintAt(graphics, this.colX[col], this.rowY[l + 1] + this.offsetY);
            }
        }
        // Drawn from the highest index down, so lower rows, which sit further down the screen, are
        // painted over the rows above them.
        for (int index = this.plotSlots.length - 1; index >= 0; --index) {
            this.plotSlots[index].paintAt(graphics, this.colX[index % 6], this.rowY[index / 6]);
        }
        // The plot cursor is drawn for cursorIndex[0] even while the decoration board is active.
        final int cursor = this.cursorIndex[0];
        this.plotSlots[cursor].paintCursor(graphics, this.colX[cursor % 6], this.rowY[cursor / 6]);
        for (int m = 0; m < this.animals.size(); ++m) {
            ((MovingPlayer)this.animals.elementAt(m)).paint(graphics);
        }
        // Undoes every translation, so the HUD and curtain are drawn in fixed screen coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        if (this.visitedPlayer != null) {
            this.visitedPlayer.paintInfo(graphics, 2, 2);
        }
        else {
            SkyGardenMidlet.dataStore.paintInfo(graphics, 2, 2);
        }
        // curtain opening from the middle of the screen
        if (touched) {
            graphics.setColor(1);
            // While touched is set, two filled bands cover the screen above and below a gap
            // centred on centerY. The gap widens by 15 pixels each way per paint until it reaches
            // centerY, which clears the flag.
            graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.centerY - this.shakeOffset);
            graphics.fillRect(0, GameCanvas.centerY + this.shakeOffset, GameCanvas.screenWidth, GameCanvas.centerY - this.shakeOffset);
            this.shakeOffset += 15;
            if (this.shakeOffset >= GameCanvas.centerY) {
                this.shakeOffset = 0;
                touched = false;
            }
        }
        // Called last so the base screen's drawing appears over the garden.
        super.paint(graphics);
    }
    
    /**
     * Exchanges the ids of two slots, marks the destination as the moving one and returns the
     * destination index so callers can move the cursor with it. For example, from 3 with id 7 to 9
     * with id -1 leaves slot 9 with 7 and slot 3 with -1, and returns 9.
     */
    private static int swapSlot(final InventoryItem[] slots, final int from, final int to) {
        final int id = slots[to].id;
        slots[to].setId(slots[from].id);
        slots[from].setId(id);
        slots[to].moving = true;
        slots[from].moving = false;
        return to;
    }
    
    /**
     * Handles taps, cursor keys and select for whichever board is active. Taps and key presses are
     * consumed here, except key 5 on the plot board outside move mode, which is left for
     * super.handleInput. Any cursor change makes the scroll follow the cursor.
     */
    public final void handleInput() {
        boolean changed = false;
        if (GameCanvas.pointerClicked) {
            // Slot taps are ignored while the scroll is more than 40 pixels from its target, so a
            // tap that ends a drag does not select a slot.
            if (Math.abs(GardenScreen.scrollPos - this.scrollTarget) < 40) {
                final int savedPointerY = GameCanvas.pointerY;
                // Converts the pointer to garden coordinates to match the scroll translation used
                // in paint. It is restored after the hit tests.
                GameCanvas.pointerY -= GardenScreen.scrollPos;
                if (this.activeBoard == 1) {
                    for (int length = this.itemSlots.length, i = 0; i < length; ++i) {
                        final DecorSlot slot = this.itemSlots[i];
                        final int col = i % 6;
                        final int row = i / 6;
                        // A decoration's hit box is centred on its column, at plot row row + 1
                        // plus offsetY. It is extended 10 pixels upward.
                        if (GameCanvas.isPointerInRect(this.colX[col] - slot.width / 2, this.rowY[row + 1] + this.offsetY - 10, slot.width, slot.height + 10)) {
                            if (this.moveMode) {
                                if (this.cursorIndex[1] == i) {
                                    // Tapping the slot already under the cursor acts as a
                                    // select-key press.
                                    GameCanvas.keyPressed[5] = true;
                                }
                                else if (this.itemSlots[i].id == -1) {
                                    changed = true;
                                    this.cursorIndex[1] = swapSlot(this.itemSlots, this.cursorIndex[1], i);
                                }
                                else {
                                    GameCanvas.showMessage("Kh\u00f4ng di chuy\u1ec3n \u0111\u01b0\u1ee3c \u0111\u1ebfn v\u1ecb tr\u00ed n\u00e0y");
                                }
                            }
                            else if (this.cursorIndex[1] == i) {
                                GameCanvas.keyPressed[5] = true;
                            }
                            else {
                                changed = true;
                                this.cursorIndex[1] = i;
                            }
                            // Only the first slot whose box contains the pointer is handled.
                            break;
                        }
                    }
                }
                else {
                    for (int length = this.plotSlots.length, j = 0; j < length; ++j) {
                        final PlotSlot plot = this.plotSlots[j];
                        final int x = this.colX[j % 6];
                        final int y = this.rowY[j / 6];
                        // A plot's hit box is centred horizontally on its column and vertically on
                        // 10 pixels above its row y.
                        if (GameCanvas.isPointerInRect(x - plot.width / 2, y - plot.getHeight() / 2 - 10, plot.width, plot.getHeight())) {
                            if (this.moveMode) {
                                if (this.cursorIndex[0] == j) {
                                    GameCanvas.keyPressed[5] = true;
                                }
                                else if (this.plotSlots[j].id == -1) {
                                    changed = true;
                                    this.cursorIndex[0] = swapSlot(this.plotSlots, this.cursorIndex[0], j);
                                }
                                else {
                                    GameCanvas.showMessage("Kh\u00f4ng di chuy\u1ec3n \u0111\u01b0\u1ee3c \u0111\u1ebfn v\u1ecb tr\u00ed n\u00e0y");
                                }
                            }
                            else if (this.cursorIndex[0] == j) {
                                GameCanvas.keyPressed[5] = true;
                            }
                            else {
                                changed = true;
                                this.cursorIndex[0] = j;
                            }
                            break;
                        }
                    }
                }
                GameCanvas.pointerY = savedPointerY;
            }
            // A tap on the info panel opens the visited player's details, or the local player's
            // menu when no one is being visited. The tap area is built from that player's x and y
            // fields.
            if (this.visitedPlayer != null) {
                if (GameCanvas.isPointerInRect(GameCanvas.threeQuartersWidth - 23, 2, this.visitedPlayer.x, this.visitedPlayer.y)) {
                    PlayerInfoScreen.getInstance().showPlayer(this.visitedPlayer);
                }
            }
            else if (GameCanvas.isPointerInRect(2, 2, SkyGardenMidlet.dataStore.x, SkyGardenMidlet.dataStore.y)) {
                openMenu();
            }
        }
        // Keyboard navigation runs on whichever board is active. Decoration and plot slot arrays
        // are handled the same way.
        final InventoryItem[] slots = (this.activeBoard == 0) ? this.plotSlots : this.itemSlots;
        // Key 8. In move mode, the content goes to the first free slot in the rows with lower
        // indices, searching the nearest row first and each row from column 0. Otherwise the
        // cursor moves back one row if it is not in row 0.
        if (GameCanvas.keyPressed[8]) {
            if (this.moveMode) {
                // move to the first free slot in the rows above
                final int current = this.cursorIndex[this.activeBoard];
                int target = -1;
                final int currentRow = current / 6;
                if (currentRow > 0) {
                searchUp:
                    for (int row = currentRow - 1; row >= 0; --row) {
                        for (int col = 0; col < 6; ++col) {
                            final int index = row * 6 + col;
                            if (slots[index].id == -1) {
                                target = index;
                                break searchUp;
                            }
                        }
                    }
                }
                if (target != -1) {
                    changed = true;
                    this.cursorIndex[this.activeBoard] = swapSlot(slots, this.cursorIndex[this.activeBoard], target);
                }
            }
            else if (this.cursorIndex[this.activeBoard] >= 6) {
                // For example, a cursor at 8 moves to 2, and a cursor at 4 stays where it is.
                changed = true;
                this.cursorIndex[this.activeBoard] -= 6;
            }
            GameCanvas.keyPressed[8] = false;
        }
        else if (GameCanvas.keyPressed[2]) {
            // Key 2 mirrors key 8 toward higher row indices. Outside move mode, the cursor moves
            // only if the slot six ahead exists.
            if (this.moveMode) {
                // move to the first free slot in the rows below
                final int current = this.cursorIndex[this.activeBoard];
                // The search covers every full row above the current one. If no row has a free
                // slot, nothing moves.
                int target = -1;
                if (current / 6 < slots.length / 6) {
                searchDown:
                    for (int row = current / 6 + 1; row < slots.length / 6; ++row) {
                        for (int col = 0; col < 6; ++col) {
                            final int index = row * 6 + col;
                            if (slots[index].id == -1) {
                                target = index;
                                break searchDown;
                            }
                        }
                    }
                }
                if (target != -1) {
                    changed = true;
                    this.cursorIndex[this.activeBoard] = swapSlot(slots, this.cursorIndex[this.activeBoard], target);
                }
            }
            else if (this.cursorIndex[this.activeBoard] + 6 < slots.length) {
                changed = true;
                this.cursorIndex[this.activeBoard] += 6;
            }
            GameCanvas.keyPressed[2] = false;
        }
        else if (GameCanvas.keyPressed[4]) {
            // Key 4. In move mode it takes the nearest free slot at or before the cursor,
            // otherwise wrapping to search from the last slot back to just after the cursor.
            // Outside move mode it steps back one slot, clamped at 0.
            if (this.moveMode) {
                // search backwards for a free slot, wrapping around to the end
                final int current = this.cursorIndex[this.activeBoard];
                int target = -1;
                for (int index = current; index >= 0; --index) {
                    if (slots[index].id == -1) {
                        target = index;
                        break;
                    }
                }
                if (target == -1) {
                    for (int index = slots.length - 1; index > current; --index) {
                        if (slots[index].id == -1) {
                            target = index;
                            break;
                        }
                    }
                }
                if (target != -1) {
                    changed = true;
                    this.cursorIndex[this.activeBoard] = swapSlot(slots, this.cursorIndex[this.activeBoard], target);
                }
            }
            else {
                --this.cursorIndex[this.activeBoard];
                if (this.cursorIndex[this.activeBoard] < 0) {
                    this.cursorIndex[this.activeBoard] = 0;
                }
                // Marked as changed even when the clamp kept the cursor at 0.
                changed = true;
            }
            GameCanvas.keyPressed[4] = false;
        }
        else if (GameCanvas.keyPressed[6]) {
            // Key 6 mirrors key 4 forward. Move mode searches from the cursor to the end and then
            // wraps from 0, and plain stepping is clamped at the last slot.
            if (this.moveMode) {
                // search forwards for a free slot, wrapping around to the start
                final int current = this.cursorIndex[this.activeBoard];
                int target = -1;
                for (int length = slots.length, index = current; index < length; ++index) {
                    if (slots[index].id == -1) {
                        target = index;
                        break;
                    }
                }
                if (target == -1) {
                    for (int index = 0; index < current; ++index) {
                        if (slots[index].id == -1) {
                            target = index;
                            break;
                        }
                    }
                }
                if (target != -1) {
                    changed = true;
                    this.cursorIndex[this.activeBoard] = swapSlot(slots, this.cursorIndex[this.activeBoard], target);
                }
            }
            else {
                ++this.cursorIndex[this.activeBoard];
                if (this.cursorIndex[this.activeBoard] >= slots.length) {
                    this.cursorIndex[this.activeBoard] = slots.length - 1;
                }
                changed = true;
            }
            GameCanvas.keyPressed[6] = false;
        }
        else if (GameCanvas.keyPressed[5]) {
            // Key 5 on the decoration board. It either finishes or cancels a move, or opens a slot
            // menu: an empty slot offers Decorate, and an occupied slot offers Store and Move.
            if (this.activeBoard == 1) {
                if (this.moveMode) {
                    // A changed position sends a move request, and move mode stays on until
                    // finishAnim turns it off. An unchanged position simply leaves move mode
                    // locally.
                    if (this.lastCursor != this.cursorIndex[1]) {
                        PacketSender.getInstance().sendMoveDecoration(this.lastCursor, this.cursorIndex[1]);
                    }
                    else {
                        this.moveMode = false;
                        this.itemSlots[this.cursorIndex[1]].moving = false;
                    }
                    changed = true;
                }
                else {
                    final DecorSlot slot = this.itemSlots[this.cursorIndex[1]];
                    if (slot.id == -1) {
                        final Vector<MenuCommand> vector = new Vector<MenuCommand>();
                        vector.addElement(this.decorateButton);
                        GameCanvas.menu.open(vector, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
                    }
                    else {
                        final Vector<MenuCommand> vector = new Vector<MenuCommand>();
                        vector.addElement(this.storeDecorationButton);
                        vector.addElement(this.moveDecorationButton);
                        GameCanvas.menu.open(vector, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
                    }
                }
                GameCanvas.keyPressed[5] = false;
            }
            else if (this.moveMode) {
                // Key 5 on the plot board is handled only in move mode, with the same rules as for
                // decorations. Outside move mode the key stays pressed for the base screen.
                if (this.lastCursor != this.cursorIndex[0]) {
                    PacketSender.getInstance().sendMovePlot(this.lastCursor, this.cursorIndex[0]);
                }
                else {
                    this.moveMode = false;
                    this.plotSlots[this.cursorIndex[0]].moving = false;
                }
                changed = true;
                GameCanvas.keyPressed[5] = false;
            }
        }
        if (changed) {
            // Keeps the cursor row in view. The decoration board adds 1 to the row because
            // decoration row r lies at rowY[r + 1]. The target is clamped between 0 and
            // contentHeight - screenHeight, the same as refreshLayout's calculation.
            this.scrollTarget = Math.min(Math.max(GameCanvas.screenHeight - this.rowY[this.cursorIndex[this.activeBoard] / 6 + this.activeBoard], GameCanvas.centerY), this.contentHeight - GameCanvas.centerY) - GameCanvas.centerY;
        }
        // Runs after this screen's handling, so keys consumed above are already cleared when the
        // base class sees them.
        super.handleInput();
    }
    
    /**
     * Shows the friends list with a gift command, titled with selectedItem's name. onFriendList
     * calls it when pendingAction is 1.
     */
    public final void sendGift() {
        final MenuCommand giftCommand = new MenuCommand("T\u1eb7ng", new GiftAction(this));
        ListDialog.getInstance().setItems(ItemStore.getInstance().friends);
        ListDialog.getInstance().open(new StringBuffer("T\u1eb7ng ").append(this.selectedItem.name).append(" cho").toString(), null, giftCommand, null);
    }
    
    /**
     * A potId of -1 removes the slot's pot: it goes back to inventory type 1 (pots, as onGiftItem
     * resolves type 1 through getPot) and the slot id is cleared. Any other id takes one pot from
     * inventory, clears the plant id and installs that pot.
     */
    public final void setPlant(final short slot, final short potId) {
        if (potId == -1) {
            ItemStore.getInstance().addItem(1, this.plotSlots[slot].id, 1);
            this.plotSlots[slot].id = -1;
        }
        else {
            ItemStore.getInstance().removeItem(1, potId, 1);
            this.plotSlots[slot].plant.id = -1;
            this.plotSlots[slot].id = potId;
            this.plotSlots[slot].pot = ItemStore.getInstance().getPot(potId);
        }
    }
    
    /**
     * Works like setPlant, for decorations (inventory type 3). A decorationId of -1 returns the
     * current decoration to inventory, and any other id places it and removes one from inventory.
     */
    public final void setItemSlot(final short slot, final short decorationId) {
        if (decorationId == -1) {
            ItemStore.getInstance().addItem(3, this.itemSlots[slot].id, 1);
            this.itemSlots[slot].id = -1;
        }
        else {
            this.itemSlots[slot].id = decorationId;
            this.itemSlots[slot].decoration = ItemStore.getInstance().getDecoration(decorationId);
            ItemStore.getInstance().removeItem(3, decorationId, 1);
        }
    }
    
    /**
     * A seedId of -1 plays a sprite effect at the slot, then removes the plant and resets its
     * state. Any other id takes one seed (type 0) from inventory and plants it with the given
     * time.
     */
    public final void placeBoardItem(final short slot, final short seedId, final short time) {
        if (seedId == -1) {
            final int col = slot % 6;
            final int row = slot / 6;
            final SpriteEffect spriteEffect = new SpriteEffect();
            spriteEffect.start(0, this.colX[col] - 10, this.rowY[row] - 40);
            this.plotSlots[slot].removePlant();
            this.plotSlots[slot].resetState();
        }
        else {
            ItemStore.getInstance().removeItem(0, seedId, 1);
            this.plotSlots[slot].plantSeed(ItemStore.getInstance().getSeed(seedId), time);
        }
    }
    
    /**
     * On acceptance the player is marked as a friend and added to the friends list unless the list
     * already contains them. Either way a message names the player.
     */
    public static void onFriendReply(final PlayerInfo player, final boolean accepted) {
        if (accepted) {
            GameCanvas.showMessage(new StringBuffer(String.valueOf(player.name)).append(" \u0111\u00e3 nh\u1eadn l\u1eddi k\u1ebft b\u1ea1n").toString());
            player.isFriend = true;
            if (!ItemStore.getInstance().friends.contains(player)) {
                ItemStore.getInstance().friends.addElement(player);
            }
        }
        else {
            GameCanvas.showMessage(new StringBuffer(String.valueOf(player.name)).append(" kh\u00f4ng \u0111\u1ed3ng \u00fd").toString());
        }
    }
    
    /**
     * Stores the list first, so every branch, including sendGift, reads the new friends.
     */
    public final void onFriendList(final Vector friends) {
        ItemStore.getInstance().friends = friends;
        if (GardenScreen.pendingAction == 1) {
            this.sendGift();
            return;
        }
        if (GardenScreen.pendingAction == 0) {
            ListDialog.getInstance().setItems(ItemStore.getInstance().friends);
            final MenuCommand chatCommand = new MenuCommand("Chat", new FriendChatAction(this));
            final MenuCommand visitCommand = new MenuCommand("Th\u0103m nh\u00e0", new VisitFriendAction(this));
            final MenuCommand menuCommand = new MenuCommand("Menu", new FriendMenuAction(this));
            ListDialog.getInstance().open("B\u1ea1n b\u00e8", menuCommand, chatCommand, visitCommand);
            GameCanvas.closeDialog();
            return;
        }
        if (GardenScreen.pendingAction == 2) {
            ListDialog.getInstance().setItems(ItemStore.getInstance().friends);
            final MenuCommand inviteCommand = new MenuCommand("M\u1eddi", new InviteFriendAction(this));
            ListDialog.getInstance().open("M\u1eddi b\u1ea1n ch\u01a1i", null, inviteCommand, null);
            GameCanvas.closeDialog();
        }
    }
    
    /**
     * Clears all three stored rankings and keeps only the one for currentTab, then lists it with
     * chat, view and records commands. A currentTab outside 0..2 stores nothing and opens no
     * dialog, but still closes the current one.
     */
    public final void onRankList(final Vector ranking) {
        ItemStore.getInstance().levelRanking = null;
        ItemStore.getInstance().landRanking = null;
        ItemStore.getInstance().richRanking = null;
        if (this.currentTab == 0) {
            ItemStore.getInstance().levelRanking = ranking;
        }
        else if (this.currentTab == 1) {
            ItemStore.getInstance().landRanking = ranking;
        }
        else if (this.currentTab == 2) {
            ItemStore.getInstance().richRanking = ranking;
        }
        ListDialog.getInstance().setItems(ranking);
        final MenuCommand chatCommand = new MenuCommand("Chat", new RankChatAction(this));
        // Screens no wider than 160 pixels get the shorter label.
        final MenuCommand viewCommand = new MenuCommand((GameCanvas.screenWidth > 160) ? "Xem th\u00f4ng tin" : "Xem", new RankViewAction(this));
        final MenuCommand recordsCommand = new MenuCommand("K\u1ef7 l\u1ee5c", new RecordsAction(this));
        if (this.currentTab == 0) {
            ListDialog.getInstance().open("C\u1ea5p \u0111\u1ed9", recordsCommand, chatCommand, viewCommand);
        }
        else if (this.currentTab == 1) {
            ListDialog.getInstance().open("\u0110\u1ecba ch\u1ee7", recordsCommand, chatCommand, viewCommand);
        }
        else if (this.currentTab == 2) {
            ListDialog.getInstance().open("\u0110\u1ea1i gia", recordsCommand, chatCommand, viewCommand);
        }
        GameCanvas.closeDialog();
    }
    
    /**
     * Charges the price in the given currency, then adds count items of the type to inventory.
     */
    public static void onPurchase(final byte type, final short itemId, final short count, final byte currency, final int price) {
        SkyGardenMidlet.dataStore.spendMoney(price, currency);
        ItemStore.getInstance().addItem(type, itemId, count);
    }
    
    /**
     * Credits the amount in the given currency and removes count items of the type from inventory.
     */
    public static void applyPlantUpdate(final short type, final short itemId, final short currency, final int amount, final short count) {
        SkyGardenMidlet.dataStore.addMoney(amount, currency);
        ItemStore.getInstance().removeItem(type, itemId, count);
    }
    
    /**
     * Type 1 clears the moving mark on a plot and type 3 on a decoration. Move mode ends for any
     * type.
     */
    public final void finishAnim(final int type, final short slot) {
        if (type == 1) {
            this.plotSlots[slot].moving = false;
        }
        else if (type == 3) {
            this.itemSlots[slot].moving = false;
        }
        this.moveMode = false;
    }
    
    /**
     * Sets the plant's stage and timer and takes one item of type 5 (fertilizer, by onGiftItem's
     * mapping) from inventory. It then plays a sprite effect and a popup above the slot.
     */
    public final void onPlantSeed(final short slot, final short stage, final short time, final short itemId) {
        final PlotSlot plot = this.plotSlots[slot];
        plot.plant.stage = stage;
        plot.plant.setTimer(time);
        ItemStore.getInstance().removeItem(5, itemId, 1);
        final int col = slot % 6;
        final int row = slot / 6;
        final SpriteEffect spriteEffect = new SpriteEffect();
        spriteEffect.start(2, this.colX[col] + 8, this.rowY[row] - 50);
        final HitPopup hitPopup = new HitPopup();
        hitPopup.frameDelay = 10;
        hitPopup.start(this.colX[col], this.rowY[row] - 50, 0, 3);
    }
    
    /**
     * A negative gold amount is treated as 0, so a harvest never takes money. Gold and a bonus
     * figure float up as two toasts.
     */
    public final void onHarvest(final short slot, int gold, final int exp, final int bonus) {
        if (gold < 0) {
            gold = 0;
        }
        SkyGardenMidlet.dataStore.addMoney(gold, 0);
        // When addExp reports a level-up, a chat message from sender id -9999 announces the new
        // level and counts as unread.
        if (SkyGardenMidlet.dataStore.addExp(exp)) {
            sendAdminMessage(-9999, "Admin", new StringBuffer("Ch\u00fac m\u1eebng b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c l\u00ean c\u1ea5p ").append(SkyGardenMidlet.dataStore.level).toString(), "");
        }
        this.plotSlots[slot].harvest();
        final int col = slot % 6;
        final int row = slot / 6;
        final Toast toast = new Toast();
        toast.show(new StringBuffer("+").append(gold).toString(), this.colX[col], this.rowY[row] - 20, 16776960, 0);
        final Toast toast2 = new Toast();
        toast2.show(new StringBuffer("+").append(bonus).toString(), this.colX[col] + 10, this.rowY[row] - 10, 65280, 0);
        SkyGardenMidlet.dataStore.refreshStats();
    }
    
    /**
     * Opens the friend-info screen for the local player.
     */
    public static void openMenu() {
        FriendInfoScreen.getInstance().showPlayer(SkyGardenMidlet.dataStore);
    }
    
    /**
     * A positive amount is credited, shown as a toast and popup, and the slot state is reset. A
     * zero amount shows a message on the slot. A negative amount does nothing.
     */
    public final void onCollect(final short slot, final int gold) {
        final int col = slot % 6;
        final int row = slot / 6;
        if (gold > 0) {
            SkyGardenMidlet.dataStore.addMoney(gold, 0);
            final Toast toast = new Toast();
            toast.show(new StringBuffer("+").append(gold).toString(), this.colX[col], this.rowY[row] - 20, 16776960, 0);
            final HitPopup hitPopup = new HitPopup();
            hitPopup.start(this.colX[col], this.rowY[row] - 50, 2, 3);
            this.plotSlots[slot].resetState();
            SkyGardenMidlet.dataStore.refreshStats();
        }
        else if (gold == 0) {
            final Toast toast = new Toast();
            toast.show("H\u1ebft r\u1ed3i", this.colX[col] - 20, this.rowY[row] - 20, 16711680, 0);
        }
    }
    
    /**
     * Result 0 asks the player to confirm, quoting the pot name, the gold cost and the material
     * count and name. Result 1 charges gold, upgrades the pot, consumes the materials (type 4) and
     * plays an effect. Any other result shows an error message.
     */
    public final void onUpgrade(final byte result, final short slot, final short potId, final int cost, final short materialId, final short materialCount) {
        final Item pot = ItemStore.getInstance().getPot(potId);
        if (result == 0) {
            final Card material = ItemStore.getInstance().getTool(materialId);
            GameCanvas.showConfirm(new StringBuffer("N\u00e2ng c\u1ea5p ").append(pot.name).append(" c\u1ea7n ").append(cost).append("Gold").append(" v\u00e0").append(materialCount).append(" ").append(material.name).toString(), new ConfirmUpgradeAction(this, slot));
        }
        else if (result == 1) {
            SkyGardenMidlet.dataStore.spendMoney(cost, 0);
            this.plotSlots[slot].upgradePot(potId, pot);
            ItemStore.getInstance().removeItem(4, materialId, materialCount);
            final int col = slot % 6;
            final int row = slot / 6;
            new UpgradeEffect().start(this.colX[col], this.rowY[row]);
        }
        else {
            GameCanvas.showMessage("C\u00f3 l\u1ed7i x\u1ea3y ra");
        }
    }
    
    /**
     * Clears the plant's needs-care flag and gives one item of type 4 to the inventory.
     */
    public final void clearFlag(final short slot, final short itemId) {
        this.plotSlots[slot].plant.needsCare = false;
        ItemStore.getInstance().addItem(4, itemId, 1);
    }
    
    /**
     * Every bird with a matching id stops being hungry and uses up one of its food items. The
     * confirmation message shows even when no bird matched.
     */
    public final void onBirdFed(final short birdId) {
        for (int size = this.animals.size(), i = 0; i < size; ++i) {
            final MovingPlayer bird = (MovingPlayer)this.animals.elementAt(i);
            if (bird.id == birdId) {
                bird.hungry = false;
                ItemStore.getInstance().removeItem(4, bird.foodId, 1);
            }
        }
        GameCanvas.showMessage("\u0110\u00e3 cho chim \u0103n");
    }
    
    /**
     * Step 0 asks to confirm the quoted price. Any other step charges that price in gold and
     * announces the new floor with an OK dialog.
     */
    public final void onBuyGem(final int step, final int price) {
        if (step == 0) {
            GameCanvas.showConfirm(new StringBuffer("Gi\u00e1 c\u1ee7a vi\u00ean ng\u1ecdc l\u00e0 ").append(price).append(" B\u1ea1n c\u00f3 mu\u1ed1n mua ").toString(), new ConfirmBuyGemAction(this));
        }
        else {
            SkyGardenMidlet.dataStore.spendMoney(price, 0);
            GameCanvas.showOkDialog("B\u1ea1n \u0111\u00e3 m\u1edf th\u00e0nh c\u00f4ng t\u1ea7ng m\u00e2y m\u1edbi", new FloorOpenedAction(this));
        }
    }
    
    /**
     * Adds the message to chat. The unread count grows only while another scene is showing, and is
     * zeroed when the chat screen is current.
     */
    public static void sendAdminMessage(final int senderId, final String sender, final String text, final String extra) {
        ChatScreen.getInstance().addMessage(senderId, sender, text, extra);
        if (GameCanvas.currentScene != ChatScreen.getInstance()) {
            ++BaseScreen.pendingCount;
        }
        else {
            BaseScreen.pendingCount = 0;
        }
    }
    
    /**
     * A non-empty result replaces and empties any previous search list, then lists the results
     * with an add-friend command. An empty result only shows a message.
     */
    public final void onSearchFriends(final Vector results) {
        if (results.size() > 0) {
            if (ItemStore.getInstance().searchResults != null) {
                ItemStore.getInstance().searchResults.removeAllElements();
                ItemStore.getInstance().searchResults = null;
            }
            ItemStore.getInstance().searchResults = results;
            ListDialog.getInstance().setItems(results);
            final MenuCommand addFriendCommand = new MenuCommand("K\u1ebft b\u1ea1n", new AddFriendAction(this));
            ListDialog.getInstance().open("T\u00ecm ki\u1ebfm", null, addFriendCommand, null);
            GameCanvas.closeDialog();
        }
        else {
            GameCanvas.showMessage("Kh\u00f4ng t\u00ecm th\u1ea5y b\u1ea1n");
        }
    }
    
    /**
     * Opens the quest dialog titled with the quest number, then closes any other dialog.
     */
    public static void showQuest(final short questNo, final Vector actionDescs, final short requiredAmount, final short amount, final short col, final Vector rowDescs) {
        EpicDialog.getInstance().open(new StringBuffer("Nhi\u1ec7m v\u1ee5 ").append(questNo).toString(), actionDescs, rowDescs, requiredAmount, amount, col, null, null);
        GameCanvas.closeDialog();
    }
    
    /**
     * Adds every listed item to inventory before the order menu appears, so the goods are credited
     * even if the OK command is never chosen.
     */
    public final void showOrder(final short title, final short orderId, final short orderType, final short extra, final Vector items, final int reward) {
        for (int size = items.size(), i = 0; i < size; ++i) {
            final InventoryItem item = (InventoryItem)items.elementAt(i);
            ItemStore.getInstance().addItem(item.type, item.id, item.quantity);
        }
        GameCanvas.showScrollMenu(title, orderId, orderType, extra, items, new MenuCommand("OK", new OrderOkAction(this, orderId, orderType, reward)));
    }
    
    /**
     * The dialog is closed before the list opens, so that closeDialog does not dismiss the list.
     */
    public final void showDeposit(final Vector options) {
        ListDialog.getInstance().setItems(options);
        final MenuCommand selectCommand = new MenuCommand("Ch\u1ecdn", new DepositSelectAction(this));
        GameCanvas.closeDialog();
        ListDialog.getInstance().open("N\u1ea1p Ti\u1ec1n", null, selectCommand, null);
    }
    
    /**
     * Currency 2 is labelled Dina and any other value Gold. The wallet index is currency - 1, so 1
     * credits index 0, the same index spendMoney uses for gold elsewhere here.
     */
    public static void onDeposit(final byte currency, final int amount) {
        String currencyName = "Gold";
        if (currency == 2) {
            currencyName = "Dina";
        }
        SkyGardenMidlet.dataStore.addMoney(amount, currency - 1);
        new Toast().show(new StringBuffer("+").append(amount).toString(), GameCanvas.centerX, GameCanvas.centerY, 16776960, 0);
        ChatScreen.getInstance().addMessage(-9999, "Admin", new StringBuffer("B\u1ea1n v\u1eeba n\u1ea1p ").append(amount).append(" ").append(currencyName).append(" v\u00e0o t\u00e0i kho\u1ea3n").toString(), "");
        ++BaseScreen.pendingCount;
    }
    
    /**
     * Replaces and empties the previous diary list, then shows the new entries with no commands.
     */
    public static void showDiary(final Vector entries) {
        GameCanvas.closeDialog();
        if (ItemStore.getInstance().diaryEntries != null) {
            ItemStore.getInstance().diaryEntries.removeAllElements();
            ItemStore.getInstance().diaryEntries = null;
        }
        ItemStore.getInstance().diaryEntries = entries;
        ListDialog.getInstance().setItems(entries);
        ListDialog.getInstance().open("Nh\u1eadt k\u00fd", null, null, null);
    }
    
    /**
     * questNo -1 means all daily quests are done. Otherwise the dialog gets either an accept
     * command or, when needsAid is set, an aid button. rewardButton is cleared on each call so the
     * accessor never returns a stale one.
     */
    public final void showDailyQuests(final byte questNo, final int current, final int required, final int reward, final int acceptId, final int acceptType, final Vector descriptions, final boolean needsAid, final Vector rewards, final int aidId) {
        GameCanvas.closeDialog();
        if (questNo == -1) {
            GameCanvas.showMessage("B\u1ea1n \u0111\u00e3 ho\u00e0n th\u00e0nh h\u1ebft nhi\u1ec7m v\u1ee5 trong ng\u00e0y!");
        }
        else {
            MenuCommand acceptCommand = null;
            this.rewardButton = null;
            if (!needsAid) {
                acceptCommand = new MenuCommand((GameCanvas.screenWidth > 160) ? "Nh\u1eadn nhi\u1ec7m v\u1ee5" : "Nh\u1eadn NV", new AcceptQuestAction(this, acceptId, acceptType));
            }
            else {
                this.rewardButton = new MenuCommand("C\u1ee9u tr\u1ee3", new RequestAidAction(this, aidId));
            }
            EpicDialog.getInstance().open(new StringBuffer("Nhi\u1ec7m v\u1ee5 m\u1ed7i ng\u00e0y ").append(questNo).toString(), rewards, descriptions, current, required, reward, this.rewardButton, acceptCommand);
        }
    }
    
    /**
     * Confirms the accepted quest with an OK dialog whose action carries the quest id and type.
     */
    public final void onQuestDone(final int questId, final int questType) {
        GameCanvas.showOkDialog("Nh\u1eadn nhi\u1ec7m v\u1ee5 th\u00e0nh c\u00f4ng", new QuestAcceptedAction(this, questId, questType));
    }
    
    /**
     * Looks up the gift's card by inventory type to get its name. Unlisted types, including 6,
     * fall back to a blank InventoryItem. The items are then added and an unread chat message
     * records the gift.
     */
    public static void onGiftItem(final String sender, final byte type, final int count, final int itemId) {
        Card card;
        switch (type) {
            case 0: {
                card = ItemStore.getInstance().getSeed(itemId);
                break;
            }
            case 1: {
                card = ItemStore.getInstance().getPot(itemId);
                break;
            }
            case 2: {
                card = ItemStore.getInstance().getMiscItem(itemId);
                break;
            }
            case 3: {
                card = ItemStore.getInstance().getDecoration(itemId);
                break;
            }
            case 4: {
                card = ItemStore.getInstance().getTool(itemId);
                break;
            }
            case 5: {
                card = ItemStore.getInstance().getFertilizer(itemId);
                break;
            }
            case 7: {
                card = ItemStore.getInstance().getSpecialItem(itemId);
                break;
            }
            default: {
                card = new InventoryItem();
                break;
            }
        }
        final String itemName = card.name;
        ItemStore.getInstance().addItem(type, itemId, count);
        ChatScreen.getInstance().addMessage(-9999, "Admin", new StringBuffer("B\u1ea1n v\u1eeba \u0111\u01b0\u1ee3c t\u1eb7ng ").append(count).append(" ").append(itemName).append(" t\u1eeb ").append(sender).toString(), "");
        ++BaseScreen.pendingCount;
    }
    
    /**
     * Charges the price in currency 1 and removes count items of the type from inventory.
     */
    public static void applyBoardUpdate(final int price, final short type, final short itemId, final int count) {
        SkyGardenMidlet.dataStore.spendMoney(price, 1);
        ItemStore.getInstance().removeItem(type, itemId, count);
    }
    
    /**
     * Uses the ready list from collectReadyIds. Each listed plant loses its ready flag, so it is
     * not listed again, and shows a sprite effect and a popup lasting 60 at its slot.
     */
    public final void harvestReadyPlots() {
        final Vector readyIds = collectReadyIds(this.plotSlots);
        for (int i = 0; i < readyIds.size(); ++i) {
            final int slot = Integer.parseInt(readyIds.elementAt(i).toString());
            this.plotSlots[slot].plant.ready = false;
            final int x = this.colX[slot % 6];
            final int y = this.rowY[slot / 6];
            final SpriteEffect spriteEffect = new SpriteEffect();
            spriteEffect.start(1, x + 10, y - 50);
            final HitPopup hitPopup = new HitPopup();
            hitPopup.frameDelay = 10;
            hitPopup.lifetime = 60;
            hitPopup.startDefault(x, y - 50);
        }
    }
    
    /**
     * Package-level accessors that let the action and command classes reach this screen's private
     * commands and move-mode flag.
     */
    static MenuCommand getSelectButton(final GardenScreen screen) {
        return screen.selectButton;
    }
    
    static MenuCommand getMenuButton(final GardenScreen screen) {
        return screen.menuButton;
    }
    
    static void setMoveMode(final GardenScreen screen, final boolean moveMode) {
        screen.moveMode = moveMode;
    }
    
    static MenuCommand getFunctionButton(final GardenScreen screen) {
        return screen.functionButton;
    }
    
    static MenuCommand getHarvestButton(final GardenScreen screen) {
        return screen.harvestButton;
    }
    
    static MenuCommand getWaterButtonAlt(final GardenScreen screen) {
        return screen.waterButtonAlt;
    }
    
    static MenuCommand getCoinButton(final GardenScreen screen) {
        return screen.coinButton;
    }
    
    static MenuCommand getCloseButton(final GardenScreen screen) {
        return screen.closeButton;
    }
    
    static MenuCommand getFirstOperateButton(final GardenScreen screen) {
        return screen.firstOperateButton;
    }
    
    static MenuCommand getOperateButton(final GardenScreen screen) {
        return screen.operateButton;
    }
    
    static MenuCommand getGameButton(final GardenScreen screen) {
        return screen.lootButton;
    }
    
    static MenuCommand getPersonalButton(final GardenScreen screen) {
        return screen.personalButton;
    }
    
    static MenuCommand getFriendsButton(final GardenScreen screen) {
        return screen.friendsButton;
    }
    
    static MenuCommand getOperateButtonAlt(final GardenScreen screen) {
        return screen.operateButtonAlt;
    }
    
    static MenuCommand getBackButton(final GardenScreen screen) {
        return screen.backButton;
    }
    
    static MenuCommand getHomeButton(final GardenScreen screen) {
        return screen.homeButton;
    }
    
    static MenuCommand getCardButton(final GardenScreen screen) {
        return screen.cardButton;
    }
    
    static MenuCommand getQuickRollButton(final GardenScreen screen) {
        return screen.quickRollButton;
    }
    
    static MenuCommand getAdvanceButton(final GardenScreen screen) {
        return screen.advanceButton;
    }
    
    static MenuCommand getInfoButton(final GardenScreen screen) {
        return screen.infoButton;
    }
    
    static MenuCommand getDiaryButton(final GardenScreen screen) {
        return screen.diaryButton;
    }
    
    static MenuCommand getPearlButton(final GardenScreen screen) {
        return screen.pearlButton;
    }
    
    static MenuCommand getFlowerButton(final GardenScreen screen) {
        return screen.flowerButton;
    }
    
    static MenuCommand getMoveButton(final GardenScreen screen) {
        return screen.moveButton;
    }
    
    static MenuCommand getUpgradeButton(final GardenScreen screen) {
        return screen.upgradeButton;
    }
    
    static MenuCommand getStoreButton(final GardenScreen screen) {
        return screen.storeButton;
    }
    
    static MenuCommand getWaterButton(final GardenScreen screen) {
        return screen.waterButton;
    }
    
    static MenuCommand getRentButton(final GardenScreen screen) {
        return screen.rentButton;
    }
    
    static MenuCommand getPestButton(final GardenScreen screen) {
        return screen.pestButton;
    }
    
    static MenuCommand getTillButton(final GardenScreen screen) {
        return screen.tillButton;
    }
    
    static MenuCommand getFertilizerButton(final GardenScreen screen) {
        return screen.fertilizerButton;
    }
    
    /**
     * Null unless the last showDailyQuests call needed aid.
     */
    static MenuCommand getRewardButton(final GardenScreen screen) {
        return screen.rewardButton;
    }
    
    /**
     * Resets every static field, including pendingMessage, pendingAction and maxScroll, and drops
     * the singleton, so the next getInstance builds a new screen.
     */
    public static void clears() {
        GardenScreen.tickCount = 0;
        GardenScreen.scrollPos = 0;
        GardenScreen.pendingMessage = null;
        GardenScreen.pendingTitle = null;
        GardenScreen.confirmPending = false;
        GardenScreen.pendingAction = 0;
        GardenScreen.maxScroll = 0;
        GardenScreen.instance = null;
    }
}
