/*
 * Singleton popup screen that lists reward rows in a scrolling panel, above a summary of item
 * icons with quantities, gold, dina and experience. open stores the data, sizes the panel for the
 * screen, caps the list height and sets up the shared scroller. paint draws the screen that was
 * current at open underneath, then the visible rows, then the summary. close clears the soft keys,
 * resets the scroller and shows that screen again.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RewardPopup extends BaseScreen
{
    /**
     * Registers class id 22 when the class loads.
     */
    static 
    {
        Static.regClass(22);
        initClassState();
    }

    private static RewardPopup instance;
    private MenuItem closeButton;
    private Vector rewardItems;
    private BaseScreen background;
    private int listHeight;
    private int gold;
    private int dina;
    private int experience;
    private Vector extraItems;

    public RewardPopup()
    {
        closeButton = new MenuItem("Đóng", new CloseRewardPopupAction(this));
    }

    public static RewardPopup getInstance()
    {
        if(instance == null)
            instance = new RewardPopup();
        return instance;
    }

    /**
     * rewards must hold ScoreRow entries, and neither vector may be null, because open and paint
     * call size on both without a check.
     */
    public final void open(String title, Vector rewards, Vector items, int goldAmount, int dinaAmount, int exp, MenuItem leftButton, MenuItem middleButton)
    {
        selectedIndex = 0;
        leftItem = leftButton;
        rightItem = closeButton;
        middleItem = middleButton;
        // Keeps the screen that was current at open; paint, layout and close all go through it.
        background = GameScreen.level;
        // The vector stored by the previous open is emptied before it is replaced, so that earlier
        // vector is left empty.
        if(rewardItems != null)
        {
            rewardItems.removeAllElements();
            rewardItems = null;
        }
        rewardItems = rewards;
        gold = goldAmount;
        dina = dinaAmount;
        experience = exp;
        if(extraItems != null)
        {
            extraItems.removeAllElements();
            extraItems = null;
        }
        extraItems = items;
        // Screens narrower than 160 pixels use the full screen; wider ones leave a 20 pixel
        // margin, e.g. 240x320 gives a 200x280 panel at (20, 20).
        if(GameScreen.screenWidth < 160)
        {
            panelX = 0;
            panelY = 0;
            panelWidth = GameScreen.screenWidth;
            panelHeight = GameScreen.screenHeight;
        } else
        {
            panelWidth = GameScreen.screenWidth - 40;
            panelHeight = GameScreen.screenHeight - 40;
            panelX = (GameScreen.screenWidth - panelWidth) / 2;
            panelY = (GameScreen.screenHeight - panelHeight) / 2;
        }
        // Each row is 36 pixels tall, capped to leave room for the summary: 10 rewards need 360,
        // and a 280 panel on a tall screen caps this at 160.
        listHeight = rewards.size() * 36;
        if(listHeight > panelHeight - 120)
            if(GameScreen.screenHeight > 168)
                listHeight = panelHeight - 120;
            else
                listHeight = panelHeight - 110;
        ChatPanel.getInstance().open(title, panelWidth, panelHeight, 1);
        super.show();
        // On screens 168 pixels high or less, the scroller's visible height is one row shorter
        // than the list height.
        int itemHeight = rewardItems.size() * 36;
        if(GameScreen.screenHeight > 168)
            GameScreen.scroller.setup(20, menuHeight + 25, panelWidth, 36, panelWidth, itemHeight, panelWidth, listHeight, rewardItems.size());
        else
            GameScreen.scroller.setup(20, menuHeight + 25, panelWidth, 36, panelWidth, itemHeight, panelWidth, listHeight - 36, rewardItems.size());
    }

    public final void paint(Graphics g)
    {
        try
        {
            g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
            background.paint(g);
            ChatPanel.getInstance().paintMenu(g);
            int bottom = 0;
            // point.x is the first visible row and point.y the end; bottom starts at that row's y
            // in list coordinates, so unseen rows are skipped.
            Point point = GameScreen.visibleRange(ScrollState.scrollTop, 40, rewardItems.size(), 1, panelHeight);
            bottom += 36 * point.x;
            // Clips to the list area and shifts up by the scroll offset, so rows are drawn at list
            // positions and scrolled into view.
            g.setClip(panelX, panelY + 25, panelWidth, listHeight);
            if(GameScreen.screenHeight > 168)
                g.translate(0, -ScrollState.scrollTop + menuHeight + 25);
            else
                g.translate(0, -ScrollState.scrollTop + menuHeight);
            int row = point.x;
            for(int end = point.y; row < end; row++)
            {
                // Only the selected row gets the title bar fill behind it.
                if(row == selectedIndex)
                    ChatPanel.fillTitleBar(g, 25, bottom, GameScreen.screenWidth - 50, 36);
                ScoreRow scoreRow = (ScoreRow)rewardItems.elementAt(row);
                if(GameScreen.screenWidth < 160)
                    scoreRow.paintRow(g, 0, bottom, GameScreen.screenWidth, 36);
                else
                    scoreRow.paintRow(g, 25, bottom, GameScreen.screenWidth - 50, 36);
                bottom += 36;
            }

            // The summary starts right below the list area, in absolute coordinates once the
            // translation is undone.
            bottom = panelY + 25 + listHeight;
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(panelX, bottom, panelWidth, panelHeight - listHeight);
            bottom += 10;
            int m = panelX + 10;
            g.setColor(0x99ffaa);
            g.drawLine(m, bottom - 5, m + panelWidth - 20, bottom - 5);
            Text.drawRenderedText(g, "Phần thưởng", m, bottom, 0xff0000, 0, 4);
            // Extra items run left to right: icon, then a quantity string; x then advances by 15
            // plus the text width plus 20.
            if(extraItems.size() > 0)
            {
                bottom += 30;
                m += 10;
                for(int l = 0; l < extraItems.size(); l++)
                {
                    Item item;
                    (item = (Item)extraItems.elementAt(l)).draw(g, m - 10, bottom - 20);
                    m += 15;
                    String s = (new StringBuffer()).append(" ").append(item.quantity).toString();
                    Text.drawRenderedText(g, s, m, bottom - 10, 0xff0000, 0, 4);
                    m += Text.arialPainter.getStringWidth(s) + 20;
                }

            }
            m = panelX + 10;
            // Currency and experience lines follow, 20 and then 15 pixels lower.
            bottom += 20;
            Text.drawRenderedText(g, (new StringBuffer()).append("Gold ").append(gold).append(" ").append("Dina").append(" ").append(dina).toString(), m, bottom, 0xffff00, 0, 4);
            bottom += 15;
            Text.drawRenderedText(g, (new StringBuffer()).append("Kinh nghiệm ").append(experience).toString(), m, bottom, 0xffff00, 0, 4);
            super.paint(g);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void handleKeys()
    {
        super.handleKeys();
    }

    public final void layout()
    {
        background.layout();
    }

    /**
     * Clears all three soft keys and the scroll state before showing the stored screen again.
     */
    public final void close()
    {
        middleItem = null;
        rightItem = null;
        leftItem = null;
        GameScreen.scroller.reset();
        background.show();
    }

    public static void initClassState()
    {
    }

    public static void clearState()
    {
        instance = null;
    }
}
