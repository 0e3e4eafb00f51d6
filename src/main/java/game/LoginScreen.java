/*
 * Login and registration screen. The constructor starts a reconnect thread, scatters seven birds,
 * paints a backdrop of tiled images into one offscreen image, and builds account, password and
 * confirm input fields, filling account and password from stored settings. Each frame, layout()
 * slides the fields and the header offset into place, picks the middle softkey for the current
 * mode, and moves the birds and the bouncing icon; paint() then draws them. handleKeys() and
 * onSelect() move the selection and forward keys to the focused field. Login, registration and
 * forgotten-password requests each connect to the server, send the poll rate byte, then send their
 * own payload.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import javax.microedition.io.Connector;

public final class LoginScreen extends BaseScreen {
    static {
        Static.regClass(28);
        // Clears the static loaded flag when the class initialises.
        cinitclone();
    }

    public LoginScreen() {
        (new Thread(new ReconnectTask(this))).start();
        this.birds = new Point[7];
        for (int _b = 0; _b < 7; _b++) {
            // Each bird gets a random x and y bounded by the screen width and centerY, with 20
            // added to y, and a third value that later picks its sprite frame.
            this.birds[_b] = new Point(GameUtil.nextRandom(GameScreen.screenWidth), GameUtil.nextRandom(GameScreen.centerY) + 20,
                            (Math.abs(GameUtil.nextRandom(2))) % 3);
        }

        Image _grass = Images.instance.pointer, _dirt = Images.instance.leftArrow;
        Image _post = Images.instance.rightArrow;
        Image _sky = Images.instance.selectFrame;
        // Backdrop height is two rows of _grass, one row of _dirt and half of _sky; for example,
        // heights of 16, 30 and 40 give 32 + 30 + 20 = 82 pixels.
        int u = _grass.getHeight() << 1;
        int v = _dirt.getHeight();
        int scrHalfTop = _sky.getHeight();
        int scrGrass = u + v + scrHalfTop / 2;
        this.backgroundImage = Image.createImage(GameScreen.screenWidth, scrGrass);
        Graphics bgGh = this.backgroundImage.getGraphics();
        int scrHeight = 0;
        int scrWidth = _sky.getWidth();
        // Tiles _sky across the full width; the last tile may run past the right edge.
        for (int i = 0; i < GameScreen.screenWidth; i += scrWidth) {
            bgGh.drawImage(_sky, i, scrHeight, 0);
        }
        // The dirt row starts halfway down the sky strip, so only the sky's top half stays
        // visible.
        scrHeight = scrHeight + scrHalfTop / 2;
        int _dirtWidth = _dirt.getWidth();
        for (int i2 = 0; i2 < GameScreen.screenWidth; i2 += _dirtWidth) {
            bgGh.drawImage(_dirt, i2, scrHeight, 0);
        }
        int _postHeight;
        // The post row is raised by its own height, so its bottom lines up with the dirt row's
        // bottom.
        scrHeight = scrHeight + _dirt.getHeight() - (_postHeight = _post.getHeight());
        bgGh.drawImage(_post, -10, scrHeight, 0);
        bgGh.drawImage(_post, -10 + _post.getWidth(), scrHeight, 0);
        bgGh.drawImage(_post, GameScreen.screenWidth - _post.getWidth() / 2, scrHeight, 0);
        scrHeight = scrHeight + _postHeight;
        int _grassStart;
        int _grassWidth = _grass.getWidth();
        int _grassx = _grassStart = scrHeight;
        // Two rows of grass tiles, one tile height apart, start directly below the posts.
        for (int _gh = 0; _gh < 2; _gh++) {
            for (int _gw = 0; _gw < GameScreen.screenWidth; _gw += _grassWidth) {
                bgGh.drawImage(_grass, _gw, _grassx, 0);
            }

            _grassx += _grass.getHeight();
        }

        Image _grasss = Images.instance.cursorFrame;
        bgGh.drawImage(_grasss, 20, _grassStart, 0);
        bgGh.drawImage(Images.instance.dotIcon, GameScreen.centerX, _grassStart - 3, 0);
        bgGh.drawImage(Images.instance.tickIcon, GameScreen.centerX / 2, _grassStart + 3, 0);
        Image _fenceTile;
        // Fence tiles sit 2 pixels above the backdrop's bottom edge and run from threeQuartersX to
        // the right edge.
        int _fenceStart = scrGrass - (_fenceTile = Images.instance.fenceTile).getHeight() - 2;
        int _fenceWidth = _fenceTile.getWidth();
        for (int _f = GameScreen.threeQuartersX; _f < GameScreen.screenWidth; _f += _fenceWidth) {
            bgGh.drawImage(_fenceTile, _f, _fenceStart, 0);
        }

        // layout() eases the shared screenOffset toward targetY, so starting the offset at -50
        // makes the icon drop in from above.
        this.targetY = GameScreen.centerY - 70;
        BaseScreen.screenOffset = -50;
        int _menuheight;
        // Screen width minus 30, clamped to 70..99; each field is then made 15 narrower than this.
        // For example, a 240-wide screen gives 99 and fields 84 wide.
        if ((_menuheight = GameScreen.screenWidth - 30) < 70) {
            _menuheight = 70;
        }

        if (_menuheight > 99) {
            _menuheight = 99;
        }

        System.out.println(new StringBuffer().append(GameScreen.screenWidth).append(" ").append(GameScreen.screenHeight).toString());
        // Resting column for the fields: the clamped width is centred, then shifted 20 right. For
        // width 240: (240 - 99) >> 1 = 70, plus 20 = 90.
        this.centerX = (GameScreen.screenWidth - _menuheight >> 1) + 20;
        // Screens 200 wide or less use a fixed 80 and a 10-pixel shift instead; for width 176: (96
        // >> 1) + 10 = 58.
        if (GameScreen.screenWidth <= 200) {
            _menuheight = 80;
            this.centerX = (GameScreen.screenWidth - 80 >> 1) + 10;
        }

        // The three fields share width and height and differ only in y. Only the account field
        // starts focused, and it uses a different input mode from the two password fields.
        this.accountField = new ScrollList();
        this.accountField.y = GameScreen.centerY - BaseScreen.menuHeight - 10;
        this.accountField.width = _menuheight - 15;
        this.accountField.height = BaseScreen.menuHeight + 2;
        this.accountField.focused = true;
        this.accountField.setInputMode(3);
        // These are statics of ScrollList, so every field shares this MIDlet and canvas.
        ScrollList.midlet = SkyGardenMidlet.instance;
        ScrollList.canvas = GameScreen.instance;
        this.passwordField = new ScrollList();
        this.passwordField.y = GameScreen.centerY - 5;
        this.passwordField.width = _menuheight - 15;
        this.passwordField.height = BaseScreen.menuHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);
        this.confirmField = new ScrollList();
        this.confirmField.y = GameScreen.centerY + 19;
        this.confirmField.width = _menuheight - 15;
        this.confirmField.height = BaseScreen.menuHeight + 2;
        this.confirmField.focused = false;
        this.confirmField.setInputMode(2);
        // a stored value of 0 means the credentials are remembered
        if (GameUtil.loadByte("sg_oncheck") == 0) {
            this.rememberLogin = true;
        } else {
            this.rememberLogin = false;
        }

        // Stored texts fill the fields whatever the remember flag says; submitLogin stores empty
        // strings when remembering is off.
        this.accountField.setText(GameUtil.loadString("sg_onac"));
        this.passwordField.setText(GameUtil.loadString("sg_onpass"));
        // Places every field at -centerX, off the left edge, so that layout() slides them in.
        this.resetFieldPositions();
        this.selectedIndex = 0;
        this.loginButton = new MenuItem(GameScreen.screenWidth > 160 ? "www.mobilegames.example" : "ĐN", new LoginAction(this));
        this.rememberButton = new MenuItem("Nhớ", new ToggleFlagAction(this));
        this.leftItem = new MenuItem("Menu", new OpenLoginMenuAction(this));
        this.registerButton = new MenuItem("Đăng ký", new ConfirmAction(this));
        this.forgotButton = new MenuItem("Quên mật khẩu", new ConfirmShowAction(this));
        // The middle softkey starts as login. The right softkey is the focused field's own action,
        // and handleKeys swaps it as focus moves.
        this.middleItem = this.loginButton;
        this.rightItem = this.accountField.action;
    }

    /**
     * Called from the static initialiser.
     */
    public static void cinitclone() {
        loaded = false;
    }

    /**
     * All three fields must be non-empty, every account character must pass
     * ScrollList.isAllowedChar, and password and confirm must match; any failure shows a message
     * and sends nothing. Otherwise it connects, sends the poll rate byte, then sends account and
     * password.
     */
    protected final void submitRegistration() {
        if (!(this.accountField.getText()).equals("") && !(this.passwordField.getText()).equals("") && !(this.confirmField.getText()).equals("")) {
            char[] _c2;
            int _c2i = (_c2 = (this.accountField.getText()).toCharArray()).length;
            for (int _i = 0; _i < _c2i; _i++) {
                if (!ScrollList.isAllowedChar(_c2[_i])) {
                    GameScreen.showMessage("Tài khoản không được có ký tự đặt biệt");
                    return;
                }
            }

            if (!(this.passwordField.getText()).equals(this.confirmField.getText())) {
                GameScreen.showMessage("Mật khẩu không chính xác");
                return;
            }

            NetworkClient.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
            PacketSender.getInstance().sendByteValue(SkyGardenMidlet.pollRate);
            PacketSender.getInstance().sendTwoStrings(this.accountField.getText(), this.passwordField.getText());
        } else {
            GameScreen.showMessage("Vui lòng nhập đầy đủ thông tin");
        }
    }

    /**
     * Builds the options popup. Register mode offers one entry and the normal mode five; an exit
     * entry is appended last in both cases, and the popup opens with entry 0 selected.
     */
    protected final void showMenu() {
        Vector itemsd = new Vector();
        if (this.registerMode) {
            itemsd.addElement(new MenuItem("www.mobilegames.example", new SortNoneAction(this)));
        } else {
            itemsd.addElement(new MenuItem("Đăng ký", new SortDescAction(this)));
            itemsd.addElement(new MenuItem("Quên mật khẩu", new SortAscAction(this)));
            itemsd.addElement(new MenuItem("Cập nhật", new UpdatePromptAction(this)));
            itemsd.addElement(new MenuItem("Xóa dữ liệu", new ReturnHomeAction(this)));
            itemsd.addElement(new MenuItem("Giới thiệu", new ShowNoticeAction(this)));
        }

        itemsd.addElement(new MenuItem("Thoát", new HelpInfoAction(this)));
        GameScreen.intro.show(itemsd, 0);
    }

    /**
     * Needs a non-empty account and password. It shows a wait dialog, connects, sends the poll
     * rate byte, then sends account, password and version.
     */
    protected final void submitLogin() {
        if (this.accountField.getText().length() != 0 && this.passwordField.getText().length() != 0) {
            GameScreen.showWait("Thế Giới Game Mobile \n www.mobilegames.example");
            NetworkClient.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
            PacketSender.getInstance().sendByteValue(SkyGardenMidlet.pollRate);
            PacketSender.getInstance().sendThreeStrings(this.accountField.getText(), this.passwordField.getText(), SkyGardenMidlet.version);
            // Settings are saved after sending: byte 0 and both texts when remembering, otherwise
            // byte 1 and empty strings. The texts are read from GameScreen.settings, not from this
            // instance.
            if (this.rememberLogin) {
                GameUtil.saveByte("sg_oncheck", 0);
                GameUtil.saveString("sg_onac", (GameScreen.settings.accountField.getText()));
                GameUtil.saveString("sg_onpass", (GameScreen.settings.passwordField.getText()));
            } else {
                GameUtil.saveByte("sg_oncheck", 1);
                GameUtil.saveString("sg_onac", "");
                GameUtil.saveString("sg_onpass", "");
            }

        } else {
            GameScreen.showMessage("Vui lòng nhập đầy đủ thông tin");
        }
    }

    public final void layout() {
        // slide the input fields towards their resting column
        if (this.accountField.x != this.centerX) {
            // The gap to centerX halves each frame, because the shift floors. For example, from
            // -90 toward 90 the account field moves (180 + 1) >> 1 = 90, then 45, and so on; the
            // +1 lets a positive gap of 1 still close.
            this.accountField.x += (this.centerX - this.accountField.x + 1) >> 1;
        }

        if (this.passwordField.x != this.centerX) {
            this.passwordField.x += ((-this.passwordField.x + this.centerX)) >> 1;
        }

        if (this.confirmField.x != this.centerX) {
            this.confirmField.x += ((-this.confirmField.x + this.centerX + 1)) >> 1;
        }

        this.accountField.layout();
        this.passwordField.layout();
        if (this.registerMode) {
            this.confirmField.layout();
        }

        // The static BaseScreen.screenOffset eases toward targetY by halving in the same way.
        if (this.targetY != BaseScreen.screenOffset) {
            BaseScreen.screenOffset += (this.targetY - BaseScreen.screenOffset) >> 1;
        }

        // Priority order: forgot mode, then register mode, then the remember row (index 2), whose
        // label flips with the flag; otherwise login.
        if (this.forgotMode) {
            this.middleItem = this.forgotButton;
        } else {
            if (this.registerMode) {
                this.middleItem = this.registerButton;
            } else if (this.selectedIndex == 2) {
                this.middleItem = this.rememberButton;
                if (this.rememberLogin) {
                    this.middleItem.label = "Không";
                } else {
                    this.middleItem.label = "Nhớ";
                }
            } else {
                this.middleItem = this.loginButton;
            }
        }

        // While bounceSpeed is non-negative, the offset moves by direction times speed and the
        // speed changes by twice the direction. Speed reaching 0 flips the direction. Passing an
        // offset of 0 flips it too and takes 4 off the speed, so each bounce is weaker until the
        // speed goes negative and the icon stays put.
        if (this.bounceSpeed >= 0) {
            this.bounceOffset += this.bounceDirection * this.bounceSpeed;
            this.bounceSpeed += this.bounceDirection << 1;
            if (this.bounceSpeed <= 0) {
                this.bounceDirection = -this.bounceDirection;
            }

            if (this.bounceOffset > 0) {
                this.bounceDirection = -this.bounceDirection;
                this.bounceSpeed -= 4;
            }
        }

        for (int i = 0; i < 7; i++) {
            Point _b = this.birds[i];
            // Birds drift left by corner + 1 pixels per frame; past -50 they wrap to 20 beyond the
            // right edge with a fresh y and frame.
            _b.x -= _b.corner + 1;
            if (_b.x < -50) {
                _b.x = GameScreen.screenWidth + 20;
                _b.y = GameUtil.nextRandom(GameScreen.centerY) + 20;
                _b.corner = Math.abs(GameUtil.nextRandom(2)) % 2;
            }
        }
    }

    public final void paint(Graphics g) {
        g.setColor(4371711);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        // The backdrop is bottom-aligned so it ends topMargin above the screen bottom.
        g.drawImage(this.backgroundImage, 0, GameScreen.screenHeight - this.backgroundImage.getHeight() - GameScreen.topMargin, 0);
        for (int i = 0; i < 7; i++) {
            Point _b;
            // Anchor 3 is HCENTER | VCENTER, so each bird sprite is centred on its point.
            g.drawImage(Images.instance.buttonFrames[(_b = this.birds[i]).corner], _b.x, _b.y, 3);
        }

        int _dx = this.accountField.x - 68;
        if (GameScreen.screenWidth <= 200) {
            _dx = this.accountField.x - 48;
        }

        // The panel's left edge sits 68 pixels (48 on narrow screens) left of the account field,
        // and its width leaves that same margin on the right.
        ChatPanel.drawPanel(g, _dx, this.targetY + 30, GameScreen.screenWidth - (_dx << 1), 100);
        g.drawImage(Images.instance.dogIcon, GameScreen.centerX, BaseScreen.screenOffset + this.bounceOffset, 3);
        // This 12-pixel shift is written into the fields' x and stays there until the next
        // layout() eases them back toward centerX.
        this.accountField.x += 12;
        this.passwordField.x += 12;
        this.confirmField.x += 12;
        this.accountField.paint(g);
        if (!this.forgotMode) {
            this.passwordField.paint(g);
        }

        if (this.registerMode) {
            this.confirmField.paint(g);
        }

        // Restores a full-screen clip before the labels are drawn.
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        int selectionBarOffset = 0;
        // Wide screens get full labels and move the remember row 10 pixels right; narrow screens
        // get short labels.
        if (GameScreen.screenWidth > 200) {
            Text.drawArialText(g, "Tài khoản MZ", this.accountField.x - 75, this.accountField.y + 4, 3801118, 0);
            if (!this.forgotMode) {
                Text.drawArialText(g, "Mật khẩu", this.passwordField.x - 72, this.passwordField.y + 4, 3801118, 0);
            }

            if (this.registerMode) {
                Text.drawArialText(g, "Nhập lại", this.confirmField.x - 72, this.confirmField.y - 3, 3801118, 0);
                Text.drawArialText(g, "Mật khẩu", this.confirmField.x - 72, this.confirmField.y + 11, 3801118, 0);
            }

            selectionBarOffset += 10;
        } else {
            Text.drawArialText(g, "TK:", this.accountField.x - 35, this.accountField.y + 4, 3801118, 0);
            if (!this.forgotMode) {
                Text.drawArialText(g, "MK:", this.passwordField.x - 35, this.passwordField.y + 4, 3801118, 0);
            }

            if (this.registerMode) {
                Text.drawArialText(g, "NL", this.confirmField.x - 35, this.confirmField.y - 3, 3801118, 0);
                Text.drawArialText(g, "MK", this.confirmField.x - 35, this.confirmField.y + 11, 3801118, 0);
            }
        }

        if (!this.registerMode && !this.forgotMode) {
            // The checkbox sheet holds 12x12 cells stacked vertically: row 1 when the remember row
            // is selected, otherwise row 0. Row 2 (y 24) is overlaid as the tick when remembering
            // is on.
            g.drawRegion(Images.instance.checkboxImage, 0, (this.selectedIndex == 2 ? 1 : 0) * 12, 12, 12, 0,
                            this.accountField.x - 30 + selectionBarOffset, this.confirmField.y + 11, 20);
            if (this.rememberLogin) {
                g.drawRegion(Images.instance.checkboxImage, 0, 24, 12, 12, 0, this.accountField.x - 30 + selectionBarOffset, this.confirmField.y + 11, 20);
            }

            Text.drawArialText(g, "Nhớ thông tin", this.accountField.x - 15 + selectionBarOffset, this.confirmField.y + 10, 3801118, 0);
        }

        String _ver = SkyGardenMidlet.version;
        int _verW = Text.arialPainter.getStringWidth(_ver);
        Text.drawRenderedText(g, _ver, GameScreen.screenWidth - _verW + 20, 2, 16776960, 0, 24);
        super.paint(g);
    }

    public final void handleKeys() {
        // A pointer release inside the remember row (93x12 at centerY + 31, 10 further right on
        // wide screens) selects that row, or toggles remembering if it is already selected outside
        // register mode. A release anywhere else selects the password row.
        if (GameScreen.pointerReleasedFlag) {
            int _rx = 0;
            if (GameScreen.screenWidth > 200) {
                _rx += 10;
            }

            if (GameScreen.isPointerInside(this.centerX - 30 + _rx, GameScreen.centerY + 31, 93, 12)) {
                if (!this.registerMode && this.selectedIndex == 2) {
                    this.rememberButton.action.execute();
                } else {
                    this.selectedIndex = 2;
                }
            } else {
                this.selectedIndex = 1;
            }
        }

        // keysDown[2] moves the selection up and keysDown[8] moves it down, wrapping within 0..2.
        if (GameScreen.keysDown[2]) {
            this.selectedIndex--;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 2;
            }
        } else {
            if (GameScreen.keysDown[8]) {
                this.selectedIndex++;
                if (this.selectedIndex > 2) {
                    this.selectedIndex = 0;
                }
            }
        }

        // Focus changes only on these key presses, so a selection made by pointer does not move
        // focus. At index 2, only register mode focuses the confirm field and swaps the right
        // softkey; otherwise no field has focus and the right softkey keeps its last action.
        if (GameScreen.keysDown[2] || GameScreen.keysDown[8]) {
            GameScreen.clearKeys();
            if (this.selectedIndex == 1) {
                this.accountField.focused = false;
                this.passwordField.focused = true;
                this.confirmField.focused = false;
                this.rightItem = this.passwordField.action;
            } else if (this.selectedIndex == 0) {
                this.accountField.focused = true;
                this.passwordField.focused = false;
                this.confirmField.focused = false;
                this.rightItem = this.accountField.action;
            } else {
                this.accountField.focused = false;
                this.passwordField.focused = false;
                if (this.registerMode) {
                    this.confirmField.focused = true;
                    this.rightItem = this.confirmField.action;
                }
            }
        }

        super.handleKeys();
    }

    /**
     * Forwards the key to the first focused field, checked in the order account, password,
     * confirm; confirm is used only in register mode. The base handler runs afterwards in every
     * case.
     */
    public final void onSelect(int _k) {
        if (this.accountField.focused) {
            this.accountField.handleKey(_k);
        } else {
            if (this.passwordField.focused) {
                this.passwordField.handleKey(_k);
            } else if (this.registerMode && this.confirmField.focused) {
                this.confirmField.handleKey(_k);
            }
        }

        super.onSelect(_k);
    }

    /**
     * Each field is placed as far left of 0 as its resting column is right of it.
     */
    public final void resetFieldPositions() {
        this.accountField.x = -this.centerX;
        this.passwordField.x = -this.centerX;
        this.confirmField.x = -this.centerX;
    }

    /**
     * Sends an SMS made of the prefix, a space and the account text to the given number, with
     * success and failure callbacks; for example, prefix P and account abc give "P abc". Numbers
     * starting with 9 and ending with 79 are refused with a message instead.
     */
    public final void requestAction(String _prefix, String _phone) {
        if (_phone.startsWith("9") && _phone.endsWith("79")) {
            GameScreen.showMessage("Chức năng này chưa được hỗ trợ");
            return;
        }

        SkyGardenMidlet.sendSms(new StringBuffer().append(_prefix).append(" ").append(this.accountField.getText()).toString(), _phone,
        new SendMessageSuccessAction(this), new SendMessageFailureAction(this));
    }

    /**
     * Like requestAction but appends a space and the password, so P, abc and xyz give "P abc xyz".
     * It uses notice callbacks and does not check the number.
     */
    public final void requestWithCredentials(String _prefix, String _phone) {
        StringBuffer _sb;
        SkyGardenMidlet.sendSms(new StringBuffer()
                        .append((_sb = new StringBuffer().append(_prefix).append(" ").append(this.accountField.getText())).toString())
                        .append(" ").append(this.passwordField.getText()).toString(), _phone, new SendMessageSuccessNoticeAction(this),
        new SendMessageFailureNoticeAction(this));
    }

    /**
     * Every showing resets the header offset and pushes the fields off screen, so the slide-in
     * replays before the base show runs.
     */
    public final void show() {
        BaseScreen.screenOffset = -50;
        this.resetFieldPositions();
        super.show();
    }

    // downloads the server list over a raw socket and stores it
    static void fetchItemList() throws IOException {
        try {
            GameScreen.showWait("Thế Giới Game Mobile \n www.mobilegames.example");
            System.out.println("----------------- 203.0.113.6:9001--------------------- real .6");
            // The endpoint comes from the skygarden.list setting, with a built-in default.
            SocketConnection connection = (SocketConnection) Connector.open("socket://" + SkyGardenMidlet.setting("skygarden.list", "203.0.113.6:9001"));
            DataOutputStream output = null;
            DataInputStream input = null;
            try {
                (output = connection.openDataOutputStream()).writeInt(1);
                output.flush();
                int _count = (input = connection.openDataInputStream()).readInt();
                // The session list is created if absent and emptied first, so the fetched records
                // replace the old ones before being saved.
                if (SessionManager.getInstance().serverList == null) {
                    SessionManager.getInstance().serverList = new Vector();
                }

                SessionManager.getInstance().serverList.removeAllElements();
                for (int i = 0; i < _count; i++) {
                    TextRow _tCfg;
                    (_tCfg = new TextRow()).name = input.readUTF();
                    _tCfg.text = input.readUTF();
                    _tCfg.objectId = input.readInt();
                    SessionManager.getInstance().serverList.addElement(_tCfg);
                }

                SessionManager.getInstance().saveServerList();
                GameScreen.closeDialog();
            } finally {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                connection.close();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Static helper that takes the screen explicitly. It needs a non-empty account, then connects,
     * sends the poll rate byte and the password-SMS request.
     */
    static void requestForgottenPassword(LoginScreen _this) {
        if (_this.accountField.getText().equals("")) {
            GameScreen.showMessage("Vui lòng nhập đầy đủ thông tin");
        } else {
            NetworkClient.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
            PacketSender.getInstance().sendByteValue(SkyGardenMidlet.pollRate);
            PacketSender.getInstance().requestPasswordSms();
        }
    }

    public final void openAreaMenu(MenuItem preMenu) {
        // Shows the session's server list in the shared popup, with an update item that starts a
        // reconnect; preMenu is passed through.
        ItemListPopup.getInstance().setItems(SessionManager.getInstance().serverList);
        MenuItem gotoUrlMenu = new MenuItem("Cập nhật", new StartReconnectAction(this));
        ItemListPopup.getInstance().open("Khu Vườn", gotoUrlMenu, preMenu, null);
    }

    public static void exitApp() {
        SkyGardenMidlet.instance.notifyDestroyed();
    }

    // before the MIDlet quits for an update: stores the remembered account as a login does
    static void cleanup() {
        // Reads GameScreen.settings rather than a passed instance, so that screen must exist.
        LoginScreen screen = GameScreen.settings;
        GameUtil.saveByte("sg_oncheck", screen.rememberLogin ? 0 : 1);
        GameUtil.saveString("sg_onac", screen.rememberLogin ? screen.accountField.getText() : "");
        GameUtil.saveString("sg_onpass", screen.rememberLogin ? screen.passwordField.getText() : "");
    }

    /**
     * Resets only the static saved credentials and the loaded flag; stored settings are left as
     * they are.
     */
    public static void clears() {
        savedAccount = null;
        savedPassword = null;
        loaded = false;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    private static boolean loaded;

    public Image backgroundImage;

    /**
     * Seven moving points; corner picks each bird's sprite frame.
     */
    private Point[] birds;

    /**
     * Bounce state for the icon's vertical offset in layout(): it starts 40 above rest and stops
     * once the speed goes negative.
     */
    private int bounceSpeed = 0;

    private int bounceOffset = -40;

    private int bounceDirection = 1;

    private MenuItem loginButton;

    private MenuItem registerButton;

    private MenuItem forgotButton;

    private MenuItem rememberButton;

    /**
     * registerMode adds the confirm field and the register softkey; forgotMode hides the password
     * field and shows the forgot softkey.
     */
    boolean rememberLogin = false, registerMode = false, forgotMode = false;

    public ScrollList accountField;

    public ScrollList passwordField;

    public ScrollList confirmField;

    /**
     * Resting x for all three fields, set once in the constructor.
     */
    private int centerX;

    /**
     * 0 is the account field, 1 the password field, 2 the remember row or confirm field.
     */
    private int selectedIndex;

    /**
     * Resting value for BaseScreen.screenOffset: centerY minus 70.
     */
    private int targetY;

    public static String savedAccount;

    public static String savedPassword;
}
