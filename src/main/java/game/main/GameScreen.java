package game.main;

import game.Static;
import game.ScrollState;
import game.BaseScreen;
import game.ChatPanel;
import game.RewardDialog;
import game.Images;
import game.UiWidget;
import game.Game;
import game.MenuItem;
import game.Callback;
import game.BaseDialog;
import game.Text;
import game.LoginScreen;
import game.ChoiceDialog;
import game.Config;
import game.Point;
import game.RoomChatInput;
import game.TextDialog;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

/**
 * Main canvas and game loop thread. Painting goes to an off-screen buffer that is copied to the
 * screen in one draw. Input handlers only latch flags and the loop consumes them.
 */
public final class GameScreen extends Canvas implements Runnable, CommandListener {
    public static boolean[] keysDown;
    public static boolean[] keysUp;
    public static boolean[] keysPressed;
    public static boolean[] digitsDown;
    private static boolean softKeyMode;
    private static boolean paused;
    private long lastInputTime = 0L;
    private int vibrateTicks;
    public static ScrollState scroller;
    public static GameScreen instance;
    private static boolean running;
    private boolean touchActive = false;
    private int touchRadius = 1;
    public static boolean pointerHeld;
    public static boolean pointerReleasedFlag;
    public static int pointerX;
    public static int pointerY;
    public static int pressX;
    public static int pressY;
    private static int idleFrames;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int twoThirdsX;
    public static int threeQuartersX;
    public static int topMargin;
    public static TextDialog assets;
    public static BaseScreen level;
    private static ChoiceDialog dialog;
    private static RewardDialog menu;
    public static Game player;
    public static Config intro;
    public static LoginScreen settings;
    public static BaseDialog activeScreen;
    private static int flashTimer;
    public static Vector sparks;
    private Image backBuffer;
    public Vector components = new Vector();
    private String bannerText;
    private int bannerOffset = 0;
    private int bannerWidth;
    private int bannerX;
    private static MenuItem noItem;

    static {
        // cinitclone builds the static state, and clears() nulls it again. After clears(),
        // cinitclone must run again before the screen is used.
        Static.regClass(49);
        cinitclone();
    }

    /**
     * The key arrays have 14 slots (0..13) and the digit array has 10 slots, one per key '0'..'9'.
     */
    public static void cinitclone() {
        keysDown = new boolean[14];
        keysUp = new boolean[14];
        keysPressed = new boolean[14];
        digitsDown = new boolean[10];
        paused = false;
        scroller = new ScrollState();
        assets = new TextDialog();
        dialog = new ChoiceDialog();
        menu = new RewardDialog();
        noItem = new MenuItem("Không", new DialogCloser());
    }

    public GameScreen() {
        this.setFullScreenMode(true);
        instance = this;
        screenWidth = this.getWidth();
        screenHeight = instance.getHeight();
        this.backBuffer = Image.createImage(screenWidth, screenHeight);
        new StringBuffer("socket://").append(SkyGardenMidlet.serverHost).append(":").append(SkyGardenMidlet.serverPort).toString();
    }

    private void paintComponents(Graphics graphics) {
        int count = this.components.size();

        for (int index = 0; index < count; ++index) {
            UiWidget widget = (UiWidget) this.components.elementAt(index);
            widget.paint(graphics);
        }

    }

