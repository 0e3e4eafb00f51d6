/*
 * Runs a NetworkClient's receive loop on its own thread. Each frame is a type byte, a two-byte
 * length and that many payload bytes, passed through the client's cipher once a handshake has
 * switched it on. Decoded frames become NetMessage objects. The handshake type is consumed here,
 * and every other type goes to the client's listener. When the loop ends, a still-connected
 * client's listener is notified and the socket is reset.
 */
package unnamed;

import java.io.IOException;

public final class MessageReader implements Runnable
{
    private NetworkClient client;
    
    MessageReader(final NetworkClient client) {
        this.client = client;
    }
    
    @Override
    public final void run() {
        try {
            while (this.client.isConnected()) {
                byte type = this.client.inputStream.readByte();
                if (this.client.encrypted) {
                    type = NetworkClient.encryptWith(this.client, type);
                }
                int length;
                if (this.client.encrypted) {
                    final byte high = this.client.inputStream.readByte();
                    final byte low = this.client.inputStream.readByte();
                    // The length is big-endian after each byte is decoded; decoded 0x01 and 0x2C
                    // give 256 + 44 = 300, the same value readUnsignedShort gives on an
                    // unencrypted stream.
                    length = (NetworkClient.encryptWith(this.client, high) & 0xFF) << 8
                            | NetworkClient.encryptWith(this.client, low) & 0xFF;
                }
                else {
                    length = this.client.inputStream.readUnsignedShort();
                }
                final byte[] payload = new byte[length];
                int read = 0;
                int offset = 0;
                // Reads until the payload is full; at end of stream read returns -1 and the loop
                // stops, leaving the rest of the buffer as zeros.
                while (read != -1 && offset < length) {
                    read = this.client.inputStream.read(payload, offset, length - offset);
                    if (read > 0) {
                        offset += read;
                    }
                }
                this.client.receivedBytes += offset + 5;
                // traffic text, built but not shown
                final int total = NetworkClient.getInstance().receivedBytes + NetworkClient.getInstance().sentBytes;
                new StringBuffer(String.valueOf(total / 1024)).append(".").append(total % 1024 / 1024).append("Kb").toString();
                if (this.client.encrypted) {
                    for (int size = payload.length, j = 0; j < size; ++j) {
                        payload[j] = NetworkClient.encryptWith(this.client, payload[j]);
                    }
                }
                final NetMessage obj = new NetMessage(type, payload);
                System.out.println(new StringBuffer("read ").append(type).toString());
                // An error while handling one message is printed, and the loop goes on with the
                // next frame.
                try {
                    if (obj.type == -27) {
                        this.handleHandshake(obj);
                        continue;
                    }
                    this.client.listener.handlePacket(obj);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e) {
            // the stream failed or was closed
        }
        // Only a client still flagged connected is notified: onExit runs when more than 500 ms
        // have passed since lastActive, otherwise onEnter runs.
        if (this.client.connected) {
            if (this.client.listener != null) {
                if (System.currentTimeMillis() - this.client.lastActive > 500L) {
                    this.client.listener.onExit();
                }
                else {
                    this.client.listener.onEnter();
                }
            }
            if (NetworkClient.getSocket(this.client) != null) {
                NetworkClient.resetConnection(this.client);
            }
        }
    }
    
    private void handleHandshake(final NetMessage packet) throws IOException {
        final byte readByte = packet.reader().readByte();
        // A negative count byte makes this allocation throw; run prints the exception and
        // encryption stays as it was.
        this.client.key = new byte[readByte];
        for (int i = 0; i < readByte; ++i) {
            this.client.key[i] = packet.reader().readByte();
        }
        // each key byte is chained with the one before it
        final int last = this.client.key.length - 1;
        for (int i = 0; i < last; ++i) {
            // After this pass each byte is the XOR of itself and all earlier bytes, so {1, 2, 4}
            // becomes {1, 3, 7}.
            this.client.key[i + 1] ^= this.client.key[i];
        }
        // From the next frame on, run passes every incoming byte through the client's cipher.
        this.client.encrypted = true;
    }
}
