/*
 * Runs a four-reel number wheel drawn over the current level screen. showSpinResult takes a spin
 * response. Result 0 asks for confirmation with the fee, while results 1 and 2 charge the fee,
 * store the target number and set all reels spinning. Each layout call advances the active reels
 * and stops them one at a time, from the units reel (index 3) to the thousands reel (index 0),
 * once enough ticks have passed and the target digit's cell sits on the centre line. When all
 * reels have stopped, it shows the win or loss message once and resets the counters; tickCount,
 * which gates the stops, advances only in tick.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import javax.microedition.lcdui.Graphics;

public final class LuckyWheelScreen extends BaseScreen {

    static {
        // Registration and static setup happen at class initialisation.
        Static.regClass(9);
        cinitclone();
    }

    /**
     * Resets the shared tick divisor and the spinning flag. It must run again after clears,
     * because clears sets framesPerTick to 0 and tick takes a modulo by it.
     */
    public static void cinitclone() {
        framesPerTick = 2;
        spinning = false;
    }

    public static LuckyWheelScreen getInstance() {
        if (instance == null) {
            instance = new LuckyWheelScreen();
        }
        return instance;
    }

    /**
     * frameCounter cycles from 1 to 60: at 60 it wraps to 0 and is then incremented, adding one to
     * seconds per wrap. tickCount rises once every framesPerTick frames, so with 2 it rises on
     * every even frame count.
     */
    public final void tick() {
        if (this.frameCounter == 60) {
            this.frameCounter = 0;
            this.seconds++;
        }
        this.frameCounter = (byte) (this.frameCounter + 1);
        if (this.frameCounter % framesPerTick == 0) {
            this.tickCount += 1;
        }
    }

    /**
     * Builds a 4 by 10 grid of cells in which reel i holds digits 0 to 9, placed from the top in
     * the order 6, 7, 8, 9, 0, 1 and so on up to 5. targetColumn is set to the y at which a cell's
     * sprite is centred vertically in the panel.
     */
    public LuckyWheelScreen() {
        this.panelWidth = 130;
        this.panelHeight = 80;
        // The panel is centred horizontally, with its bottom 20 px above the lower edge of the
        // usable area (screenHeight minus topMargin).
        this.panelY = (GameScreen.screenHeight - GameScreen.topMargin - this.panelHeight - 20);
        this.panelX = (GameScreen.screenWidth / 2 - this.panelWidth / 2);
        this.targetColumn = (this.panelY + this.panelHeight / 2 - ReelCell.sprite.frameHeight / 2);

        for (int i = 0; i < this.reelGrid.length; i++) {
            // Digits 0-5 are laid out downwards from the panel top.
            for (int col = 0; col <= 5; col++) {
                this.reelGrid[i][col] = new ReelCell(col);
                this.reelGrid[i][col].position = new Point();
                // Reel centres divide the inner width of 121 (130 - 6 - 3) into quarters and step
                // back an eighth. (i+1)*121/4 - 121/8 gives 15, 45, 75 and 106 for i = 0 to 3, and
                // half a frame width is then subtracted to centre the sprite there.
                this.reelGrid[i][col].position.x = (this.panelX + 3 + (i + 1) * (this.panelWidth - 6 - 3) / 4 - (this.panelWidth - 6 - 3) / 8 - ReelCell.sprite.frameWidth / 2);
                // Digit col takes the slot col below the panel top and is centred in it: the
                // offset is (col+1)*spacing - spacing/2, minus half a frame height.
                this.reelGrid[i][col].position.y = (this.panelY + 4 + (col + 1) * ReelCell.spacing - ReelCell.spacing / 2 - ReelCell.sprite.frameHeight / 2);
                this.reelGrid[i][col].position.w = (ReelCell.spacing / 2);
                if (i % 2 == 0) {
                    this.reelGrid[i][col].reverse = true;
                } else {
                    this.reelGrid[i][col].reverse = false;

                }
            }


            // Digits 9 down to 6 are stacked above the panel top.
            int rev = 0;
            for (int col2 = 9; col2 >= 6; col2--) {
                this.reelGrid[i][col2] = new ReelCell(col2);
                this.reelGrid[i][col2].position = new Point();
                this.reelGrid[i][col2].position.x = (this.panelX + 3 + (i + 1) * (this.panelWidth - 6 - 3) / 4 - (this.panelWidth - 6 - 3) / 8 - ReelCell.sprite.frameWidth / 2);
                // rev runs 0 to 3 for digits 9 to 6, so 9 is centred half a spacing above the
                // panel top, 8 one spacing higher, and so on.
                this.reelGrid[i][col2].position.y = (this.panelY + 4 - rev * ReelCell.spacing - ReelCell.spacing / 2 - ReelCell.sprite.frameHeight / 2);


                this.reelGrid[i][col2].position.w = (ReelCell.spacing / 2);
                rev++;
                if (i % 2 == 0) {
                    this.reelGrid[i][col2].reverse = true;
                } else {
                    this.reelGrid[i][col2].reverse = false;

                }
            }

        }


        this.closeButton = new MenuItem("Đóng", new CloseCommand(this));
        this.detailButton = new MenuItem("Chi tiết", new ExitToMenuCommand(this));
        this.spinButton = new MenuItem("Quay số", new OpenMenuZeroCommand(this));
    }


    /**
     * Captures GameScreen.level as the screen to draw beneath and to return to in leave, and
     * restores the three buttons before the base show.
     */
    public final void show() {
        this.parentScreen = GameScreen.level;
        this.rightItem = this.detailButton;
        this.middleItem = this.spinButton;
        this.leftItem = this.closeButton;
        super.show();
    }

    /**
     * Lets the parent lay out first, then checks which reels stop, then advances the reels still
     * turning.
     */
    public final synchronized void layout() {
        this.parentScreen.layout();

        // The units reel may stop after framesPerTick ticks, tens after twice that, hundreds after
        // three times and thousands after four, so reels halt from right to left. A reel stops
        // only once the cell of its target digit is exactly at targetColumn; otherwise it keeps
        // turning.
        if ((this.reelActive[3]) && (this.tickCount >= framesPerTick)) {
            // Digit extraction assumes targetNumber is within 0 to 9999, since each digit indexes
            // a 10-cell reel. For 3456: units 6, tens (56-6)/10 = 5, hundreds (456-56)/100 = 4,
            // thousands (3456-456)/1000 = 3.
            int digit = this.targetNumber % 10;
            if (this.reelGrid[3][digit].position.y == this.targetColumn) {
                this.reelActive[3] = false;
            }
        }

        if ((this.reelActive[2]) && (this.tickCount >= 2 * framesPerTick)) {
            int digit = (this.targetNumber % 100 - this.targetNumber % 10) / 10;
            if (this.reelGrid[2][digit].position.y == this.targetColumn) {
                this.reelActive[2] = false;
            }
        }

        if ((this.reelActive[1]) && (this.tickCount >= 3 * framesPerTick)) {
            int digit = (this.targetNumber % 1000 - this.targetNumber % 100) / 100;

            if (this.reelGrid[1][digit].position.y == this.targetColumn) {
                this.reelActive[1] = false;
            }
        }

        if ((this.reelActive[0]) && (this.tickCount >= 4 * framesPerTick)) {
            int digit = (this.targetNumber - this.targetNumber % 1000) / 1000;
            if (this.reelGrid[0][digit].position.y == this.targetColumn) {
                this.reelActive[0] = false;
            }
        }

        // This block also runs on every idle frame, so the buttons are reassigned and the counters
        // held at 0 until the next spin begins. As a result, the stop delays are counted from the
        // start of the spin.
        if ((!this.reelActive[0]) && (!this.reelActive[1]) && (!this.reelActive[2]) && (!this.reelActive[3])) {
            this.rightItem = this.detailButton;
            this.middleItem = this.spinButton;
            this.leftItem = this.closeButton;

            // The spinning test limits the message to the frame in which the last reel stops, and
            // messageShown keeps it to one message per spin.
            if (spinning) {
                if (this.won) {
                    if (this.messageShown == 0) {
                        GameScreen.showMessage(new StringBuffer("Chúc mừng bạn đã trúng giải thưởng ").append(this.prizeName).append(". Mời bạn vào diễn đàn để biết thêm chi tiết").toString());
                        this.messageShown = (byte) (this.messageShown + 1);
                    }
                } else if (this.messageShown == 0) {
                    GameScreen.showMessage("Chúc bạn may mắn lần sau");
                    this.messageShown = (byte) (this.messageShown + 1);
                }
            }

            this.frameCounter = 0;
            this.tickCount = 0;
            this.seconds = 0;

            spinning = false;
        }

        // Only reels still marked active are advanced; stopped reels stay where they landed.
        if (spinning) {
            for (int i = 0; i < this.reelGrid.length; i++) {
                if (this.reelActive[i]) {
                    for (int j = 0; j < this.reelGrid[i].length; j++) {
                        this.reelGrid[i][j].update();
                    }
                }
            }
        }
    }

    /**
     * Every branch first closes the open dialog. Result 0 shows the day's spin number and fee and
     * runs OpenMenuOneCommand on confirm. Results 1 and 2 call spend(gold, 0) and spend(dina, 1)
     * on the session and start a winning or losing spin toward fortuneNumber. Any other result
     * only closes the dialog.
     */
    public final synchronized void showSpinResult(int result, int gold, int dina, int fortuneNumber, String prizeTitle, int spinIndex) {
        GameScreen.closeDialog();
        if (result == 0) {
            GameScreen.showConfirm(new StringBuffer("Đây là lần quay thứ ").append(spinIndex).append(" trong ngày của bạn. Lệ phí quay: ").append(gold).append(" Gold và ").append(dina).append(" Dina, bạn có muốn quay?").toString(),
                    new OpenMenuOneCommand(this));
        } else if (result == 1) {
            SkyGardenMidlet.session.spend(gold, 0);
            SkyGardenMidlet.session.spend(dina, 1);
            this.targetNumber = fortuneNumber;
            spinning = true;
            this.reelActive[0] = true;
            this.reelActive[1] = true;
            this.reelActive[2] = true;
            this.reelActive[3] = true;
            // Buttons stay hidden until layout sees every reel stopped and puts them back.
            this.leftItem = null;
            this.middleItem = null;
            this.rightItem = null;
            this.won = true;
            this.prizeName = prizeTitle;
            // Reset so that layout shows exactly one result message for this spin.
            this.messageShown = 0;
        } else if (result == 2) {
            SkyGardenMidlet.session.spend(gold, 0);
            SkyGardenMidlet.session.spend(dina, 1);
            this.targetNumber = fortuneNumber;
            spinning = true;
            this.reelActive[0] = true;
            this.reelActive[1] = true;
            this.reelActive[2] = true;
            this.reelActive[3] = true;
            this.leftItem = null;
            this.middleItem = null;
            this.rightItem = null;
            this.won = false;
            this.messageShown = 0;
        }
    }

    /**
     * Draws the parent screen, then resets translation to the origin so that panel coordinates are
     * absolute.
     */
    public final void paint(Graphics g) {
        this.parentScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        ChatPanel.drawSlider(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        // Clips to the panel minus 4 px at top and bottom, so cells stacked above the panel or
        // moved past it are not drawn.
        g.setClip(this.panelX, this.panelY + 4, this.panelWidth, this.panelHeight - 8);
        for (int i = 0; i < this.reelGrid.length; i++) {
            for (int j = 0; j < this.reelGrid[i].length; j++) {
                this.reelGrid[i][j].paint(g);
            }
        }

        super.paint(g);
    }

    /**
     * Clears the buttons, resets the shared scroller and shows the parent screen captured in show.
     */
    public final void leave() {
        this.rightItem = null;
        this.middleItem = null;
        this.leftItem = null;
        GameScreen.scroller.reset();
        this.parentScreen.show();
    }

    /**
     * Drops the singleton, so getInstance builds a fresh one.
     */
    public static void clears() {
        instance = null;
        framesPerTick = 0;
        spinning = false;
    }
    private static LuckyWheelScreen instance;
    private int panelX;
    public int panelY;
    private int panelWidth;
    private int panelHeight;
    private ReelCell[][] reelGrid = new ReelCell[4][10];
    private BaseScreen parentScreen;
    private final MenuItem detailButton;
    private final MenuItem spinButton;
    private static int framesPerTick;
    private int tickCount = 0;
    private boolean[] reelActive = new boolean[4];
    public static boolean spinning;
    private byte frameCounter = 0;
    private int seconds = 0;
    /**
     * The target used until the first spin response replaces it.
     */
    private int targetNumber = 3456;
    /**
     * Holds a y coordinate: the position where a stopped cell's sprite is centred in the panel.
     */
    private final int targetColumn;
    private MenuItem closeButton;
    private boolean won = false;
    private String prizeName;
    private byte messageShown = 0;
}
