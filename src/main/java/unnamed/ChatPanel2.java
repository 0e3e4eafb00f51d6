/*
 * Lazily created singleton that holds a chat input panel along the bottom of the screen, plus
 * three buttons whose actions receive this panel. clears drops the cached instance, so the next
 * getInstance call builds a fresh one.
 */
package unnamed;

import main.GameCanvas;

public final class ChatPanel2 {
	private static ChatPanel2 instance = null;
	public ScrollPanel panel;
	public boolean visible = false;
	RoomScreen parent;
	long lastUpdate;
	public Button closeButton = new Button("Đóng", new ClearInputAction(this));
	public Button chatButton = new Button("Chat", new TimedSendAction(this));
	public Button deleteButton = new Button("Xóa", new ClearNameAction(this));

	public static ChatPanel2 getInstance() {
		if (null == instance) {
			instance = new ChatPanel2();
			return instance;
		}

		return instance;
	}

	protected ChatPanel2() {
		this.panel = new ScrollPanel();
		this.panel.x = 0;
		// Placed 22 pixels above the bottom margin, across the full screen width and one menu row
		// tall, with input capped at 40.
		this.panel.y = GameCanvas.screenHeight - GameCanvas.margin - 22;
		this.panel.width = GameCanvas.screenWidth;
		this.panel.height = BaseScreen.menuOffsetY + 2;
		this.panel.active = true;
		this.panel.setMaxLength(40);
	}
	static {
		Static.regClass(46);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