    /**
     * keysDown latches a press until clearKeys(). keysPressed tracks whether the key is still
     * held. Slots follow the keypad layout: up 2, left 4, fire 5, right 6, down 8, '*' 10, '#' 11,
     * soft keys 12 and 13.
     */
    protected final void keyPressed(int keyCode) {
        this.lastInputTime = System.currentTimeMillis();
        // Keypad digit codes are the character codes '0'..'9', so 48 maps to slot 0.
        int digit = keyCode - 48;
        if (digit >= 0 && digit <= 9) {
            digitsDown[digit] = true;
        }

        // In soft-key mode a recognised game action sets its slot and returns at once. That key
        // never reaches the active screen, the chat or the level.
        if (softKeyMode) {
            switch (this.getGameAction(keyCode)) {
                case 1:
                    keysPressed[2] = true;
                    keysDown[2] = true;
                    return;
                case 2:
                    keysPressed[4] = true;
                    keysDown[4] = true;
                    return;
                case 5:
                    keysPressed[6] = true;
                    keysDown[6] = true;
                    return;
                case 6:
                    keysPressed[8] = true;
                    keysDown[8] = true;
                    return;
                case 8:
                    keysPressed[5] = true;
                    keysDown[5] = true;
                    return;
                // Soft-key mode folds -21 and -22 onto -6 and -7 so that the switch below handles
                // both pairs.
                default:
                    if (keyCode == -21) {
                        keyCode = -6;
                    } else if (keyCode == -22) {
                        keyCode = -7;
                    }
                    break;
            }
        }

        if (activeScreen != null) {
            activeScreen.onKeyPressed(keyCode);
        } else if (!intro.active) {
            // While chat is open, keys edit the chat text. Once the text is empty the chat closes.
            if (RoomChatInput.getInstance().chatOpen) {
                RoomChatInput chat = RoomChatInput.getInstance();
                if (chat.chatOpen) {
                    chat.list.handleKey(keyCode);
                }

                if (chat.list.getText().equals("")) {
                    chat.chatOpen = false;
                }
            } else {
                level.onSelect(keyCode);
            }
        }

        // This runs after the screen or level has already received the key.
        switch (keyCode) {
            case -39:
            case -2:
                keysPressed[8] = true;
                keysDown[8] = true;
                return;
            case -38:
            case -1:
                keysPressed[2] = true;
                keysDown[2] = true;
                return;
            case -22:
            case -7:
                keysPressed[13] = true;
                keysDown[13] = true;
                return;
            case -21:
            case -6:
                keysPressed[12] = true;
                keysDown[12] = true;
                return;
            case -5:
            case 10:
                keysPressed[5] = true;
                keysDown[5] = true;
                return;
            case -4:
                keysPressed[6] = true;
                keysDown[6] = true;
                return;
            case -3:
                keysPressed[4] = true;
                keysDown[4] = true;
                return;
            case 35:
                keysPressed[11] = true;
                keysDown[11] = true;
                return;
            case 42:
                keysPressed[10] = true;
                keysDown[10] = true;
                return;
            default:
        }
    }

    /**
     * Only fire, '*', '#' and the soft keys raise a keysUp flag. Direction releases just clear the
     * held state.
     */
    protected final void keyReleased(int keyCode) {
        // Same translation as keyPressed. A game-action release returns before any keysUp flag is
        // set.
        if (softKeyMode) {
            switch (this.getGameAction(keyCode)) {
                case 1:
                    keysPressed[2] = false;
                    return;
                case 2:
                    keysPressed[4] = false;
                    return;
                case 5:
                    keysPressed[6] = false;
                    return;
                case 6:
                    keysPressed[8] = false;
                    return;
                case 8:
                    keysPressed[5] = false;
                    return;
                default:
                    if (keyCode == -21) {
                        keyCode = -6;
                    } else if (keyCode == -22) {
                        keyCode = -7;
                    }
                    break;
            }
        }

        switch (keyCode) {
            case -39:
            case -2:
                keysPressed[8] = false;
                return;
            case -38:
            case -1:
                keysPressed[2] = false;
                return;
            case -22:
            case -7:
                keysPressed[13] = false;
                keysUp[13] = true;
                return;
            case -21:
            case -6:
                keysPressed[12] = false;
                keysUp[12] = true;
                return;
            case -5:
            case 10:
                keysPressed[5] = false;
                keysUp[5] = true;
                return;
            case -4:
                keysPressed[6] = false;
                return;
            case -3:
                keysPressed[4] = false;
                return;
            case 35:
                keysPressed[11] = false;
                keysUp[11] = true;
                return;
            case 42:
                keysPressed[10] = false;
                keysUp[10] = true;
                return;
            default:
        }
    }

