/*
 * Sell-item dialog drawn over whichever scene was current when it was entered. enter saves that
 * scene and installs the dialog's commands. Update and paint run the saved scene first and then
 * the dialog, and exit clears the commands and re-enters the saved scene. A single quantity field
 * slides toward fieldX and takes key input while active.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemShopScreen extends BaseScreen {
	private BaseScreen atProhibitedScreen;
	private ScrollPanel quantityField;
	private String[] sellTabs = new String[]{"Số lượng", "Vật phẩm"};
	private Button closeButton;
	private Button sellButton;
	public String itemName;
	public int selectedItemIndex = -1;
	public int itemCount = -1;
	public int price = -1;
	private int fieldWidth;
	private int fieldX;

	private static ItemShopScreen instance = null;
	public static ItemShopScreen getInstance() {
		if (null == instance)
			instance = new ItemShopScreen();

		return instance;
	}

	public final void enter() {
		// exit re-enters this saved scene, so enter must run before exit.
		this.atProhibitedScreen = GameCanvas.currentScene;
		leftCommand = quantityField.selectedIndex;
		quantityField.active = true;
		rightCommand = closeButton;
		centerCommand = sellButton;
		super.enter();
	}

	public ItemShopScreen() {
		// Wide screens get a centred three-quarter-width box, and narrow ones use the full width
		// 10 pixels from the top. The height is four rows plus 40, e.g. 120 when menuOffsetY is
		// 18.
		if (GameCanvas.screenWidth > 160) {
			width = GameCanvas.threeQuartersWidth;
			x = (GameCanvas.screenWidth - width) / 2;
			height = 4 * (menuOffsetY + 2) + 10 + 30;
			y = (GameCanvas.screenHeight - height) / 2;
		} else {
			width = GameCanvas.screenWidth;
			x = 0;
			height = 4 * (menuOffsetY + 2) + 10 + 30;
			y = 10;
		}

		// Leaves a 70-pixel label column to the left of the field and 10 pixels to its right.
		fieldWidth = width - 80;
		fieldX = x + 70;
		int fieldY = y + 15 + (menuOffsetY + 2) / 2;
		quantityField = new ScrollPanel();
		quantityField.y = fieldY;
		quantityField.width = fieldWidth;
		quantityField.height = menuOffsetY + 2;
		quantityField.setInputMode(1);
		quantityField.active = true;
		sellButton = new Button("Bán vật phẩm", new SellItemAction(this));
		closeButton = new Button("Đóng", new CloseItemShopAction(this));
	}

	public final void exit() {
		centerCommand = null;
		leftCommand = null;
		rightCommand = null;
		GameCanvas.scroller.reset();
		this.atProhibitedScreen.enter();
	}

	public final void updateScreen() {
		this.atProhibitedScreen.updateScreen();
		ScrollPanel itemList;
		// slide the field towards its target x
		if ((itemList = quantityField).x != fieldX)
			itemList.x += fieldX - itemList.x + 1 >> 1;

		itemList.updateScreen();
	}

	public final void handleInput() {
		if (GameCanvas.pointerReleased) {
			ScrollPanel itemList;
			// A tap inside the field activates it and makes its selection the left command, and a
			// tap elsewhere deactivates it. On frames without a pointer release the field is
			// reactivated.
			if (GameCanvas.isPointerInRect((itemList = quantityField).x, itemList.y, itemList.width, itemList.height)) {
				itemList.active = true;
				leftCommand = itemList.selectedIndex;
			} else {
				itemList.active = false;
			}
		} else {
			quantityField.active = true;
		}

		super.handleInput();
	}

	public final void handleKey(int keyCode) {
		if (quantityField.active)
			quantityField.handleKey(keyCode);

		super.handleKey(keyCode);
	}

	public final void paint(Graphics g) {
		this.atProhibitedScreen.paint(g);
		// Undoes any translation left by the underlying scene, so the box is drawn in screen
		// coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(x, y, width, height);
		ChatBox.drawFramed(g, x, y, width, height, 14830356, 5512199, 0);
		BitmapFont.drawWithFont(g, "Bán vật phẩm", x + width / 2, y + 5, 16711680, 0, 1);

		// Label rows sit menuOffsetY + 4 apart. The item name is drawn at the field's current x,
		// so it slides along with the field.
		BitmapFont.drawWithFont(g, this.sellTabs[0], x + 10, y + 25 + (menuOffsetY + 2) / 2 + 0 * (menuOffsetY + 4) - 4, 16776960, 0, 4);
		BitmapFont.drawWithFont(g, "Vật phẩm : ", x + 10, y + 25 + (menuOffsetY + 2) / 2 + 1 * (menuOffsetY + 4) + 3, 16776960, 0, 4);
		BitmapFont.drawWithFont(g, itemName, quantityField.x, y + 25 + (menuOffsetY + 2) / 2 + 1 * (menuOffsetY + 4) + 3, 16776960, 0, 4);

		quantityField.paint(g);
		super.paint(g);
	}

	static ScrollPanel getQuantityField(ItemShopScreen screen) {
		return screen.quantityField;
	}
	static {
		Static.regClass(43);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
