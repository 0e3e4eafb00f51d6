// Stand-in for the game's servers, for running and testing the client; not the real server.
// One client connection to FarmServer: frames [byte cmd][u16 len][payload], the -27 key
// handshake, the XOR stream (each direction its own key position), and a record of every
// frame received that a test can wait on.
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Random;
import java.util.Vector;

public final class Conn implements Runnable {
    private final FarmServer server;
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final Vector received = new Vector();
    private byte[] key;
    private int readPos;
    private int writePos;
    private boolean closed;
    Player player;
    int game;
    Table table;

    Conn(FarmServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    /** The account logged in on this connection, or null. */
    public String account() {
        return player == null ? null : player.name;
    }

    /** A copy of every message received so far (Msg), in order. */
    public Vector received() {
        synchronized (received) {
            return (Vector) received.clone();
        }
    }

    /** How many messages with this cmd were received so far. */
    public int count(int cmd) {
        synchronized (received) {
            int n = 0;
            for (int i = 0; i < received.size(); i++) {
                if (((Msg) received.elementAt(i)).cmd == cmd) {
                    n++;
                }
            }
            return n;
        }
    }

    /** Waits for the index-th (from 0) message with this cmd; null if none came in time. */
    public Msg waitFor(int cmd, int index, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                int n = 0;
                for (int i = 0; i < received.size(); i++) {
                    Msg m = (Msg) received.elementAt(i);
                    if (m.cmd == cmd && n++ == index) {
                        return m;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    public void run() {
        try {
            while (true) {
                int cmd = read(in.readByte());
                int len = (read(in.readByte()) & 0xff) << 8 | (read(in.readByte()) & 0xff);
                byte[] data = new byte[len];
                in.readFully(data);
                for (int i = 0; i < len; i++) {
                    data[i] = (byte) read(data[i]);
                }
                Msg msg = new Msg(cmd, data);
                synchronized (received) {
                    received.addElement(msg);
                    received.notifyAll();
                }
                if (cmd == -27 && key == null) {
                    handshake();
                } else {
                    server.handle(this, msg);
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            close();
            server.closed(this);
        }
    }

    private int read(byte b) {
        if (key == null) {
            return b;
        }
        b ^= key[readPos++];
        readPos %= key.length;
        return b;
    }

    // unencrypted -27 [byte n][n bytes]; from then on the key is their running XOR
    private void handshake() throws IOException {
        byte[] k = new byte[8];
        new Random().nextBytes(k);
        synchronized (this) {
            out.write(new Out().b(-27).s(k.length + 1).b(k.length).raw(k).bytes());
            out.flush();
            for (int i = 1; i < k.length; i++) {
                k[i] ^= k[i - 1];
            }
            key = k;
        }
    }

    /** Sends one frame; dropped before the handshake and once the connection is closed. */
    public synchronized void send(int cmd, byte[] data) {
        if (closed || key == null) {
            return;
        }
        byte[] frame = new Out().b(cmd).s(data.length).raw(data).bytes();
        for (int i = 0; i < frame.length; i++) {
            frame[i] ^= key[writePos++];
            writePos %= key.length;
        }
        try {
            out.write(frame);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    void send(int cmd, Out data) {
        send(cmd, data.bytes());
    }

    public void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
