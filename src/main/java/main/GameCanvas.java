/*
 * Runs the game's frame loop, keyboard and pointer input, and overlay drawing on one full-screen
 * canvas. Input callbacks record keys and touches in static arrays and pointer fields. Every 50
 * ms, run() polls messages, updates the scene, sprites and scroll easing, and routes input to the
 * open dialog, the menu or the scene. It then clears pointerReleased and repaints. PAINT draws the
 * scene, countdown, sprites, chat panel, toast, dialog or menu, and touch effects into an
 * off-screen image, then copies that image to the screen. The static show methods swap the single
 * active Dialog, and clears() resets all statics, so cinitclone must run again before reuse.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;
import lib.Display;

import unnamed.Action;
import unnamed.BaseScreen;
import unnamed.BitmapFont;
import unnamed.Button;
import unnamed.ChatPanel2;
import unnamed.Dialog;
import unnamed.DrawUtils;
import unnamed.GameImages;
import unnamed.GardenScreen;
import unnamed.IndexRange;
import unnamed.ListScroller;
import unnamed.LoginScreen;
import unnamed.MessageDialog;
import unnamed.MessageDialog2;
import unnamed.ScrollMenu;
import unnamed.ScrollPicker;
import unnamed.Sprite;
import unnamed.Static;

public final class GameCanvas extends Canvas implements Runnable, CommandListener {
	/**
	 * The three arrays share the same fourteen slot indices. keyPressed stays set until resetKeys.
	 * keyReleased is set on release only for slots 5 and 10 to 13, and resetKeys does not clear
	 * it. keyState stays true while the key is held.
	 */
	public static boolean[] keyPressed;
	public static boolean[] keyReleased;
	public static boolean[] keyState;
	/**
	 * Set for key codes 48 to 57, the characters '0' to '9', at index code minus 48; only
	 * resetDigitKeys clears these flags.
	 */
	public static boolean[] digitKeys;
	/**
	 * Set in initGame. When true, any key code that maps to game action 1, 2, 5, 6 or 8 is handled
	 * only by the game-action switch.
	 */
	private static boolean useGameActions;
	private static boolean initialized;
	/**
	 * Updated by key presses, pointer presses and drags, but not by releases.
	 */
	private long lastInputTime = 0; // anti-afk
	/**
	 * Frames left before run() stops vibration; zero means nothing is pending.
	 */
	private int vibrateTicks;
	public static ListScroller scroller;
	public static GameCanvas instance;
	private static boolean running;
	/**
	 * Crosshair drawn at the press point; its radius grows on even frames, and the effect ends
	 * once the radius passes 3.
	 */
	private boolean showRipple = false;
	private int rippleRadius = 1;
	public static boolean pointerDown;
	public static boolean pointerReleased;
	public static int pointerX;
	public static int pointerY;
	/**
	 * Origin of the last press; unlike pointerX and pointerY, drags and releases do not move it.
	 */
	public static int pressX;
	public static int pressY;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Frame count from run(), reset to 0 after passing 10000; PAINT uses its parity to pace the
	 * ripple.
	 */
	private static int frameCounter;
	public static int centerX;
	public static int centerY;
	/**
	 * Set in initGame to 2/3 and 3/4 of screenWidth; a 240-pixel width gives 160 and 180.
	 */
	public static int rightThreshold;
	public static int threeQuartersWidth;
	public static int margin;
	public static MessageDialog resources;
	public static BaseScreen currentScene;
	private static MessageDialog2 textDialog;
	private static ScrollMenu menuDialog;
	public static GardenScreen game;
	public static ScrollPicker menu;
	public static LoginScreen level;
	/**
	 * The single active overlay. When it is non-null, it gets keys, updates and painting ahead of
	 * the menu and the scene.
	 */
	public static Dialog dialog;
	private static int unusedCounter;
	/**
	 * Drag trail crosses, one added per drag event; PAINT removes each one once its length exceeds
	 * 2.
	 */
	public static Vector particles;
	/**
	 * Screen-sized image that PAINT draws into, then copies to the screen with one drawImage.
	 */
	private Image buffer;
	public Vector sprites = new Vector();
	/**
	 * A null or empty toast means none is shown. toastX moves 2 pixels left per paint, and
	 * toastTimer counts completed crossings.
	 */
	private String toast;
	private int toastTimer = 0;
	private int toastWidth;
	private int toastX;
	/**
	 * Cancel button shared by every showConfirm dialog; its action calls closeDialog.
	 */
	private static Button cancelButton;

	static {
		Static.regClass(49);
		cinitclone();
	}

	/**
	 * Creates the input arrays, the scroller and the reusable dialogs. The static initializer runs
	 * it once, and it must run again after clears().
	 */
	public static void cinitclone() {
		keyPressed = new boolean[14];
		keyReleased = new boolean[14];
		keyState = new boolean[14];
		digitKeys = new boolean[10];
		initialized = false;
		scroller = new ListScroller();
		resources = new MessageDialog();
		textDialog = new MessageDialog2();
		menuDialog = new ScrollMenu();
		cancelButton = new Button("Không", new CloseDialogAction());
	}

	public GameCanvas() {
		// Full-screen mode is set first so getWidth and getHeight report the whole display when
		// the buffer is sized. The buffer is created only here, so later size changes do not
		// resize it.
		setFullScreenMode(true);
		instance = this;

		screenWidth = getWidth();
		screenHeight = instance.getHeight();
		buffer = Image.createImage(screenWidth, screenHeight);

		// the server address is built here but not used
		new StringBuilder("socket://")
				.append(SkyGardenMidlet.serverHost).append(":")
				.append(SkyGardenMidlet.serverPort).toString();
	}

	/**
	 * Sprites paint in list order, so later sprites cover earlier ones. The count is read once, so
	 * the list must not change while painting.
	 */
	private void paintSprites(Graphics g) {
		int count = sprites.size();
		for (int j = 0; j < count; j++) {
			Sprite sprite = (Sprite) sprites.elementAt(j);
			sprite.paint(g);
		}
	}

	/**
	 * Stamps lastInputTime and marks digit keys. A key that maps to a game action then goes to its
	 * slot and the method returns. Any other key is sent to a receiver first, and only afterwards
	 * does its slot get set in keyState and keyPressed.
	 */
	protected final void leyPressed(int keyCode) {
		this.lastInputTime = System.currentTimeMillis();
		int digit = keyCode - 48;
		if ((digit >= 0) && (digit <= 9)) {
			digitKeys[digit] = true;
		}
		if (useGameActions) {
			// Game actions 1, 2, 5, 6 and 8 fill slots 2, 4, 6, 8 and 5, the same slots as the raw
			// codes below. The early returns mean these keys never reach the dialog, chat panel or
			// scene.
			switch (getGameAction(keyCode)) {
			case 1:
				keyState[2] = true;
				keyPressed[2] = true;
				return;
			case 2:
				keyState[4] = true;
				keyPressed[4] = true;
				return;
			case 5:
				keyState[6] = true;
				keyPressed[6] = true;
				return;
			case 6:
				keyState[8] = true;
				keyPressed[8] = true;
				return;
			case 8:
				keyState[5] = true;
				keyPressed[5] = true;
				return;
			default:
				// map the alternative soft key codes to the standard ones
				if (keyCode == -21) {
					keyCode = -6;
				} else if (keyCode == -22) {
					keyCode = -7;
				}
				break;
			}
		}
		int key = keyCode;
		// Exactly one receiver gets the key, in this order: an open dialog; nobody while the menu
		// is open; the chat panel if it is visible; otherwise the scene.
		if (dialog != null) {
			dialog.handleKey(key);
		} else if (!menu.open) {
			if (ChatPanel2.getInstance().visible) {
				ChatPanel2 chatPanel = ChatPanel2.getInstance();
				if (chatPanel.visible) {
					chatPanel.panel.handleKey(key);
				}
				// A key that leaves the chat text empty hides the panel, so later keys go back to
				// the scene.
				if (chatPanel.panel.getText().equals("")) {
					chatPanel.visible = false;
				}
			} else {
				currentScene.onKey(key);
			}
		}
		// Both codes in each case pair set the same slot. Codes not listed here only reach the
		// receivers above.
		switch (key) {
		case -39:
		case -2:
			keyState[8] = true;
			keyPressed[8] = true;
			return;
		case -38:
		case -1:
			keyState[2] = true;
			keyPressed[2] = true;
			return;
		case -22:
		case -7:
			keyState[13] = true;
			keyPressed[13] = true;
			return;
		case -21:
		case -6:
			keyState[12] = true;
			keyPressed[12] = true;
			return;
		case -5:
		case 10:
			keyState[5] = true;
			keyPressed[5] = true;
			return;
		case -4:
			keyState[6] = true;
			keyPressed[6] = true;
			break;
		case -3:
			keyState[4] = true;
			keyPressed[4] = true;
			return;
		case 35: //'#'
			keyState[11] = true;
			keyPressed[11] = true;
			return;
		case 42: //'*'
			keyState[10] = true;
			keyPressed[10] = true;
			return;
		default:
			break;
		}
	}

	/**
	 * Mirrors leyPressed but sends the key to no receiver. It clears keyState and sets keyReleased
	 * for slots 5 and 10 to 13. keyPressed stays set until resetKeys runs.
	 */
	protected final void leyReleased(int keyCode) {
		if (useGameActions) {
			switch (getGameAction(keyCode)) {
			case 1:
				keyState[2] = false;
				return;
			case 2:
				keyState[4] = false;
				return;
			case 5:
				keyState[6] = false;
				return;
			case 6:
				keyState[8] = false;
				return;
			case 8:
				keyState[5] = false;
				return;
			default:
				if (keyCode == -21) {
					keyCode = -6;
				} else if (keyCode == -22) {
					keyCode = -7;
				}
				break;
			}
		}
		switch (keyCode) {
		case -39:
		case -2:
			keyState[8] = false;
			return;
		case -38:
		case -1:
			keyState[2] = false;
			return;
		case -22:
		case -7:
			keyState[13] = false;
			keyReleased[13] = true;
			return;
		case -21:
		case -6:
			keyState[12] = false;
			keyReleased[12] = true;
			return;
		case -5:
		case 10:
			keyState[5] = false;
			keyReleased[5] = true;
			return;
		case -4:
			keyState[6] = false;
			break;
		case -3:
			keyState[4] = false;
			return;
		case 35:
			keyState[11] = false;
			keyReleased[11] = true;
			return;
		case 42:
			keyState[10] = false;
			keyReleased[10] = true;
			return;
		default:
			break;
		}
	}

	/**
	 * Matches only while the pointer is down or in the frame of its release. Edges are inclusive:
	 * x 10 with width 20 accepts pointerX from 10 to 30, which is 21 pixels.
	 */
	public static boolean isPointerInRect(int x, int y, int width, int height) {
		if ((!pointerDown) && (!pointerReleased)) {
			return false;
		}
		return (pointerX >= x) && (pointerX <= x + width) && (pointerY >= y) && (pointerY <= y + height);
	}

	/**
	 * Clears the keyPressed latches and pointerReleased; keyState and keyReleased are left alone,
	 * so held keys still read as held.
	 */
	public static void resetKeys() {
		for (int i = 0; ; i++) {
			if (i >= 14)
				return;
			pointerReleased = false;
			keyPressed[i] = false;
		}
	}

	/**
	 * Clears the ten digit flags in the same way, and pointerReleased as well.
	 */
	public static void resetDigitKeys() {
		for (int i = 0; ; i++) {
			if (i >= 10)
				return;
			pointerReleased = false;
			digitKeys[i] = false;
		}
	}

	protected final void PAINT(Graphics graphics) {
		Graphics bufferGraphics = buffer.getGraphics();
		if (currentScene != null) {
			currentScene.paint(bufferGraphics);
			// Undoes any translation the scene left on the buffer Graphics, so overlays use screen
			// coordinates.
			bufferGraphics.translate(-bufferGraphics.getTranslateX(), -bufferGraphics.getTranslateY());

			// While remainingSeconds is positive, the countdown is drawn at the top right next to
			// the leaf image.
			if (BaseScreen.remainingSeconds > 0) {
				bufferGraphics.setClip(0, 0, screenWidth, screenHeight);
				BitmapFont.drawWithFont(bufferGraphics, "" + BaseScreen.remainingSeconds + " ", screenWidth - 22, 10, 16776960, 0, 8);
				bufferGraphics.drawImage(GameImages.instance.imgLeaf, screenWidth - 20, 10, 0);
			}

			paintSprites(bufferGraphics);
			ChatPanel2 chatPanel = ChatPanel2.getInstance();
			if (chatPanel.visible) {
				chatPanel.panel.y = (screenHeight - margin - 22);
				chatPanel.panel.paint(bufferGraphics);
			}

			// scrolling toast text across the top of the scene
			if ((this.toast != null) && (this.toast.length() > 0)) {
				bufferGraphics.setClip(0, 0, currentScene.width, currentScene.height);
				DrawUtils.drawRect(bufferGraphics, 0, 0, currentScene.width, currentScene.height, 1, 0, 0);
				BitmapFont.drawArial(bufferGraphics, this.toast, this.toastX, 5, 16777215, 20);
				// With a 240-pixel screen and a 100-pixel text, x goes from 240 to -100 in 170
				// paints. That one finished crossing then clears the toast.
				this.toastX -= 2;
				if (this.toastX <= -this.toastWidth) {
					this.toastX = screenWidth;
					this.toastTimer += 1;
				}
				if (this.toastTimer >= 1) {
					this.toastTimer = 0;
					this.toast = null;
				}
			}
		}
		bufferGraphics.translate(-bufferGraphics.getTranslateX(), -bufferGraphics.getTranslateY());
		// Dialogs and the menu always draw from the screen origin with the full clip, whether or
		// not a scene was painted.
		bufferGraphics.setClip(0, 0, screenWidth, screenHeight);
		// A dialog hides the menu. paintGrid runs afterwards whenever menu.ready is set, so the
		// grid draws on top of either one.
		if (dialog != null) {
			dialog.paint(bufferGraphics);
		} else if (menu.open) {
			menu.paint(bufferGraphics);
		}
		if (menu.ready) {
			menu.paintGrid(bufferGraphics);
		}
		bufferGraphics.setColor(15269122);
		if (showRipple) {
			// Each bar is 2r+1 pixels long and centred on the pointer, because (r<<1)/2 equals r.
			// With r = 2, the horizontal bar covers pointerX-2 to pointerX+2.
			bufferGraphics.fillRect(pointerX - rippleRadius + (rippleRadius << 1) / 2, pointerY - rippleRadius, 1, (rippleRadius << 1) + 1);
			bufferGraphics.fillRect(pointerX - rippleRadius, pointerY - rippleRadius + (rippleRadius << 1) / 2, (rippleRadius << 1) + 1, 1);
			if (frameCounter % 2 == 0)
				rippleRadius += 1;
			if (rippleRadius > 3) {
				showRipple = false;
				rippleRadius = 0;
			}
		}
		// Each cross grows by one per paint. When one is removed, j and count step back so the
		// element that shifts into slot j is not skipped.
		if (hasPointerEvents()) {
			if (particles.size() > 0) {
				int count = particles.size();
				for (int j = 0; j < count; j++) {
					IndexRange particle = (IndexRange) particles.elementAt(j);
					particle.length += 1;
					bufferGraphics.fillRect(particle.first + particle.length / 2, particle.second, 1, particle.length);
					bufferGraphics.fillRect(particle.first, particle.second + particle.length / 2, particle.length, 1);
					if (particle.length > 2) {
						particles.removeElement(particle);
						j--;
						count--;
					}
				}
			}
		}
		graphics.drawImage(buffer, 0, 0, 0);
	}

	protected final void pointerDragged(int x, int y) {
		this.lastInputTime = System.currentTimeMillis();
		// Each drag event leaves one trail cross. pressX and pressY stay at the press origin.
		particles.addElement(new IndexRange(x, y));
		pointerX = x;
		pointerY = y;
	}

	protected final void pointerPressed(int x, int y) {
		this.lastInputTime = System.currentTimeMillis();
		// isPointerInRect reports hits while pointerDown is set, which lasts until the release.
		showRipple = true;
		pointerDown = true;
		pressX = x;
		pressY = y;
		pointerX = x;
		pointerY = y;
	}

	protected final void pointerReleased(int x, int y) {
		pointerDown = false;
		// The release does not refresh lastInputTime; run() clears this flag at the end of its
		// frame.
		pointerReleased = true;
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Left empty, so the buffer and the size fields keep their earlier values when the screen size
	 * changes.
	 */
	protected final void sizeChanged(int width, int height) {
	}

	public final void commandAction(Command command, Displayable displayable) {
	}

	/**
	 * Runs on the thread started by start3 until running becomes false, which clears() sets. If
	 * one frame throws, the exception is printed and the loop goes on to the next frame.
	 */
	public final void run() {
		running = true;
		while (running) {
			try {
				if (vibrateTicks > 0) {
					vibrateTicks -= 1;
					// vibrate(0) stops the vibration once the countdown reaches zero.
					if (vibrateTicks == 0) {
						Display.getDisplay(SkyGardenMidlet.instance).vibrate(0);
					}
				}
				long frameStart = System.currentTimeMillis();
				frameCounter += 1;
				// The idle test runs only once every 10001 frames, about 500 seconds at 50 ms a
				// frame. The app exits at the first such test that finds more than 300 seconds
				// without input.
				if (frameCounter > 10000) {
					// quit when no key or pointer input came for five minutes
					if (System.currentTimeMillis() - lastInputTime > 300000L) {
						SkyGardenMidlet.instance.notifyDestroyed();
					}
					frameCounter = 0;
				}
				if (unusedCounter > 0)
					unusedCounter -= 1;
				if (currentScene != null) {
					GardenScreen.getInstance();
					// Messages are handled before the scene updates, so the scene sees their
					// effects in the same frame.
					GardenScreen.checkMessages();
					currentScene.updateScreen();
					for (int i = 0; i < this.sprites.size(); i++) {
						Sprite sprite = (Sprite) this.sprites.elementAt(i);
						sprite.update();
					}
					if (scroller.active) {
						ListScroller activeScroller = scroller;
						if (!menu.open && dialog == null) {
							// ease the scroll positions towards their targets
							if (ListScroller.scrollX != ListScroller.scrollY) {
								// The force is four times the gap. The shift moves the position by
								// whole sixteenths of the velocity. The mask keeps the 0 to 15
								// remainder for the next frame, and this also works for negative
								// sums because >> rounds down. Starting at rest, a gap of 40 gives
								// a step of 10, a quarter of the gap.
								activeScroller.forceX = (ListScroller.scrollY - ListScroller.scrollX << 2);
								activeScroller.velocityX += activeScroller.forceX;
								ListScroller.scrollX += (activeScroller.velocityX >> 4);
								activeScroller.velocityX &= 15;
							}
							if (ListScroller.previewX != ListScroller.previewY) {
								activeScroller.forceY = (ListScroller.previewY - ListScroller.previewX << 2);
								activeScroller.velocityY += activeScroller.forceY;
								ListScroller.previewX += (activeScroller.velocityY >> 4);
								activeScroller.velocityY &= 15;
							}
							// As a glide nears its end, a position past 0 or past the maximum has
							// its target moved to that edge, so overscroll springs back.
							if ((Math.abs(ListScroller.scrollY - ListScroller.scrollX) < 15) && (ListScroller.scrollX < 0))
								ListScroller.scrollY = 0;
							if ((Math.abs(ListScroller.scrollY - ListScroller.scrollX) < 10) && (ListScroller.scrollX > activeScroller.maxX))
								ListScroller.scrollY = activeScroller.maxX;
							if ((Math.abs(ListScroller.previewY - ListScroller.previewX) < 15) && (ListScroller.previewX < 0))
								ListScroller.previewY = 0;
							if ((Math.abs(ListScroller.previewY - ListScroller.previewX) < 10) && (ListScroller.previewX > activeScroller.maxY)) {
								ListScroller.previewY = activeScroller.maxY;
							}
						}
					}
					// applyScroll runs only when the scene, not a dialog or the menu, handled
					// input this frame.
					if (dialog != null) {
						dialog.update();
					} else if (menu.open) {
						menu.animate();
						menu.update();
					} else {
						currentScene.handleInput();
						if (scroller.active) {
							scroller.applyScroll();
						}
					}
				}
				// Cleared after input handling, so each release is acted on by at most one frame.
				pointerReleased = false;
				repaint();
				serviceRepaints();
				// Frames aim for 50 ms. With 30 ms of work, the thread sleeps 20 ms more. An
				// overrun still sleeps 1 ms so other threads get time.
				long elapsed = (System.currentTimeMillis() - frameStart);
				try {
					if (elapsed < 50L) {
						Thread.sleep(50L - elapsed);
						continue;
					}
					Thread.sleep(1L);
				} catch (InterruptedException e) {
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void start3() {
		// Starts the frame loop on its own thread.
		new Thread(this).start();
	}

	/**
	 * Must run before painting or key handling, because menu and particles are created only here.
	 * Centre and threshold fields are fractions of the width: 240 gives centerX 120.
	 */
	public final void initGame() {
		// devices whose FIRE key reports -20 are handled through game actions
		boolean gameActionKeys = getKeyCode(8) == -20;
		useGameActions = gameActionKeys;
		screenWidth = instance.getWidth();
		screenHeight = instance.getHeight();
		centerX = (screenWidth / 2);
		centerY = (screenHeight / 2);
		rightThreshold = (2 * screenWidth / 3);
		threeQuartersWidth = (3 * screenWidth / 4);
		margin = 20;
		level = new LoginScreen();

		game = GardenScreen.getInstance();
		// The garden scene reuses the login screen's background object.
		game.background = level.background;

		particles = new Vector();
		menu = new ScrollPicker();
	}

	/**
	 * Returns the index slice of a list that is visible at a scroll offset. first is the item at
	 * scrollPos, or stays at its initial value when scrollPos is not positive. If the list
	 * overflows the view, second becomes first plus the items that fit plus one, capped at
	 * itemCount. For example, scrollPos 45, itemSize 20 and viewHeight 100 give first 2 and second
	 * 8. viewWidth plays no part.
	 */
	public static IndexRange createParticle(int scrollPos, int itemSize, int itemCount, int viewWidth, int viewHeight) {
		IndexRange range = new IndexRange(0, itemCount);
		if (scrollPos > 0) {
			range.first = (scrollPos / itemSize);
		}
		if (range.second * itemSize > viewHeight - itemSize) {
			range.second = (range.first + viewHeight / itemSize + 1);
			if (range.second > itemCount) {
				range.second = itemCount;
			}
		}
		return range;
	}

	/**
	 * Every show method calls this first, directly or through showMenu, so cursor state from the
	 * previous dialog does not carry over.
	 */
	public static void closeDialog() {
		textDialog.showCursor = false;
		dialog = null;
	}

	public static void showMessage(String text) {
		closeDialog();
		// The OK button's action clears dialog when pressed.
		textDialog.show(text, new Button("OK", new ClearDialogAction()), null);
		dialog = textDialog;
	}

	public static void showMenu(String text, Vector buttons) {
		closeDialog();
		// The caller's buttons are shown, plus an empty-label button whose action clears dialog.
		textDialog.show(text, new Button("", new ResetOverlayAction()), buttons);
		dialog = textDialog;
	}

	/**
	 * The first button runs onYes; the second is the shared cancelButton, which only closes the
	 * dialog.
	 */
	public static void showConfirm(String text, Action onYes) {
		Vector buttons;
		(buttons = new Vector()).addElement(new Button("Có", onYes));
		buttons.addElement(cancelButton);
		showMenu(text, buttons);
	}

	/**
	 * Single-button variant of showConfirm, also built on showMenu.
	 */
	public static void showOkDialog(String text, Action onOk) {
		Vector buttons;
		(buttons = new Vector()).addElement(new Button("OK", onOk));
		showMenu(text, buttons);
	}

	/**
	 * Buttonless dialog with the cursor on. It stays until closeDialog or another show call
	 * replaces it.
	 */
	public static void showWaiting(String text) {
		closeDialog();
		textDialog.showCursor = true;
		textDialog.show(text, null, null);
		dialog = textDialog;
	}

	public static void showScrollMenu(int x, int y, int width, int height, Vector items, Button button) {
		closeDialog();
		// The button is set before show runs.
		menuDialog.setButton(button);
		menuDialog.show(x, y, width, height, items);
		dialog = menuDialog;
	}

	/**
	 * Restarts the toast at the right edge with a fresh crossing count; the width measured here
	 * decides when PAINT ends it.
	 */
	public final void setToast(String text) {
		toast = text;
		toastTimer = 0;
		toastWidth = BitmapFont.arialFont.stringWidth(text);
		toastX = screenWidth;
	}

	/**
	 * Resets all static fields. Setting running to false stops run() after its current frame.
	 * cinitclone must run again before keys or dialogs are used.
	 */
	public static void clears() {
		keyPressed = null;
		keyReleased = null;
		keyState = null;
		digitKeys = null;
		useGameActions = false;
		initialized = false;
		scroller = null;
		instance = null;
		running = false;
		pointerDown = false;
		pointerReleased = false;
		pointerX = 0;
		pointerY = 0;
		pressX = 0;
		pressY = 0;
		screenWidth = 0;
		screenHeight = 0;
		frameCounter = 0;
		centerX = 0;
		centerY = 0;
		rightThreshold = 0;
		threeQuartersWidth = 0;
		margin = 0;
		resources = null;
		currentScene = null;
		textDialog = null;
		menuDialog = null;
		game = null;
		menu = null;
		level = null;
		dialog = null;
		unusedCounter = 0;
		particles = null;
		cancelButton = null;
	}
}
