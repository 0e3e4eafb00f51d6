/*
 * A pet that walks in a straight line across the screen, bouncing off the edges, and may stop to
 * idle when its sprite bottom reaches one of the shared blockedRanges bands. After an idle stretch
 * it resumes walking or keeps idling at random. update drives movement, the walk and idle states
 * and frame animation, and freezes the pet while it is hungry. paint and drawAt draw it from the
 * CardItem found by id, with a hunger label.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

public final class WanderingPet extends Item {

    static {
        Static.regClass(10);
        initStatics();
    }

    public static void initStatics() {
        // The array is built but never stored.
        int[] ranges = new int[5];
        ranges[0] = 1;
        ranges[1] = 2;
        ranges[2] = 3;
        ranges[3] = 2;
    }

    public final int getOffsetY() {
        return this.frames.offsetY;
    }

    public final int getOffsetX() {
        return this.frames.offsetX;
    }

    /**
     * Sets only x and y; the velocity kept in z and w is left unchanged.
     */
    public final void setPosition(int x, int y) {
        Point p = this.position;
        p.x = x;
        p.y = y;
    }

    public final void draw(Graphics g, int x, int y) {
        if (this.frames != null) {
            this.frames.draw(g, x, y);
        }
    }

    /**
     * Draws frame 0 at the CardItem's offsets, the name at x + 46 and a hunger label near the
     * right edge. Unlike draw, it requires frames to be non-null.
     */
    public final void drawAt(Graphics g, int x, int y, int width, int height) {
        this.frames.backSprites[0].draw(g, x + this.frames.offsetX, y + this.frames.offsetY, 0);
        this.frames.frontSprites[0].draw(g, x + this.frames.offsetX, y + this.frames.offsetY, 0);
        Text.drawRenderedText(g, this.name, x + 36 + 10, y + 18, 16776960, 0, 6);
        if (this.hungry) {
            Text.drawRenderedText(g, "Đói", x + width - 20, y + 18, 16711680, 0, 6);
        } else {
            Text.drawRenderedText(g, "No", x + width - 20, y + 18, 65280, 0, 6);
        }
    }

    /**
     * Looks up the animation by id through SessionManager and takes its name if one is found. The
     * pet starts walking (state 0) at a random on-screen point with velocity z = 3, w = 2 per
     * update, and Math.abs folds negative random values. Each construction also rewrites the
     * shared maxX as screen width minus 50.
     */
    public WanderingPet(int id) {
        this.kind = 2;
        this.frames = SessionManager.getInstance().findAnimal(id);
        if (this.frames != null) {
            this.name = this.frames.name;
        }
        this.facing = 1;
        this.animTimer = 0;
        this.frameIndex = 0;
        this.position.x = Math.abs(GameUtil.nextRandom(GameScreen.screenWidth));
        this.position.y = Math.abs(GameUtil.nextRandom(GameScreen.screenHeight));
        this.position.z = 3;
        this.position.w = 2;
        this.state = 0;

        // objectId is the value FeedPetAction sends when feeding this pet.
        this.objectId = id;
        maxX = GameScreen.screenWidth - 50;
    }

    public final void paint(Graphics g) {
        // Facing 1 draws with transform 0 and facing 0 with 2; facing tracks the sign of z in
        // update.
        int flip = this.facing == 1 ? 0 : 2;
        int currentState = this.state;

        this.frames.backSprites[this.frameIndex].draw(g, this.position.x, this.position.y, flip);
        this.frames.frontSprites[this.frameIndex].draw(g, this.position.x, this.position.y, flip);
        if (this.hungry) {
            Text.drawRenderedText(g, "Đói", this.position.x + this.frames.backSprites[this.frameIndex].width / 2, this.position.y, 16711680, 0, 3);
        }
    }

    /**
     * Returns true when y lies in [r, r+10] for any band start r; with r = 100, any y from 100 to
     * 110 counts. blockedRanges must be assigned before update runs, and clearStatics sets it to
     * null.
     */
    private static boolean isInBlockedRange(int y) {
        for (int j = 0; j < blockedRanges.length; j++) {
            if ((y >= blockedRanges[j]) && (y <= blockedRanges[j] + 10)) {
                return true;
            }
        }
        return false;
    }

    public final void update() {
        // A hungry pet neither moves nor animates, and shows frame 0 until the flag is cleared.
        if (this.hungry) {
            this.frameIndex = 0;
            return;
        }

        // A stop rolled earlier outside a band takes effect once y enters a band.
        if ((this.turnPending) && (isInBlockedRange(this.position.y))) {
            this.turnPending = false;
            this.state = 1;
        }
        if (this.state == 0) {
            this.position.x += this.position.z;
            this.position.y += this.position.w;
            // facing follows the sign of z: negative z gives 0, and zero or positive gives 1.
            if (this.position.z < 0) {
                if (this.facing == 1) {
                    this.facing = 0;
                }
            } else if (this.facing == 0) {
                this.facing = 1;
            }

            // Edges bounce by clamping the position and negating the matching velocity. x is kept
            // within 0 to maxX, and y between -Game.maxScroll and the screen height less the
            // current frame's height.
            if (this.position.x < 0) {
                this.position.x = 0;
                this.position.z = (-this.position.z);
            }
            if (this.position.x > maxX) {
                this.position.x = maxX;
                this.position.z = (-this.position.z);
            }
            if (this.position.y > GameScreen.screenHeight - this.frames.backSprites[this.frameIndex].height) {
                this.position.y = (GameScreen.screenHeight - this.frames.backSprites[this.frameIndex].height);
                this.position.w = (-this.position.w);
            }
            if (this.position.y < -Game.maxScroll) {
                this.position.y = (-Game.maxScroll);
                this.position.w = (-this.position.w);
            }
            int count = blockedRanges.length;
            // Sprite bottom minus 10. A stop can be rolled only on an exact match with a band
            // start, and only the first matching band counts because of the break.
            int compare = this.position.y + this.frames.backSprites[this.frameIndex].height - 10;

            for (int i = 0; i < count; i++) {
                if (blockedRanges[i] == compare) {
                    int choice;
                    // Outside a blocked range the stop is postponed until the pet enters one.
                    if ((choice = GameUtil.nextRandom(100) % 2) == 1 && !isInBlockedRange(this.position.y)) {
                        choice = 0;
                        this.turnPending = true;
                    }

                    switch (choice) {
                        case 0:
                            this.state = 0;
                            break;
                        case 1:
                            this.state = 1;
                    }
                    break;
                }
            }
        }

        // Frames advance every fourth update. Walking cycles 1, 3, 2, 1: from 1 the increment
        // gives 2 and 1 + 2 % 3 = 3; from 3, 4 gives 2; from 2, 3 gives 1. Idling holds frame 0,
        // so the CardItem needs at least four back and four front sprites.
        this.animTimer += 1;
        if (this.animTimer > 3) {
            this.frameIndex += 1;

            switch (this.state) {
                case 0:
                    this.frameIndex = (1 + this.frameIndex % 3);
                    break;
                case 1:
                    this.frameIndex = 0;
                    break;
            }
            this.animTimer = 0;
        }

        // After 101 idle updates, a coin flip either resumes walking with a fresh w from
        // GameUtil.randomRange(1, 5) or idles for another 101. z keeps its earlier value.
        if (this.state == 1) {
            this.idleTimer += 1;
            if (this.idleTimer > 100) {
                switch (GameUtil.nextRandom(100) % 2) {
                    case 0:
                        this.state = 0;
                        this.position.w = GameUtil.randomRange(1, 5);
                        break;
                    case 1:
                        this.state = 1;
                }

                this.idleTimer = 0;
            }
        }
    }

    /**
     * Releases the band table and resets maxX; the next WanderingPet sets maxX again, but
     * blockedRanges stays null until it is assigned again.
     */
    public static void clearStatics() {
        blockedRanges = null;
        maxX = 0;
    }
    /**
     * x and y are where the sprites are drawn; z and w are the per-update x and y velocities.
     */
    public Point position = new Point();
    private int facing;
    public CardItem frames;
    private int frameIndex;
    private int animTimer;
    private int state;
    public boolean hungry;
    private int idleTimer = 0;
    public static int[] blockedRanges;
    private static int maxX;
    public short foodItemId;
    public short preyId;
    private boolean turnPending;
}
