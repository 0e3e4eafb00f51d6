package skygarden;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import server.FarmServer;
import server.ListServer;

/**
 * The game as a user runs it: the stand-in servers on free loopback ports, then
 * game.main.SkyGardenMidlet started through MicroEmulator's MIDlet class loader (headless),
 * keys pressed through the canvas's own key entry, and the game's state read by reflection.
 */
public final class Client implements AutoCloseable {
    /**
     * The negative values are the emulator's device codes for arrows, fire and the soft keys. STAR
     * and POUND are the character codes of '*' and '#'.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    public static final int STAR = 42, POUND = 35;

    /** The URLs the game handed to platformRequest, in order. */
    public static final List<String> URLS = new ArrayList<String>();
    /**
     * The process id keeps the saved data of concurrent test JVMs apart.
     */
    private static final String HOME = System.getProperty("java.io.tmpdir") + "/skygarden-test-" + ProcessHandle.current().pid();

    /** A copy of the built game, taken once, so that a build running beside the tests doesn't change it under them. */
    private static final File CLASSES = copyTree(new File("target/classes"), new File(HOME + "-classes"));

    public final FarmServer farm;
    public final ListServer list;
    public final int gamePort;
    private MIDlet midlet;
    private ClassLoader loader;

    private Client(FarmServer farm, ListServer list, int gamePort) {
        this.farm = farm;
        this.list = list;
        this.gamePort = gamePort;
    }

    /** New stand-ins, no saved data, and the game started at its login screen. */
    public static Client start() throws Exception {
        FarmServer farm = new FarmServer();
        // The game port must be known first, because ListServer is built with it.
        int gamePort = farm.start(0);
        ListServer list = new ListServer(gamePort);
        int listPort = list.start(0);
        // Set before launch(), so they are in place when the game starts.
        System.setProperty("skygarden.list", "127.0.0.1:" + listPort);
        System.setProperty("skygarden.host", "127.0.0.1");
        System.setProperty("skygarden.port", String.valueOf(gamePort));
        // Wiping HOME removes the saved record stores: start() always begins with no saved data,
        // while restart() keeps them.
        deleteTree(new File(HOME));
        Client client = new Client(farm, list, gamePort);
        client.launch();
        // with no saved list the game fetches it at start behind a wait box that takes the keys
        client.await("the server list", () -> list.served() > 0 && client.dialog() == null);
        return client;
    }

    /** Starts the game again on the same stand-ins and the same saved data (record stores). */
    public Client restart() throws Exception {
        // The new Client shares farm and list, so close() on either one stops both servers.
        stopGame();
        Client client = new Client(farm, list, gamePort);
        client.launch();
        return client;
    }

