// Stand-in for the runtime of the J2ME conversion tool the game was run through:
// the MIDP MIDlet with the lifecycle methods the game implements.
package lib;

public abstract class MIDlet extends javax.microedition.midlet.MIDlet {

    protected MIDlet() {
    }

    protected abstract void startApp();

    protected abstract void pauseApp();

    protected abstract void destroyApp(boolean unconditional);
}
