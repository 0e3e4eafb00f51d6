// Stand-in for the game's servers, for running and testing the client; not the real server.
// Builds a message payload the way the client's DataInputStream readers take it apart.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Out {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public Out b(int v) {
        bytes.write(v);
        return this;
    }

    public Out bool(boolean v) {
        return b(v ? 1 : 0);
    }

    public Out s(int v) {
        return b(v >> 8).b(v);
    }

    public Out i(int v) {
        return s(v >> 16).s(v);
    }

    public Out utf(String v) {
        try {
            out.writeUTF(v);
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public Out raw(byte[] v) {
        bytes.write(v, 0, v.length);
        return this;
    }

    public byte[] bytes() {
        return bytes.toByteArray();
    }
}
