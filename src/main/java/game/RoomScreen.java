/*
 * Abstract base for multiplayer table screens. It holds a fixed array of seats (Level objects)
 * with their draw positions, the soft-key buttons, ready state, a title and a gold figure. init
 * fills the seats from a player list, stores the shared static room and player ids, selects the
 * current player and then calls the onInit hook. selectPlot swaps the soft keys depending on
 * whether the selected seat is the local session's own; setting busy freezes that choice. paint
 * tiles the background, draws occupied seats, calls the paintOverlay hook, then draws the top bar
 * with the title and gold.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class RoomScreen extends BaseScreen
{
    /**
     * Registers class id 21 when the class loads.
     */
    static 
    {
        Static.regClass(21);
        cinitclone();
    }

    /**
     * One seat per player; objectId -1 marks an empty seat that is skipped by paint, countPlanted
     * and setPlotText.
     */
    public Level[] plots;
    public Point[] plotPositions;
    public int plotCount;
    /**
     * While true, selectPlot only records the id; showMenu and score packets set it, and init and
     * reset clear it.
     */
    public boolean busy;
    public int scrollOffset;
    public int timeLeft;
    public int turnOwner;
    public boolean readyFlag;
    /**
     * The last id given to selectPlot; reset applies it again once busy is cleared.
     */
    public int selectedId;
    public int gold;
    /**
     * The seat index of the local session's player, set by init.
     */
    public int ownIndex;
    private MenuItem startButton;
    private MenuItem readyButton;
    private MenuItem menuButton;
    private MenuItem ownerMenuButton;
    protected MenuItem viewInfoButton;
    protected MenuItem leaveButton;
    protected MenuItem addFriendButton;
    public String title;
    public boolean initialized;
    /**
     * Shared by every room screen; sendChat and leaveTable send with these ids, and clears sets
     * both back to zero.
     */
    public static int roomId;
    public static int playerId;

    /**
     * plotCount is set to 2 first, then overwritten by count; seat entries stay null until init
     * fills them.
     */
    public RoomScreen(int count)
    {
        plotCount = 2;
        busy = false;
        title = "";
        initialized = false;
        viewInfoButton = new MenuItem("Xem thông tin", new FriendListAction(this));
        startButton = new MenuItem("Bắt đầu", new StartGameCheckAction(this));
        readyButton = new MenuItem("Sẵn sàng", new ReadyToggleAction(this));
        addFriendButton = new MenuItem("Kết bạn", new InviteListAction(this));
        leaveButton = new MenuItem("Rời sàn", new UpdateCheckAction(this));
        menuButton = new MenuItem("Menu", new RoomMenuAction(this));
        ownerMenuButton = new MenuItem("Menu", new PlayerMenuScreen(this));
        readyFlag = false;
        plotCount = count;
        plots = new Level[plotCount];
        plotPositions = new Point[plotCount];
        initialized = false;
        busy = false;
    }

    /**
     * Scans every slot, so each entry must be set; a null seat throws a NullPointerException.
     */
    public final Level findPlotById(int i)
    {
        int length = plots.length;
        for(int k = 0; k < length; k++)
            if(plots[k].objectId == i)
                return plots[k];

        return null;
    }

    /**
     * Returns -1 when no seat has the id.
     */
    public final int indexOfPlot(int i)
    {
        int length = plots.length;
        for(int k = 0; k < length; k++)
            if(plots[k].objectId == i)
                return k;

        return -1;
    }

    /**
     * Ticks each seat that is set.
     */
    public void layout()
    {
        for(int i = 0; i < plots.length; i++)
        {
            Level level;
            if((level = plots[i]) != null)
                level.tick();
        }

    }

    /**
     * Sends the key to the chat input; once it holds text, the chat is marked open with this
     * screen as its target, before the base handling runs.
     */
    public final void onSelect(int i)
    {
        RoomChatInput chatPanel = RoomChatInput.getInstance();
        chatPanel.list.handleKey(i);
        if(!chatPanel.list.getText().equals(""))
        {
            chatPanel.screen = this;
            chatPanel.chatOpen = true;
        }
        super.onSelect(i);
    }

    public void handleKeys()
    {
        super.handleKeys();
    }

    public void paint(Graphics g)
    {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);

        // Tiles the background image; offset switches between height/2 and 0 for each column, e.g.
        // with 40-pixel tiles the columns start at y -20 and 0, and y runs one tile past the
        // screen to cover the bottom.
        int width = Images.instance.background.getWidth();
        int height = Images.instance.background.getHeight();
        int offset = height / 2;
        // tile the background, shifting every other column by half a tile
        for(int x = 0; x < GameScreen.screenWidth; x += width)
        {
            for(int y = 0; y < GameScreen.screenHeight + height; y += height)
                g.drawImage(Images.instance.background, x, y - offset, 0);

            offset = height / 2 - offset;
        }

        int plotLength = plots.length;
        for(int i1 = 0; i1 < plotLength; i1++)
        {
            Level shelf;
            if((shelf = plots[i1]) != null && shelf.objectId != -1)
                shelf.draw(g, plotPositions[i1].x, plotPositions[i1].y, plotPositions[i1].corner);
        }

        // Hook for subclasses, drawn above the seats and under the top bar; the translation is
        // reset after it in case it moved the origin.
        paintOverlay(g);

        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        ChatPanel.drawTopBar(g);
        Text.drawArialText(g, title, 10, 5, 0x3a001e, 20);
        Text.drawArialText(g, (new StringBuffer()).append(gold).toString(), GameScreen.screenWidth - 10, 5, 0xffff00, 8);
        super.paint(g);
    }

    /**
     * players may hold at most plotCount entries; seats past players.size() keep their old
     * contents. busy is cleared first so that the final selectPlot can apply; for example,
     * prefixes "A" and "B" give the title "A-B".
     */
    public final void init(byte newRoomId, byte newPlayerId, Vector players, int curPlayerId, int initialValue, String titlePrefix, String titleSuffix)
    {
        super.show();
        busy = false;
        readyFlag = false;
        readyButton.label = "Sẵn sàng";
        int size = players.size();
        for(int j = 0; j < size; j++)
        {
            plots[j] = (Level)players.elementAt(j);
            if(plots[j].objectId == curPlayerId)
                plots[j].selected = true;
            if(plots[j].objectId == SkyGardenMidlet.session.objectId)
                ownIndex = j;
        }

        roomId = newRoomId;
        playerId = newPlayerId;
        gold = initialValue;
        title = (new StringBuffer()).append(titlePrefix).append("-").append(titleSuffix).toString();
        selectPlot(curPlayerId);
        System.gc();
        onInit();
    }

    public void onInit()
    {
    }

    /**
     * Loops over plotCount seats, so every one must be set.
     */
    public final void resetReady()
    {
        for(int i = 0; i < plotCount; i++)
            plots[i].ready = false;

        readyButton.label = "Sẵn sàng";
        readyFlag = false;
    }

    /**
     * Frees another player's seat by marking it empty; the local player's own seat is never
     * cleared.
     */
    public final void clearPlot(int i)
    {
        Level level;
        if((level = findPlot(i)) != null && level.objectId != SkyGardenMidlet.session.objectId)
        {
            level.objectId = -1;
            level.name = "";
            level.score = 0;
            level.ready = false;
            level.selected = false;
        }
    }

    private Level findPlot(int i)
    {
        for(int j = 0; j < plotCount; j++)
            if(plots[j].objectId == i)
                return plots[j];

        return null;
    }

    /**
     * Clears the local session's ready flag and busy, then applies the saved selection again so
     * the soft keys match it.
     */
    public final void reset()
    {
        readyFlag = false;
        busy = false;
        SkyGardenMidlet.session.ready = false;
        selectPlot(selectedId);
        readyButton.label = "Sẵn sàng";
    }

    public final void showMenu()
    {
        busy = true;
        leftItem = menuButton;
    }

    /**
     * The id is stored even while busy, so reset can apply it later. Otherwise every seat is
     * deselected and the found one marked ready and selected; the local player gets the owner menu
     * and start button, other players the plain menu and ready toggle.
     */
    public final void selectPlot(int i)
    {
        selectedId = i;
        if(busy)
            return;
        for(int k = 0; k < plots.length; k++)
            if(plots[k] != null)
                plots[k].selected = false;

        Level level;
        if((level = findPlot(i)) != null)
        {
            level.ready = true;
            level.selected = true;
        }
        if(selectedId == SkyGardenMidlet.session.objectId)
        {
            leftItem = ownerMenuButton;
            middleItem = startButton;
        } else
        {
            leftItem = menuButton;
            middleItem = readyButton;
        }
    }

    /**
     * Only the local player's seat updates readyFlag and the button label, and it also closes any
     * open dialog.
     */
    public final void setReady(int i, boolean flag)
    {
        Level level;
        if((level = findPlot(i)) != null)
        {
            level.ready = flag;
            if(level.objectId == SkyGardenMidlet.session.objectId)
            {
                readyFlag = flag;
                GameScreen.closeDialog();
                if(readyFlag)
                    readyButton.label = "Ko sẵn sàng";
                else
                    readyButton.label = "Sẵn sàng";
            }
        }
    }

    /**
     * Blank or whitespace-only text is dropped; otherwise it is sent with the shared room and
     * player ids and shown over the local player's own seat.
     */
    public void sendChat(String s)
    {
        if(s.trim().equals(""))
            return;
        PacketSender.getInstance().sendShortStringC(roomId, playerId, s);
        setPlotText(SkyGardenMidlet.session.objectId, s);
    }

    /**
     * Ignored when no seat has the id or when the seat is empty.
     */
    public void setPlotText(int i, String s)
    {
        Level level;
        if((level = findPlotById(i)) != null && level.objectId != -1)
        {
            level.say(s);
            return;
        }
    }

    public void paintOverlay(Graphics g)
    {
    }

    /**
     * Counts the seats that are set and not marked empty.
     */
    public final int countPlanted()
    {
        int i = 0;
        for(int j = 0; j < plots.length; j++)
            if(plots[j] != null && plots[j].objectId != -1)
                i++;

        return i;
    }

    /**
     * Shows a wait message, then sends two packets using the shared room and player ids.
     */
    static void leaveTable(RoomScreen screen)
    {
        GameScreen.showWait("Thế Giới Game Mobile \n www.mobileplay.example");
        PacketSender.getInstance().sendPairShortsL(roomId, playerId);
        PacketSender.getInstance().sendShortOpL(roomId);
    }

    public static void cinitclone()
    {
    }

    public static void clears()
    {
        roomId = 0;
        playerId = 0;
    }
}
