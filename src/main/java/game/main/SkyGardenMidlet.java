/*
 * MIDlet entry point that holds the game's shared static settings and singletons. Class loading
 * fills the server host, port, version and poll rate through cinitclone. The constructor connects
 * the network client to the message handler, builds and initialises the game screen, shows its
 * settings and starts the garbage collection thread. startApp then puts that screen on the
 * display, and clears sets every static to null or zero.
 */
package game.main;

import game.Static;
import game.Level;
import game.MessageHandler;
import game.Callback;
import game.NetworkClient;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SkyGardenMidlet extends MIDlet {
    public static String serverHost;
    public static int serverPort;
    public static String version;
    private static GameScreen gameScreen;
    public static SkyGardenMidlet instance;
    public static Level session;
    public static byte pollRate;
    public static String homeUrl;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static void cinitclone() {
        serverHost = setting("skygarden.host", "192.168.1.4");
        // If the port property is not a decimal integer, parseInt throws during class loading.
        serverPort = Integer.parseInt(setting("skygarden.port", "20121"));
        version = "1.2.3";
        pollRate = 25;
        homeUrl = "http://portal.example/";
    }

    public SkyGardenMidlet() {
        NetworkClient.getInstance().setHandler(MessageHandler.getInstance());
        instance = this;
        gameScreen = new GameScreen();
        gameScreen.start2();
        GameScreen.instance.init();
        GameScreen.settings.show();
        new Thread(new GcRunner(this)).start();
    }

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

    protected void startApp() {
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    /**
     * Sends on a new thread so the caller does not block; body and number swap positions when
     * passed to SmsSender's constructor.
     */
    public static void sendSms(String body, String number, Callback onSuccess, Callback onFailure) {
        (new Thread(new SmsSender(number, body, onSuccess, onFailure))).start();
    }

    // The addresses the game names can be pointed elsewhere (this machine) with a -D setting.
    public static String setting(String key, String defaultValue) {
        String value = System.getProperty(key);
        return value == null ? defaultValue : value;
    }

    public static void clears() {
        serverHost = null;
        serverPort = 0;
        version = null;
        gameScreen = null;
        instance = null;
        session = null;
        pollRate = 0;
        homeUrl = null;
    }
}
