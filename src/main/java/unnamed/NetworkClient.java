package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * Client kết nối mạng tới server game.
 * 
 * Là singleton — gọi {@link #getInstance()} để lấy instance dùng chung.
 * Lớp này quản lý socket, các luồng đọc/ghi và mã hóa gói tin.
 */
public final class NetworkClient {

    // ── Singleton ──
    private static NetworkClient instance;

    static {
        Static.regClass(25);
        cinitclone();
    }

    /**
     * Recreates the singleton. After clears(), getInstance() returns null until this runs again.
     */
    public static void cinitclone() {
        instance = new NetworkClient();
    }

    public static NetworkClient getInstance() {
        return instance;
    }

    public static void clears() {
        instance = null;
    }

    // ── Trạng thái kết nối ──
    /** Kết nối socket tới server. */
    private SocketConnection socket;
    private DataOutputStream outputStream;
    public DataInputStream inputStream;

    public PacketListener listener;

    public boolean connected;
    /**
     * When true, every outgoing byte, including the header, is XORed with the key.
     */
    boolean encrypted;

    /** Khóa XOR cho mã hóa gói tin. */
    public byte[] key;
    /**
     * Key positions are bytes, so the key must be at most 127 bytes long or the index overflows
     * before it wraps.
     */
    private byte sendKeyPos;
    private byte recvKeyPos;

    /** Hàng đợi gói tin chờ gửi. */
    private final OutgoingQueueRunner receiver;

    /** Thread đang kết nối. */
    private Thread connectThread;

    public Thread readThread;

    public int sentBytes;
    public int receivedBytes;

    long lastActive;

    // ── Khởi tạo ──
    {
        // The key stays null until it is set. Encrypting with no key throws NullPointerException.
        key = null;
        receiver = new OutgoingQueueRunner(this);
    }

    /**
     * Trả về trạng thái đã kết nối tới server.
     */
    public final boolean isConnected() {
        return this.connected;
    }

    /**
     * Đăng ký listener xử lý gói tin.
     */
    public final void setListener(PacketListener listener) {
        this.listener = listener;
    }

    /**
     * Đưa gói tin vào hàng đợi gửi.
     */
    public final void send(NetMessage message) {
        this.receiver.enqueue(message);
    }

    /**
     * Ghi gói tin ra socket TCP theo format: [cmd:1byte][độ dài:2byte][nội dung].
     */
    private synchronized void writePacket(NetMessage message) {
        // Synchronized so that two packets never interleave on the stream. Header bytes take key
        // positions too, so the reader must decrypt command, length and body in that same order.
        byte[] body = message.getBody();
        try {
            byte cmd;
            if (this.encrypted) {
                cmd = this.encrypt(message.command);
                this.outputStream.writeByte(cmd);
            } else {
                this.outputStream.writeByte(message.command);
            }
            if (body != null) {
                int length = body.length;
                if (this.encrypted) {
                    // High byte first matches writeShort's big-endian order, e.g. length 300 goes
                    // out as 0x01 then 0x2C.
                    byte high = this.encrypt((byte) (length >> 8));
                    this.outputStream.writeByte(high);
                    byte low = this.encrypt((byte) length);
                    this.outputStream.writeByte(low);
                } else {
                    this.outputStream.writeShort(length);
                }
                if (this.encrypted) {
                    int count = body.length;
                    for (int i = 0; i < count; i++) {
                        // The body is encrypted in place, which overwrites the message's own
                        // array.
                        body[i] = this.encrypt(body[i]);
                    }
                }
                this.outputStream.write(body);
                this.sentBytes += 5 + body.length;
            } else {
                // A null body is sent as length 0, still encrypted when encryption is on.
                if (this.encrypted) {
                    this.outputStream.writeByte(this.encrypt((byte) 0));
                    this.outputStream.writeByte(this.encrypt((byte) 0));
                } else {
                    this.outputStream.writeShort(0);
                }
                this.sentBytes += 5;
            }
            System.out.println(new StringBuffer().append("send ").append(message.command).toString());
            this.outputStream.flush();
        } catch (IOException e) {
            // Write errors are only printed. The caller gets no signal, and the connection is
            // neither reset nor marked disconnected.
            e.printStackTrace();
        }
    }

    /**
     * Mã hóa 1 byte bằng cách XOR với byte tương ứng trong khóa.
     * Khóa tự vòng lại khi hết.
     */
    private byte encrypt(byte value) {
        // XORs with the key byte at recvKeyPos. The position moves by one and wraps to 0 at the
        // end, e.g. with a 4-byte key: 0,1,2,3,0.
        byte result = (byte) ((value & 0xff)
                ^ (key[this.recvKeyPos++] & 0xff));
        if (this.recvKeyPos >= this.key.length) {
            this.recvKeyPos = (byte) (this.recvKeyPos % this.key.length);
        }
        return result;
    }

    /**
     * Ngắt kết nối từ client.
     */
    public final void disconnect() {
        this.reset();
    }

    /**
     * Reset toàn bộ trạng thái kết nối và đóng các luồng IO.
     */
    private void reset() {
        // Key and positions are cleared so a later session starts at key position 0.
        this.key = null;
        sendKeyPos = 0;
        recvKeyPos = 0;
        try {
            // connected is cleared first. An exception from any close skips the closes and the
            // readThread reset after it.
            this.connected = false;
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
            if (this.outputStream != null) {
                this.outputStream.close();
                this.outputStream = null;
            }
            if (this.inputStream != null) {
                this.inputStream.close();
                this.inputStream = null;
            }
            this.readThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kết nối tới server qua socket TCP.
     * 
     * Kết nối được mở trên một thread riêng (SocketConnector).
     */
    public final void connect(String host, int port) {
        final NetworkClient self = this;
        final String address = new StringBuffer()
                .append("socket://")
                .append(host)
                .append(":").
                append(port).
                toString();
        // Ignored while connected. Otherwise each call drops encryption and the socket and starts
        // a new connect thread.
        if (!self.connected) {
            self.encrypted = false;
            self.socket = null;
            self.connectThread = new Thread(new SocketConnector(self, address));
            self.connectThread.start();
        }
    }

    /**
     * Static accessors give other classes in the package access to private connection state.
     */
    static void setSocket(NetworkClient client, SocketConnection socket) {
        client.socket = socket;
    }

    static SocketConnection getSocket(NetworkClient client) {
        return client.socket;
    }

    static void setOutputStream(NetworkClient client, DataOutputStream out) {
        client.outputStream = out;
    }

    static OutgoingQueueRunner getReceiver(NetworkClient client) {
        return client.receiver;
    }

    static void sendPacket(NetworkClient client, NetMessage msg) {
        client.writePacket(msg);
    }

    static void resetConnection(NetworkClient client) {
        client.reset();
    }

    /**
     * XOR một byte với khóa, dùng vị trí khóa riêng (sendKeyPos).
     */
    static byte encryptWith(NetworkClient client, byte value) {
        // Uses sendKeyPos, which advances apart from the position used by writePacket, so the two
        // key streams do not affect each other.
        byte key = client.key[client.sendKeyPos++];
        byte encrypted = (byte) ((value & 0xff) ^ (key & 0xff));
        if (client.sendKeyPos >= client.key.length) {
            client.sendKeyPos = (byte) (client.sendKeyPos
                    % client.key.length);
        }
        return encrypted;
    }
}