    /**
     * Bounds are inclusive, so a width of 10 at x 0 accepts 0..10. The result is only true while
     * the pointer is held or during the frame that saw the release.
     */
    public static boolean isPointerInside(int x, int y, int width, int height) {
        if (!pointerHeld && !pointerReleasedFlag) {
            return false;
        } else if (pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears latched presses and the release flag. keysPressed is left alone because it mirrors
     * physical hold state.
     */
    public static void clearKeys() {
        pointerReleasedFlag = false;

        for (int index = 0; index < 14; ++index) {
            keysDown[index] = false;
        }

    }

    public static void clearDigits() {
        pointerReleasedFlag = false;

        for (int index = 0; index < 10; ++index) {
            digitsDown[index] = false;
        }

    }

    /**
     * level.paint may leave a translation on the buffer, so it is reset before each overlay is
     * drawn.
     */
    protected final void paint(Graphics graphics) {
        Graphics buffer = this.backBuffer.getGraphics();
        if (level != null) {
            level.paint(buffer);
            buffer.translate(-buffer.getTranslateX(), -buffer.getTranslateY());
            if (BaseScreen.pendingMessages > 0) {
                buffer.setClip(0, 0, screenWidth, screenHeight);
                Text.drawRenderedText(buffer, new StringBuffer(String.valueOf(BaseScreen.pendingMessages)).append(" ").toString(), screenWidth - 22, 10, 16776960, 0, 8);
                buffer.drawImage(Images.instance.arrowIcon, screenWidth - 20, 10, 0);
            }

            this.paintComponents(buffer);
            RoomChatInput chat = RoomChatInput.getInstance();
            if (chat.chatOpen) {
                // The chat line is pinned above the bottom margin on every frame, so resizing
                // follows automatically.
                chat.list.y = screenHeight - topMargin - 22;
                buffer.setClip(0, 0, screenWidth, screenHeight);
                chat.list.paint(buffer);
            }

            // The banner moves 2 px per paint and wraps back to the right edge once it is fully
            // off the left. Because bannerOffset reaches 1 on the first wrap, each banner crosses
            // only once. Example: a 100 px banner on a 240 px screen is dropped after 170 paints.
            if (this.bannerText != null && this.bannerText.length() > 0) {
                buffer.setClip(0, 0, level.width, level.height);
                ChatPanel.drawInsetBox(buffer, 0, 0, level.width, level.height, 1, 0, 0);
                Text.drawArialText(buffer, this.bannerText, this.bannerX, 5, 16777215, 20);
                this.bannerX -= 2;
                if (this.bannerX <= -this.bannerWidth) {
                    this.bannerX = screenWidth;
                    ++this.bannerOffset;
                }

                if (this.bannerOffset >= 1) {
                    this.bannerOffset = 0;
                    this.bannerText = null;
                }
            }
        }

        buffer.translate(-buffer.getTranslateX(), -buffer.getTranslateY());
        buffer.setClip(0, 0, screenWidth, screenHeight);
        if (activeScreen != null) {
            activeScreen.paint(buffer);
        } else if (intro.active) {
            intro.paint(buffer);
        }

        // The grid is drawn on top of whichever overlay was painted above.
        if (intro.dirty) {
            intro.paintGrid(buffer);
        }

        buffer.setColor(15269122);
        // The cross is 2r+1 px wide, grows every other frame while idleFrames is even, and
        // disappears once r passes 3.
        if (this.touchActive) {
            buffer.fillRect(pointerX - this.touchRadius + (this.touchRadius << 1) / 2, pointerY - this.touchRadius, 1, (this.touchRadius << 1) + 1);
            buffer.fillRect(pointerX - this.touchRadius, pointerY - this.touchRadius + (this.touchRadius << 1) / 2, (this.touchRadius << 1) + 1, 1);
            if (idleFrames % 2 == 0) {
                ++this.touchRadius;
            }

            if (this.touchRadius > 3) {
                this.touchActive = false;
                // The radius restarts at 0 after the first tap, so later crosses start one size
                // smaller than the initial radius of 1.
                this.touchRadius = 0;
            }
        }

        if (this.hasPointerEvents() && sparks.size() > 0) {
            int count = sparks.size();

            // Removing a spark shifts later elements down, so index and count step back to avoid
            // skipping one. Each spark lives for three paints.
            for (int index = 0; index < count; ++index) {
                Point spark = (Point) sparks.elementAt(index);
                ++spark.corner;
                buffer.fillRect(spark.x + spark.corner / 2, spark.y, 1, spark.corner);
                buffer.fillRect(spark.x, spark.y + spark.corner / 2, spark.corner, 1);
                if (spark.corner > 2) {
                    sparks.removeElement(spark);
                    --index;
                    --count;
                }
            }
        }

        graphics.drawImage(this.backBuffer, 0, 0, 0);
    }

    protected final void pointerDragged(int x, int y) {
        sparks.addElement(new Point(x, y));
        pointerX = x;
        pointerY = y;
    }

    protected final void pointerPressed(int x, int y) {
        this.lastInputTime = System.currentTimeMillis();
        this.touchActive = true;
        pointerHeld = true;
        pressX = x;
        pressY = y;
        pointerX = x;
        pointerY = y;
    }

    protected final void pointerReleased(int x, int y) {
        pointerHeld = false;
        pointerReleasedFlag = true;
        pointerX = x;
        pointerY = y;
    }

    protected final void sizeChanged(int width, int height) {
    }

    public final void commandAction(Command command, Displayable displayable) {
    }

    /**
     * Main loop. It paces itself to about 50 ms per frame and catches every exception so one
     * failure never ends it. clears() stops the loop by making running false.
     */
    public final void run() {

        running = true;
        while (running) {
            try {
                if (this.vibrateTicks > 0) {
                    --this.vibrateTicks;
                    // Vibration is stopped once the countdown reaches zero.
                    if (this.vibrateTicks == 0) {
                        Display.getDisplay(SkyGardenMidlet.instance).vibrate(0);
                    }
                }

                long frameStart = System.currentTimeMillis();
                ++idleFrames;
                // Idle time is checked only once every 10001 frames, roughly 500 s at 50 ms each,
                // so the exit can come well after the limit.
                if (idleFrames > 10000) {
                    long idleTime = System.currentTimeMillis() - this.lastInputTime;
                    // quit after five minutes without input
                    if (idleTime > 300000L) {
                        SkyGardenMidlet.instance.notifyDestroyed();
                    }

                    idleFrames = 0;
                }

                if (flashTimer > 0) {
                    --flashTimer;
                }

                if (level != null) {
                    Game.getInstance();
                    Game.showPendingMessages();
                    level.layout();

                    for (int index = 0; index < this.components.size(); ++index) {
                        UiWidget widget = (UiWidget) this.components.elementAt(index);
                        widget.update();
                    }

                    if (scroller.active) {
                        ScrollState scroll = scroller;
                        if (!intro.active && activeScreen == null) {
                            // Easing uses fixed point with 4 fractional bits. Each frame moves
                            // about a quarter of the remaining distance. Example: a gap of 40
                            // gives a force of 160, the position moves 10, and the remainder
                            // becomes 0.
                            if (ScrollState.scrollTop != ScrollState.scrollTopTarget) {
                                scroll.forceY = ScrollState.scrollTopTarget - ScrollState.scrollTop << 2;
                                scroll.subY += scroll.forceY;
                                ScrollState.scrollTop += scroll.subY >> 4;
                                // Keeps only the fraction. Arithmetic shift and the mask stay
                                // consistent for negative gaps.
                                scroll.subY &= 15;
                            }

                            if (ScrollState.scrollLeft != ScrollState.scrollLeftTarget) {
                                scroll.forceX = ScrollState.scrollLeftTarget - ScrollState.scrollLeft << 2;
                                scroll.subX += scroll.forceX;
                                ScrollState.scrollLeft += scroll.subX >> 4;
                                scroll.subX &= 15;
                            }

                            // When the scroll settles near a target beyond either end, the target
                            // snaps back to that end. The thresholds are 15 px at the start and 10
                            // px at the end.
                            if (Math.abs(ScrollState.scrollTopTarget - ScrollState.scrollTop) < 15 && ScrollState.scrollTop < 0) {
                                ScrollState.scrollTopTarget = 0;
                            }

                            if (Math.abs(ScrollState.scrollTopTarget - ScrollState.scrollTop) < 10 && ScrollState.scrollTop > scroll.maxScrollY) {
                                ScrollState.scrollTopTarget = scroll.maxScrollY;
                            }

                            if (Math.abs(ScrollState.scrollLeftTarget - ScrollState.scrollLeft) < 15 && ScrollState.scrollLeft < 0) {
                                ScrollState.scrollLeftTarget = 0;
                            }

                            if (Math.abs(ScrollState.scrollLeftTarget - ScrollState.scrollLeft) < 10 && ScrollState.scrollLeft > scroll.maxScrollX) {
                                ScrollState.scrollLeftTarget = scroll.maxScrollX;
                            }
                        }
                    }

                    if (activeScreen != null) {
                        activeScreen.handleInput();
                    } else if (intro.active) {
                        intro.animateScroll();
                        intro.update();
                    } else {
                        level.handleKeys();
                        if (scroller.active) {
                            scroller.update();
                        }
                    }
                }

                // Clearing the flag here makes a release visible to exactly one frame of logic.
                pointerReleasedFlag = false;
                this.repaint();
                this.serviceRepaints();
                long elapsed = System.currentTimeMillis() - frameStart;

                try {
                    if (elapsed < 50L) {
                        Thread.sleep(50L - elapsed);
                    } else {
                        // Sleeps at least 1 ms so that other threads get to run even when a frame
                        // overruns.
                        Thread.sleep(1L);
                    }
                } catch (InterruptedException e) {
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void start2() {
        (new Thread(this)).start();
    }

    public final void init() {
        // Soft-key mode is chosen when the FIRE action reports key code -20.
        softKeyMode = this.getKeyCode(8) == -20;
        screenWidth = instance.getWidth();
        screenHeight = instance.getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        twoThirdsX = 2 * screenWidth / 3;
        threeQuartersX = 3 * screenWidth / 4;
        topMargin = 20;
        settings = new LoginScreen();
        player = Game.getInstance();
        player.background = settings.backgroundImage;
        sparks = new Vector();
        intro = new Config();
    }

    /**
     * Returns the visible item range as x = first index and y = end (exclusive), capped at total.
     * itemSize must be non-zero. Example: offset 45, size 20, total 30, view 100 gives 2..8.
     */
    public static Point visibleRange(int offset, int itemSize, int total, int viewStart, int viewSize) {
        Point range = new Point(0, total);
        if (offset > 0) {
            range.x = offset / itemSize;
        }

        if (range.y * itemSize > viewSize - itemSize) {
            range.y = range.x + viewSize / itemSize + 1;
            if (range.y > total) {
                range.y = total;
            }
        }

        return range;
    }

    /**
     * Also hides the wait arrow, so every show method starts with the arrow off.
     */
    public static void closeDialog() {
        dialog.showArrow = false;
        activeScreen = null;
    }

    public static void showMessage(String message) {
        closeDialog();
        dialog.show(message, new MenuItem("OK", new OverlayResetter()), null);
        activeScreen = dialog;
    }

    public static void showMenu(String title, Vector items) {
        closeDialog();
        dialog.show(title, new MenuItem("", new OverlayClearer()), items);
        activeScreen = dialog;
    }

    /**
     * Every confirm shares one "Không" item, which just closes the dialog.
     */
    public static void showConfirm(String message, Callback onYes) {
        Vector items = new Vector();
        items.addElement(new MenuItem("Có", onYes));
        items.addElement(noItem);
        showMenu(message, items);
    }

    public static void showOkCallback(String message, Callback onOk) {
        Vector items = new Vector();
        items.addElement(new MenuItem("OK", onOk));
        showMenu(message, items);
    }

    /**
     * Shows the arrow with no buttons. It stays until something calls closeDialog or replaces
     * activeScreen.
     */
    public static void showWait(String title) {
        closeDialog();
        dialog.showArrow = true;
        dialog.show(title, null, null);
        activeScreen = dialog;
    }

    public static void showReward(int x, int y, int width, int height, Vector items, MenuItem button) {
        closeDialog();
        menu.setButton(button);
        menu.show(x, y, width, height, items);
        activeScreen = menu;
    }

    public final void showBanner(String text) {
        this.bannerText = text;
        this.bannerOffset = 0;
        this.bannerWidth = Text.arialFont.getStringWidth(text);
        this.bannerX = screenWidth;
    }

    /**
     * Resets all statics so the class can be reinitialised, and stops the loop on its next check.
     */
    public static void clears() {
        keysDown = null;
        keysUp = null;
        keysPressed = null;
        digitsDown = null;
        softKeyMode = false;
        paused = false;
        scroller = null;
        instance = null;
        running = false;
        pointerHeld = false;
        pointerReleasedFlag = false;
        pointerX = 0;
        pointerY = 0;
        pressX = 0;
        pressY = 0;
        idleFrames = 0;
        screenWidth = 0;
        screenHeight = 0;
        centerX = 0;
        centerY = 0;
        twoThirdsX = 0;
        threeQuartersX = 0;
        topMargin = 0;
        assets = null;
        level = null;
        dialog = null;
        menu = null;
        player = null;
        intro = null;
        settings = null;
        activeScreen = null;
        flashTimer = 0;
        sparks = null;
        noItem = null;
    }
}
