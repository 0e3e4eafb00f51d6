package game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

public final class PrizeDetailScreen extends BaseScreen {

    static {
        Static.regClass(8);
        cinitclone();
    }

    public static PrizeDetailScreen getInstance() {
        if (instance == null) {
            instance = new PrizeDetailScreen();
        }
        return instance;
    }

    /**
     * The stream holds an int count, then count pairs of ints (gold, dina), then one UTF string. A
     * negative count throws IOException after the dialog is closed but before any field changes.
     */
    public final void handle(ByteStream stream) throws IOException {
        GameScreen.closeDialog();
        int count = stream.input().readInt();
        if (count < 0) {
            throw new IOException();
        }
        Vector rewards = new Vector();
        for (int i = 1; i <= count; i++) {
            int gold = stream.input().readInt();
            int dina = stream.input().readInt();
            String reward = new StringBuffer("- Lần ").append(i).append(": ").append(gold).append(" ").append("Gold").append(" + ").append(dina).append(" ").append("Dina").toString();
            // Reward lines are wrapped here but copied into rows only once the array is sized from
            // count.
            rewards.addElement(Text.arialFont.wrapText(reward, this.panelWidth));
        }
        this.rewardCount = count;
        // The array has 5 fixed rows plus one per reward: the heading at 0, rewards at 1 to count,
        // the second heading at count+1, the string at count+2, the third heading at count+3 and
        // the notice at count+4, so every slot is filled. With count 2 there are 7 rows.
        this.rows = new String[5 + this.rewardCount][];
        this.rowIndex = 0;
        this.rows[(this.rowIndex++)] = Text.arialFont.wrapText("1. Lệ phí quay thưởng:", this.panelWidth);
        for (int i = 1; i <= this.rewardCount; i++) {
            this.rows[i] = (String[]) rewards.elementAt(i - 1);
        }
        this.rowIndex += this.rewardCount;

        this.rows[(this.rowIndex++)] = Text.arialFont.wrapText("2. Số may mắn:", this.panelWidth);
        String fortuneNumber = null;
        fortuneNumber = stream.input().readUTF();
        this.rows[(this.rowIndex++)] = Text.arialFont.wrapText(fortuneNumber, this.panelWidth);


        this.rows[(this.rowIndex++)] = Text.arialFont.wrapText("3. Nhận thưởng", this.panelWidth);
        this.rows[(this.rowIndex++)] = Text.arialFont.wrapText("- Danh sách thành viên trúng thưởng sẽ được cập nhật trên forum", this.panelWidth);

        // Total text height minus the visible area gives the scroll limit.
        this.maxScroll = (BaseScreen.menuHeight + 30);
        // Each non-null wrapped line adds 15 px, matching the line step in paint. With count 2 and
        // one line per row, the total is menuHeight + 30 + 105 before the visible height is
        // subtracted. A short page gives a negative value, which paint clamps back to 0.
        for (int s = 0; s < this.rows.length; s++) {
            if (this.rows[s] != null) {
                for (int j = 0; j < this.rows[s].length; j++) {
                    if (this.rows[s][j] != null) {
                        this.maxScroll += 15;
                    }
                }
            }
        }

        this.maxScroll -= (GameScreen.screenHeight - GameScreen.topMargin);
        this.parentScreen = GameScreen.level;
        super.show();
    }

    /**
     * Opens the shared ChatPanel at screen width minus 40 when the screen is wider than 168 px, or
     * at full width otherwise; the height is always screen height minus 40.
     */
    public PrizeDetailScreen() {
        this.panelWidth = GameScreen.threeQuartersX - 5;
        if (GameScreen.screenWidth > 168) {
            ChatPanel.getInstance().open("Chi tiết", GameScreen.screenWidth - 40, GameScreen.screenHeight - 40, 1);
        } else {
            ChatPanel.getInstance().open("Chi tiết", GameScreen.screenWidth, GameScreen.screenHeight - 40, 1);
        }

        this.rightItem = new MenuItem("Đóng", new CloseRoomAction(this));
    }

    public final void layout() {
        this.parentScreen.layout();
    }

    public final void paint(Graphics g) {
        ChatPanel.getInstance().paintMenu(g);
        if (GameScreen.screenWidth > 168) {
            g.setClip(25, 25 + BaseScreen.menuHeight, GameScreen.screenWidth - 50, GameScreen.screenHeight - 45);
        } else {
            g.setClip(25, 25 + BaseScreen.menuHeight, GameScreen.screenWidth, GameScreen.screenHeight - 45);
        }


        // The speed is twice the remaining distance, in sixteenths of a pixel. It is added to
        // scrollSubpixel, whose whole pixels (>>4) are applied and whose remainder (&0xf) is kept.
        // From 0 toward 100 with an empty accumulator, 200 gives 12 px and keeps 8; next, 8 + 176
        // = 184 gives 11 px, so roughly an eighth of the gap closes per frame.
        if (this.scrollY != this.targetScroll) {
            BaseScreen.scrollSpeed = (this.targetScroll - this.scrollY << 1);
            BaseScreen.scrollSubpixel += BaseScreen.scrollSpeed;
            this.scrollY += (BaseScreen.scrollSubpixel >> 4);
            BaseScreen.scrollSubpixel &= 0xf;
            // maxScroll is checked before 0, so when maxScroll is negative both values end at 0.
            if (this.scrollY > this.maxScroll) {
                this.targetScroll = (this.scrollY = this.maxScroll);
            }
            if (this.scrollY < 0) {
                this.scrollY = (this.targetScroll = 0);
            }
        }


        // The text origin is offset by scrollY, so lines move up as scrollY grows.
        g.translate(30, 20 + BaseScreen.menuHeight - this.scrollY);
        int cy = 5;
        for (int i = 0; i < this.rows.length; i++) {
            if (this.rows[i] != null) {
                for (int j = 0; j < this.rows[i].length; j++) {
                    // Heading rows (0, count+1, count+3) get one colour value and all other rows
                    // another.
                    if ((i == 0) || (i == this.rewardCount + 1) || (i == this.rewardCount + 3)) {
                        Text.drawRenderedText(g, this.rows[i][j], 0, cy, 65280, 0, 4);
                    } else {
                        Text.drawRenderedText(g, this.rows[i][j], 0, cy, 16776960, 0, 4);
                    }
                    cy += 15;
                }
            }
        }
        super.paint(g);
    }

    /**
     * Key flags 8 and 2 add or subtract GameScreen.centerY from targetScroll and are then cleared,
     * so each press moves once. Limits are applied only in paint.
     */
    public final void handleKeys() {
        if (GameScreen.keysDown[8]) {
            this.targetScroll += GameScreen.centerY;
            GameScreen.keysDown[8] = false;
        } else if (GameScreen.keysDown[2]) {
            this.targetScroll -= GameScreen.centerY;
            GameScreen.keysDown[2] = false;
        }
        super.handleKeys();
    }

    public static void cinitclone() {
    }

    /**
     * Drops the singleton, so the next getInstance reruns the constructor and reopens ChatPanel.
     */
    public static void clears() {
        instance = null;
    }
    private static PrizeDetailScreen instance;
    private String[][] rows;
    private int rewardCount;
    private int rowIndex;
    public BaseScreen parentScreen;
    private int targetScroll;
    private int scrollY;
    private int maxScroll;
}
