// Stand-in for the game's servers, for running and testing the client; not the real server.
// Test helper: a second "player" that talks to FarmServer through the protocol (handshake,
// XOR, frames) without the MIDlet.
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Vector;

public final class TestClient {
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final byte[] key;
    private int readPos;
    private int writePos;
    private final Vector unread = new Vector();
    /** The player id from -3 after login. */
    public int id;

    /** Connects to the game stand-in on 127.0.0.1 and does the -27 handshake. */
    public TestClient(int port) throws IOException {
        // Only loopback is used, so the server must listen on 127.0.0.1.
        socket = new Socket("127.0.0.1", port);
        // A 5 s read timeout makes a silent server fail the test instead of hanging it.
        socket.setSoTimeout(5000);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
        // Handshake frame: cmd -27 followed by a two-byte length of 0, so no payload.
        out.write(new byte[] {-27, 0, 0});
        out.flush();
        // The reply's cmd byte and two-byte length are skipped; only the key length byte and the
        // key bytes after them are kept.
        in.readByte();
        in.readUnsignedShort();
        key = new byte[in.readByte()];
        in.readFully(key);
        // The key arrives chained: each byte is XORed with the decoded byte before it. Example:
        // received {3, 5} gives the key {3, 6}.
        for (int i = 1; i < key.length; i++) {
            key[i] ^= key[i - 1];
        }
    }

    /**
     * Frame: cmd byte, two-byte length, payload, with every byte XORed at writePos. Synchronized
     * so two senders cannot interleave bytes or advance writePos out of order.
     */
    public synchronized void send(int cmd, byte[] data) throws IOException {
        byte[] frame = new Out().b(cmd).s(data.length).raw(data).bytes();
        for (int i = 0; i < frame.length; i++) {
            frame[i] ^= key[writePos++ % key.length];
        }
        out.write(frame);
        out.flush();
    }

    /** The next message with this cmd (others are kept for later calls); null after the timeout. */
    public Msg read(int cmd, long timeoutMs) throws IOException {
        for (int i = 0; i < unread.size(); i++) {
            Msg m = (Msg) unread.elementAt(i);
            if (m.cmd == cmd) {
                unread.removeElementAt(i);
                return m;
            }
        }
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Each read waits only for the time left. The minimum of 1 ms matters because a
            // timeout of 0 would block forever.
            socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
            int c;
            try {
                c = dec(in.readByte());
            } catch (SocketTimeoutException e) {
                return null;
            }
            // Once a frame has begun, the rest of it is read with the full 5 s, even past the
            // caller's deadline, so readPos stays in step.
            socket.setSoTimeout(5000);
            // The length is unsigned big-endian. The high byte is decoded first because Java
            // evaluates left to right. Example: 0x01, 0x2C gives 300.
            byte[] data = new byte[(dec(in.readByte()) & 0xff) << 8 | (dec(in.readByte()) & 0xff)];
            in.readFully(data);
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) dec(data[i]);
            }
            if (c == cmd) {
                return new Msg(c, data);
            }
            // Frames for other cmds are kept in arrival order, and every byte has still passed
            // through dec.
            unread.addElement(new Msg(c, data));
        }
        return null;
    }

    private int dec(byte b) {
        // Cast back to byte, so the result is sign-extended; callers mask with 0xff.
        return (byte) (b ^ key[readPos++ % key.length]);
    }

    /** -43, -1; returns the player id from -3, or -1 (the -50 text is then in the unread messages). */
    public int login(String account, String password) throws IOException {
        // -43 carries the single byte 25; -1 carries account, password and "1.2.3" as UTF strings.
        send(-43, new Out().b(25).bytes());
        send(-1, new Out().utf(account).utf(password).utf("1.2.3").bytes());
        Msg m = read(-3, 5000);
        // With no -3 within 5 s, id becomes -1.
        id = m == null ? -1 : m.in().readInt();
        return id;
    }

    public void close() throws IOException {
        socket.close();
    }
}
