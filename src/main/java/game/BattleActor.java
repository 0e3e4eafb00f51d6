/*
 * Runs one battle slot that shows a pot model, its seed bubble and up to five particles. The
 * particles are Points kept in a Vector and sit in one of two modes, chosen by their w field. At w
 * 0 a particle falls or rises by its corner field times z squared over 200. At w 1 it climbs by
 * corner pixels per frame until it is dropped. updateParticles moves the particles and
 * paintEffects draws them, both measured from the same ground line, y plus half the size. update
 * and launchParticles switch every particle to the w 1 mode, and explode does the same through
 * update.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleActor extends Item {
	public PotItem model;
	public SeedItem bubble;
	public Vector particles = new Vector<Object>();
	/**
	 * Shared by every actor and loaded by cinitclone as 11 by 11 frames; clears sets it to null,
	 * so cinitclone must run again before particles are painted.
	 */
	private static SpriteSheet particleImage;
	private int frameCounter = 0;
	/**
	 * Range for the random horizontal offset of new particles; each offset comes from
	 * nextRandom(spread / 2).
	 */
	public int spread;
	private int size;

	static {
		Static.regClass(18);
		BattleActor.cinitclone();
	}

	public static void cinitclone() {
		particleImage = new SpriteSheet(Images.instance.particleSource, 11, 11);
	}

	/**
	 * Unlike setModel, this looks the model up again through SessionManager and copies its name
	 * only when the model is found.
	 */
	public final void setId(int id) {
		this.objectId = id;
		this.model = SessionManager.getInstance().findPot(this.objectId);
		if (this.model != null) {
			this.name = this.model.name;
		}
	}

	public BattleActor(int id) {

		this.kind = 1;
		this.objectId = id;
		this.spread = 22;
		this.size = 22;
		// The bubble starts with objectId -1, which paintEffects, paintBubble and updateParticles
		// treat as no bubble to draw or animate.
		this.bubble = new SeedItem(-1);
		this.model = SessionManager.getInstance().findPot(this.objectId);
		if (this.model != null) {
			this.name = this.model.name;
		}
	}

	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		this.bubble.setVisible(visible);
	}

	public final void draw(Graphics g, int x, int y) {
		if (this.model != null) {
			this.model.draw(g, x, y);
		}
	}

	public final void paintEffects(Graphics g, int x, int y) {
		if (!this.selected) {
			if (this.pressed) {
				// The highlight moves up by the bubble's drawHeight so it clears the bubble: with
				// size 22 and drawHeight 10 it sits at y - 11 - 21 - 10 = y - 42.
				if (this.bubble.state != -49) {
					Images.instance.drawHighlight(g, 0, x - 10, y - this.size / 2 - 21 - this.bubble.drawHeight,
							0);
				} else if (this.pressed && this.bubble.state == -49) {
					Images.instance.drawHighlight(g, 0, x - 10, y - 60, 0);
				}
			}

			if (this.objectId != -1) {
				if (this.model != null) {
					this.model.icon.draw(g, x - 11, y - 11, 0);
				}
				this.bubble.drawState(g, x, y - 11);
			}

			int groundY = y + this.size / 2;

			int i;
			for (i = 0; i < this.particles.size(); ++i) {
				Point p = ((Point) this.particles.elementAt(i));
				// A particle lying exactly on the ground line uses frame 0; particles in the air
				// cycle through frames 0 to 4 by z, offset by 5 so the 11-pixel frame is centred.
				if (p.y == groundY) {
					particleImage.drawFrame(0, p.x - 5, p.y - 5, 0, g);
				} else {
					particleImage.drawFrame(p.z % 5, p.x - 5, p.y - 5, 0, g);
				}
			}

		} else {
			// blink the icon while hidden
			++this.tick;
			// tick runs 1 to 4 with the icon drawn, then 5 to 10 hidden, and at 11 it resets to 0,
			// also hidden, so the icon shows 4 frames out of every 11.
			if (this.tick >= 5) {
				if (this.tick > 10) {
					this.tick = 0;
				}
			} else if (this.model != null) {
				this.model.icon.draw(g, x - 11, y - 11, 0);
			}

			if (this.pressed) {
				Images.instance.drawHighlight(g, 1, x - 10, y - this.size / 2 - 21, 0);
			}
		}
	}

	public final void spawnParticles(int x, int y) {
		// Fills the list up to five particles at the given height, each placed 0 to spread/2
		// pixels right of x.
		while (this.particles.size() < 5) {
			int offset = GameUtil.nextRandom(this.spread / 2);
			Point p = new Point(x + offset, y, -7);
			p.z = 0;
			this.particles.addElement(p);
		}

	}

	public final void updateParticles(int x, int y) {
		
		if (this.bubble.objectId != -1) {
			++this.frameCounter;
			this.bubble.updateAnim();
			// Each time the bubble reports full, at most one particle is added, still capped at
			// five, and the flag is cleared so it counts once.
			if (this.bubble.full) {
				if (this.particles.size() < 5) {
					int offset = GameUtil.nextRandom(this.spread / 2);
					Point p = new Point(x + offset, y, -7);
					p.z = 0;
					this.particles.addElement(p);
				}

				this.frameCounter = 0;
				this.bubble.full = false;
			}
		}

		int groundY = y + this.size / 2;
		int i = 0;

		// resting particles bounce between the ground and 50px above it; launched ones rise and are dropped
		while (i < this.particles.size()) {
			Point p = ((Point) this.particles.elementAt(i));

			int riseHeight = 50;
			if (p.w == 0) {
				// The step grows with z squared and its sign follows corner: with corner 9 and z
				// 10, y 100 becomes 104 (104.5 cut down by the int cast).
				p.y = (int) (p.y + 1.0 * p.corner * p.z * p.z / 200.0);
				if (p.y < groundY - riseHeight) {
					// Reaching 50 pixels above the ground turns the particle downward with corner
					// 9 and restarts its acceleration from z 0.
					p.corner = 9;
					p.y = groundY - riseHeight;
					p.z = 0;
				}
				if (p.y > groundY) {
					// Landing sets corner to 0, so later steps add nothing and the particle stays
					// on the ground line.
					p.corner = 0;
					p.y = groundY;
				}
			} else {
				p.y -= p.corner;
				// Launched particles are removed once they rise more than 80 pixels above the
				// ground line.
				if (p.y < groundY - 80) {
					this.particles.removeElementAt(i);
				}
			}

			p.z += 1;
			++i;
		}

	}

	public final void launchParticles() {
		int i;
		for (i = 0; i < this.particles.size(); ++i) {
			Point p = ((Point) this.particles.elementAt(i));
			p.z = 0;
			p.w = 1;
			// Launch speed is 4 plus nextRandom(3) mod 3 pixels per frame.
			p.corner = (4 + GameUtil.nextRandom(3) % 3);
		}

		this.bubble.reset();
	}

	public final void update() {
		if (this.bubble != null) {
			this.bubble.update();
			// explode runs on every update in which the bubble state reads -49.
			if (this.bubble.state == -49) {
				this.explode();
			}
		}

	}

	public final void explode() {
		int i;
		for (i = 0; i < this.particles.size(); ++i) {
			Point p = ((Point) this.particles.elementAt(i));
			p.z = 0;
			p.w = 1;
			p.corner = (4 + GameUtil.nextRandom(3) % 3);
		}

		this.bubble.clearHarvest();
	}

	public final boolean hasPending() {
		// True while the bubble's harvestCount is positive.
		if (this.bubble.harvestCount > 0) {
			return true;
		}

		return false;
	}

	public final void paintEmpty(Graphics g, int x, int y, int w, int h) {
	}



	public final void resetBubble() {
		// Puts the bubble back to its empty form: state -1, a full timer, no occupant, objectId -1
		// and zero height.
		this.bubble.state = -1;
		this.bubble.remaining = this.bubble.maxTime;
		this.bubble.occupant = null;
		this.bubble.objectId = -1;
		this.bubble.drawHeight = 0;
	}

	public final void applyState(ItemCardInfo info, short value) {
		this.bubble.init(info, value);
		this.bubble.crop = info;
		// Removes every particle, so a new crop starts with an empty list.
		this.particles.removeAllElements();
	}

	public final int getHeight() {
		// Total drawn height, for example 22 plus the bubble's drawHeight.
		return this.size + this.bubble.drawHeight;
	}

	public final void setModel(int id, PotItem model) {
		this.objectId = id;
		this.model = model;
	}

	public final void paintBubble(Graphics g, int x, int y) {
		if (this.bubble.objectId != -1) {
			this.bubble.drawLabel(g, x, y - 11);
		}
	}

	public static void clears() {
		particleImage = null;
	}
}
