// Stand-in for the game's servers, for running and testing the client; not the real server.
// The server-list service: plain DataStreams, no framing, no XOR. The client writes int 1;
// the answer is int n and n x (UTF name, UTF host, int port), here one garden on the game
// stand-in at 127.0.0.1.
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class ListServer implements Runnable {
    private final int gamePort;
    private ServerSocket socket;
    private int served;

    public ListServer(int gamePort) {
        this.gamePort = gamePort;
    }

    /** Listens on 127.0.0.1 (port 0: a free port); returns the port. */
    public int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this, "ListServer");
        t.setDaemon(true);
        t.start();
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    /** How many lists were sent. */
    public synchronized int served() {
        return served;
    }

    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                try {
                    s.setSoTimeout(5000);
                    new DataInputStream(s.getInputStream()).readInt();
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    out.writeInt(1);
                    out.writeUTF("Vườn Thử Nghiệm");
                    out.writeUTF("127.0.0.1");
                    out.writeInt(gamePort);
                    out.flush();
                    synchronized (this) {
                        served++;
                    }
                } finally {
                    s.close();
                }
            } catch (IOException e) {
                // a client that went away, or stop()
            }
        }
    }
}
