/*
 * Holds one typed message as an in-memory byte buffer, set up either for writing or for reading.
 * The int constructor prepares a data output stream: callers write through output() and collect
 * the bytes with toByteArray(). The package constructor wraps received bytes, which callers read
 * through input(). close() closes whichever of the two streams exists.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteStream {

    public byte type;
    private ByteArrayOutputStream byteOut = null;
    private DataOutputStream dataOut = null;
    private ByteArrayInputStream byteIn = null;
    private DataInputStream dataIn = null;

    /**
     * Write mode: only the output side is created, so input() returns null for this object.
     */
    public ByteStream(int i) {
        type = (byte) i;
        byteOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(byteOut);
    }

    public ByteStream() {
    }

    /**
     * Read mode: byteOut stays null here, so toByteArray() needs an object built with the int
     * constructor.
     */
    ByteStream(byte messageType, byte data[]) {
        type = messageType;
        byteIn = new ByteArrayInputStream(data);
        dataIn = new DataInputStream(byteIn);
    }

    public final byte[] toByteArray() {
        return byteOut.toByteArray();
    }

    public final DataInputStream input() {
        return dataIn;
    }

    public final DataOutputStream output() {
        return dataOut;
    }

    /**
     * An IOException while closing is swallowed, and the output stream is then left unclosed.
     */
    public final void close() {
        try {
            if (dataIn != null) {
                dataIn.close();
            }
            if (dataOut == null) {
                return;
            }
            dataOut.close();
        } catch (IOException ioexception) {
            return;
        }
    }
}
