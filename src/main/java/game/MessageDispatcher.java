package game;

import java.io.IOException;
import java.util.Vector;

/**
 * Background sender for a {@link NetworkClient}.
 *
 * <p>Runs as a dedicated thread and drains a {@link Vector} of pending outbound
 * {@link ByteStream} packets, handing them one by one to the client.
 * This decouples packet construction from the actual write so callers
 * can fire-and-forget without blocking.
 *
 * <p>The dispatcher loops until the associated client reports it is no
 * longer connected, sleeping 10 ms between drain passes.
 */
public final class MessageDispatcher implements Runnable {

    // ─── Fields ─────────────────────────────────────────────────────────────────

    /** Back-reference to the network client that owns this dispatcher. */
    private NetworkClient owner;

    /** Queue of outgoing packets waiting to be sent. */
    private final Vector queue;

    // ─── Constructor ────────────────────────────────────────────────────────────

    /**
     * Creates a dispatcher bound to the given network client.
     *
     * @param client the network client this dispatcher will drain packets for
     */
    public MessageDispatcher(NetworkClient client) {
        this.owner = client;
        this.queue = new Vector();
    }

    // ─── Public API ──────────────────────────────────────────────────────────────

    /**
     * Enqueues a packet to be sent by this dispatcher's background thread.
     *
     * @param packet the serialised packet stream to send
     */
    public final void enqueue(ByteStream packet) {
        // Vector methods are synchronized, so other threads can enqueue while run drains the
        // queue.
        this.queue.addElement(packet);
    }

    // ─── Runnable ───────────────────────────────────────────────────────────────

    /**
     * Main loop: while owner is connected, forward queued packets to the
     * network client.
     */
    public final void run() {
        try {
            // When connected turns false the loop ends; packets still queued are not sent.
            while (this.owner.connected) {
                // Queued packets are only sent once the client's flag is set;
                // until then they stay in the queue.
                if (this.owner.encrypted) {
                    synchronized (this) {
                        while (this.queue.size() > 0) {
                            ByteStream packet = (ByteStream) this.queue.elementAt(0);
                            // Packets leave in FIFO order and are removed before sending. A send
                            // that throws loses that packet and ends this thread through the outer
                            // catch.
                            this.queue.removeElementAt(0);
                            NetworkClient.sendPacketTo(this.owner, packet);
                        }
                    }
                }
                try {
                    // Polls every 10 ms.
                    Thread.sleep(10L);
                } catch (InterruptedException ignored) {
                    // Normal interruption — continue the loop
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
