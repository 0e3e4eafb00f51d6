/*
 * Runs the main garden screen as a lazily created singleton. It holds a grid of plant slots, six
 * per row, and a parallel grid of decorations that sit between rows. loadGarden must run before
 * layout, paint or handleKeys, because it fills plants, items, rowY and colX. Each frame, layout
 * advances the animations, paint eases the scroll and draws the rows bottom-up, and handleKeys
 * moves a cursor or swaps slot contents from pointer and key input. Callbacks from the server
 * update inventory and the session through SessionManager, then show floating text or particles at
 * the slot's colX/rowY position.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


public final class Game extends BaseScreen {
    public static int gameState;
    /**
     * Vertical translation applied in paint. It eases toward scrollTarget and is clamped to the
     * range 0..maxScroll. It is static, so every Game instance shares it, and clears or cinitclone
     * reset it to 0.
     */
    private static int scrollPosition;
    /**
     * Text for the confirm dialog that loadGarden shows once when hasPendingMessage is set.
     * loadGarden then clears the flag.
     */
    public static String pendingMessage;
    public static String pendingTitle;
    public static boolean hasPendingMessage;
    /**
     * Chooses what onFriendListLoaded does with a new friend list: 1 offers a gift, 0 opens the
     * friend popup, 2 opens the invite popup. Any other value only stores the list.
     */
    public static int friendListMode;
    /**
     * Either contentHeight minus screenHeight, or 0 when the content fits on screen. paint uses it
     * as the upper clamp for scrollPosition.
     */
    public static int maxScroll;
    private static Game instance;
    /**
     * Created in the constructor. It runs a CacheTickTask once per second for as long as the timer
     * lives.
     */
    private Timer ticker;
    /**
     * The scroll position paint eases toward. addRow and handleKeys set it to centre a row, and
     * layout sets it while a pointer drag is in progress.
     */
    private int scrollTarget = 0;
    /**
     * Total pixel height of the garden. loadGarden computes it, and each addRow grows it by two
     * ground-tile heights.
     */
    private int contentHeight;
    /**
     * Grows by 15 per frame while touched is set. The two filled bands drawn in paint pull back
     * from the screen centre until the offset reaches centerY, and then the effect stops.
     */
    private int shakeOffset = 0;
    /**
     * Set by addRow. While it is true, paint draws one extra row whose panel grows to expandX.
     * When expandX passes the screen width, the flag clears and rowCount increments.
     */
    private boolean expanding = false;
    private int expandX = 20;
    /**
     * Extra vertical offset for drawing and hit-testing decorations, which sit on the row above
     * the plants at the same index.
     */
    private int rowOffset = 20;
    /**
     * While true, navigation and taps swap the selected slot's content into empty slots instead of
     * only moving the cursor. Confirming on the start slot, or calling finishMove, turns it off.
     */
    private boolean moveMode = false;

    /**
     * False only when loadGarden opens the session's own garden. In that case the feature button
     * becomes the middle soft key.
     */
    boolean paused;
    /**
     * When non-null, paint draws this Level's overlay in place of the session's, and a tap on that
     * overlay opens its info screen.
     */
    public Level friend = null;
    /**
     * Number of full six-slot rows currently counted. During an addRow animation, plants and rowY
     * already hold one more row than this.
     */
    int rowCount = 1;
    BattleActor[] plants;
    AnimatedMarker[] items;
    /**
     * Two cursors: index 0 points into plants and index 1 into items. activeRow picks which one
     * the keys move.
     */
    int[] cursor;
    int activeRow;
    /**
     * Screen y of each plant row. Row 0 is the lowest and has the largest y, and each later row
     * sits two ground-tile heights higher.
     */
    int[] rowY;
    /**
     * X of the six columns. A slot index i maps to colX[i % 6] and rowY[i / 6].
     */
    int[] colX;
    int mode;
    /**
     * In move mode, confirming compares this index with the current cursor. A difference sends
     * both indices to the server.
     */
    int lastIndex;
    /**
     * Seven drifting clouds. Each Point's corner field is both the image frame index and the speed
     * minus one.
     */
    private Point[] clouds;
    Vector animals = new Vector<>();
    /**
     * Which ranking list onTabListLoaded stores and titles: 0, 1 or 2. -1 matches none of them.
     */
    public int tabIndex = -1;

    public Image background;
    /**
     * Every button below is built once in the constructor, bound to an action object holding this
     * Game. The package-level getters at the end of the file expose them to those actions.
     */
    private MenuItem featureButton;
    private MenuItem actionButton;
    public MenuItem shopButton;
    public MenuItem storageButton;
    private MenuItem miniGameButton;
    private MenuItem profileButton;
    private MenuItem friendsButton;
    private MenuItem secondActionButton;
    private MenuItem menuActionButton;
    private MenuItem caroButton;
    private MenuItem spinButton;
    private MenuItem playCardsButton;
    private MenuItem infoButton;
    private MenuItem diaryButton;
    private MenuItem backButton;
    private MenuItem menuButton;
    private MenuItem selectButton;
    private MenuItem homeButton;
    private MenuItem closeButton;
    private MenuItem waterButton;
    private MenuItem tillButton;
    private MenuItem pestButton;
    private MenuItem fertilizerButton;
    private MenuItem decorateButton;
    private MenuItem moveButton;
    private MenuItem storeButton;
    private MenuItem moveAnimalButton;
    private MenuItem upgradeButton;
    private MenuItem storeAnimalButton;
    private MenuItem flowerButton;
    private MenuItem potButton;
    private MenuItem collectMoneyButton;
    private MenuItem rewardButton;
    private MenuItem harvestButton;
    private MenuItem waterAllButton;
    private MenuItem collectAllButton;

    /**
     * The item being offered. offerGift uses its name in the popup title.
     */
    public Item giftItem;

    static {
        // Passes 13 to Static.regClass, then puts the statics into their starting state through
        // cinitclone.
        Static.regClass(13);
        cinitclone();
    }

    /**
     * Resets only the scroll, the state, the message flag and the singleton. clears resets more
     * fields, including pendingMessage, friendListMode and maxScroll.
     */
    public static void cinitclone() {
        gameState = 0;
        scrollPosition = 0;
        hasPendingMessage = false;
        instance = null;
    }

    /**
     * Both cursors start at slot 0 on the plant row. Only colX is sized here; loadGarden creates
     * rowY, plants and items later.
     */
    public Game() {
        cursor = new int[2];
        cursor[1] = 0;
        cursor[0] = 0;
        activeRow = 0;
        this.menuActionButton = new MenuItem("Thao tác", new IdleAction(this));
        this.backButton = new MenuItem("Quay lại", new SyncStateAction(this));
        this.featureButton = new MenuItem("Chức năng", new LayoutPanelAction(this));
        this.actionButton = new ShopIconButton(this, "Thao tác", new UpdateViewAction(this));
        this.shopButton = new ItemIconButton(this, "Cửa hàng", new ResetPositionAction(this));
        this.storageButton = new FirstIconButton(this, "Kho", new ResetPlotAction(this));
        this.miniGameButton = new SecondIconButton(this, "Game Mini", new PlotMenuAction(this));
        this.profileButton = new ToolButtonA(this, "Cá Nhân", new PlotToolMenuAction(this));
        this.friendsButton = new ImageMenuItem(this, "Bạn bè", new OpenShopAction(this));
        this.secondActionButton = new MenuItem("Thao tác", new ActionMenuHandler(this));
        this.caroButton = new SkillIconButton(this, "Caro", new StartLocalGameAction(this));
        this.spinButton = new ToolButtonB(this, "Quay số", new RefreshWorldAction(this));
        this.playCardsButton = new ToolButtonC(this, "Tiến lên", new HelpAction(this));
        this.infoButton = new SecondaryIconButton(this, "Thông tin", new ResetAction(this));
        this.diaryButton = new PrimaryIconButton(this, "Nhật ký", new InfoCommand(this));
        this.waterButton = new FourthIconButton(this, "Tưới nước", new SelectCellCommand(this));
        this.fertilizerButton = new ThirdIconButton(this, "Phân bón", new ShowInventoryAction(this));
        this.tillButton = new FifthIconButton(this, "Làm đất", new ClearPlotAction(this));
        this.harvestButton = new SpriteMenuItemType12(this, "Thu hoạch", new HarvestAllAction(this));
        this.collectAllButton = new PotionIconItem(this, "Lượm tiền", new LoanAction(this));
        this.waterAllButton = new SpriteMenuItemType6(this, "Tưới nước", new WaterAction(this));
        this.pestButton = new ImageIconItem(this, "Bắt sâu", new PestCheckAction(this));
        this.decorateButton = new ToolIconItem(this, "Trang trí", new ShopListAction(this));
        this.moveButton = new SkillIconItem(this, "Di chuyển", new SelectSlotAction(this));
        this.storeButton = new SpriteMenuItemType3(this, "Cất vào kho", new SlotSelectAction(this));
        this.moveAnimalButton = new HintIconItem(this, "Di chuyển", new OpenSlotAction(this));
        this.upgradeButton = new IconButton(this, "Nâng cấp", new ConfirmCommand(this));
        this.storeAnimalButton = new ImageButton(this, "Cất vào kho", new ItemUseAction(this));
        this.flowerButton = new ItemRowButton(this, "Hoa", new PurchaseMenu(this));
        this.potButton = new ChatButton(this, "Chậu", new PlayerListScreen(this));
        this.collectMoneyButton = new ProfileButton(this, "Lượm tiền", new PlotAction(this));

        this.colX = new int[6];
        this.clouds = new Point[7];

        for (int i = 0; i < 7; i++) {
            // Each cloud gets a random x across the screen width and a random y in the upper half
            // plus 20. Its corner value, kept to 0..2 by the abs and modulo, selects both the
            // image frame and the drift speed.
            this.clouds[i] = new Point(GameUtil.nextRandom(GameScreen.screenWidth), GameUtil.nextRandom(GameScreen.centerY) + 20, Math.abs(GameUtil.nextRandom(2)) % 3);
        }

        this.menuButton = new MenuItem("Menu", new MainMenuScreen(this));
        this.selectButton = new MenuItem("Chọn", new FarmMenuCommand(this));
        this.homeButton = new MenuItem("Về nhà", new LogoutAction(this));
        this.closeButton = new MenuItem("Đóng", new ResetViewAction(this));
        // The default soft keys: Menu on the left and Select on the right. close restores the same
        // pair on GameScreen.player.
        this.leftItem = this.menuButton;
        this.rightItem = this.selectButton;
        this.ticker = new Timer();
        // A delay of 0 makes the first tick fire at once; after that the task repeats every 1000
        // ms.
        this.ticker.schedule(new CacheTickTask(this), 0L, 1000L);
    }

    /**
     * Exchanges the objectIds of two slots, moves the selected flag to the destination and returns
     * that index so callers can move the cursor in one assignment. For example, from 2 holding id
     * 7 and to 5 holding -1 gives slot 5 id 7 marked selected, slot 2 id -1, and a return value of
     * 5.
     */
    private static int swapSlots(Item[] items, int from, int to) {
        int fromA = items[to].objectId;
        items[to].setId(items[from].objectId);
        items[from].setId(fromA);
        items[to].selected = true;
        items[from].selected = false;
        return to;
    }

    /**
     * Installs a garden. It frees the previous slot arrays, derives the row baselines, the column
     * x positions and the scroll range from the image sizes, and then places the pets. The layout
     * loop reads every index up to rowCount*6-1, so actors must supply complete rows of six. index
     * is compared with the session's objectId to tell the player's own garden from a visited one.
     */
    public final void loadGarden(int index, BattleActor[] actors, Vector vector, AnimatedMarker[] markers) {
        this.mode = index;
        this.cursor[1] = 0;
        this.cursor[0] = 0;
        this.scrollTarget = 0;
        // Rounds up to whole rows. For example, 12 actors give 2 rows and 18 give 3.
        this.rowCount = (int) Math.ceil(1.0 * (double) actors.length / 6.0);
        int i;

        // Drops the old actors' particle vectors and bubbles before the array is replaced, so
        // nothing keeps those objects reachable through this screen.
        if (this.plants != null) {
            i = this.plants.length;

            for (int i1 = 0; i1 < i; ++i1) {
                this.plants[i1].particles.removeAllElements();
                this.plants[i1].particles = null;
                this.plants[i1].bubble = null;
                this.plants[i1] = null;
            }

            this.plants = null;
        }

        this.plants = actors;
        if (this.items != null) {
            i = this.items.length;

            for (int i2 = 0; i2 < i; ++i2) {
                this.items[i2] = null;
            }

            this.items = null;
        }

        this.items = markers;
        this.rowY = null;
        // Rebuilt for every garden, because rowCount can differ from the last one loaded.
        this.rowY = new int[this.rowCount];
        Image image = Images.instance.tabIcons[0];
        // height starts at the top of the bottom ground tile. Each row then climbs by two tile
        // heights (i << 1) and sits 20 px below that point. With screenHeight 320, a tile height
        // of 30 and topMargin 0, the start is 290, row 0 gets 250 and row 1 gets 190.
        // contentHeight grows by 60 for each of those rows.
        int height = GameScreen.screenHeight - image.getHeight() - GameScreen.topMargin;
        this.contentHeight = image.getHeight() + GameScreen.topMargin;
        i = Images.instance.tabIcons[0].getHeight();

        for (int i3 = 0; i3 < this.rowCount; ++i3) {
            height -= i << 1;
            this.contentHeight += i << 1;
            this.rowY[i3] = height + 20;
        }

        height = Images.instance.tabIcons[2].getHeight();
        // Adds the top cap image's height plus 100 px of headroom above the highest row.
        this.contentHeight += height;
        this.contentHeight += 100;
        // Slots fill the width to the right of the row label icon, split into six equal steps.
        // With screenWidth 240 and an icon 40 wide, width is 190 and step is 31, so colX runs 50,
        // 81, ... 205.
        int width = GameScreen.screenWidth - 10 - Images.instance.tabIcons[1].getWidth();
        int step = width / 6;

        for (int row = 0; row < this.rowCount; ++row) {
            for (int col = 0; col < 6; ++col) {
                this.colX[col] = GameScreen.screenWidth - width + col * step;
                int slot = row * 6 + col;
                // Only slots whose bubble has a positive harvestCount start particles, placed at
                // that slot's own position.
                if (this.plants[slot].bubble.harvestCount > 0) {
                    this.plants[slot].spawnParticles(this.colX[col], this.rowY[row]);
                }
            }
        }

        // Pets receive the same array object as rowY, so they see the row baselines just computed.
        WanderingPet.blockedRanges = this.rowY;
        if (index == SkyGardenMidlet.session.objectId) {
            // The session's owned-animal list is emptied and then replaced by this garden's
            // vector, so both point at the same Vector.
            SessionManager.getInstance().ownedAnimals.removeAllElements();
            this.animals = vector;
            SessionManager.getInstance().ownedAnimals = vector;
            int sign = -1;
            i = this.animals.size();

            WanderingPet wanderingPet;
            for (int i6 = 0; i6 < i; ++i6) {
                wanderingPet = (WanderingPet) this.animals.elementAt(i6);
                if (wanderingPet.hungry) {
                    // Hungry pets are dropped at a random x kept offsetX away from both edges, and
                    // 5 px below a randomly chosen row. Pets that are not hungry keep their stored
                    // position.
                    wanderingPet.setPosition(GameUtil.randomRange(wanderingPet.getOffsetX(), GameScreen.screenWidth - wanderingPet.getOffsetX()), this.rowY[GameUtil.randomRange(0, this.rowY.length - 1)] + 5);
                }

                // z and w are negated for the first pet, the third and so on, because sign starts
                // at -1 and flips after each pet.
                wanderingPet.position.z *= sign;
                wanderingPet.position.w *= sign;
                sign = -sign;
            }

            SkyGardenMidlet.session.setAvatarId(SkyGardenMidlet.session.sprite);
            this.paused = false;
        } else {
            // A visited garden is read-only: paused stays true and the session's owned animals are
            // left untouched.
            this.paused = true;
            this.animals = vector;
            int sign = -1;
            i = this.animals.size();

            WanderingPet wanderingPet;
            for (int i6 = 0; i6 < i; ++i6) {
                wanderingPet = (WanderingPet) this.animals.elementAt(i6);
                if (wanderingPet.hungry) {
                    // Here the pet's y is the row baseline minus its offsetY plus 10, where the
                    // own-garden branch adds 5.
                    wanderingPet.setPosition(GameUtil.randomRange(wanderingPet.getOffsetX(), GameScreen.screenWidth - wanderingPet.getOffsetX()), this.rowY[GameUtil.randomRange(0, this.rowY.length - 1)] - wanderingPet.getOffsetY() + 10);
                }

                wanderingPet.position.z *= sign;
                wanderingPet.position.w *= sign;
                sign = -sign;
            }
        }

        // For example, a contentHeight of 500 on a 320 px screen gives maxScroll 180. Content that
        // fits gives 0, so no scrolling.
        if (this.contentHeight > GameScreen.screenHeight) {
            maxScroll = this.contentHeight - GameScreen.screenHeight;
        } else {
            maxScroll = 0;
        }

        GameScreen.closeDialog();
        // The stored message is shown at most once, after any open dialog has been closed.
        if (hasPendingMessage) {
            GameScreen.showConfirm(pendingMessage, new ExitGameAction(this));
            hasPendingMessage = false;
        }

        if (!this.paused) {
            this.middleItem = this.featureButton;
        }

    }

    /**
     * Creates the screen on first use. Later calls return the same object until clears or
     * cinitclone sets instance back to null.
     */
    public static Game getInstance() {
        if (instance == null) {
            instance = new Game();
        }

        return instance;
    }

    /**
     * Appends a row above the current top. It centres the scroll on the old top row, extends rowY,
     * contentHeight and maxScroll, and adds six empty plants plus one row of empty decorations.
     * rowCount itself is incremented by paint only when the opening animation ends.
     */
    public final void addRow() {
        // The same centring formula handleKeys uses. With screenHeight 320, centerY 160, a top row
        // at 130 and contentHeight 500: max(190, 160) is 190, min(190, 340) is 190, and
        // subtracting 160 gives a scrollTarget of 30.
        this.scrollTarget = Math.min(Math.max(GameScreen.screenHeight - this.rowY[this.rowCount - 1], GameScreen.centerY), this.contentHeight - GameScreen.centerY) - GameScreen.centerY;
        int height = Images.instance.tabIcons[0].getHeight();
        int[] ints = new int[this.rowCount + 1];

        int i2;
        for (i2 = 0; i2 < this.rowCount; ++i2) {
            ints[i2] = this.rowY[i2];
        }

        // The new baseline sits two tile heights above the previous top row, matching the spacing
        // in loadGarden.
        ints[this.rowCount] = ints[this.rowCount - 1] - (height << 1);
        this.rowY = null;
        this.rowY = ints;
        this.contentHeight += height;
        this.contentHeight += height;
        if (this.contentHeight > GameScreen.screenHeight) {
            maxScroll = this.contentHeight - GameScreen.screenHeight;
        } else {
            maxScroll = 0;
        }

        // New slots get BattleActor(-1), the objectId that the empty-slot checks in handleKeys
        // look for.
        BattleActor[] actors = new BattleActor[(this.rowCount + 1) * 6];
        i2 = this.rowCount * 6;

        int i3;
        for (i3 = 0; i3 < i2; ++i3) {
            actors[i3] = this.plants[i3];
        }

        int i4 = (this.rowCount + 1) * 6;

        for (; i3 < i4; ++i3) {
            actors[i3] = new BattleActor(-1);
        }

        this.plants = null;
        this.plants = actors;
        // Decorations always lag one row behind plants, since they sit between rows. The old
        // (rowCount-1)*6 markers are copied, and the next six are created empty.
        AnimatedMarker[] markers = new AnimatedMarker[i2];
        i3 = (this.rowCount - 1) * 6;

        int i5;
        for (i5 = 0; i5 < i3; ++i5) {
            markers[i5] = this.items[i5];
        }

        for (; i5 < i2; ++i5) {
            markers[i5] = new AnimatedMarker(-1);
        }

        this.items = null;
        this.items = markers;
        this.expanding = true;
        this.expandX = 20;
        WanderingPet.blockedRanges = null;
        // Pets get the new, longer rowY array.
        WanderingPet.blockedRanges = this.rowY;
    }

    /**
     * Returns the indices, as decimal strings, of slots whose bubble state is -50. The index order
     * is preserved.
     */
    public static Vector collectLabels(BattleActor[] actors) {
        Vector vector = new Vector<>();

        for (int i = 0; i < actors.length; ++i) {
            if (actors[i].bubble.state == -50) {
                vector.addElement(new StringBuffer().append(i).toString());
            }
        }

        return vector;
    }

    /**
     * Returns the indices, as strings, of ready slots where both the actor and its bubble hold a
     * real id rather than -1. clearReadyMarks parses these back with Integer.parseInt.
     */
    public static Vector collectReadyIndices(BattleActor[] actors) {
        Vector vector = new Vector<>();

        for (int i = 0; i < actors.length; ++i) {
            if (actors[i].bubble.ready && actors[i].objectId != -1 && actors[i].bubble.objectId != -1) {
                vector.addElement(new StringBuffer().append(i).toString());
            }
        }

        return vector;
    }

    /**
     * Returns the indices, as strings, of slots that currently have particles attached.
     */
    public static Vector collectOccupiedIndices(BattleActor[] actors) {
        Vector vector = new Vector<>();

        for (int i = 0; i < actors.length; ++i) {
            if (actors[i].particles.size() > 0) {
                vector.addElement(new StringBuffer().append(i).toString());
            }
        }

        return vector;
    }

    /**
     * Opens the shop in buy mode. The seven catalog vectors come in a fixed order that tab indexes
     * into; tab 6 is the avatar list, and onShopItemClicked checks for that tab. The shop is shown
     * first only when it is not already the current level, so reopening it just swaps the content.
     */
    public final void openSeedMenu(int tab, int index) {
        if (GameScreen.level != ShopScreen.getInstance()) {
            ShopScreen.getInstance().show();
        }

        ShopScreen.getInstance().warehouseMode = false;
        ShopScreen.getInstance().open(new Vector[]{SessionManager.getInstance().getPots(), SessionManager.getInstance().getFlowers(), SessionManager.getInstance().getToys(), SessionManager.getInstance().getAnimals(), SessionManager.getInstance().getFertilizers(), SessionManager.getInstance().getWorms(), SessionManager.getInstance().getAvatars()}, new MenuItem("Chọn", new MusicToggleAction(this)));
        ShopScreen.getInstance().selectedTab = tab;
        ShopScreen.getInstance().cursor = 0;
        ShopScreen.getInstance().leftItem = this.storageButton;
        ShopScreen.getInstance().rightItem = ShopScreen.getInstance().closeCommand;
    }

    /**
     * Same as openSeedMenu, but in warehouse mode with the player's owned vectors in the same tab
     * order. The left soft key switches back to the shop.
     */
    public final void openShopMenu(int tab) {
        if (GameScreen.level != ShopScreen.getInstance()) {
            ShopScreen.getInstance().show();
        }

        ShopScreen.getInstance().warehouseMode = true;
        ShopScreen.getInstance().open(new Vector[]{SessionManager.getInstance().ownedPots, SessionManager.getInstance().ownedFlowers, SessionManager.getInstance().ownedToys, SessionManager.getInstance().ownedAnimals, SessionManager.getInstance().ownedFertilizers, SessionManager.getInstance().ownedWorms, SessionManager.getInstance().ownedAvatars}, new MenuItem("Chọn", new SoundToggleAction(this)));
        ShopScreen.getInstance().selectedTab = tab;
        ShopScreen.getInstance().leftItem = this.shopButton;
        ShopScreen.getInstance().rightItem = ShopScreen.getInstance().selectCommand;
    }

    /**
     * Leaves the garden. It clears the visiting friend, restores the default soft keys, hides the
     * intro and scroller popups, flushes queued packets, and then shows the settings screen.
     */
    public final void close() {
        GameScreen.player.friend = null;
        GameScreen.player.rightItem = this.selectButton;
        GameScreen.player.leftItem = this.menuButton;
        GameScreen.player.middleItem = null;
        GameScreen.intro.active = false;
        GameScreen.intro.expanded = false;
        GameScreen.scroller.active = false;
        GameScreen.activeScreen = null;
        PacketSender.getInstance().flushPending();
        GameScreen.settings.show();
        GameScreen.closeDialog();
    }

    public static void openChangePassword() {
        PasswordScreen.show2().show();
        GameScreen.closeDialog();
    }

    /**
     * Asks for confirmation only when the selection is an Item on tab 6. Every other selection is
     * ignored.
     */
    public final void confirmAvatarChange() {
        Card card;
        if ((card = ShopScreen.getInstance().getSelected()) instanceof Item) {
            if (ShopScreen.getInstance().selectedTab == 6) {
                GameScreen.showConfirm("Bạn có muốn đổi Avatar này không?", new SelectPlayerAction(this, card));
            }
            return;
        }

    }

    /**
     * Purchase flow. On the avatar tab it first rejects avatars already owned. It then handles the
     * special -99 resource and the flower level gate. A first click on a stackable item only turns
     * on quantity entry, and the next click opens a currency menu listing only the currencies with
     * a positive price.
     */
    public final void onShopItemClicked() {
        boolean bl = false;
        Card card;
        ItemBase item = (ItemBase)(card = ShopScreen.getInstance().getSelected());
        int action;
        if ((action = ShopScreen.getInstance().selectedTab) == 6) {
            action = 0;

            // Matches by objectId against every owned avatar and stops at the first hit.
            for(int i = SessionManager.getInstance().ownedAvatars.size(); action < i; ++action) {
                if (item != null && ((Item)SessionManager.getInstance().ownedAvatars.elementAt(action)).objectId == item.objectId) {
                    bl = true;
                    GameScreen.showMessage("Bạn đã mua avatar này rồi!");
                    break;
                }
            }

            if (bl) {
                return;
            }
        }

        int quantity = ShopScreen.getInstance().quantity;
        if (item == null) {
            return;
        }

        Card target;
        // objectId -99 marks the resource bought to open a new cloud floor. It gets its own
        // confirm dialog and resets the quantity to 1.
        if (item instanceof ResourceInfoPanel && (target = (ResourceInfoPanel)item).objectId == -99) {
            GameScreen.showConfirm(new StringBuffer(" Bạn có muốn mua ").append(target.name).append("  dùng để mở tầng mây").toString(), new LeaveTableAction(this));
            ShopScreen.getInstance().quantity = 1;
            return;
        }

        if (item instanceof ItemCardInfo) {
            ItemCardInfo flower = (ItemCardInfo)item;
            Level lv;
            // A flower above the session's level is refused, and the quantity is reset so the next
            // attempt starts at 1.
            if ((lv = SkyGardenMidlet.session).level < flower.level) {
                GameScreen.showMessage(new StringBuffer("Bạn chưa đủ cấp độ để mua ").append(flower.name).toString());
                ShopScreen.getInstance().quantity = 1;
                return;
            }
        }

        // CardItem and Avatar purchases skip quantity entry and are always bought one at a time.
        if (!ShopScreen.getInstance().quantityMode && !(item instanceof CardItem) && !(item instanceof Avatar)) {
            ShopScreen.getInstance().quantityMode = true;
        } else {
            if (item instanceof CardItem || item instanceof Avatar) {
                quantity = 1;
            }

            int quantity1 = quantity;
            Vector vector = new Vector<>();
            // values[0] is the Gold price and values[1] the Dina price. A zero price leaves that
            // currency out, so an item priced zero in both shows only the close entry.
            if (item.values[0] > 0) {
                vector.addElement(new MenuItem("Gold", new BuyItemAction2(this, quantity1, item)));
            }

            if (item.values[1] > 0) {
                vector.addElement(new MenuItem("Dina", new BuyAction(this, quantity1, item)));
            }

            vector.addElement(new MenuItem("Đóng", new ResumeGameAction(this)));
            GameScreen.showMenu("Mua vật phẩm", vector);
        }
    }

    /**
     * Runs only when there are unread messages and the key flagged in keysUp[10] was released. The
     * flag is consumed so it fires once. The counter resets only when chat actually opens, so
     * unread messages survive an empty chat list.
     */
    public static void showPendingMessages() {
        if (pendingMessages > 0 && GameScreen.keysUp[10]) {
            GameScreen.keysUp[10] = false;
            GameScreen.intro.active = false;
            GameScreen.intro.expanded = false;
            if (ChatScreen.getInstance().tabs.size() > 0) {
                ChatScreen.getInstance().show(GameScreen.level);
                pendingMessages = 0;
            } else {
                GameScreen.showMessage("Không có tin nhắn đến");
            }
        }

    }

    /**
     * Per-frame update. It moves particles to their slots, shows only the cursor slot of the
     * active row, fires a one-shot effect for changed bubbles, ticks decorations, drifts clouds
     * and pets, ticks the session, and converts an active drag into a scroll target.
     */
    public final void layout() {
        int i = 0;
        int length0 = this.plants.length;
        while (i < length0) {
            int x0 = this.colX[i % 6];
            int y0 = this.rowY[i / 6];
            this.plants[i].updateParticles(x0, y0);
            // The & evaluates both sides. Only the slot under cursor[0] is visible, and only while
            // the plant row is active.
            this.plants[i].setVisible(i == this.cursor[0] & this.activeRow == 0);
            // changed is cleared right after the effect starts, so each change produces one burst.
            if (this.plants[i].bubble.changed) {
                (new ParticleEffect()).show(x0 - 5, y0 - 20);
                this.plants[i].bubble.changed = false;
            }
            ++i;
        }

        i = 0;

        int length1 = this.items.length;
        while (i < length1) {
            this.items[i].tick();
            this.items[i].setVisible(i == this.cursor[1] & this.activeRow == 1);
            ++i;
        }

        for (i = 0; i < 7; i++) {
            Point p1 = this.clouds[i];
            // A cloud moves left by corner+1 px per frame. Past x = -50 it re-enters 20 px beyond
            // the right edge with a new height and a speed value of 0 or 1.
            p1.x -= p1.corner + 1;
            if (p1.x < -50) {
                p1.x = GameScreen.screenWidth + 20;
                // Subtracting scrollPosition compensates for paint's translate, so the respawned
                // cloud appears in the upper half of the visible area.
                p1.y = GameUtil.nextRandom(GameScreen.centerY) + 20 - scrollPosition;
                p1.corner = Math.abs(GameUtil.nextRandom(2)) % 2;
            }
        }

        i = this.animals.size();

        for (int i2 = 0; i2 < i; ++i2) {
            ((WanderingPet)this.animals.elementAt(i2)).update();
        }
        SkyGardenMidlet.session.tick();
        // Dragging the pointer scrolls the garden
        if (GameScreen.instance.hasPointerEvents() && GameScreen.sparks.size() > 0 && !GameScreen.intro.active && !GameScreen.scroller.active && GameScreen.activeScreen == null) {
            // The drag distance is added to the current position. Dragging 30 px downward from
            // scrollPosition 100 gives a target of 130, which reveals higher rows.
            int drag = -GameScreen.pressY + GameScreen.pointerY;
            this.scrollTarget = scrollPosition + drag;
        }
    }

    /**
     * Eases scrollPosition toward scrollTarget, then draws in order: sky, clouds and ground, row
     * tiles and numbers, the opening-row animation, the top cap, decorations, plants, the cursor
     * bubble and pets, all in scrolled coordinates. After that it resets to screen coordinates for
     * the HUD overlay, the transition bands and BaseScreen's painting.
     */
    public final void paint(Graphics graphics) {
        if (scrollPosition != this.scrollTarget) {
            // Speed is twice the remaining distance in 1/16 px units, so each frame covers one
            // eighth of the gap, with the low four bits carried forward. For example, target 80
            // from 0 moves 10 px, then 8 px with 12 sixteenths left over.
            BaseScreen.scrollSpeed = this.scrollTarget - scrollPosition << 1;
            BaseScreen.scrollSubpixel += BaseScreen.scrollSpeed;
            scrollPosition += BaseScreen.scrollSubpixel >> 4;
            BaseScreen.scrollSubpixel &= 15;
            // Both clamps also reset scrollTarget, so a drag or keypress past either end stops at
            // the edge instead of pushing back.
            if (scrollPosition > maxScroll) {
                scrollPosition = this.scrollTarget = maxScroll;
            }

            if (scrollPosition < 0) {
                this.scrollTarget = 0;
                scrollPosition = 0;
            }
        }

        graphics.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        graphics.setColor(4371711);
        graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        // A positive scrollPosition shifts everything down, bringing higher rows into view.
        graphics.translate(0, scrollPosition);

        for (int i1 = 0; i1 < 7; i1++) {
            Point p = this.clouds[i1];
            // Anchor 3 is HCENTER|VCENTER, so the cloud's x and y are its centre.
            graphics.drawImage(Images.instance.buttonFrames[p.corner], p.x, p.y, 3);
        }

        // The background is bottom-aligned with the ground line at screenHeight - topMargin.
        graphics.drawImage(this.background, 0, GameScreen.screenHeight - this.background.getHeight() - GameScreen.topMargin, 0);
        Image image = Images.instance.tabIcons[0];
        int centerY = GameScreen.screenHeight - image.getHeight() - GameScreen.topMargin;
        graphics.drawImage(image, 5, centerY, 0);
        // Row labels are 1-based: row 0 shows "1".
        String[] strings = new String[this.rowCount];

        int i2;
        for (i2 = 0; i2 < this.rowCount; ++i2) {
            strings[i2] = String.valueOf(i2 + 1);
        }

        int i3;
        // Walks centerY upward by two tile heights per row, the same spacing loadGarden used for
        // rowY. Each row gets two ground tiles, a label icon, its number, and a strip of panelBg
        // tiles ending with the frame image at least 5 px from the right edge.
        for (i2 = 0; i2 < this.rowCount; ++i2) {
            i3 = centerY - Images.instance.tabIcons[0].getHeight();
            graphics.drawImage(Images.instance.tabIcons[0], 5, i3, 0);
            centerY = i3 - Images.instance.tabIcons[0].getHeight();
            graphics.drawImage(Images.instance.tabIcons[0], 5, centerY, 0);
            graphics.drawImage(Images.instance.tabIcons[1], 5, centerY, 0);
            image = Images.instance.panelBg;
            Image image2 = Images.instance.frame;
            Text.drawRenderedText(graphics, strings[i2], 25, centerY + 20, 16776960, 0, 24);
            int width = 5 + Images.instance.tabIcons[1].getWidth();
            int height = centerY + 30 - (image.getHeight() >> 1);

            // Panel tiles are laid while the end frame still fits, and the frame is drawn where
            // the last tile would have gone.
            for (i3 = width; i3 + image2.getWidth() + 5 < GameScreen.screenWidth; i3 += image.getWidth()) {
                graphics.drawImage(image, i3, height, 0);
            }

            graphics.drawImage(image2, i3, height, 0);
        }

        int imageHeight;
        // Draws the row being opened, with its strip ending at expandX. Each frame adds 3 px. On a
        // 240 px screen, 20 grows to 242 after 74 frames, at which point rowCount gains the row
        // that addRow prepared.
        if (this.expanding) {
            i2 = Images.instance.tabIcons[0].getHeight();
            imageHeight = centerY - i2;
            graphics.drawImage(Images.instance.tabIcons[0], 5, imageHeight, 0);
            centerY = imageHeight - Images.instance.tabIcons[0].getHeight();
            graphics.drawImage(Images.instance.tabIcons[0], 5, centerY, 0);
            graphics.drawImage(Images.instance.tabIcons[1], 5, centerY, 0);
            image = Images.instance.panelBg;
            imageHeight = 5 + Images.instance.tabIcons[1].getWidth();
            i2 = centerY + 30 - (image.getHeight() >> 1);
            int width = Images.instance.frame.getWidth();

            for (i3 = imageHeight; i3 + width + 5 < this.expandX; i3 += image.getWidth()) {
                graphics.drawImage(image, i3, i2, 0);
            }

            graphics.drawImage(Images.instance.frame, i3, i2, 0);
            this.expandX += 3;
            if (this.expandX > GameScreen.screenWidth) {
                this.expandX = 20;
                this.expanding = false;
                ++this.rowCount;
            }
        }

        // The top cap image sits directly above the highest drawn row, including an opening row.
        centerY -= Images.instance.tabIcons[2].getHeight();
        graphics.drawImage(Images.instance.tabIcons[2], 5, centerY, 0);

        int i4;
        // Decoration row r is drawn on plant row r+1's baseline plus rowOffset, the same position
        // handleKeys hit-tests.
        for (i3 = 0; i3 < this.rowCount - 1; ++i3) {
            for (i2 = 0; i2 < 6; ++i2) {
                this.items[i3 * 6 + i2].paintArrows(graphics, this.colX[i2], this.rowY[i3 + 1] + this.rowOffset);
            }
        }

        i3 = this.plants.length;

        // Plants are painted from the highest index to the lowest, so lower rows are drawn over
        // upper ones.
        for (i4 = i3 - 1; i4 >= 0; --i4) {
            this.plants[i4].paintEffects(graphics, this.colX[i4 % 6], this.rowY[i4 / 6]);
        }

        // The bubble is drawn only for cursor[0] and after every plant, so no neighbour covers it.
        i3 = this.cursor[0];
        this.plants[i3].paintBubble(graphics, this.colX[i3 % 6], this.rowY[i3 / 6]);
        i3 = 0;

        for (i4 = this.animals.size(); i3 < i4; ++i3) {
            ((WanderingPet)this.animals.elementAt(i3)).paint(graphics);
        }

        // Undoes all translation, so the overlay and transition bands use screen coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        if (this.friend != null) {
            this.friend.drawOverlay(graphics, 2, 2);
        } else {
            SkyGardenMidlet.session.drawOverlay(graphics, 2, 2);
        }

        // touched is a screen-wide flag. It is cleared here once the bands have fully opened.
        if (touched) {
            graphics.setColor(1);
            graphics.fillRect(0, 0, GameScreen.screenWidth, GameScreen.centerY - this.shakeOffset);
            graphics.fillRect(0, GameScreen.centerY + this.shakeOffset, GameScreen.screenWidth, GameScreen.centerY - this.shakeOffset);
            this.shakeOffset += 15;
            if (this.shakeOffset >= GameScreen.centerY) {
                this.shakeOffset = 0;
                touched = false;
            }
        }

        // BaseScreen's painting runs last, on top of the garden.
        super.paint(graphics);
    }

    /**
     * Input handler. A pointer release selects or confirms the tapped slot, or swaps into it in
     * move mode. It then handles the up, down, left, right and confirm keys, re-centres the scroll
     * if the cursor moved, and passes on to BaseScreen.
     */
    public final void handleKeys() {
        boolean changed = false;
        Item[] slots;

        if (GameScreen.pointerReleasedFlag) {
            // Taps are ignored while the view is still scrolling more than 40 px from its target,
            // so a drag release does not also select a slot.
            if (Math.abs(scrollPosition - this.scrollTarget) < 40) {
                int savedPointerY = GameScreen.pointerY;
                // Converts the pointer into garden coordinates by undoing the scroll. It is
                // restored after the hit tests so later checks use screen coordinates.
                GameScreen.pointerY -= scrollPosition;
                if (this.activeRow == 1) {
                    int length1 = this.items.length;
                    for (int index = 0; index < length1; index++) {
                        AnimatedMarker item = this.items[index];
                        int colIndex = index % 6;
                        int rowIndex = index / 6;
                        // The hit box is centred on the column, starts 10 px above the drawn
                        // decoration, and is 10 px taller to cover that margin.
                        if (GameScreen.isPointerInside(this.colX[colIndex] - item.width / 2, this.rowY[rowIndex + 1] + this.rowOffset - 10, item.width, item.height + 10)) {
                            if (this.moveMode) {
                                if (this.cursor[1] == index) {
                                    // Tapping the slot already under the cursor raises
                                    // keysDown[5], which the confirm branch below handles in this
                                    // same call.
                                    GameScreen.keysDown[5] = true;
                                } else if (this.items[index].objectId == -1) {
                                    this.cursor[1] = swapSlots(this.items, this.cursor[1], index);
                                    changed = true;
                                } else {
                                    GameScreen.showMessage("Không di chuyển được đến vị trí này");
                                }
                                break;
                            }

                            if (this.cursor[1] == index) {
                                GameScreen.keysDown[5] = true;
                            } else {
                                this.cursor[1] = index;
                                changed = true;
                            }
                            break;
                        }
                    }
                } else {
                    int length3 = this.plants.length;
                    for (int index = 0; index < length3; index++) {
                        BattleActor bub = this.plants[index];
                        int x = this.colX[index % 6];
                        int y = this.rowY[index / 6];
                        // A plant's hit box is spread wide, its height tall, and centred on the
                        // slot, shifted 10 px up.
                        if (GameScreen.isPointerInside(x - bub.spread / 2, y - bub.getHeight() / 2 - 10, bub.spread, bub.getHeight())) {
                            if (this.moveMode) {
                                if (this.cursor[0] == index) {
                                    GameScreen.keysDown[5] = true;
                                } else if (this.plants[index].objectId == -1) {
                                    this.cursor[0] = swapSlots(this.plants, this.cursor[0], index);
                                    changed = true;
                                } else {
                                    GameScreen.showMessage("Không di chuyển được đến vị trí này");
                                }
                                break;
                            }

                            if (this.cursor[0] == index) {
                                GameScreen.keysDown[5] = true;
                            } else {
                                this.cursor[0] = index;
                                changed = true;
                            }
                            break;
                        }
                    }
                }

                GameScreen.pointerY = savedPointerY;
            }

            // These checks use screen coordinates and sit on the HUD overlay. A visitor's tap
            // opens the friend's info, and an owner's tap opens the home profile.
            if (this.friend != null) {
                if (GameScreen.isPointerInside(GameScreen.twoThirdsX - 23, 2, this.friend.width, this.friend.height)) {
                    InfoScreen.getInstance().showPlayer(this.friend);
                }
            } else if (GameScreen.isPointerInside(2, 2, SkyGardenMidlet.session.width, SkyGardenMidlet.session.height)) {
                openHome();
            }
        }
        // Both arrays are passed as Item[], so one navigation code path serves both grids.
        if (this.activeRow == 0) {
            slots = this.plants;
        } else {
            slots = this.items;
        }
        // keysDown[8] moves toward lower row indices, which sit lower on screen. Without move mode
        // the cursor drops six, but only from row 1 or higher.
        if (GameScreen.keysDown[8]) {
            if (this.moveMode) {
                // Nearest empty slot in the rows above
                int target = -1;
                // Scans rows from just below the cursor's row index down to row 0, left to right
                // in each row, and takes the first empty slot. From cursor 14, row 1 (slots 6 to
                // 11) is checked first.
                findAbove:
                for (int row = this.cursor[this.activeRow] / 6 - 1; row >= 0; row--) {
                    for (int col = 0; col < 6; col++) {
                        int index = row * 6 + col;
                        if (slots[index].objectId == -1) {
                            target = index;
                            break findAbove;
                        }
                    }
                }
                if (target != -1) {
                    this.cursor[this.activeRow] = swapSlots(slots, this.cursor[this.activeRow], target);
                    changed = true;
                }
            } else if (this.cursor[this.activeRow] >= 6) {
                this.cursor[this.activeRow] -= 6;
                changed = true;
            }

            // Each key flag is cleared after use, so one press moves one step.
            GameScreen.keysDown[8] = false;
        } else if (GameScreen.keysDown[2]) {
            if (this.moveMode) {
                // Nearest empty slot in the rows below
                int target = -1;
                // Searches higher row indices for an empty slot, in the same left-to-right order
                // as the upward search.
                int rows = slots.length / 6;
                findBelow:
                for (int row = this.cursor[this.activeRow] / 6 + 1; row < rows; row++) {
                    for (int col = 0; col < 6; col++) {
                        int index = row * 6 + col;
                        if (slots[index].objectId == -1) {
                            target = index;
                            break findBelow;
                        }
                    }
                }
                if (target != -1) {
                    this.cursor[this.activeRow] = swapSlots(slots, this.cursor[this.activeRow], target);
                    changed = true;
                }
            } else if (this.cursor[this.activeRow] + 6 < slots.length) {
                this.cursor[this.activeRow] += 6;
                changed = true;
            }

            GameScreen.keysDown[2] = false;
        } else if (GameScreen.keysDown[4]) {
            if (this.moveMode) {
                // Nearest empty slot to the left, wrapping around from the end
                int index = this.cursor[this.activeRow];
                int target = -1;
                // Searches from the cursor toward index 0 first, then wraps around to search from
                // the end down to just past the cursor.
                for (int i = index; i >= 0; i--) {
                    if (slots[i].objectId == -1) {
                        target = i;
                        break;
                    }
                }
                if (target == -1) {
                    for (int i = slots.length - 1; i > index; i--) {
                        if (slots[i].objectId == -1) {
                            target = i;
                            break;
                        }
                    }
                }
                if (target != -1) {
                    this.cursor[this.activeRow] = swapSlots(slots, this.cursor[this.activeRow], target);
                    changed = true;
                }
            } else {
                // Without move mode, left steps back one index across row boundaries, stopping at
                // 0.
                this.cursor[this.activeRow] += -1;
                if (this.cursor[this.activeRow] < 0) {
                    this.cursor[this.activeRow] = 0;
                }

                changed = true;
            }

            GameScreen.keysDown[4] = false;
        } else if (GameScreen.keysDown[6]) {
            if (this.moveMode) {
                // Nearest empty slot to the right, wrapping around from the start
                int index = this.cursor[this.activeRow];
                int length = slots.length;
                int target = -1;
                // Searches from the cursor to the end, then wraps around to the indices before it.
                for (int i = index; i < length; i++) {
                    if (slots[i].objectId == -1) {
                        target = i;
                        break;
                    }
                }
                if (target == -1) {
                    for (int i = 0; i < index; i++) {
                        if (slots[i].objectId == -1) {
                            target = i;
                            break;
                        }
                    }
                }
                if (target != -1) {
                    this.cursor[this.activeRow] = swapSlots(slots, this.cursor[this.activeRow], target);
                    changed = true;
                }
            } else {
                // Right steps forward one index and stops at the last slot.
                this.cursor[this.activeRow]++;
                if (this.cursor[this.activeRow] >= slots.length) {
                    this.cursor[this.activeRow] = slots.length - 1;
                }

                changed = true;
            }

            GameScreen.keysDown[6] = false;
        } else if (GameScreen.keysDown[5]) {
            // On the decoration row, confirming in move mode either reports the move from
            // lastIndex to the cursor, or, when they are equal, cancels and unmarks the slot.
            // Outside move mode it pops a menu: decorate for an empty slot, store or move for an
            // occupied one.
            if (this.activeRow == 1) {
                if (this.moveMode) {
                    if (this.lastIndex != this.cursor[1]) {
                        PacketSender.getInstance().sendPairShortsI(this.lastIndex, this.cursor[1]);
                    } else {
                        this.moveMode = false;
                        this.items[this.cursor[1]].selected = false;
                    }

                    changed = true;
                } else {
                    if (this.items[this.cursor[1]].objectId == -1) {
                        Vector vector;
                        (vector = new Vector<>()).addElement(this.decorateButton);
                        GameScreen.intro.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
                    } else {
                        Vector vector;
                        (vector = new Vector<>()).addElement(this.storeButton);
                        vector.addElement(this.moveButton);
                        GameScreen.intro.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
                    }
                }

                GameScreen.keysDown[5] = false;
            } else if (this.moveMode) {
                if (this.lastIndex != this.cursor[0]) {
                    PacketSender.getInstance().sendPairShortsH(this.lastIndex, this.cursor[0]);
                } else {
                    this.moveMode = false;
                    this.plants[this.cursor[0]].selected = false;
                }

                changed = true;
                GameScreen.keysDown[5] = false;
            }
        }

        if (changed) {
            // Centres the view on the cursor's row. Decorations live on baseline r+1, which is why
            // activeRow is added to the row index.
            this.scrollTarget = Math.min(Math.max(GameScreen.screenHeight - this.rowY[this.cursor[this.activeRow] / 6 + this.activeRow], GameScreen.centerY), this.contentHeight - GameScreen.centerY) - GameScreen.centerY;
        }

        super.handleKeys();
    }

    /**
     * Shows the friend list with a single give command, titled with giftItem's name.
     */
    public final void offerGift() {
        MenuItem giftCommand = new MenuItem("Tặng", new OpenInputCommand(this));
        ItemListPopup.getInstance().setItems(SessionManager.getInstance().friends);
        ItemListPopup.getInstance().open(new StringBuffer("Tặng ").append(this.giftItem.name).append(" cho").toString(), null, giftCommand, null);
    }

    /**
     * Places or removes a pot in a plant slot. Pots are inventory kind 1, the kind onGiftReceived
     * resolves with findPot. Placing a pot clears the bubble's objectId to -1.
     */
    public final void assignPlant(short slot, short plantId) {
        if (plantId == -1) {
            // The old id is returned to inventory before the slot is emptied. Reversing these two
            // lines would add id -1 instead.
            SessionManager.getInstance().addItem(1, this.plants[slot].objectId, 1);
            this.plants[slot].objectId = -1;
        } else {
            SessionManager.getInstance().consumeItem(1, plantId, 1);
            this.plants[slot].bubble.objectId = -1;
            this.plants[slot].objectId = plantId;
            this.plants[slot].model = SessionManager.getInstance().findPot(plantId);
        }
    }

    /**
     * Same pattern for decorations, inventory kind 3. The old objectId must be read before it is
     * cleared.
     */
    public final void assignItem(short slot, short itemId) {
        if (itemId == -1) {
            SessionManager.getInstance().addItem(3, this.items[slot].objectId, 1);
            this.items[slot].objectId = -1;
        } else {
            this.items[slot].objectId = itemId;
            this.items[slot].item = SessionManager.getInstance().findToy(itemId);
            SessionManager.getInstance().consumeItem(3, itemId, 1);
        }
    }

    /**
     * Removing with -1 plays effect 0, bursts the plant and resets its bubble. Otherwise one
     * flower of kind 0 is consumed and its card and stage are applied to the slot.
     */
    public final void setPlantItem(short slot, short itemId, short stage) {
        if (itemId == -1) {
            int col = slot % 6;
            int row = slot / 6;
            (new FloatingEffect()).start(0, this.colX[col] - 10, this.rowY[row] - 40);
            this.plants[slot].explode();
            this.plants[slot].resetBubble();
            return;
        }
        SessionManager.getInstance().consumeItem(0, itemId, 1);
        ItemCardInfo flower = SessionManager.getInstance().findFlower(itemId);
        this.plants[slot].applyState(flower, stage);
    }

    /**
     * A positive amount credits the session through addExp(amount, 0), the same currency index
     * addCurrency uses for Gold. It shows the gain, bursts the plant and saves. Zero shows an
     * out-of-stock note, and a negative amount does nothing.
     */
    public final void waterPlant(short slot, int amount) {
        int col = slot % 6;
        int row = slot / 6;
        if (amount > 0) {
            SkyGardenMidlet.session.addExp(amount, 0);

            (new FloatingText()).start("+" + amount, this.colX[col], this.rowY[row] - 20, 16776960, 0);
            (new ParticleEffect()).show(this.colX[col], this.rowY[row] - 50, 2, 3);
            this.plants[slot].explode();
            SkyGardenMidlet.session.save();

        } else if (amount == 0) {
            (new FloatingText()).start("Hết rồi", this.colX[col] - 20, this.rowY[row] - 20, 16711680, 0);
        }
    }

    /**
     * A result of 0 is a price quote: it asks the player to confirm the gold and material cost,
     * and ChangeModeAction receives the slot. A result of 1 is success: it pays, swaps the pot
     * model, consumes materials of kind 4 (resolved with findWorm) and sparks. Any other value
     * shows an error.
     */
    public final void onUpgradeResult(byte result, short slot, short potId, int gold, short materialId, short materialCount) {
        PotItem pot = SessionManager.getInstance().findPot(potId);
        if (result == 0) {
            Card material = SessionManager.getInstance().findWorm(materialId);
            GameScreen.showConfirm(new StringBuffer("Nâng cấp ").append(pot.name).append(" cần ").append(gold)
                    .append("Gold").append(" và").append(materialCount).append(" ").append(material.name).toString(),
                    new ChangeModeAction(this, slot));
            return;
        }
        if (result == 1) {
            SkyGardenMidlet.session.spend(gold, 0);
            BattleActor actor;
            (actor = this.plants[slot]).setModel(potId, pot);
            SessionManager.getInstance().consumeItem(4, materialId, materialCount);
            int col = slot % 6;
            int row = slot / 6;
            ParticleEffect spark;
            (spark = new ParticleEffect()).show(this.colX[col], this.rowY[row]);
            return;
        }
        GameScreen.showMessage("Có lỗi xảy ra");
    }

    /**
     * Clears the pest and adds the caught worm, kind 4, to inventory.
     */
    public final void onPestCaught(short slot, short wormId) {
        this.plants[slot].bubble.hasPest = false;
        SessionManager.getInstance().addItem(4, wormId, 1);
    }

    public final void harvestPlant(short slot, int gold, int exp, int extra) {

        // Negative gold is floored to 0 before crediting, so a harvest never takes money away.
        if (gold < 0) {
            gold = 0;
        }

        SkyGardenMidlet.session.addExp(gold, 0);
        // setExp returning true counts as a level-up, announced through sendAdminMessage, which
        // also counts it as an unread message.
        if (SkyGardenMidlet.session.setExp(exp)) {
            sendAdminMessage(-9999, "Admin", new StringBuffer("Chúc mừng bạn đã được lên cấp ").append(SkyGardenMidlet.session.level).toString(), "");
        }

        this.plants[slot].launchParticles();
        int col = slot % 6;
        int row = slot / 6;
        (new FloatingText()).start(new StringBuffer("+").append(gold).toString(), this.colX[col], this.rowY[row] - 20, 16776960, 0);
        (new FloatingText()).start(new StringBuffer("+").append(extra).toString(), this.colX[col] + 10, this.rowY[row] - 10, 65280, 0);
        SkyGardenMidlet.session.save();
    }

    /**
     * On acceptance, marks the friend online and adds them only if the friends vector does not
     * already contain them, so a repeated reply adds no duplicate.
     */
    public static void handleFriendResponse(Level friendLevel, boolean accepted) {
        if (accepted) {
            GameScreen.showMessage(new StringBuffer(String.valueOf(friendLevel.name)).append(" đã nhận lời kết bạn").toString());
            friendLevel.online = true;
            if (!SessionManager.getInstance().friends.contains(friendLevel)) {
                SessionManager.getInstance().friends.addElement(friendLevel);
            }
        } else {
            GameScreen.showMessage(new StringBuffer(String.valueOf(friendLevel.name)).append(" không đồng ý").toString());
        }
    }

    public static void openHome() {
        ProfileScreen.getInstance().bindFriend(SkyGardenMidlet.session);
    }

    /**
     * Every pet with a matching objectId is fed, and each match consumes one of its food items of
     * kind 4. The confirmation message shows even when nothing matched.
     */
    public final void feedBirds(short id) {
        int i = this.animals.size();

        for (int i2 = 0; i2 < i; ++i2) {
            WanderingPet w;
            if ((w = (WanderingPet)this.animals.elementAt(i2)).objectId == id) {
                w.hungry = false;
                SessionManager.getInstance().consumeItem(4, w.foodItemId, 1);
            }
        }

        GameScreen.showMessage("Đã cho chim ăn");
    }

    /**
     * Stores the list first, so offerGift and both popups read the new friends.
     */
    public final void onFriendListLoaded(Vector vector) {
        SessionManager.getInstance().friends = vector;
        if (friendListMode == 1) {
            this.offerGift();
        } else {
            MenuItem chat;
            MenuItem visit;
            MenuItem menu;
            if (friendListMode == 0) {
                ItemListPopup.getInstance().setItems(SessionManager.getInstance().friends);
                chat = new MenuItem("Chat", new EndTurnAction(this));
                visit = new MenuItem("Thăm nhà", new VisitFriendAction(this));
                menu = new MenuItem("Menu", new FriendMenuAction(this));
                ItemListPopup.getInstance().open("Bạn bè", menu, chat, visit);
                GameScreen.closeDialog();
            } else if (friendListMode == 2) {
                ItemListPopup.getInstance().setItems(SessionManager.getInstance().friends);
                MenuItem invite = new MenuItem("Mời", new InviteAction(this));
                ItemListPopup.getInstance().open("Mời bạn chơi", null, invite, null);
                GameScreen.closeDialog();
            }
        }

    }

    /**
     * kind 0 asks whether to buy at the quoted gem price. Any other kind means the purchase went
     * through: the gems are spent and the new floor is announced.
     */
    public final void onGemPurchase(int kind, int gems) {
        if (kind == 0) {
            GameScreen.showConfirm(new StringBuffer("Giá của viên ngọc là ").append(gems).append(" Bạn có muốn mua ").toString(), new ReturnToMainAction(this));
        } else {
            SkyGardenMidlet.session.spend(gems, 0);
            GameScreen.showOkCallback("Bạn đã mở thành công tầng mây mới", new FloorOpenedAction(this));
        }
    }

    /**
     * Delivers a system message to chat. The unread counter grows unless chat is the current
     * screen, in which case it resets to 0.
     */
    public static void sendAdminMessage(int id, String from, String text, String extra) {
        ChatScreen.getInstance().receiveMessage(id, from, text, extra);
        if (GameScreen.level != ChatScreen.getInstance()) {
            ++pendingMessages;
        } else {
            pendingMessages = 0;
        }

    }

    /**
     * An empty result only shows a not-found message and keeps the previous search list. A
     * non-empty one replaces it after emptying the old vector.
     */
    public final void onSearchResults(Vector vector) {
        if (vector.size() > 0) {
            if (SessionManager.getInstance().friendsSearch != null) {
                SessionManager.getInstance().friendsSearch.removeAllElements();
                SessionManager.getInstance().friendsSearch = null;
            }

            SessionManager.getInstance().friendsSearch = vector;
            ItemListPopup.getInstance().setItems(vector);
            MenuItem addFriend = new MenuItem("Kết bạn", new AddFriendAction(this));
            ItemListPopup.getInstance().open("Tìm kiếm", null, addFriend, null);
            GameScreen.closeDialog();
        } else {
            GameScreen.showMessage("Không tìm thấy bạn");
        }

    }

    public static void showQuest(short id, Vector rewards, short gold, short dina, short exp, Vector extra) {
        RewardPopup.getInstance().open(new StringBuffer("Nhiệm vụ ").append(id).toString(), rewards, extra, gold, dina, exp, null, null);
        GameScreen.closeDialog();
    }

    /**
     * Each reward item goes into inventory before the reward dialog opens. gold, dina and count
     * are passed on to LevelUpAction for the OK button.
     */
    public final void showQuestReward(short no, short gold, short dina, short exp, Vector items, int count) {
        int size = items.size();

        for (int i = 0; i < size; i++) {
            Item item = (Item) items.elementAt(i);
            SessionManager.getInstance().addItem(item.kind, item.objectId, item.quantity);
        }

        GameScreen.showReward(no, gold, dina, exp, items, new MenuItem("OK", new LevelUpAction(this, gold, dina, count)));
    }

    public final void showTopUp(Vector vector) {
        ItemListPopup.getInstance().setItems(vector);
        MenuItem choose = new MenuItem("Chọn", new TopUpCardAction(this));
        GameScreen.closeDialog();
        ItemListPopup.getInstance().open("Nạp Tiền", null, choose, null);
    }

    /**
     * Type 2 is labelled Dina and any other type Gold. The currency index passed on is type - 1,
     * so type 1 credits index 0 and type 2 credits index 1.
     */
    public static void addCurrency(byte type, int amount) {
        String label = "Gold";
        if (type == 2) {
            label = "Dina";
        }
        SkyGardenMidlet.session.addExp(amount, type - 1);
        FloatingText text;
        (text = new FloatingText()).start(new StringBuffer("+").append(amount).toString(), GameScreen.centerX, GameScreen.centerY, 16776960, 0);
        ChatScreen.getInstance().receiveMessage(-9999, "Admin", new StringBuffer("Bạn vừa nạp ").append(amount).append(" ").append(label).append(" vào tài khoản").toString(), "");
        ++pendingMessages;
    }

    public static void onGiftReceived(String from, byte type, int count, int itemId) {
        Card card;
        // The type picks the catalog to resolve the name from. Type 6 and unknown types fall back
        // to a new Item, yet addItem still records the gift under the given type.
        switch (type) {
            case 0:
                card = SessionManager.getInstance().findFlower(itemId);
                break;
            case 1:
                card = SessionManager.getInstance().findPot(itemId);
                break;
            case 2:
                card = SessionManager.getInstance().findAnimal(itemId);
                break;
            case 3:
                card = SessionManager.getInstance().findToy(itemId);
                break;
            case 4:
                card = SessionManager.getInstance().findWorm(itemId);
                break;
            case 5:
                card = SessionManager.getInstance().findFertilizer(itemId);
                break;
            case 7:
                card = SessionManager.getInstance().findAvatar(itemId);
                break;
            default:
                card = new Item();
                break;
        }
        String name = card.name;
        SessionManager.getInstance().addItem(type, itemId, count);
        ChatScreen.getInstance().receiveMessage(-9999, "Admin", new StringBuffer("Bạn vừa được tặng ").append(count).append(" ").append(name).append(" từ ").append(from).toString(), "");
        ++pendingMessages;
    }

    /**
     * The old diary vector is emptied before the new one takes its place.
     */
    public static void onDiaryLoaded(Vector vector) {
        GameScreen.closeDialog();
        if (SessionManager.getInstance().diary != null) {
            SessionManager.getInstance().diary.removeAllElements();
            SessionManager.getInstance().diary = null;
        }

        SessionManager.getInstance().diary = vector;
        ItemListPopup.getInstance().setItems(vector);
        ItemListPopup.getInstance().open("Nhật ký", null, null, null);
    }

    /**
     * kind -1 means every daily quest is done. Otherwise rewardButton is rebuilt on each call: an
     * unfinished quest gets an accept button, whose label is shortened on screens 160 px wide or
     * narrower, and a finished one gets a help button priced at helpPrice. Only one of the two is
     * non-null.
     */
    public final void showDailyQuests(byte kind, int gold, int dina, int exp, int questId, int questStep, Vector vector, boolean done, Vector vector1, int helpPrice) {
        GameScreen.closeDialog();
        if (kind != -1) {
            MenuItem accept = null;
            rewardButton = null;
            if (!done) {
                accept = new MenuItem(GameScreen.screenWidth > 160 ? "Nhận nhiệm vụ" : "Nhận NV", new QuestRewardAction(this, questId, questStep));
            } else {
                rewardButton = new MenuItem("Cứu trợ", new HelpPurchasePromptAction(this, helpPrice));
            }

            RewardPopup.getInstance().open(new StringBuffer("Nhiệm vụ mỗi ngày ").append(kind).toString(), vector1, vector, gold, dina, exp, rewardButton, accept);
        } else {
            GameScreen.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
        }

    }

    public final void onQuestClaimed(int questId, int questStep) {
        GameScreen.showOkCallback("Nhận nhiệm vụ thành công", new ApplySelectionAction(this, questId, questStep));
    }

    /**
     * Spends price in currency index 1, then removes count of the given item type from inventory.
     */
    public static void grantItem(int price, short type, short itemId, int count) {
        SkyGardenMidlet.session.spend(price, 1);
        SessionManager.getInstance().consumeItem(type, itemId, count);
    }

    /**
     * Clears the ready flag of every slot listed by collectReadyIndices and plays effect 1 with a
     * 10-particle burst lasting 60 above each one.
     */
    public final void clearReadyMarks() {
        Vector vector = collectReadyIndices(this.plants);

        for (int i = 0; i < vector.size(); ++i) {
            int parsed = Integer.parseInt(vector.elementAt(i).toString());
            this.plants[parsed].bubble.ready = false;
            int x = this.colX[parsed % 6];
            int y = this.rowY[parsed / 6];
            (new FloatingEffect()).start(1, x + 10, y - 50);
            ParticleEffect particles;
            (particles = new ParticleEffect()).count = 10;
            particles.lifetime = 60;
            particles.show(x, y - 50);
        }
    }

    /**
     * Writes seedId into the bubble's maxTime, passes plantId to setElapsed and consumes one
     * itemId of kind 5, then plays effect 2 and a 10-particle burst over the slot.
     */
    public final void applySeed(short slot, short seedId, short plantId, short itemId) {
        BattleActor actor;
        (actor = this.plants[slot]).bubble.maxTime = seedId;
        actor.bubble.setElapsed(plantId);
        SessionManager.getInstance().consumeItem(5, itemId, 1);
        int col = slot % 6;
        int row = slot / 6;
        (new FloatingEffect()).start(2, this.colX[col] + 8, this.rowY[row] - 50);
        ParticleEffect particles;
        (particles = new ParticleEffect()).count = 10;
        particles.show(this.colX[col], this.rowY[row] - 50, 0, 3);
    }

    /**
     * All three rankings are cleared, then only the one matching tabIndex keeps the list. With
     * tabIndex outside 0 to 2, none is stored and no popup opens, though the items are still set
     * and the dialog closed.
     */
    public final void onTabListLoaded(Vector list) {
        SessionManager.getInstance().levelRanking = null;
        SessionManager.getInstance().goldRanking = null;
        SessionManager.getInstance().dinaRanking = null;
        if (this.tabIndex == 0) {
            SessionManager.getInstance().levelRanking = list;
        } else if (this.tabIndex == 1) {
            SessionManager.getInstance().goldRanking = list;
        } else if (this.tabIndex == 2) {
            SessionManager.getInstance().dinaRanking = list;
        }

        ItemListPopup.getInstance().setItems(list);
        MenuItem chat = new MenuItem("Chat", new ReturnToGameCommand(this));
        MenuItem view = new MenuItem(GameScreen.screenWidth > 160 ? "Xem thông tin" : "Xem", new ShowDetailCommand(this));
        MenuItem records = new MenuItem("Kỷ lục", new BuildMenuCommand(this));
        if (this.tabIndex == 0) {
            ItemListPopup.getInstance().open("Cấp độ", records, chat, view);
        } else if (this.tabIndex == 1) {
            ItemListPopup.getInstance().open("Địa chủ", records, chat, view);
        } else if (this.tabIndex == 2) {
            ItemListPopup.getInstance().open("Đại gia", records, chat, view);
        }

        GameScreen.closeDialog();
    }

    /**
     * Charges price in the given currency and adds the bought items to inventory.
     */
    public static void onItemBought(byte type, short itemId, short count, byte currency, int price) {
        SkyGardenMidlet.session.spend(price, currency);
        SessionManager.getInstance().addItem(type, itemId, count);
    }

    /**
     * Credits the sale through addExp with earned in the given currency, and removes the sold
     * items from inventory.
     */
    public static void onItemSold(short type, short itemId, short currency, int earned, short count) {
        SkyGardenMidlet.session.addExp(earned, currency);
        SessionManager.getInstance().consumeItem(type, itemId, count);
    }

    /**
     * mode 1 unmarks a plant slot and mode 3 a decoration slot, matching the pot and toy inventory
     * kinds. Every mode leaves move mode.
     */
    public final void finishMove(int mode, short slot) {
        if (mode == 1) {
            this.plants[slot].selected = false;
        } else if (mode == 3) {
            this.items[slot].selected = false;
        }

        this.moveMode = false;
    }

    /**
     * Full reset of the statics, for example before a new session. The next getInstance builds a
     * fresh screen.
     */
    public static void clears() {
        gameState = 0;
        scrollPosition = 0;
        pendingMessage = null;
        pendingTitle = null;
        hasPendingMessage = false;
        friendListMode = 0;
        maxScroll = 0;
        instance = null;
    }

    /**
     * Package-level accessors that let the action classes reach private buttons and fields without
     * widening their visibility.
     */
    static MenuItem getSelectButton(Game game) {
        return game.selectButton;
    }

    static MenuItem getMenuButton(Game game) {
        return game.menuButton;
    }

    /**
     * Lets a menu action enter or leave move mode. The selected flag on the slot is handled
     * separately by swapSlots and finishMove.
     */
    static void setMoveMode(Game game, boolean mode) {
        game.moveMode = mode;
    }

    static MenuItem getFeatureButton(Game game) {
        return game.featureButton;
    }

    static MenuItem getHarvestButton(Game game) {
        return game.harvestButton;
    }

    static MenuItem getWaterAllButton(Game game) {
        return game.waterAllButton;
    }

    static MenuItem getCollectAllButton(Game game) {
        return game.collectAllButton;
    }

    static MenuItem getCloseButton(Game game) {
        return game.closeButton;
    }

    static MenuItem getMenuActionButton(Game game) {
        return game.menuActionButton;
    }

    static MenuItem getActionButton(Game game) {
        return game.actionButton;
    }

    static MenuItem getMiniGameButton(Game game) {
        return game.miniGameButton;
    }

    static MenuItem getProfileButton(Game game) {
        return game.profileButton;
    }

    static MenuItem getFriendsButton(Game game) {
        return game.friendsButton;
    }

    static MenuItem getSecondActionButton(Game game) {
        return game.secondActionButton;
    }

    static MenuItem getBackButton(Game game) {
        return game.backButton;
    }

    static MenuItem getHomeButton(Game game) {
        return game.homeButton;
    }

    static MenuItem getCaroButton(Game game) {
        return game.caroButton;
    }

    static MenuItem getSpinButton(Game game) {
        return game.spinButton;
    }

    static MenuItem getPlayCardsButton(Game game) {
        return game.playCardsButton;
    }

    static MenuItem getInfoButton(Game game) {
        return game.infoButton;
    }

    static MenuItem getDiaryButton(Game game) {
        return game.diaryButton;
    }

    static MenuItem getPotButton(Game game) {
        return game.potButton;
    }

    static MenuItem getFlowerButton(Game game) {
        return game.flowerButton;
    }

    static MenuItem getMoveAnimalButton(Game game) {
        return game.moveAnimalButton;
    }

    static MenuItem getUpgradeButton(Game game) {
        return game.upgradeButton;
    }

    static MenuItem getStoreAnimalButton(Game game) {
        return game.storeAnimalButton;
    }

    static MenuItem getWaterButton(Game game) {
        return game.waterButton;
    }

    static MenuItem getCollectMoneyButton(Game game) {
        return game.collectMoneyButton;
    }

    static MenuItem getPestButton(Game game) {
        return game.pestButton;
    }

    static MenuItem getTillButton(Game game) {
        return game.tillButton;
    }

    static MenuItem getFertilizerButton(Game game) {
        return game.fertilizerButton;
    }

    /**
     * null until showDailyQuests runs, and null again after it runs for an unfinished quest.
     */
    static MenuItem getRewardButton(Game game) {
        return game.rewardButton;
    }
}
