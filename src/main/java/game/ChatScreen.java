/*
 * Runs a single shared chat overlay with one tab per conversation, each a ChatBox kept in tabs and
 * found by its kind. One ScrollList input serves all tabs. Before the tab changes, its text is
 * saved into the old tab's draft, and refreshSelection then loads the new tab's draft, soft keys
 * and input visibility. Incoming messages and openChat create tabs on demand. sendMessage sends
 * the typed text through PacketSender and echoes it into the current tab. The overlay paints over
 * the screen it was opened from, together with the ChatPanel tab header.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatScreen extends BaseScreen {
	public Vector tabs;
	private BaseScreen parent;
	public int selectedIndex;
	public ScrollList input;
	private static ChatScreen instance;
	private boolean showInput;
	private MenuItem menuButton;
	private MenuItem selectButton;
	private MenuItem closeButton;
	private MenuItem defaultButton;
	/**
	 * Menu actions reach the private buttons through the static accessors at the end of the class.
	 */
	MenuItem closeTabButton;
	/**
	 * Set to 20 by cinitclone and to 0 by clears, so a screen built after clears and before
	 * cinitclone runs again gets zero margins.
	 */
	public static int marginX;
	public static int marginY;

	static {
		Static.regClass(20);
		ChatScreen.cinitclone();
	}

	public ChatScreen() {
		super();
		tabs = new Vector<Object>();
		this.showInput = true;
		this.input = new ScrollList();
		// With margins of 20 the input starts at x 25 and, on a 240-wide screen, is 240 - 40 - 10
		// = 190 pixels wide.
		this.input.x = (ChatScreen.marginX + 5);
		this.input.y = (GameScreen.screenHeight - BaseScreen.menuHeight - ChatScreen.marginY - 7);
		this.input.width = (GameScreen.screenWidth - (ChatScreen.marginX << 1) - 10);
		this.input.height = (BaseScreen.menuHeight + 2);
		this.input.focused = true;
		this.input.setMaxLength(40);
		this.selectedIndex = 0;
		this.closeTabButton = new MenuItem("Đóng tab", new RetryAction(this));
		this.menuButton = new MenuItem("Menu", new OptionsMenuAction(this));
		this.selectButton = new MenuItem("Chọn", new ConnectAction(this));
		this.closeButton = new MenuItem("Đóng", new CloseSmileyPickerAction(this));
		this.leftItem = this.menuButton;
		// The first tab has kind -9999, no sender or target buttons and active false, so while it
		// is selected the input box is hidden.
		ChatBox adminTab = new ChatBox("Admin", "", -9999, null, null, false);
		this.addTabItem(adminTab);
		this.refreshSelection();
	}

	public static void cinitclone() {
		ChatScreen.marginX = 20;
		ChatScreen.marginY = 20;
	}

	public static ChatScreen getInstance() {
		if (ChatScreen.instance == null) {
			ChatScreen.instance = new ChatScreen();
		}

		return ChatScreen.instance;
	}

	public final void show(BaseScreen parent) {
		this.parent = parent;
		if (this.tabs.size() > 0) {
			// Opening always selects the newest tab, the last one in the list.
			ChatScreen.getInstance().selectedIndex = (ChatScreen.getInstance().tabs.size() - 1);
			ChatPanel panel = ChatPanel.getInstance();
			String title = this.getTab(this.selectedIndex).title;
			this.getTab(this.selectedIndex);
			panel.open(title, GameScreen.screenWidth - (ChatScreen.marginX << 1),
					GameScreen.screenHeight - (ChatScreen.marginY << 1), this.tabs.size());
			ChatPanel.getInstance().selected = this.selectedIndex;
			if (ChatPanel.getInstance().selected >= ChatPanel.getInstance().maxVisible
					&& ChatPanel.getInstance().maxVisible > 0) {
				// Scrolls the panel so the selected tab is the last one visible: with 7 tabs and 4
				// visible, selected 6 gives scrollOffset 3.
				ChatPanel.getInstance().scrollOffset = (ChatPanel.getInstance().selected - (ChatPanel
						.getInstance().maxVisible - 1));
			}

			if (ChatPanel.getInstance().selected < ChatPanel.getInstance().scrollOffset) {
				ChatPanel.getInstance().scrollOffset = ChatPanel.getInstance().selected;
			}

			ChatScreen.getInstance().refreshSelection();
			this.showInput = this.getTab(this.selectedIndex).active;
		}

		// Remembers the middle soft key that refreshSelection has just set for the shown tab.
		this.defaultButton = this.middleItem;
		super.show();
	}

	public final void goBack() {
		if (this.parent != null) {
			this.parent.show();
		} else {
			Game.getInstance().show();
		}
	}

	/**
	 * An empty tab list leaves the soft keys and input unchanged. The ChatPanel title is only
	 * updated while this screen is the current level.
	 */
	private void refreshSelection() {
		if (this.tabs.size() == 0) {
			return;
		}

		this.getTab(this.selectedIndex);
		this.middleItem = this.getTab(this.selectedIndex).sender;
		this.rightItem = this.getTab(this.selectedIndex).target;
		this.input.setText(this.getTab(this.selectedIndex).draft);
		this.showInput = this.getTab(this.selectedIndex).active;
		// The order matters: reset on the tab runs after its draft has been copied into the input.
		this.getTab(this.selectedIndex).reset();
		if (GameScreen.level == this) {
			ChatPanel.getInstance().updateText(this.getTab(this.selectedIndex).title, this.selectedIndex);
		}
	}

	private void saveDraft() {
		// Must run before selectedIndex changes, or the typed text would be filed under the wrong
		// tab.
		this.getTab(this.selectedIndex).draft = this.input.getText();
	}

	public final void receiveMessage(int kind, String fromId, String text, String label) {
		ChatBox box;
		// Messages with an unseen kind open a new active tab titled with the sender and given its
		// own Chat button.
		if ((box = this.findTab(kind)) == null) {
			box = new ChatBox(fromId, label, kind, new MenuItem("Chat", new SendChatMessageAction(this)), this.input.action,
					true);
			this.addTabItem(box);
		}

		box.addMessage(text, fromId, 1);
	}

	public final void addTab(ChatBox panel) {
		this.addTabItem(panel);
	}

	protected final void sendMessage() {
		// Empty input sends nothing.
		if (this.input.getText().equals("")) {
			return;
		}

		ChatBox tab = this.getTab(this.selectedIndex);
		String text = this.input.getText();
		PacketSender.getInstance().sendIntString(tab.kind, text);
		this.input.setText("");
		
		// Outgoing lines are added with flag 0 and the session's name; receiveMessage uses flag 1.
		tab.addMessage(text, SkyGardenMidlet.session.name, 0);
	}

	public final ChatBox findTab(int kind) {
		int count = this.tabs.size();
		int i = 0;

		while (i < count) {
			// Linear search; if two tabs share a kind, the first one is returned.
			if (((ChatBox) this.tabs.elementAt(i)).kind == kind) {
				return ((ChatBox) this.tabs.elementAt(i));
			}

			++i;
		}

		return null;
	}

	public final ChatBox getTab(int index) {
		// Only indexes at or past the end map to null; callers such as paint and handleKeys check
		// for it.
		return index < this.tabs.size() ? ((ChatBox) this.tabs.elementAt(index)) : null;
	}

	public final void paint(Graphics g) {
		// The parent screen is painted first as the backdrop, then the translation is reset so the
		// panel draws in screen coordinates.
		this.parent.paint(g);
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		ChatPanel.getInstance().paintChat(g);
		// The tab body is drawn 22 pixels below the top margin, under the panel header.
		g.translate(ChatScreen.marginX, ChatScreen.marginY + 22);
		ChatBox tab = this.getTab(this.selectedIndex);
		if (tab != null) {
			tab.paint(g);
		}

		if (this.showInput) {
			// The input uses absolute coordinates, so the translation is reset again first.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			this.input.paint(g);
		}

		super.paint(g);
	}

	public final void onSelect(int key) {
		if (!GameScreen.intro.dirty) {
			if (key == -3) {
				this.saveDraft();
				// Both directions wrap around: left from the first tab goes to the last, right
				// from the last goes to the first.
				--this.selectedIndex;
				if (this.selectedIndex < 0) {
					this.selectedIndex = (this.tabs.size() - 1);
				}

				this.refreshSelection();
				this.getTab(this.selectedIndex).updateScroll();
			}

			if (key == -4) {
				this.saveDraft();
				++this.selectedIndex;
				if (this.selectedIndex >= this.tabs.size()) {
					this.selectedIndex = 0;
				}

				this.refreshSelection();
				this.getTab(this.selectedIndex).updateScroll();
			}

			if (this.showInput) {
				this.input.handleKey(key);
			}
		}

		super.onSelect(key);
	}

	public final void handleKeys() {
		if (GameScreen.intro.dirty) {
			Config.updateGrid();
		}

		if ((GameScreen.keysPressed[2]) && (this.getTab(this.selectedIndex) != null)) {
			this.getTab(this.selectedIndex).scroll(-1);
		}

		if ((GameScreen.keysPressed[8]) && (this.getTab(this.selectedIndex) != null)) {
			this.getTab(this.selectedIndex).scroll(1);
		}

		// The key-up flag is cleared here so the same release is not handled again by later
		// screens.
		if (GameScreen.keysUp[10]) {
			this.goBack();
			GameScreen.clearDigits();
			GameScreen.intro.dirty = false;
			this.leftItem = this.menuButton;
			GameScreen.keysUp[10] = false;
		}

		super.handleKeys();
	}

	public final void layout() {
		if (this.showInput) {
			this.input.layout();
		}

		this.parent.layout();
	}

	public final void removeTab(ChatBox panel) {
		this.tabs.removeElement(panel);
		// Keeps selectedIndex on the last remaining tab; with no tabs left it becomes 0 and
		// refreshSelection returns early.
		if (this.selectedIndex >= this.tabs.size()) {
			this.selectedIndex = (this.tabs.size() - 1);
		}

		if (this.tabs.size() == 0) {
			this.selectedIndex = 0;
		}

		ChatPanel.getInstance().selected = this.selectedIndex;
		ChatPanel.getInstance().setCount(this.tabs.size());
		this.refreshSelection();
	}

	public final void openChat(int kind, String userId, String conversationId) {
		ChatBox box;
		if ((box = this.findTab(kind)) == null) {
			box = new ChatBox(userId, conversationId, kind, new MenuItem("Chat", new SendChatMessageAction(this)),
					this.input.action, true);
			this.addTabItem(box);
		}

		int count = this.tabs.size();
		int i = 0;
		// Finds the tab's index by identity so the new or existing tab becomes the selected one.
		while (i < count) {
			if (this.tabs.elementAt(i) == box) {
				this.selectedIndex = i;
			}

			++i;
		}

		this.refreshSelection();
	}

	private void addTabItem(ChatBox panel) {
		this.tabs.addElement(panel);
		// The panel tab count is only pushed while this screen is showing; show passes the count
		// itself when the screen opens.
		if (GameScreen.level == this) {
			ChatPanel.getInstance().setCount(this.tabs.size());
		}
	}



	static MenuItem getSelectButton(ChatScreen screen) {
		return screen.selectButton;
	}

	static MenuItem getCloseButton(ChatScreen screen) {
		return screen.closeButton;
	}

	static MenuItem getMenuButton(ChatScreen screen) {
		return screen.menuButton;
	}

	static MenuItem getDefaultButton(ChatScreen screen) {
		return screen.defaultButton;
	}

	public static void clears() {
		ChatScreen.instance = null;
		ChatScreen.marginX = 0;
		ChatScreen.marginY = 0;
	}
}
