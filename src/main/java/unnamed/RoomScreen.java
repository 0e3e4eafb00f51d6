/*
 * Abstract base for a room with a fixed number of seats. Each seat is a PlayerInfo drawn at its
 * seatPositions entry over a tiled background. open fills the seats from a player vector, stores
 * the room id and kind in static fields shared by every room, and then focuses a seat. selectSeat
 * picks the soft-key buttons depending on whether the focused id is the local player's id. The
 * suspended flag freezes focus changes until reset or open clears it, and subclasses extend the
 * room through onOpen and paintOverlay.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

public abstract class RoomScreen extends BaseScreen {

    protected Button viewInfoButton;
    /**
     * Sized by the constructor argument. Slots stay null until open fills them, and a cleared seat
     * keeps its object with id -1.
     */
    public PlayerInfo[] seats;
    /**
     * While true, selectSeat only records focusId and leaves the focus flags and commands
     * unchanged.
     */
    public boolean suspended;
    public int timer;
    public int gold;
    public int dina;
    private Button ownerMenuButton;
    /**
     * Holds the local player's ready flag as set by setSeatReady; resetReady and reset clear it.
     */
    public boolean allReady;
    private Button startButton;
    private Button readyButton;
    private Button menuButton;
    protected Button leaveButton;
    protected Button addFriendButton;
    public IndexRange[] seatPositions;
    /**
     * Static, so the last opened room's id and kind are shared by every RoomScreen; sendChat and
     * showIntro read them.
     */
    public static int roomId;
    public static int roomKind;
    public int focusId;
    public int score;
    public int mySeatIndex;
    public int seatCount;

    public String roomTitle;
    public boolean busy;

    /**
     * seatCount is set to 2 first and then overwritten by rows, which also sizes both seat arrays.
     */
    public RoomScreen(int rows) {
        seatCount = 2;
        suspended = false;
        allReady = false;
        roomTitle = "";
        busy = false;
        viewInfoButton = new Button("Xem thông tin", new PlayerListMenuAction(this));
        startButton = new Button("Bắt đầu", new StartGameAction(this));
        readyButton = new Button("Sẵn sàng", new ReadyToggleAction(this));
        addFriendButton = new Button("Kết bạn", new InviteMenuAction(this));
        leaveButton = new Button("Rời sàn", new UpdatePromptAction(this));
        menuButton = new Button("Menu", new RoomMenuAction(this));
        ownerMenuButton = new Button("Menu", new MainMenuAction2(this));
        seatCount = rows;
        seats = new PlayerInfo[seatCount];
        seatPositions = new IndexRange[seatCount];
        busy = false;
        suspended = false;
    }

    /**
     * Returns the first seat whose id matches, so duplicate ids resolve to the lowest index;
     * returns null when no seat matches.
     */
    public final PlayerInfo findSeatById(final int playerId) {
        for (int length = this.seats.length, i = 0; i < length; ++i) {
            if (this.seats[i].id == playerId) {
                return this.seats[i];
            }
        }
        return null;
    }

    /**
     * Same search as findSeatById, but it yields the index, or -1 when no seat matches.
     */
    public final int findSeatIndex(final int playerId) {
        for (int length = this.seats.length, i = 0; i < length; ++i) {
            if (this.seats[i].id == playerId) {
                return i;
            }
        }
        return -1;
    }

    public void updateScreen() {
        for (int i = 0; i < this.seats.length; ++i) {
            final PlayerInfo playerInfo;
            if ((playerInfo = this.seats[i]) != null) {
                playerInfo.update();
            }
        }
    }

    @Override
    public final void enterScene(final int key) {
        // The key goes to the room chat field first. If the field then holds text, the panel is
        // aimed at this room and activated before the base class handles the key.
        final ChatPanel2 chatPanel = ChatPanel2.getInstance();
        chatPanel.textField.handleKey(key);
        // pending chat text routes back to this room
        if (!chatPanel.textField.getText().equals("")) {
            chatPanel.target = this;
            chatPanel.active = true;
        }
        super.enterScene(key);
    }

    public void handleInput() {
        super.handleInput();
    }

    @Override
    public void paint(final Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        final int width = GameImages.instance.backgroundTile.getWidth();
        final int height = GameImages.instance.backgroundTile.getHeight();
        // offset alternates between half a tile and zero from column to column. The inner loop
        // runs one tile past the bottom edge so shifted columns still reach it. Example: with
        // 20-pixel tiles, columns start at y=-10, then 0, then -10.
        int offset = height / 2;
        // tile the background, shifting every other column by half a tile
        for (int x = 0; x < GameCanvas.screenWidth; x += width) {
            for (int y = 0; y < GameCanvas.screenHeight + height; y += height) {
                graphics.drawImage(GameImages.instance.backgroundTile, x, y - offset, 0);
            }
            offset = height / 2 - offset;
        }
        for (int length = this.seats.length, j = 0; j < length; ++j) {
            final PlayerInfo playerInfo;
            // Null seats and emptied seats (id -1) are skipped; each other seat receives its
            // range's start, end and extent.
            if ((playerInfo = this.seats[j]) != null && playerInfo.id != -1) {
                playerInfo.paint(graphics, this.seatPositions[j].start, this.seatPositions[j].end, this.seatPositions[j].extent);
            }
        }
        // The subclass overlay is drawn after the seats but before chat messages, title and score,
        // so those stay on top of it.
        this.paintOverlay(graphics);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        ChatBox.paintMessages(graphics);
        BitmapFont.drawText(graphics, this.roomTitle, 10, 5, 3801118, 20);
        BitmapFont.drawText(graphics, new StringBuffer().append(this.score).toString(), GameCanvas.screenWidth - 10, 5, 16776960, 8);
        super.paint(graphics);
    }

    /**
     * Players fill the seats from index 0 in vector order. Slots past the vector's size keep their
     * old contents, and more players than seats throws when indexing the array.
     */
    public final void open(final byte id, final byte kind, final Vector players, final int focusId, final int score, final String title, final String subtitle) {
        super.activate();
        this.suspended = false;
        this.allReady = false;
        this.readyButton.label = "Sẵn sàng";
        for (int size = players.size(), i = 0; i < size; ++i) {
            this.seats[i] = (PlayerInfo) players.elementAt(i);
            // focused is only set to true here. selectSeat below then recomputes every focus flag,
            // because suspended was just cleared.
            if (this.seats[i].id == focusId) {
                this.seats[i].focused = true;
            }
            // mySeatIndex changes only when the local player's id is found; otherwise it keeps its
            // old value.
            if (this.seats[i].id == SkyGardenMidlet.dataStore.id) {
                this.mySeatIndex = i;
            }
        }
        RoomScreen.roomId = id;
        RoomScreen.roomKind = kind;
        this.score = score;
        // String.valueOf turns a null title into the text null; paint draws the result in the
        // top-left corner.
        this.roomTitle = new StringBuffer(String.valueOf(title)).append("-").append(subtitle).toString();
        this.selectSeat(focusId);
        System.gc();
        // onOpen runs last, after the seats, ids and focus are set.
        this.onOpen();
    }

    public void onOpen() {
    }

    public final void resetReady() {
        // Every slot below seatCount is dereferenced, so all of them must be filled.
        for (int i = 0; i < this.seatCount; ++i) {
            this.seats[i].ready = false;
        }
        this.readyButton.label = "Sẵn sàng";
        this.allReady = false;
    }

    public final void clearSeat(final int playerId) {
        final PlayerInfo seat;
        // The local player's own seat is never cleared. Any other match becomes an empty seat with
        // id -1, which paint and countSeats then skip.
        if ((seat = this.getSeat(playerId)) != null && seat.id != SkyGardenMidlet.dataStore.id) {
            seat.id = -1;
            seat.name = "";
            seat.points = 0;
            seat.ready = false;
            seat.focused = false;
        }
    }

    private PlayerInfo getSeat(final int playerId) {
        for (int i = 0; i < this.seatCount; ++i) {
            if (this.seats[i].id == playerId) {
                return this.seats[i];
            }
        }
        return null;
    }

    public final void reset() {
        this.allReady = false;
        this.suspended = false;
        SkyGardenMidlet.dataStore.ready = false;
        // suspended is cleared first so that selectSeat recomputes focus and commands for the
        // stored focusId.
        this.selectSeat(this.focusId);
        this.readyButton.label = "Sẵn sàng";
    }

    public final void lockMenu() {
        // With suspended set, later selectSeat calls keep this menu command instead of switching
        // to start or ready.
        this.suspended = true;
        this.leftCommand = this.menuButton;
    }

    public final void selectSeat(final int focusId) {

        this.focusId = focusId;
        if (this.suspended) {
            return;
        }
        for (int i = 0; i < this.seats.length; ++i) {
            if (this.seats[i] != null) {
                this.seats[i].focused = false;
            }
        }
        final PlayerInfo seat;
        // The focused seat is also marked ready.
        if ((seat = this.getSeat(focusId)) != null) {
            seat.ready = true;
            seat.focused = true;
        }
        // When the local player holds focus, it gets the second menu and the start button;
        // otherwise it gets the normal menu and the ready button.
        if (this.focusId == SkyGardenMidlet.dataStore.id) {
            this.leftCommand = this.ownerMenuButton;
            this.rightCommand = this.startButton;
            return;
        }
        this.leftCommand = this.menuButton;
        this.rightCommand = this.readyButton;
    }

    public final void setSeatReady(final int playerId, final boolean ready) {
        final PlayerInfo seat;
        if ((seat = this.getSeat(playerId)) != null) {
            seat.ready = ready;
            // Only the local player's seat updates allReady, closes the dialog and flips the ready
            // label; other seats only change their ready flag.
            if (seat.id == SkyGardenMidlet.dataStore.id) {
                this.allReady = ready;
                GameCanvas.closeDialog();
                if (this.allReady) {
                    this.readyButton.label = "Ko sẵn sàng";
                } else {
                    this.readyButton.label = "Sẵn sàng";
                }
            }
        }
    }

    public void sendChat(final String text) {
        // Blank or whitespace-only text is dropped. Other text is sent with the static room id and
        // kind, then shown through the local seat's showChat.
        if (text.trim().equals("")) {
            return;
        }
        PacketSender.getInstance().sendRoomChat(RoomScreen.roomId, RoomScreen.roomKind, text);
        this.setSeatName(SkyGardenMidlet.dataStore.id, text);
    }

    public void setSeatName(final int playerId, final String text) {
        final PlayerInfo seatById;
        // Ignores unknown ids and emptied seats (id -1).
        if ((seatById = this.findSeatById(playerId)) != null && seatById.id != -1) {
            seatById.showChat(text);
        }
    }

    public void paintOverlay(final Graphics graphics) {
    }

    public final int countSeats() {
        int count = 0;
        for (int i = 0; i < this.seats.length; ++i) {
            // Counts seats that exist and have not been emptied.
            if (this.seats[i] != null && this.seats[i].id != -1) {
                ++count;
            }
        }
        return count;
    }

    static void showIntro(final RoomScreen roomScreen) {
        // Shows a waiting message, then sends a leave request and a room-list request, both using
        // the static room id.
        GameCanvas.showWaiting("Thế Giới Game Mobile \n www.gameportal.example");
        PacketSender.getInstance().sendLeaveRoom(RoomScreen.roomId, RoomScreen.roomKind);
        PacketSender.getInstance().sendRoomListRequest(RoomScreen.roomId);
    }

    public static void cinitclone() {
    }

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void clears() {
        // Resets the shared room id and kind to 0.
        RoomScreen.roomId = 0;
        RoomScreen.roomKind = 0;
    }
}
