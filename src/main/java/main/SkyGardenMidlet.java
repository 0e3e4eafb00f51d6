/*
 * Entry point that links the network client to the packet dispatcher, builds and starts the game
 * canvas, and launches a background garbage-collection thread. Server, version, scale and portal
 * settings live in static fields set by cinitclone and nulled by clears().
 */
package main;

import lib.Display;
import lib.MIDlet;

import unnamed.Action;
import unnamed.NetworkClient;
import unnamed.PacketDispatcher;
import unnamed.PlayerInfo;
import unnamed.Static;

public class SkyGardenMidlet extends MIDlet {
	private static GameCanvas gameCanvas;
	public static String serverHost;
	public static int serverPort;
	public static String version;
	public static SkyGardenMidlet instance;
	public static PlayerInfo dataStore;
	public static byte scaleFactor;
	public static String baseUrl;

	static {
		Static.regClass(50);
		cinitclone();
	}

	public static void cinitclone() {
		serverHost = "192.168.1.4";
		serverPort = 20121;
		version = "1.2.3";
		scaleFactor = 25;
		baseUrl = "http://portal.example/";
	}

	public SkyGardenMidlet() {
		// Order matters here. The canvas must exist before initGame, which uses
		// GameCanvas.instance, and initGame creates the login screen that updateScreen2 is then
		// called on.
		NetworkClient networkManager = NetworkClient.getInstance();
		PacketDispatcher socketListener = PacketDispatcher.getInstance();
		networkManager.setListener(socketListener);
		instance = this;

		gameCanvas = new GameCanvas();
		gameCanvas.start3();
		GameCanvas.instance.initGame();
		GameCanvas.level.updateScreen2();
		(new Thread(new GcLoopTask(this))).start();
	}

	protected void destroyApp(boolean unconditional) {
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		// Shows the canvas each time the platform starts or resumes the app.
		Display.getDisplay(this).setCurrent(gameCanvas);
	}

	/**
	 * Sends on a new thread so the caller is not blocked; onSent or onFailed then runs on that
	 * thread.
	 */
	public static void sendSms(String message, String phone, Action onSent, Action onFailed) {
		(new Thread(new SmsSender(phone, message, onSent, onFailed))).start();
	}

	public static void clears() {
		serverHost = null;
		serverPort = 0;
		version = null;
		gameCanvas = null;
		instance = null;
		dataStore = null;
		scaleFactor = 0;
		baseUrl = null;
	}
}
