/*
 * Holds every shared image and sprite sheet, loaded once into the static instance when the class
 * initialises and released by clears. The constructor reads most images through ImageLoader by
 * numeric index and wraps several of them in SpriteSheet objects, while the background comes
 * straight from the /bg.png resource. The three draw helpers hand their arguments to those sheets.
 * aboutText holds fixed text that is set alongside the instance.
 */
package game;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Images {

    static {
        // Registration and loading both happen at class initialisation, so the first use of Images
        // reads all of the images.
        Static.regClass(7);
        initStatics();
    }

    /**
     * Builds a new instance and reloads every image. It must run again after clears before
     * instance is used, because clears leaves instance null.
     */
    public static void initStatics() {
        instance = new Images();
        aboutText = "Khu vườn địa đàng\nVersion 1.1.9\nBản quyền thuộc Example Studio\nCSKH : 0123456789";

    }

    /**
     * Draws the top slot sheet at x 0 and row y across width, passing 0 as the last size; the x
     * and height parameters do not change what is drawn.
     */
    public final void drawFrame(Graphics g, int x, int y, int width, int height) {
        topSlot.drawFrame(0, y, width, 0, g);
    }

    /**
     * Passes x, y and width on to the bottom slot sheet with 0 as the last size; height is not
     * used.
     */
    public final void drawBottomSlot(Graphics g, int x, int y, int width, int height) {
        bottomSlot.drawFrame(x, y, width, 0, g);
    }

    /**
     * The only helper that passes both width and height through to its sheet.
     */
    public final void drawHighlight(Graphics g, int x, int y, int w, int h) {
        highlight.drawFrame(x, y, w, h, g);
    }

    public static Images instance;
    public Image background;
    public Image frame,
            titleBar,
            checkIcon,
            seedImage;
    public Image[] buttonFrames;
    public Image fenceTile, particleSource;
    public Image wideBg;
    public Image stars;
    private SpriteSheet topSlot;
    private SpriteSheet bottomSlot;
    public SpriteSheet highlight,
            knob,
            badgeSheet;
    public Image pointer,
            leftArrow,
            rightArrow,
            cursorFrame,
            knobImage,
            closeIcon,
            bubble,
            hintIcon,
            gemIcon,
            diamondIcon,
            coinIcon,
            infoIcon,
            dotIcon,
            tickIcon,
            buttonImage,
            cardImage,
            cardSymbols;
    public Image[] petFrames;
    public Image heartIcon;
    public Image[] tabIcons;
    public Image selectFrame;
    public Image unlockImage,
            arrowIcon,
            backIcon,
            dogIcon,
            checkboxImage,
            shopIcon;
    public Image panelBg;
    public Image cardBack;
    public static String aboutText;
    public SpriteSheet iconSheet, frameSheet;

    public Images() {
        // If /bg.png cannot be read, the stack trace is printed and background stays null, while
        // the remaining images still load.
        try {
            this.background = Image.createImage("/bg.png");
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
        this.seedImage = ImageLoader.load(7);
        this.cardImage = ImageLoader.load(6);
        this.cardSymbols = ImageLoader.load(23);
        Date date = new Date();
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTime(date);
        // The hour of day is read but not used.
        calendar.get(11);
        this.buttonImage = ImageLoader.load(1);
        ImageLoader.load(2);

        this.iconSheet = new SpriteSheet(ImageLoader.load(32), 21, 21);
        this.dogIcon = ImageLoader.load(27);
        this.heartIcon = ImageLoader.load(40);
        this.backIcon = ImageLoader.load(0);
        this.closeIcon = ImageLoader.load(28);
        this.knobImage = ImageLoader.load(29);
        // tabIcons gets slots 0 and 2 here and slot 1 further down, so all three slots are filled
        // only once the constructor finishes.
        this.tabIcons = new Image[3];
        this.tabIcons[0] = ImageLoader.load(48);
        this.tabIcons[2] = ImageLoader.load(50);
        this.pointer = ImageLoader.load(18);
        this.leftArrow = ImageLoader.load(34);
        this.rightArrow = ImageLoader.load(35);
        this.selectFrame = ImageLoader.load(42);
        this.cursorFrame = ImageLoader.load(39);
        this.dotIcon = ImageLoader.load(46);
        this.tickIcon = ImageLoader.load(47);
        // Button frames and pet frames come from consecutive loader indices: 13 to 15 and 19 to
        // 22.
        this.buttonFrames = new Image[3];
        this.buttonFrames[0] = ImageLoader.load(13);
        this.buttonFrames[1] = ImageLoader.load(14);
        this.buttonFrames[2] = ImageLoader.load(15);
        this.panelBg = ImageLoader.load(12);
        this.frame = ImageLoader.load(11);
        this.tabIcons[1] = ImageLoader.load(49);
        this.wideBg = ImageLoader.load(51);
        this.fenceTile = ImageLoader.load(16);
        this.titleBar = ImageLoader.load(25);
        this.shopIcon = ImageLoader.load(33);
        this.coinIcon = ImageLoader.load(17);
        this.gemIcon = ImageLoader.load(43);
        this.diamondIcon = ImageLoader.load(44);
        this.stars = ImageLoader.load(45);
        this.petFrames = new Image[4];
        this.petFrames[0] = ImageLoader.load(19);
        this.petFrames[1] = ImageLoader.load(20);
        this.petFrames[2] = ImageLoader.load(21);
        this.petFrames[3] = ImageLoader.load(22);
        this.cardBack = ImageLoader.load(31);
        this.unlockImage = ImageLoader.load(37);
        this.bubble = ImageLoader.load(3);
        this.checkboxImage = ImageLoader.load(9);
        this.arrowIcon = ImageLoader.load(36);
        this.checkIcon = ImageLoader.load(5);
        // Each SpriteSheet below gets an image plus two size arguments. topSlot, bottomSlot and
        // highlight are the sheets behind drawFrame, drawBottomSlot and drawHighlight.
        Image bottomSlotImage = ImageLoader.load(41);
        this.bottomSlot = new SpriteSheet(bottomSlotImage, 17, 17);
        Image topSlotImage = ImageLoader.load(8);
        this.topSlot = new SpriteSheet(topSlotImage, 33, 30);
        Image highlightImage = ImageLoader.load(10);
        this.highlight = new SpriteSheet(highlightImage, 21, 21);
        this.particleSource = ImageLoader.load(30);
        // knob reuses particleSource instead of loading its own image, so both fields refer to the
        // same Image.
        this.knob = new SpriteSheet(this.particleSource, 11, 16);
        Image knob4Image = ImageLoader.load(38);
        this.frameSheet = new SpriteSheet(knob4Image, 25, 16);
        Image knob2Image = ImageLoader.load(24);
        this.badgeSheet = new SpriteSheet(knob2Image, 20, 15);
        this.infoIcon = ImageLoader.load(4);
        this.hintIcon = ImageLoader.load(26);
    }

    /**
     * Releases the instance and the text; nothing reloads them until initStatics runs again.
     */
    public static void clears() {
        instance = null;
        aboutText = null;
    }
}
