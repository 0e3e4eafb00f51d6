package game;

import javax.microedition.lcdui.Graphics;

public final class SkillIconButton extends MenuItem {
	SkillIconButton(GardenScreen game, String label, Callback action) {
		super(label, action);
	}

	public final void paint(Graphics g, int x, int y) {
		g.drawImage(GameResources.instance.buttonBackground, x, y, 0);
		GameResources.instance.iconSheet.drawFrame(10, x + 5, y + 5, 0, g);
	}
}
