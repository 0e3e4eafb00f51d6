// Stand-in for the game's servers, for running and testing the client; not the real server.
// One frame as received (after the XOR is removed): its cmd and its payload.
package server;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class Msg {
    public final int cmd;
    public final byte[] data;

    public Msg(int cmd, byte[] data) {
        this.cmd = cmd;
        this.data = data;
    }

    /** A fresh reader over the payload. */
    public DataInputStream in() {
        return new DataInputStream(new ByteArrayInputStream(data));
    }

    public String toString() {
        StringBuffer sb = new StringBuffer().append(cmd).append(" [");
        for (int i = 0; i < data.length; i++) {
            sb.append(i == 0 ? "" : " ").append(Integer.toHexString(data[i] & 0xff));
        }
        return sb.append("]").toString();
    }
}
