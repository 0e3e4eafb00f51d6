/*
 * Shows one player's profile as a centred panel drawn over the screen that was showing before.
 * showPlayer records that screen and must run before layout or paint, which both forward to it.
 * close clears the soft keys and the game's tab index, resets the scroller and returns to the
 * recorded screen.
 */
package game;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;

public final class InfoScreen extends BaseScreen {
	private static InfoScreen instance;
	private Level player;
	private MenuItem closeButton;
	private BaseScreen previous;

	static {
		Static.regClass(19);
		InfoScreen.cinitclone();
	}

	public static InfoScreen getInstance() {
		if (instance == null) {
			instance = new InfoScreen();
		}

		return instance;
	}

	public final void showPlayer(Level player) {
		// The current level is stored so that close, layout and paint can go back to it.
		this.previous = GameScreen.level;
		this.rightItem = this.closeButton;
		this.player = player;
		super.show();
	}

	public final void close() {
		if (Game.getInstance().tabIndex != -1) {
			Game.getInstance().tabIndex = -1;
		}

		this.middleItem = null;
		this.rightItem = null;
		this.leftItem = null;
		GameScreen.scroller.reset();
		this.previous.show();
	}

	public InfoScreen() {
		super();
		// Screens wider than 160 get a centred three-quarter-width panel; narrower ones use the
		// full width from the top-left corner.
		if (GameScreen.screenWidth > 160) {
			this.width = GameScreen.threeQuartersX;
			this.height = 160;
			this.x = (GameScreen.screenWidth - this.width) / 2;
			this.y = (GameScreen.screenHeight - this.height) / 2;
		} else {
			this.width = GameScreen.screenWidth;
			this.height = 160;
			this.x = 0;
			this.y = 0;
		}

		this.closeButton = new MenuItem("Đóng", new CloseScreenAction(this));
	}

	public final void layout() {
		this.previous.layout();
	}

	public final void paint(Graphics g) {
		int textX;
		// The recorded screen is painted first, then the translation is reset and the clip limited
		// to the panel.
		this.previous.paint(g);
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(this.x, this.y, this.width, this.height);
		ChatPanel.drawTiledPanel(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
		// Rows step down 20 pixels: on wide screens with y 40 the title is at 50, the name at 70
		// and the experience row at 170.
		int textY = this.y;
		textX = this.x + 22;
		if (GameScreen.screenWidth > 160) {
			textY = this.y + 10;
			textX = this.x + 40;
		}

		Text.drawRenderedText(g, "Thông tin", this.x + this.width / 2, textY, 16711680, 0, 1);
		// The player's sprite is drawn 30 pixels below the title, to the left of the text column.
		this.player.sprites.draw(g, this.x + 5, textY + 30);
		textY += 20;
		Text.drawRenderedText(g, new StringBuffer().append("Tên: ").append(this.player.name).toString(), textX, textY, 16776960,
				0, 4);
		textY += 20;
		Text
				.drawRenderedText(g, new StringBuffer().append("Cấp độ: ").append(this.player.level).toString(), textX, textY, 16776960, 0, 4);
		textY += 20;
		Text.drawRenderedText(g, "Giới tính: Nam", textX, textY, 16776960, 0, 4);
		textY += 20;
		Text.drawRenderedText(g, new StringBuffer().append("Gold: ").append(this.player.values[0]).toString(), textX, textY,
				16776960, 0, 4);
		textY += 20;
		Text.drawRenderedText(g, new StringBuffer().append("Dina: ").append(this.player.values[1]).toString(), textX, textY,
				16776960, 0, 4);
		textY += 20;
		String experienceText;
		// Narrow screens use a shorter label for experience.
		if (GameScreen.screenWidth > 160) {
			experienceText = new StringBuffer().append("Kinh nghiệm: ").append(this.player.age).toString();
		} else {
			experienceText = new StringBuffer().append("KN : ").append(this.player.age).toString();
		}

		Text.drawRenderedText(g, experienceText, textX, textY, 16776960, 0, 4);
		super.paint(g);
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
