/*
 * Runs the login screen. It draws a garden backdrop once, then on each frame moves the clouds,
 * bounces the title and slides the input fields into place. Key and pointer input is routed
 * between an account field, a password field, a confirmation field and a remember toggle. The same
 * fields serve three modes: plain login, register mode (adds the confirmation field) and forgot
 * mode (hides the password). updateScreen picks the soft-key button for the current mode on every
 * frame. Login, register and account checks each connect to the configured server and send the
 * scale flag before their own packet, and remembered credentials are stored under the sg_ keys and
 * read back by the constructor.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Connector;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class LoginScreen extends BaseScreen {

    public static String savedAccount = null;
    public static String savedPassword = null;
    private static boolean loaded = false;

    public ScrollPanel accountField;
    public ScrollPanel passwordField;
    public ScrollPanel confirmField;
    /**
     * Focused row: 0 is the account field, 1 the password field, and 2 the remember row (or the
     * confirmation field in register mode); handleInput keeps it within 0..2 by wrapping.
     */
    private int selectedButton;
    /**
     * Resting x of all three fields; resetPositions parks them at -panelX and updateScreen eases
     * them back here.
     */
    private int panelX;
    /**
     * Resting y that titleY eases toward; paintScreen also places the frame box relative to it.
     */
    private int targetY;
    boolean hasSavedLogin = false;
    boolean registerMode = false;
    boolean forgotMode = false;
    private Button loginButton;
    private Button rememberButton;
    private Button registerButton;
    private Button forgotButton;
    public Image background;
    /**
     * Seven drifting clouds: x and y give the position, and type picks both the frame image and
     * the speed.
     */
    private IndexRange[] clouds;
    /**
     * Title bounce state: bobOffset is added to the title's y, and bobVelocity changes by 2 per
     * frame in bobDirection; the bounce stops once bobVelocity goes negative.
     */
    private int bobVelocity = 0;
    private int bobOffset = -40;
    private int bobDirection = 1;

    static {
        Static.regClass(28);
        cinitclone();
    }

    /**
     * Resets only the loaded flag; the static initializer calls it after registering the class.
     */
    public static void cinitclone() {
        loaded = false;
    }

    /**
     * Restarts the entry animation: the title goes back above the screen and the fields back to
     * -panelX, so both slide in again on later updateScreen calls.
     */
    public final void updateScreen2() {
        titleY = -50;
        resetPositions();
        super.updateScreen2();
    }

    public static void exitApp() {
        SkyGardenMidlet.instance.notifyDestroyed();
    }

    /**
     * Fills the shared list dialog with the server list built by loadServerList and opens it with
     * an update button that runs StartTask, plus cmd as the other button.
     */
    public final void showUpdateMenu(Button cmd) {
        ListDialog.getInstance().setItems(ItemStore.getInstance().serverList);

        Button realCmd = new Button("Cập nhật", new StartTask(this));
        ListDialog.getInstance().open("Khu Vườn", realCmd, cmd, (Image) null);
    }

    /**
     * Registration needs all three fields non-empty, every account character accepted by
     * ScrollPanel.isValidChar, and matching password and confirmation. The first failed check
     * shows a message and returns before any connection is made.
     */
    protected final void register() {
        if (accountField.getText().equals("") || passwordField.getText().equals("") || confirmField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        for (char c : accountField.getText().toCharArray()) {
            if (!ScrollPanel.isValidChar(c)) {
                GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
                return;
            }
        }
        if (!passwordField.getText().equals(confirmField.getText())) {
            GameCanvas.showMessage("Mật khẩu không chính xác");
            return;
        }
        // Uses the same connect-then-scale-flag order as doLogin and validateAccount; the account
        // and password packet follows on that connection.
        NetworkClient.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
        PacketSender.getInstance().sendByteFlag(SkyGardenMidlet.scaleFactor);
        PacketSender.getInstance().sendTwoStrings(accountField.getText(), passwordField.getText());
    }

    /**
     * Fetches the server list over a blocking socket: it writes int 1, reads a count, then reads
     * that many entries of UTF name, UTF host and int port. The shared list is created if null and
     * emptied before filling, so a count of 0 leaves it empty. It is saved and the waiting dialog
     * closed only after every entry has been read.
     */
    static void loadServerList() {
        GameCanvas.showWaiting("Thế Giới Game Mobile \n www.portal.example");
        System.out.println("----------------- 203.0.113.6:9001--------------------- real .6");
        SocketConnection conn = null;
        DataInputStream inputStream = null;
        DataOutputStream outputStream = null;
        try {
            conn = (SocketConnection) Connector.open("socket://203.0.113.6:9001");
            try {
                outputStream = conn.openDataOutputStream();
                outputStream.writeInt(1);
                outputStream.flush();
                inputStream = conn.openDataInputStream();

                int count = inputStream.readInt();
                if (ItemStore.getInstance().serverList == null) {
                    ItemStore.getInstance().serverList = new Vector();
                }
                ItemStore.getInstance().serverList.removeAllElements();
                for (int i = 0; i < count; i++) {
                    ServerEntry sv = new ServerEntry();
                    sv.name = inputStream.readUTF();
                    sv.host = inputStream.readUTF();
                    sv.port = inputStream.readInt();
                    ItemStore.getInstance().serverList.addElement(sv);
                }
                ItemStore.getInstance().saveServerList();
                GameCanvas.closeDialog();
            } finally {
                if (inputStream != null) inputStream.close();
                conn.close();
                if (outputStream != null) outputStream.close();
            }
        } catch (IOException ex) {
            // passed on to the caller without a throws clause
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * Only the account field is required here; after the scale flag a reset packet is sent instead
     * of credentials.
     */
    static void validateAccount(LoginScreen login) {
        if (login.accountField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        NetworkClient.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
        PacketSender.getInstance().sendByteFlag(SkyGardenMidlet.scaleFactor);
        PacketSender.getInstance().sendReset();
    }

    /**
     * Account and password must both be non-empty; otherwise a message is shown and nothing is
     * sent or saved.
     */
    protected final void doLogin() {
        if (accountField.getText().length() == 0 || passwordField.getText().length() == 0) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        GameCanvas.showWaiting("Thế Giới Game Mobile \n www.portal.example");
        NetworkClient.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
        PacketSender.getInstance().sendByteFlag(SkyGardenMidlet.scaleFactor);
        PacketSender.getInstance().sendThreeStrings(accountField.getText(), passwordField.getText(), SkyGardenMidlet.version);
        // The remember choice is saved after sending. sg_oncheck 0 with account and password means
        // remember; 1 with blank strings means forget. The constructor reads 0 back as
        // hasSavedLogin, and the saved texts are taken from GameCanvas.level's fields.
        if (hasSavedLogin) // neu co lwu record
        {
            GameUtil.saveByte("sg_oncheck", 0);
            GameUtil.saveString("sg_onac", GameCanvas.level.accountField.getText());
            GameUtil.saveString("sg_onpass", GameCanvas.level.passwordField.getText());
        } else {
            GameUtil.saveByte("sg_oncheck", 1);
            GameUtil.saveString("sg_onac", "");
            GameUtil.saveString("sg_onpass", "");
        }
    }

    /**
     * Drops the static saved credentials and clears loaded.
     */
    public static void clears() {
        savedAccount = null;
        savedPassword = null;
        loaded = false;
    }

    /**
     * Starts UpdateTask on its own thread before anything else is built, so it runs alongside the
     * rest of construction.
     */
    public LoginScreen() {
        Thread t = new Thread(new UpdateTask(this));
        t.start();

        // Clouds start at a random x across the screen and a random y from 20 downward, with a
        // type from 0 to 2.
        clouds = new IndexRange[7];
        for (int i = 0; i < 7; i++) {
            clouds[i] = new IndexRange(GameUtil.nextRandom(GameCanvas.screenWidth),
                    GameUtil.nextRandom(GameCanvas.centerY) + 20,
                    Math.abs(GameUtil.nextRandom(2)) % 3);
        }
        Image imgTree = GameImages.instance.imgTree;
        Image imgFlower = GameImages.instance.imgFlower;
        Image imgFence = GameImages.instance.imgFence;
        Image imgBell = GameImages.instance.imgBell;

        // Background height adds up the strips painted below: half a bell strip, one flower row
        // and two tree rows; the fence overlaps the flower row and adds nothing. For example, tree
        // 20, flower 16 and bell 10 give 40+16+5 = 61.
        int bgHeight = imgTree.getHeight() * 2 + imgFlower.getHeight() + imgBell.getHeight() / 2;
        background = Image.createImage(GameCanvas.screenWidth, bgHeight);
        Graphics g = background.getGraphics();
        int startY = 0;
        int itemW = imgBell.getWidth();
        for (int x = 0; x < GameCanvas.screenWidth; x += itemW) {
            g.drawImage(imgBell, x, startY, 0);
        }
        // Advancing by only half the bell height makes the flower row cover the lower half of the
        // bells.
        startY += imgBell.getHeight() / 2;

        itemW = imgFlower.getWidth();
        for (int x = 0; x < GameCanvas.screenWidth; x += itemW) {
            g.drawImage(imgFlower, x, startY, 0);
        }
        startY += imgFlower.getHeight();
        int offset = -10;
        // The fence is lifted by its own height so it rests on the bottom of the flower row, then
        // added back below.
        startY -= imgFence.getHeight();

        g.drawImage(imgFence, offset, startY, 0);
        offset += imgFence.getWidth();
        g.drawImage(imgFence, offset, startY, 0);
        // The third fence piece hangs half past the right edge.
        g.drawImage(imgFence, GameCanvas.screenWidth - (imgFence.getWidth() / 2), startY, 0);
        startY += imgFence.getHeight();
        // Remembers the top of the tree rows, where the sun, moon and star are stamped.
        int swayY = startY;
        itemW = imgTree.getWidth();
        for (int row = 0; row < 2; row++) {
            for (int x = 0; x < GameCanvas.screenWidth; x += itemW) {
                g.drawImage(imgTree, x, startY, 0);
            }
            startY += imgTree.getHeight();
        }
        g.drawImage(GameImages.instance.imgSun, 20, swayY, 0);
        g.drawImage(GameImages.instance.imgMoon, GameCanvas.centerX, swayY - 3, 0);
        g.drawImage(GameImages.instance.imgStar, GameCanvas.centerX / 2, swayY + 3, 0);
        int hatImg = GameImages.instance.imgHat.getHeight();
        // Hats sit 2 pixels above the bottom edge, tiled from three quarters of the width to the
        // right edge.
        int hatY = bgHeight - hatImg - 2;
        Image imgHat = GameImages.instance.imgHat;
        itemW = imgHat.getWidth();
        for (int x = GameCanvas.threeQuartersWidth; x < GameCanvas.screenWidth; x += itemW) {
            g.drawImage(imgHat, x, hatY, 0);
        }

        // The title starts 50 pixels above the screen and eases to 70 above the vertical center.
        targetY = GameCanvas.centerY - 70;
        titleY = -50;

        // Field width is screenWidth - 30 clamped to 70..99, and panelX centers it then shifts it
        // right by 20: width 240 gives 99 and panelX (141>>1)+20 = 90. Screens 200 wide or less
        // use width 80 and a shift of 10, so 176 gives 48+10 = 58.
        int panelW = GameCanvas.screenWidth - 30;
        if (panelW < 70) {
            panelW = 70;
        }
        if (panelW > 99) {
            panelW = 99;
        }
        System.out.println(GameCanvas.screenWidth + " " + GameCanvas.screenHeight);
        panelX = ((GameCanvas.screenWidth - panelW) >> 1) + 20;
        if (GameCanvas.screenWidth <= 200) {
            panelW = 80;
            panelX = (((GameCanvas.screenWidth - 80) >> 1)) + 10;
        }

        accountField = new ScrollPanel();
        // Rows sit at fixed offsets from centerY: account menuOffsetY+10 above, password 5 above,
        // confirmation 19 below.
        accountField.y = GameCanvas.centerY - menuOffsetY - 10;
        accountField.width = panelW - 15;
        accountField.height = menuOffsetY + 2;
        accountField.focused = true;
        accountField.setInputMode(3);
        ScrollPanel.midlet = SkyGardenMidlet.instance;
        ScrollPanel.canvas = GameCanvas.instance;

        passwordField = new ScrollPanel();
        passwordField.y = GameCanvas.centerY - 5;
        passwordField.width = panelW - 15;
        passwordField.height = menuOffsetY + 2;
        passwordField.focused = false;
        passwordField.setInputMode(2);

        confirmField = new ScrollPanel();
        confirmField.y = GameCanvas.centerY + 19;
        confirmField.width = panelW - 15;
        confirmField.height = menuOffsetY + 2;
        confirmField.focused = false;
        confirmField.setInputMode(2);

        // Only a stored 0 means remember; any other value leaves the box unchecked. The saved
        // texts load into the fields either way, and doLogin stores blanks when not remembering.
        int check = GameUtil.loadByte("sg_oncheck");
        if (check == 0) {
            hasSavedLogin = true;
        } else {
            hasSavedLogin = false;
        }
        accountField.setText(GameUtil.loadString("sg_onac"));
        passwordField.setText(GameUtil.loadString("sg_onpass"));

        resetPositions();

        // Starts with the account row; the login button gets a short label on screens 160 wide or
        // less.
        selectedButton = 0;
        loginButton = new Button(GameCanvas.screenWidth > 160 ? "www.portal.example" : "ĐN", new ConfirmAction2(this));
        rememberButton = new Button("Nhớ", new ToggleAction2(this));
        leftCommand = new Button("Menu", new RefreshAction(this));
        registerButton = new Button("Đăng ký", new ConfirmAction(this));
        forgotButton = new Button("Quên mật khẩu", new ShowConfirmAction(this));
        rightCommand = loginButton;
        centerCommand = accountField.command;
    }

    /**
     * Each call moves a field half of the remaining distance to panelX: from -90 toward 90 the
     * account field goes 0, 45, 68 and so on. The title eases the same way toward targetY.
     */
    public final void updateScreen() {
        if (accountField.x != panelX) {
            accountField.x += (panelX - accountField.x + 1) >> 1;
        }
        if (passwordField.x != panelX) {
            passwordField.x += (panelX - passwordField.x) >> 1;
        }
        if (confirmField.x != panelX) {
            confirmField.x += (panelX - confirmField.x + 1) >> 1;
        }
        accountField.update();
        passwordField.update();
        // The confirmation field only animates in register mode.
        if (registerMode) {
            confirmField.update();
        }
        if (targetY != titleY) {
            titleY += (targetY - titleY) >> 1;
        }
        // Soft-key priority is forgot mode, then register mode, then the remember row, else login.
        // On the remember row the label names the action that flips the current state.
        if (forgotMode) {
            rightCommand = forgotButton;
        } else if (registerMode) {
            rightCommand = registerButton;
        } else if (selectedButton == 2) {
            rightCommand = rememberButton;
            if (hasSavedLogin) {
                rightCommand.label = "Không";
            } else {
                rightCommand.label = "Nhớ";
            }
        } else {
            rightCommand = loginButton;
        }

        // Trace from offset -40, velocity 0, direction 1: the offset goes -40, -38, -34, -28, -20,
        // -10, 2. Rising above 0 flips direction and removes 4 from the velocity, so it falls back
        // to -28, where the velocity reaches 0 and it rises again, each bounce lower.
        if (bobVelocity >= 0) {
            bobOffset += bobDirection * bobVelocity;
            bobVelocity += bobDirection << 1;
            if (bobVelocity <= 0) {
                bobDirection = -bobDirection;
            }
            if (bobOffset > 0) {
                bobDirection = -bobDirection;
                bobVelocity -= 4;
            }
        }
        // Each cloud moves left by type+1 pixels per frame. Past -50 it re-enters at screenWidth +
        // 20 with a fresh y and a type of 0 or 1.
        for (int i = 0; i < 7; i++) {
            IndexRange ir = clouds[i];
            ir.x -= ir.type + 1;
            if (ir.x < -50) {
                ir.x = GameCanvas.screenWidth + 20;
                ir.y = GameUtil.nextRandom(GameCanvas.centerY) + 20;
                ir.type = Math.abs(GameUtil.nextRandom(2)) % 2;
            }
        }
    }

    /**
     * The background is anchored to the bottom, above GameCanvas.margin; clouds are drawn centered
     * on their points (anchor 3).
     */
    public final void paintScreen(Graphics paramGraphics) {
        paramGraphics.setColor(4371711);
        paramGraphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        int bgHeight = background.getHeight();
        paramGraphics.drawImage(background, 0, GameCanvas.screenHeight - bgHeight - GameCanvas.margin, 0);

        Graphics g = paramGraphics;
        for (int i = 0; i < 7; i++) {
            IndexRange ir = clouds[i];
            g.drawImage(GameImages.instance.frameImages[ir.type], ir.x, ir.y, 3);
        }

        // The box starts a fixed distance left of the account field, and its width is screenWidth
        // - 2*boxX, so the left and right margins match.
        int boxX = accountField.x - 68;
        if (GameCanvas.screenWidth <= 200) {
            boxX = accountField.x - 48;
        }
        ChatBox.drawBox(paramGraphics, boxX, targetY + 30, GameCanvas.screenWidth - (boxX << 1), 100);
        paramGraphics.drawImage(GameImages.instance.imgTitle, GameCanvas.centerX, titleY + bobOffset, 3);

        // Each field's x is shifted 12 right before painting; updateScreen's easing pulls it back
        // toward panelX on the next frame.
        accountField.x = accountField.x + 12;
        passwordField.x = passwordField.x + 12;
        confirmField.x = confirmField.x + 12;
        accountField.paint(paramGraphics);
        if (!forgotMode) {
            passwordField.paint(paramGraphics);
        }
        if (registerMode) {
            confirmField.paint(paramGraphics);
        }
        // Restores a full-screen clip before the labels and checkbox are drawn.
        paramGraphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // On screens wider than 200, d moves the remember row 10 pixels right, where the labels
        // are long; handleInput uses the same d for its hit box.
        int d = 0;
        if (GameCanvas.screenWidth > 200) {
            d = 10;
            BitmapFont.drawArial(paramGraphics, "Tài khoản MZ", accountField.x - 75, accountField.y + 4, 0x3A001E, 0);
            if (!forgotMode) {
                BitmapFont.drawArial(paramGraphics, "Mật khẩu", passwordField.x - 72, passwordField.y + 4, 0x3A001E, 0);
            }
            if (registerMode) {
                BitmapFont.drawArial(paramGraphics, "Nhập lại", confirmField.x - 72, confirmField.y - 3, 0x3A001E, 0);
                BitmapFont.drawArial(paramGraphics, "Mật khẩu", confirmField.x - 72, confirmField.y + 11, 0x3A001E, 0);
            }
        } else {
            BitmapFont.drawArial(paramGraphics, "TK:", accountField.x - 35, accountField.y + 4, 0x3A001E, 0);
            if (!forgotMode) {
                BitmapFont.drawArial(paramGraphics, "MK:", passwordField.x - 35, passwordField.y + 4, 0x3A001E, 0);
            }
            if (registerMode) {
                BitmapFont.drawArial(paramGraphics, "NL", confirmField.x - 35, confirmField.y - 3, 0x3A001E, 0);
                BitmapFont.drawArial(paramGraphics, "MK", confirmField.x - 35, confirmField.y + 11, 0x3A001E, 0);
            }
        }
        if (!registerMode && !forgotMode) {
            // The checkbox uses 12x12 frames of imgCoinSmall: row 0 normally, row 1 when the
            // remember row is selected, and the frame at y 24 drawn on top when remembering. It
            // appears only in plain login mode.
            paramGraphics.drawRegion(GameImages.instance.imgCoinSmall, 0, (selectedButton == 2 ? 1 : 0) * 12, 12, 12, 0, accountField.x - 30 + d, confirmField.y + 11, 20);
            if (hasSavedLogin) {
                paramGraphics.drawRegion(GameImages.instance.imgCoinSmall, 0, 24, 12, 12, 0, accountField.x - 30 + d, confirmField.y + 11, 20);
            }
            BitmapFont.drawArial(paramGraphics, "Nhớ thông tin", accountField.x - 15 + d, confirmField.y + 10, 0x3A001E, 0);
        }
        // Version text sits near the top right, offset by 20 from its measured width.
        String v = SkyGardenMidlet.version;
        int w = BitmapFont.arialFontRenderer.stringWidth(v);
        BitmapFont.drawWithFont(paramGraphics, v, GameCanvas.screenWidth - w + 20, 2, 0xffff00, 0, 24);
        super.paintScreen(paramGraphics);
    }

    /**
     * A pointer release on the remember row first selects it; a second release while it is
     * selected, outside register mode, runs the remember toggle. Any release elsewhere sets
     * selectedButton to 1.
     */
    public final void handleInput() {
        if (GameCanvas.pointerReleased) {
            int d = 0;
            if (GameCanvas.screenWidth > 200) {
                d = 10;
            }
            if (GameCanvas.isPointerInRect(panelX - 30 + d, GameCanvas.centerY + 31, 93, 12)) {
                if (registerMode || selectedButton != 2) {
                    selectedButton = 2;
                } else {
                    rememberButton.action.execute();
                }
            } else {
                selectedButton = 1;
            }
        }

        // Key flags 2 and 8 step the selection back and forward with wrapping: back from 0 gives
        // 2, forward from 2 gives 0.
        if (GameCanvas.keyPressed[2]) {
            selectedButton--;
            if (selectedButton < 0) {
                selectedButton = 2;
            }
        } else if (GameCanvas.keyPressed[8]) {
            selectedButton++;
            if (selectedButton > 2) {
                selectedButton = 0;
            }
        }

        // Keys are reset so one press moves once, and focus follows the selection. Index 2 outside
        // register mode unfocuses both fields and leaves centerCommand unchanged.
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.resetKeys();
            if (selectedButton == 1) {
                accountField.focused = false;
                passwordField.focused = true;
                confirmField.focused = false;
                centerCommand = passwordField.command;
            } else if (selectedButton == 0) {
                accountField.focused = true;
                passwordField.focused = false;
                confirmField.focused = false;
                centerCommand = accountField.command;
            } else {
                accountField.focused = false;
                passwordField.focused = false;
                if (registerMode) {
                    confirmField.focused = true;
                    centerCommand = accountField.command;
                }
            }
        }
        super.handleInput();
    }

    /**
     * Keys go to the first focused field in account, password, confirmation order, the last only
     * in register mode; the base class sees every key afterwards.
     */
    public final void handleKeyPress(int keyCode) {
        if (accountField.focused) {
            accountField.handleKey(keyCode);
        } else if (passwordField.focused) {
            passwordField.handleKey(keyCode);
        } else if (registerMode) {
            if (confirmField.focused) {
                confirmField.handleKey(keyCode);
            }
        }
        super.handleKeyPress(keyCode);
    }

    /**
     * Parking at -panelX puts the fields as far off the left edge as their target is inside it, so
     * the slide covers twice panelX.
     */
    public final void resetPositions() {
        accountField.x = -panelX;
        passwordField.x = -panelX;
        confirmField.x = -panelX;
    }

    /**
     * Numbers starting with 9 and ending with 79 are refused with a message; others get an SMS of
     * the prefix, a space and the account name.
     */
    public final void sendRequest(String prefix, String number) {
        if (number.startsWith("9") && number.endsWith("79")) {
            GameCanvas.showMessage("Chức năng này chưa được hỗ trợ");
        } else {
            SkyGardenMidlet.sendSms(prefix + " " + accountField.getText(), number, new NotifySendSuccess(this), new NotifySendFailure(this));
        }
    }

    /**
     * Like sendRequest but with the password appended, no number filter, and the retry callbacks.
     */
    public final void sendExtendedRequest(String prefix, String number) {
        SkyGardenMidlet.sendSms(prefix + " " + accountField.getText() + " " + passwordField.getText(), number, new NotifySendSuccessRetry(this), new NotifySendFailureRetry(this));
    }

    /**
     * Register mode offers one entry and login mode five; an exit entry always comes last, and the
     * menu opens at index 0.
     */
    protected final void showMenuOptions() {
        Vector items = new Vector();
        if (registerMode) {
            items.addElement(new Button("www.portal.example", new SortNoneAction(this)));
        } else {
            items.addElement(new Button("Đăng ký", new SortDescendingAction(this)));
            items.addElement(new Button("Quên mật khẩu", new SortAscendingAction(this)));
            items.addElement(new Button("Cập nhật", new ConfirmUpdateAction(this)));
            items.addElement(new Button("Xóa dữ liệu", new RefreshAction4(this)));
            items.addElement(new Button("Giới thiệu", new OpenPanelAction(this)));
        }
        items.addElement(new Button("Thoát", new UpdateSupportAction(this)));
        GameCanvas.menu.show(items, 0);
    }

    /**
     * Throws any Throwable, checked ones included, without a throws clause, because the unchecked
     * generic cast to T is accepted. This lets loadServerList write throw rethrowUnchecked(ex) and
     * pass the original exception on unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
