/*
 * Single socket connection to the game server. connect starts a ConnectTask thread that sets the
 * socket and output stream through the static accessors. send only queues a packet on the
 * MessageDispatcher; writing happens in writePacket, which sendPacketTo exposes. A frame is a type
 * byte, a two-byte big-endian length and the body. When encrypted is set, each byte is XORed with
 * the key, using separate cycling positions for reading and writing. close2 drops the key, resets
 * both positions and closes the socket and streams.
 */
package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

public final class NetworkClient {
    /**
     * Created once in the constructor and kept through disconnects; close2 does not replace it.
     */
    private final MessageDispatcher sendQueue;
    public boolean connected;
    private Thread connectThread;
    private SocketConnection socket;

    private DataOutputStream out;

    public DataInputStream input;
    public Thread readThread;

    private static NetworkClient instance;

    /**
     * When false, writePacket sends bytes unchanged; connect resets it to false.
     */
    boolean encrypted;

    public byte[] key = null;
    /**
     * Each direction has its own position, so decoding incoming bytes never shifts the position
     * used for outgoing ones.
     */
    private byte readKeyIndex;
    private byte writeKeyIndex;

    public int bytesReceived;
    public int bytesSent;
    public Lifecycle handler;

    public NetworkClient()
    {
        encrypted = false;
        sendQueue = new MessageDispatcher(this);
    }

    public static void initStatics() {
        NetworkClient.instance = new NetworkClient();
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public static NetworkClient getInstance() {
        return instance;
    }

    public final void setHandler(Lifecycle handler) {
        this.handler = handler;
    }

    public final void send(ByteStream packet) {
        sendQueue.enqueue(packet);
    }

    /**
     * Synchronized so two callers cannot interleave bytes of different frames on out.
     */
    private synchronized void writePacket(ByteStream packet) {
        byte[] data = packet.toByteArray();

        try {
            if (encrypted) {
                out.writeByte(encrypt(packet.type));
            } else {
                out.writeByte(packet.type);
            }

            if (data != null) {
                int length = data.length;

                if (encrypted) {
                    // The high byte goes out before the low byte, the same order writeShort uses.
                    // A 300-byte body gives 1 then 44, each XORed.
                    out.writeByte(encrypt((byte)(length >> 8)));
                    out.writeByte(encrypt((byte)length));
                } else {
                    out.writeShort(length);
                }

                if (encrypted) {
                    for (int i = 0; i < data.length; i++) {
                        data[i] = encrypt(data[i]);
                    }
                }

                out.write(data);
                // Adds 5 plus the body length per frame. A null body writes a length of 0 and adds
                // 5.
                bytesSent += 5 + data.length;
            } else {
                out.writeShort(0);
                bytesSent += 5;
            }

            System.out.println("send " + packet.type);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // XOR with the session key, cycling through it
    private byte encrypt(byte b) {
        // The position is a byte and wraps to 0 on reaching key.length. With a 4-byte key it steps
        // 0,1,2,3,0, so keys must fit within 127 bytes.
        byte out = (byte)((b & 255) ^ (key[writeKeyIndex++] & 255));
        if (writeKeyIndex >= key.length) {
            writeKeyIndex %= key.length;
        }

        return out;
    }

    public final void disconnect() {
        close2();
    }

    private void close2() {
        key = null;
        // Reset before closing, so a later connection starts at position 0 with no key.
        readKeyIndex = writeKeyIndex = 0;

        try {
            connected = false;
            if (socket != null) {
                socket.close();
                socket = null;
            }

            // Each field is nulled after closing, so a repeated call skips what is already closed.
            if (out != null) {
                out.close();
                out = null;
            }

            if (input != null) {
                input.close();
                input = null;
            }

            readThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void connect(String host, int port) {
        String url = "socket://" + host + ":" + port;

        // Ignored while connected. Otherwise encryption is turned off and both positions are reset
        // before the thread starts, so the first frames go out in plain bytes.
        if (!connected) {
            encrypted = false;
            readKeyIndex = writeKeyIndex = 0;
            socket = null;
            connectThread = new Thread(new ConnectTask(this, url));
            connectThread.start();
        }
    }

    static void setSocket(NetworkClient client, SocketConnection socket) {
        client.socket = socket;
    }

    static SocketConnection getSocket(NetworkClient client) {
        return client.socket;
    }

    static void setOut(NetworkClient client, DataOutputStream stream) {
        client.out = stream;
    }

    static MessageDispatcher getSendQueue(NetworkClient client) {
        return client.sendQueue;
    }

    static void sendPacketTo(NetworkClient client, ByteStream packet) {
        client.writePacket(packet);
    }

    static void closeConnection(NetworkClient client) {
        client.close2();
    }

    // XOR with the session key using the separate read position
    static byte encryptWithKey(NetworkClient client, byte b) {
        // Same XOR as encrypt but on readKeyIndex. Because XOR undoes itself, applying it to
        // received bytes decodes them.
        byte out = (byte)((b & 255) ^ (client.key[client.readKeyIndex++] & 255));
        if (client.readKeyIndex >= client.key.length) {
            client.readKeyIndex %= client.key.length;
        }
        return out;
    }

    public static void clearInstance() {
        NetworkClient.instance = null;
    }

    long lastTime;

    static {
           // Runs at class load: registers id 25 with Static and creates the shared instance that
           // getInstance returns.
           Static.regClass(25);
           NetworkClient.initStatics();
    }
}
