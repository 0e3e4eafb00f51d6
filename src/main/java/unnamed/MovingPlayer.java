/*
 * An animal that wanders the garden as an Item of kind 2; its animation is looked up in ItemStore
 * by id. Each update moves it by dx and dy, bouncing off the screen edges and the top scroll
 * limit. When its feet line meets an entry of groundYs it may switch to idle, and after more than
 * 100 idle updates it chooses again. Selected animals freeze on frame 0 and carry a "Đói" label.
 * paint and drawButton draw the base and overlay frames of the current animation. groundYs and
 * maxX are static and shared by every instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MovingPlayer extends Item {
    public IndexRange position;
    private int facing; // 0: left, 1: right
    public ObstacleEntry animation;
    private int frameIndex;
    private int frameTick;
    private int state; // 0: walking, 1: idle
    /**
     * When set, paint and drawButton show the "Đói" label, update holds the animal still, and
     * PetFeedConfirmAction sends a feed request only for such animals.
     */
    public boolean selected;
    /**
     * Counts idle updates; once it passes 100, a new state is drawn.
     */
    private int pauseTicks = 0;

    /**
     * update and isOnGround read this without a null check, so it must be set before they run.
     */
    public static int[] groundYs;

    /**
     * Right limit for x; every constructor sets it to the screen width minus 50.
     */
    private static int maxX;
    public short width;
    public short height;
    /**
     * Set when an idle state was drawn while y was not on a ground line. The animal then goes idle
     * at the first later update that finds y on a ground line.
     */
    private boolean pending;
    static {
        Static.regClass(10);
        cinitclone();
    }

    public static void cinitclone() {
        // the table is built here but groundYs is not assigned from it
        int[] levels = new int[5];
        levels[0] = 1;
        levels[1] = 2;
        levels[2] = 3;
        levels[3] = 2;
    }

    public final int getOffsetY() {
        return animation.offsetY;
    }

    public final int getOffsetX() {
        return animation.offsetX;
    }

    public final void setPosition(final int x, final int y) {
        final IndexRange position = this.position;
        final int newY = y;
        final int newX = x;
        final IndexRange target = position;
        target.x = newX;
        target.y = newY;
    }

    public final void drawAt(final Graphics graphics, final int x, final int y) {
        if (this.animation != null) {
            this.animation.draw(graphics, x, y);
        }
    }

    /**
     * Draws frame 0 with its overlay as a list-row icon, the name in yellow 46 pixels to the
     * right, and a red "Đói" or green "No" label 20 pixels in from the right edge.
     */
    public final void drawButton(final Graphics graphics, final int x, final int y, final int w, final int h) {
        this.animation.frames[0].draw(graphics, x + this.animation.offsetX, y + this.animation.offsetY, 0);
        this.animation.overlayFrames[0].draw(graphics, x + this.animation.offsetX, y + this.animation.offsetY, 0);
        BitmapFont.drawWithFont(graphics, this.name, x + 36 + 10, y + 18, 16776960, 0, 6);
        if (this.selected) {
            BitmapFont.drawWithFont(graphics, "Đói", x + w - 20, y + 18, 16711680, 0, 6);
        }
        else {
            BitmapFont.drawWithFont(graphics, "No", x + w - 20, y + 18, 65280, 0, 6);
        }
    }

    public MovingPlayer(final int animalId) {
        super();
        this.position = new IndexRange();
        this.kind = 2;
        // The lookup may return null for an unknown id. name is then left unset, and of the
        // drawing methods only drawAt checks for null.
        this.animation = ItemStore.getInstance().findAnimal(animalId);
        final ObstacleEntry animation = this.animation;
        if (animation != null) {
            this.name = animation.name;
        }
        this.facing = 1;
        this.frameTick = 0;
        this.frameIndex = 0;
        // The start point is random within the screen, and Math.abs keeps both coordinates
        // non-negative.
        this.position.x = Math.abs(GameUtil.nextRandom(GameCanvas.screenWidth));
        this.position.y = Math.abs(GameUtil.nextRandom(GameCanvas.screenHeight));
        // Starts out moving 3 pixels right and 2 pixels down per update.
        this.position.dx = 3;
        this.position.dy = 2;
        this.state = 0;
        this.id = animalId;
        MovingPlayer.maxX = GameCanvas.screenWidth - 50;
    }

    public final void paint(final Graphics graphics) {
        // Facing right draws with transform 0; facing left draws with transform 2.
        final int transform = (this.facing == 1) ? 0 : 2;
        final int state = this.state;
        this.animation.frames[this.frameIndex].draw(graphics, this.position.x, this.position.y, transform);
        this.animation.overlayFrames[this.frameIndex].draw(graphics, this.position.x, this.position.y, transform);
        if (this.selected) {
            BitmapFont.drawWithFont(graphics, "Đói", this.position.x + this.animation.frames[this.frameIndex].width / 2, this.position.y, 16711680, 0, 3);
        }
    }

    private static boolean isOnGround(final int y) {
        for (int i = 0; i < MovingPlayer.groundYs.length; ++i) {
            // A y counts as on ground if it lies within 10 pixels below a ground line, both ends
            // included. With a line at 100, any y from 100 to 110 matches.
            if (y >= MovingPlayer.groundYs[i] && y <= MovingPlayer.groundYs[i] + 10) {
                return true;
            }
        }
        return false;
    }

    public final void update() {
        // Selected animals neither move nor animate; frameIndex is pinned to 0 on every update.
        if (this.selected) {
            this.frameIndex = 0;
            return;
        }
        if (pending && MovingPlayer.isOnGround(this.position.y)) {
            pending = false;
            state = 1;
        }
        if (this.state == 0) {
            this.position.x += this.position.dx;
            this.position.y += this.position.dy;
            // Facing follows horizontal direction: a negative dx faces left, and zero or a
            // positive dx faces right.
            if (this.position.dx < 0) {
                if (this.facing == 1) {
                    this.facing = 0;
                }
            }
            else if (this.facing == 0) {
                this.facing = 1;
            }
            // The edges clamp and reverse: x stays within 0 to maxX, and y stays between
            // -maxScroll at the top and the screen height minus the frame height at the bottom.
            if (this.position.x < 0) {
                this.position.x = 0;
                this.position.dx = -this.position.dx;
            }
            if (this.position.x > MovingPlayer.maxX) {
                this.position.x = MovingPlayer.maxX;
                this.position.dx = -this.position.dx;
            }
            if (this.position.y > GameCanvas.screenHeight - this.animation.frames[this.frameIndex].height) {
                this.position.y = GameCanvas.screenHeight - this.animation.frames[this.frameIndex].height;
                this.position.dy = -this.position.dy;
            }
            if (this.position.y < -GardenScreen.maxScroll) {
                this.position.y = -GardenScreen.maxScroll;
                this.position.dy = -this.position.dy;
            }
            final int length = MovingPlayer.groundYs.length;
            // The feet line is the bottom of the frame less 10 pixels. Only an exact match with a
            // ground line triggers a choice.
            final int feetY = this.position.y + this.animation.frames[this.frameIndex].height - 10;
            for (int i = 0; i < length; ++i) {
                if (MovingPlayer.groundYs[i] == feetY) {
                    // An odd random value picks idle and an even one picks walking. An idle pick
                    // made while y is not on a ground line becomes walking with pending set, which
                    // defers the stop.
                    int nextRandom = GameUtil.nextRandom(100) % 2;
                    if (nextRandom == 1 && !MovingPlayer.isOnGround(this.position.y)) {
                        nextRandom = 0;
                        pending = true;
                    }
                    switch (nextRandom) {
                        case 0: {
                            this.state = 0;
                            break;
                        }
                        case 1: {
                            this.state = 1;
                            break;
                        }
                    }
                    // Only the first matching ground line is considered.
                    break;
                }
            }
        }
        ++this.frameTick;
        // The frame advances on every fourth update. Walking cycles frames 1 to 3 and idle holds
        // frame 0. Example: frameIndex 3 becomes 4, then 1 + 4 % 3 = 2.
        if (this.frameTick > 3) {
            ++this.frameIndex;
            switch (this.state) {
                case 0: {
                    this.frameIndex = 1 + this.frameIndex % 3;
                    break;
                }
                case 1: {
                    this.frameIndex = 0;
                    break;
                }
            }
            this.frameTick = 0;
        }
        if (this.state == 1) {
            ++this.pauseTicks;
            // After more than 100 idle updates a coin flip decides. Either the animal resumes
            // walking with a new dy from randomRange(1, 5), keeping dx, or it stays idle for
            // another round.
            if (this.pauseTicks > 100) {
                switch (GameUtil.nextRandom(100) % 2) {
                    case 0: {
                        this.state = 0;
                        this.position.dy = GameUtil.randomRange(1, 5);
                        break;
                    }
                    case 1: {
                        this.state = 1;
                        break;
                    }
                }
                this.pauseTicks = 0;
            }
        }
    }

    public static void clears() {
        // maxX returns to 0 until the next constructor runs.
        MovingPlayer.groundYs = null;
        MovingPlayer.maxX = 0;
    }
}
