/*
 * Sends queued network messages on a polling thread. enqueue adds messages from any caller, and
 * run drains them oldest first, but only while the client reports an encrypted connection. It
 * checks every 10 ms and returns once the client is no longer connected.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class OutgoingQueueRunner implements Runnable {

    private NetworkClient client;
    private final Vector queue;

    public OutgoingQueueRunner(NetworkClient client) {
        this.client = client;
        this.queue = new Vector();
    }

    public void enqueue(NetMessage message) {
        queue.addElement(message);
    }

    public void run() {
        try {
            while (true) {
                // Messages still queued when the connection drops are left unsent.
                if (!client.connected) {
                    return;
                }
                if (client.encrypted) {
                    while (queue.size() > 0) {
                        NetMessage message = (NetMessage) queue.elementAt(0);
                        queue.removeElementAt(0);
                        NetworkClient.sendPacket(client, message);
                    }
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
            }
        } catch (IOException exception) {
            // Any send failure ends the loop, so later messages wait with no runner.
            exception.printStackTrace();
        }
    }

}
