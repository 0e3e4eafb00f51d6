/*
 * Holds a sprite whose on-screen position eases toward a target point, and draws it as layered
 * regions of the seal image chosen by its frame number. The static initializer builds the shared
 * frame table and clearStatics releases it; draw reads that table, so draw must not run after
 * clearStatics unless initTable runs again. Callers set targetX and targetY, call move once per
 * tick until it returns 0 or -1, and call draw to paint at currentX and currentY.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite
{
    public int targetY;
    public int targetX;
    public int currentX;
    public int currentY;
    public byte frame;
    /**
     * Maps a frame row (frame / 4) to a column in the seal image; draw shifts the value left by 3,
     * so each column is 8 pixels wide.
     */
    private static int[] frameTable;
    
    public static void initTable() {
        final int[] frameTable = new int[13];
        frameTable[0] = 2;
        frameTable[1] = 3;
        frameTable[2] = 4;
        frameTable[3] = 5;
        frameTable[4] = 6;
        frameTable[5] = 7;
        frameTable[6] = 8;
        frameTable[7] = 9;
        frameTable[8] = 10;
        frameTable[9] = 11;
        frameTable[10] = 12;
        frameTable[12] = 1;
        AnimatedSprite.frameTable = frameTable;
    }
    
    /**
     * The frame is stored as a byte, so the value passed in must fit in a byte.
     */
    public AnimatedSprite(final int n) {
        this.frame = (byte)n;
    }
    
    // Moves halfway toward the target: -1 if already there, 0 on arrival, 1 while still moving.
    public final int move() {
        if (this.currentX == this.targetX && this.currentY == this.targetY) {
            return -1;
        }
        // Integer division truncates toward zero, so a remaining gap of up to 3 pixels per axis
        // snaps to the target. Example: from 0 to 10, the first step moves to 5, the next moves to
        // 7, and then (10 - 7) / 2 = 1 snaps to 10 and returns 0.
        if (Math.abs((this.targetX - this.currentX) / 2) <= 1 && Math.abs((this.targetY - this.currentY) / 2) <= 1) {
            this.currentX = this.targetX;
            this.currentY = this.targetY;
            return 0;
        }
        if (this.currentX != this.targetX) {
            this.currentX += (this.targetX - this.currentX) / 2;
        }
        if (this.currentY != this.targetY) {
            this.currentY += (this.targetY - this.currentY) / 2;
        }
        return 1;
    }
    
    /**
     * Splits frame into row n = frame / 4 and variant n2 = frame % 4. frame must stay in 0..51 so
     * that n indexes the 13-entry table. Anchor 20 is TOP|LEFT. Example: frame 34 gives n 8 and n2
     * 2, so the top region is taken at x 80, row 9. Rows 8, 9 and 10 then force the large body
     * variants 6, 4 and 5.
     */
    public final void draw(final Graphics graphics) {
        final int n = this.frame / 4;
        int n2 = this.frame % 4;
        final GameImages instance = GameImages.instance;
        graphics.drawImage(instance.imgDivider, this.currentX, this.currentY, 20);
        if (n2 < 2) {
            final GameImages instance2 = GameImages.instance;
            graphics.drawRegion(instance2.imgSeal, AnimatedSprite.frameTable[n] << 3, 0, 8, 9, 0, this.currentX + 2, this.currentY + 2, 20);
        }
        else {
            final GameImages instance3 = GameImages.instance;
            graphics.drawRegion(instance3.imgSeal, AnimatedSprite.frameTable[n] << 3, 9, 8, 9, 0, this.currentX + 2, this.currentY + 2, 20);
        }
        final GameImages instance4 = GameImages.instance;
        graphics.drawRegion(instance4.imgSeal, 90, 18 + (n2 << 3), 7, 8, 0, this.currentX + 2, this.currentY + 14, 20);
        if (n == 8) {
            n2 = 6;
        }
        else if (n == 9) {
            n2 = 4;
        }
        else if (n == 10) {
            n2 = 5;
        }
        if (n2 < 4) {
            final GameImages instance5 = GameImages.instance;
            graphics.drawRegion(instance5.imgSeal, n2 * 18, 18, 18, 18, 0, this.currentX + 8, this.currentY + 22, 20);
        }
        else if (n2 == 4) {
            final GameImages instance6 = GameImages.instance;
            graphics.drawRegion(instance6.imgSeal, (n2 - 4) * 26, 36, 26, 31, 0, this.currentX + 7, this.currentY + 10, 20);
        }
        else {
            final GameImages instance7 = GameImages.instance;
            graphics.drawRegion(instance7.imgSeal, (n2 - 4) * 26, 36, 26, 31, 0, this.currentX + 5, this.currentY + 10, 20);
        }
    }
    
    public static void clearStatics() {
        AnimatedSprite.frameTable = null;
    }
    
    static {
        Static.regClass(37);
        initTable();
    }
}
