/*
 * Singleton sell dialog drawn over whatever screen was current when show ran. layout and paint
 * call that parent first, then add a panel with a quantity list and the item name. show stores the
 * parent and sets the close, sell and list commands; close clears them and shows the parent again,
 * so show must run before layout, paint or close. getQuantityField gives the sell callbacks the
 * list.
 */
package game;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;

public final class ItemShopScreen extends BaseScreen 
{
	private static ItemShopScreen instance;
	private ScrollList list;
	private String[] tabNames;
	public String itemName;
	public int itemId;
	public int category;
	public int quantity;
	private int listWidth;
	private int listX;
	private MenuItem closeCommand;
	private MenuItem sellCommand;
	private BaseScreen parentScreen;

	static {
		Static.regClass(43);
		cinitclone();
	}

	public static ItemShopScreen getInstance() 
	{
		if(instance == null) 
			instance = new ItemShopScreen();
		return instance;
	}

	public final void show() 
	{
		parentScreen = GameScreen.level;
		rightItem = this.list.action;
		this.list.focused = true;
		leftItem = closeCommand;
		middleItem = sellCommand;
		super.show();
	}

	public ItemShopScreen() 
	{
		// Screens wider than 160 pixels get a centred panel three quarters wide; narrower ones use
		// the full width, 10 pixels from the top. Height fits four menu rows plus 40, e.g.
		// menuHeight 20 gives 4 * 22 + 40 = 128.
		tabNames = new String[]{ "Số lượng", "Vật phẩm" };
		itemId = -1;
		category = -1;
		quantity = -1;
		if(GameScreen.screenWidth > 160) 
		{
			panelWidth = GameScreen.threeQuartersX;
			panelX = (GameScreen.screenWidth - panelWidth) / 2;
			panelHeight = 4 * (BaseScreen.menuHeight + 2) + 10 + 30;
			panelY = (GameScreen.screenHeight - panelHeight) / 2;
		} 
		else 
		{
			panelWidth = GameScreen.screenWidth;
			panelX = 0;
			panelHeight = 4 * (BaseScreen.menuHeight + 2) + 10 + 30;
			panelY = 10;
		}

		// The list sits 70 pixels into the panel and is 80 pixels narrower; its x is not set here,
		// and layout slides it towards listX.
		listWidth = panelWidth - 80;
		listX = panelX + 70;
		int listY = panelY + 15 + (BaseScreen.menuHeight + 2) / 2;
		list = new ScrollList();
		list.y = listY;
		list.width = listWidth;
		list.height = BaseScreen.menuHeight + 2;
		list.setInputMode(1);
		list.focused = true;
		sellCommand = new MenuItem("Bán vật phẩm", new ConfirmAmountAction(this));
		closeCommand = new MenuItem("Đóng", new CloseItemShopAction(this));
	}

	public final void close() 
	{
		middleItem = null;
		rightItem = null;
		leftItem = null;
		GameScreen.scroller.reset();
		parentScreen.show();
	}

	public final void layout() 
	{
		parentScreen.layout();
		// slide the list towards its resting position
		if(list.x != listX) 
		{
			ScrollList lst = this.list;
			// Moves half the remaining gap each frame, rounded up, e.g. from 0 towards 70: 35, 53,
			// 62, 66, 68, 69, 70.
			lst.x += listX - lst.x + 1 >> 1;
		}

		this.list.layout();
	}

    public final void handleKeys() 
    {
        // A tap inside the list focuses it and puts its action on the right key; a tap elsewhere
        // unfocuses it; with no tap, the list stays focused.
        if(GameScreen.pointerReleasedFlag) 
        {
            if(GameScreen.isPointerInside(list.x, list.y, list.width, list.height)) 
            {
                list.focused = true;
                rightItem = list.action;
            } 
            else list.focused = false;
        } 
        else list.focused = true;

        super.handleKeys();
    }

    public final void onSelect(int index) 
    {
        // A selection reaches the list only while it is focused, and the base class always handles
        // it afterwards.
        if(list.focused) list.handleKey(index);
        super.onSelect(index);
    }

    public final void paint(Graphics g)
    {
        // The parent screen is painted first, so the panel appears over it.
        parentScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(panelX, panelY, panelWidth, panelHeight);
        ChatPanel.drawTiledPanel(g, panelX, panelY, panelWidth, panelHeight, 14830356, 5512199, 0);
        Text.drawRenderedText(g, "Bán vật phẩm", panelX + panelWidth / 2, panelY + 5, 16711680, 0, 1);
        // Labels sit at the panel's left edge; the item name uses list.x, so it lines up with the
        // sliding list.
        Text.drawRenderedText(g, tabNames[0], panelX + 10, panelY + 25 + (BaseScreen.menuHeight + 2) / 2 + 0 * (BaseScreen.menuHeight + 4) - 4, 16776960, 0, 4);
        Text.drawRenderedText(g, "Vật phẩm : ", panelX + 10, panelY + 25 + (BaseScreen.menuHeight + 2) / 2 + 1 * (BaseScreen.menuHeight + 4) + 3, 16776960, 0, 4);        
        Text.drawRenderedText(g, itemName, list.x, panelY + 25 + (BaseScreen.menuHeight + 2) / 2 + 1 * (BaseScreen.menuHeight + 4) + 3, 16776960, 0, 4);        
        this.list.paint(g);
        super.paint(g);
    }

    /**
     * Gives other classes in the package access to the private list.
     */
    static ScrollList getQuantityField(ItemShopScreen instance) 
    {
        return instance.list;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
