/*
 * Loads the game's shared images and sprite sheets and holds them in one static instance, which is
 * built when the class is first loaded. The static block registers the class with Static under id
 * 7, then runs cinitclone, which creates the instance and sets the info text. clears drops both,
 * and they come back only when cinitclone runs again. The constructor fills the image fields from
 * BamFile by numeric index, plus one PNG resource, and wraps some images into TileSheets with
 * fixed frame sizes. The three draw helpers render single frames from those sheets.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameImages {
    /**
     * Shared set of images, read through this field; it is null after clears until cinitclone runs
     * again.
     */
    public static GameImages instance;

    public static String infoText;
    private TileSheet buttonSprite;
    private TileSheet tagSprite;
    public TileSheet wheelSprite;
    public TileSheet dialSprite;
    public TileSheet coinSprite;
    public TileSheet bigSprite;
    static {
        // Registration comes first, then cinitclone builds the instance, so instance is ready as
        // soon as the class has loaded.
        Static.regClass(7);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new GameImages();
        infoText = "Khu vườn địa đàng\nVersion 1.1.9\nBản quyền thuộc công ty CP Ví Dụ\nCSKH : 00000000";
    }
    public Image imgPanel;
    public Image imgMessageBox;
    public Image imgBackground;
    public Image imgLogo;
    public Image imgTitle;
    public Image imgDivider;
    public Image imgMoon;
    public Image imgStar;
    public Image imgTree;
    public Image imgFlower;
    public Image imgFence;
    public Image imgFrame;
    public Image imgSun;
    public Image imgCloud;
    public Image imgCoin;
    public Image imgGold;
    public Image imgGem;
    public Image imgBadge;
    public Image imgLock;
    public Image imgBanner;
    public Image imgArrowLeft;
    public Image imgArrowRight;
    public Image imgSeal;
    public Image imgCloseButton;
    public Image imgSkull;
    public Image imgButtonNormal;
    public Image imgButtonFocus;
    public Image imgBell;
    public Image imgLeaf;
    public Image imgHeart;
    public Image imgCoinSmall;
    public Image imgShadow;
    public Image imgHighlight;
    public Image[] frameImages;
    public Image[] imgSlotFrames;
    public Image[] imgStarFrames;
    public Image imgHat;
    public Image imgRibbon;
    public GameImages() {
        // The background comes from a PNG resource, not from BamFile. If loading fails, the stack
        // trace is printed, imgBackground stays null and the remaining images still load.
        try {
            imgBackground = Image.createImage("/bg.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        imgFrame = BamFile.loadImage(7);
        imgDivider = BamFile.loadImage(6);
        imgSeal = BamFile.loadImage(23);
        Date currentDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.get(Calendar.HOUR_OF_DAY);
        imgMessageBox = BamFile.loadImage(1);
        BamFile.loadImage(2);
        // A TileSheet cuts its image into frames of a fixed size, here 21 by 21 pixels.
        bigSprite = new TileSheet(BamFile.loadImage(32), 21, 21);
        imgTitle = BamFile.loadImage(27);
        imgCloseButton = BamFile.loadImage(40);
        imgLogo = BamFile.loadImage(0);
        imgGold = BamFile.loadImage(28);
        imgSkull = BamFile.loadImage(29);
        // The three star frames are not filled in order: slots 0 and 2 are set here, and slot 1 is
        // set further down from index 49.
        imgStarFrames = new Image[3];
        imgStarFrames[0] = BamFile.loadImage(48);
        imgStarFrames[2] = BamFile.loadImage(50);
        imgTree = BamFile.loadImage(18);
        imgFlower = BamFile.loadImage(34);
        imgFence = BamFile.loadImage(35);
        imgBell = BamFile.loadImage(42);
        imgSun = BamFile.loadImage(39);
        imgMoon = BamFile.loadImage(46);
        imgStar = BamFile.loadImage(47);
        frameImages = new Image[3];
        frameImages[0] = BamFile.loadImage(13);
        frameImages[1] = BamFile.loadImage(14);
        frameImages[2] = BamFile.loadImage(15);
        imgButtonNormal = BamFile.loadImage(12);
        imgButtonFocus = BamFile.loadImage(11);
        imgStarFrames[1] = BamFile.loadImage(49);
        imgRibbon = BamFile.loadImage(51);
        imgHat = BamFile.loadImage(16);

        imgArrowRight = BamFile.loadImage(25);
        imgPanel = BamFile.loadImage(33);
        imgCoin = BamFile.loadImage(17);
        imgGem = BamFile.loadImage(43);
        imgBadge = BamFile.loadImage(44);
        imgLock = BamFile.loadImage(45);

        imgSlotFrames = new Image[4];
        imgSlotFrames[0] = BamFile.loadImage(19);
        imgSlotFrames[1] = BamFile.loadImage(20);
        imgSlotFrames[2] = BamFile.loadImage(21);
        imgSlotFrames[3] = BamFile.loadImage(22);

        imgArrowLeft = BamFile.loadImage(31);
        imgShadow = BamFile.loadImage(37);
        imgHeart = BamFile.loadImage(3);
        imgCoinSmall = BamFile.loadImage(9);
        imgLeaf = BamFile.loadImage(36);
        imgCloud = BamFile.loadImage(5);

        Image tagImage = BamFile.loadImage(41);
        tagSprite = new TileSheet(tagImage, 17, 17);

        Image buttonImage2 = BamFile.loadImage(8);
        // Button frames are 33 wide and 30 high, unlike the square sheets.
        buttonSprite = new TileSheet(buttonImage2, 33, 30);

        Image wheelImage = BamFile.loadImage(10);
        wheelSprite = new TileSheet(wheelImage, 21, 21);

        Image dialImage = BamFile.loadImage(30);
        dialSprite = new TileSheet(dialImage, 11, 16);

        Image coinImage = BamFile.loadImage(38);
        new TileSheet(coinImage, 25, 16);

        Image coinSpriteImage = BamFile.loadImage(24);
        coinSprite = new TileSheet(coinSpriteImage, 20, 15);
        imgHighlight = BamFile.loadImage(4);
        imgBanner = BamFile.loadImage(26);
    }

    /**
     * Draws frame 0 of the button sheet at x, y with no transform, whatever frame and transform
     * are passed in.
     */
    public final void drawPanelTop(final Graphics g, final int frame, final int x, final int y, final int transform) {
        buttonSprite.drawFrame(0, x, y, 0, g);
    }

    /**
     * Draws the requested frame of the 17-pixel tag sheet, always with no transform.
     */
    public final void drawPanelBottom(final Graphics g, final int frame, final int x, final int y, final int transform) {
        tagSprite.drawFrame(frame, x, y, 0, g);
    }

    /**
     * This is the only helper that passes the caller's transform through; it uses the 21-pixel
     * wheel sheet.
     */
    public final void drawWheel(final Graphics g, final int frame, final int x, final int y, final int transform) {
        wheelSprite.drawFrame(frame, x, y, transform, g);
    }
    /**
     * After this, instance and infoText read as null until cinitclone is called again.
     */
    public static void clears() {
        GameImages.instance = null;
        GameImages.infoText = null;
    }
}