    private void launch() throws Exception {
        // URLS is static; clearing it here makes it hold only the requests of this run.
        URLS.clear();
        // Set before the emulator starts, so its saved data goes under the wiped HOME.
        System.setProperty("user.home", HOME);
        EmulatorContext context = new EmulatorContext() {
            private final NoUiDisplayComponent component = new NoUiDisplayComponent();
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fontManager = new J2SEFontManager();

            public NoUiDisplayComponent getDisplayComponent() {
                return component;
            }

            public InputMethod getDeviceInputMethod() {
                return inputMethod;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fontManager;
            }

            // Resources are resolved through the running MIDlet's class, so they come from the
            // copied classes under its loader.
            public InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                URLS.add(url);
                // Only the URL is recorded. Returning false tells the MIDlet it need not exit for
                // the request.
                return false;
            }
        };
        Common emulator = new Common(context);
        String classes = CLASSES.getAbsolutePath();
        // A 240x320 screen, with the game loaded from the copy by MicroEmulator's loader rather
        // than from the test class path.
        List<String> args = new ArrayList<String>(Arrays.asList("--resizableDevice", "240", "320",
                "--logCallLocation", "false", "--appclasspath", classes, "game.main.SkyGardenMidlet"));
        emulator.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        emulator.initMIDlet(true);
        // The wait is up to 20 s, polling every 50 ms; only the game's own class counts as
        // started.
        long end = System.currentTimeMillis() + 20000;
        while (midlet == null) {
            MIDlet current = MIDletBridge.getCurrentMIDlet();
            if (current != null && current.getClass().getName().equals("game.main.SkyGardenMidlet")) {
                midlet = current;
                // Kept because the game's classes must be found through this loader; Class.forName
                // with the test's loader would not reach them.
                loader = current.getClass().getClassLoader();
            } else if (System.currentTimeMillis() > end) {
                throw new AssertionError("the MIDlet did not start");
            } else {
                Thread.sleep(50);
            }
        }
        await("the login screen", () -> get("game.main.GameScreen.level") != null);
        // A few loop frames pass after the login screen appears, before the first key is sent.
        frames(3);
    }

    /** Starts the game and logs in as a user does: account, password, "ĐN", the garden picker's OK; waits for the own farm. */
    public static Client loggedIn(String account) throws Exception {
        Client client = start();
        client.logIn(account, "12345");
        client.await("the own farm", () -> client.screen().getClass().getName().equals("game.Game"));
        return client;
    }

    /** Types the account and password on the login screen, presses "ĐN" and OK in the garden picker. */
    public void logIn(String account, String password) throws Exception {
        type(account);
        key(DOWN);
        type(password);
        key(FIRE);
        await("the garden picker", () -> screen().getClass().getName().equals("game.ItemListPopup"));
        key(FIRE);
    }

    // ------------------------------------------------------------------ keys and text

    private DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Presses and releases each key, giving the game's loop time to take it. */
    public void key(int... codes) throws Exception {
        for (int code : codes) {
            // The release follows at once; frames(2) lets the loop see the key before the next one
            // is pressed.
            display().keyPressed(code);
            display().keyReleased(code);
            frames(2);
        }
    }

    /** Types text through the native text box of the focused field: its own soft key, then "OK". */
    public void type(String text) throws Exception {
        key(SOFT_RIGHT);
        await("the native text box", () -> display().getCurrent() instanceof TextBox);
        TextBox box = (TextBox) display().getCurrent();
        box.setString(text);
        // The OK command is delivered straight to the box, with no key press on the emulated
        // device.
        display().commandAction(new Command("OK", Command.OK, 1), box);
        await("the game canvas", () -> !(display().getCurrent() instanceof TextBox));
        frames(2);
    }

    public Displayable current() {
        return display().getCurrent();
    }

    /** Waits for n frames of the game's loop (its frame counter, GameScreen.idleFrames, moves n times), at most 3 s. */
    public void frames(int n) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        Object last = get("game.main.GameScreen.idleFrames");
        while (n > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            Object now = get("game.main.GameScreen.idleFrames");
            if (!now.equals(last)) {
                last = now;
                n--;
            }
        }
    }

    // ------------------------------------------------------------------ the game's state

    /** A static field path in the game, e.g. "game.main.SkyGardenMidlet.session.values". */
    public Object get(String path) throws Exception {
        // The longest prefix that loads as a class wins; the parts after it are fields. Example:
        // "game.main.GameScreen.intro.items" gives class game.main.GameScreen, then intro, then
        // items.
        String[] parts = path.split("\\.");
        // Starting at length - 1 leaves at least one part to be read as a static field.
        int i = parts.length - 1;
        Class<?> type = null;
        for (; i > 0; i--) {
            try {
                // initialize = true runs the class's static initializer inside the game's loader.
                type = Class.forName(String.join(".", Arrays.copyOfRange(parts, 0, i)), true, loader);
                break;
            } catch (ClassNotFoundException e) {
                // a shorter prefix names the class
            }
        }
        if (type == null) {
            throw new AssertionError("no class in " + path);
        }
        Object value = field(type, null, parts[i]);
        // A null along the path ends the walk and returns null.
        for (i++; i < parts.length && value != null; i++) {
            value = field(value.getClass(), value, parts[i]);
        }
        return value;
    }

    /** A field path from an object of the game, e.g. get(screen, "items"). */
    public static Object get(Object object, String path) throws Exception {
        Object value = object;
        for (String part : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = field(value.getClass(), value, part);
        }
        return value;
    }

    private static Object field(Class<?> type, Object object, String name) throws Exception {
        // A numeric part indexes an array, as in "plants.3".
        if (object != null && object.getClass().isArray() && name.matches("\\d+")) {
            return Array.get(object, Integer.parseInt(name));
        }
        // Superclasses are searched so inherited private fields are found; the first declaration
        // found, the subclass's own, wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name + " in " + type.getName());
    }

    /** Calls a method of an object of the game by name (first match on name and argument count). */
    public static Object call(Object object, String name, Object... args) throws Exception {
        // Overloads with the same argument count are not told apart. getDeclaredMethods has no
        // fixed order, and argument types are checked only by invoke.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(object, args);
                }
            }
        }
        throw new AssertionError("no method " + name + " in " + object.getClass().getName());
    }

    /** The screen the game shows (GameScreen.level). */
    public Object screen() throws Exception {
        return get("game.main.GameScreen.level");
    }

    /** The dialog over the screen (GameScreen.activeScreen), or null. */
    public Object dialog() throws Exception {
        return get("game.main.GameScreen.activeScreen");
    }

    /** The text of the message or confirm dialog shown, or "". */
    public String dialogText() throws Exception {
        Object dialog = dialog();
        if (dialog == null || !dialog.getClass().getName().equals("game.ChoiceDialog")) {
            return "";
        }
        return String.join(" ", (String[]) get(dialog, "lines"));
    }

    /** The labels of the choices in the message or confirm dialog shown. */
    public List<String> dialogChoices() throws Exception {
        List<String> labels = new ArrayList<String>();
        Object dialog = dialog();
        if (dialog != null && dialog.getClass().getName().equals("game.ChoiceDialog")) {
            for (Object item : (Vector<?>) get(dialog, "choices")) {
                labels.add((String) get(item, "label"));
            }
        }
        return labels;
    }

    /** The label of a soft key of the screen shown: "leftItem", "middleItem" or "rightItem". */
    public String softKey(String which) throws Exception {
        Object item = get(screen(), which);
        return item == null ? null : (String) get(item, "label");
    }

    /** The labels of the icon menu shown (GameScreen.intro), or none. */
    public List<String> menu() throws Exception {
        List<String> labels = new ArrayList<String>();
        // Items count only while intro.active is true; otherwise the list is empty.
        if (Boolean.TRUE.equals(get("game.main.GameScreen.intro.active"))) {
            for (Object item : (Vector<?>) get("game.main.GameScreen.intro.items")) {
                labels.add((String) get(item, "label"));
            }
        }
        return labels;
    }

    /** Picks the entry of the icon menu shown with this label, as a user does: arrows to it, then the select key. */
    public void pick(String label) throws Exception {
        await("the menu entry " + label, () -> menu().contains(label));
        // The index is taken once, after the wait; the selection is reread after each RIGHT.
        int target = menu().indexOf(label);
        while ((Integer) get("game.main.GameScreen.intro.selected") != target) {
            key(RIGHT);
        }
        key(FIRE);
    }

    /** The quantity of an item in one of the client's storage lists (SessionManager), 0 if absent. */
    public int stored(String list, int id) throws Exception {
        for (Object item : (Vector<?>) get("game.SessionManager.instance." + list)) {
            if ((Integer) get(item, "objectId") == id) {
                return (Integer) get(item, "quantity");
            }
        }
        return 0;
    }

    /** The player's Gold and Dina as the client holds them. */
    public int[] money() throws Exception {
        // Index 0 is Gold and index 1 is Dina, as awaitMoney reads them.
        return (int[]) get("game.main.SkyGardenMidlet.session.values");
    }

    /** Waits for the money the client holds to reach Gold and Dina. */
    public void awaitMoney(int gold, int dina) throws Exception {
        await(gold + " Gold, " + dina + " Dina", () -> money()[0] == gold && money()[1] == dina);
    }

    /** Waits for the list screen (ItemListPopup) with this title; another screen may show while it reopens. */
    public void awaitList(String title) throws Exception {
        await("the list " + title, () -> screen().getClass().getName().equals("game.ItemListPopup")
                && title.equals(get(screen(), "title")));
    }

    public interface Check {
        boolean holds() throws Exception;
    }

    /** Waits up to 15 s for a condition of the game or the stand-ins. */
    public void await(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // Polls every 50 ms. The failure message includes the dialog text shown at that moment.
        while (!check.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; dialog: " + dialogText());
            }
            Thread.sleep(50);
        }
    }

    // ------------------------------------------------------------------ stop

    private void stopGame() throws Exception {
        if (loader != null) {
            // Looked up through the game's loader; the test's own loader would not reach this
            // class.
            Field running = Class.forName("game.main.GameScreen", true, loader).getDeclaredField("running");
            running.setAccessible(true);
            running.set(null, Boolean.FALSE); // ends the game's loop thread
            if (MIDletBridge.getMIDletContext(midlet) != null) { // not when the game quit itself (notifyDestroyed)
                MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
            }
            // With loader null a second call does nothing, so close() after restart() destroys
            // nothing twice.
            loader = null;
        }
    }

    public void close() throws Exception {
        // The game is stopped before the list and farm servers.
        stopGame();
        list.stop();
        farm.stop();
    }

    private static File copyTree(File from, File to) {
        try {
            // The target is cleared first because Files.copy without REPLACE_EXISTING fails on an
            // existing file.
            deleteTree(to);
            try (java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(from.toPath())) {
                // Files.walk yields a directory before its contents, so each parent exists before
                // its files are copied.
                for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) paths::iterator) {
                    java.nio.file.Path target = to.toPath().resolve(from.toPath().relativize(path));
                    if (java.nio.file.Files.isDirectory(path)) {
                        java.nio.file.Files.createDirectories(target);
                    } else {
                        java.nio.file.Files.copy(path, target);
                    }
                }
            }
            return to;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void deleteTree(File file) {
        // listFiles gives null for a plain file or a missing path, so a missing tree is a no-op.
        // Failed deletes are not reported.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
