/*
 * Wraps an avatar, looked up by id through SessionManager, as an item of kind 7. It takes the
 * avatar's name and draws it only when the lookup found one.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class EntityView extends Item {
	private Avatar entity;

	public EntityView(int objectId) {
		this.kind = 7;
		this.objectId = objectId;
		this.entity = SessionManager.getInstance().findAvatar(this.objectId);
		if (this.entity != null) {
			this.name = this.entity.name;
		}
	}

	public final void draw(Graphics g, int x, int y) {
		if (this.entity != null) {
			this.entity.draw(g, x, y);
		}
	}
}
