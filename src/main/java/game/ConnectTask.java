/*
 * Connects a NetworkClient on a background thread, trying the stored address up to 15 times. On
 * success it attaches the socket and its data streams to the client and marks it connected. It
 * then starts the send-queue thread and a PacketReader thread, stamps lastTime and queues a first
 * ByteStream(-27) packet. If every attempt fails it disconnects the client and calls onShow on the
 * client's handler, when one is set.
 */
package game;

import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectTask implements Runnable {
	private final String address;
	private NetworkClient manager;

	ConnectTask(NetworkClient manager, String address) {
		super();
		this.manager = manager;
		this.address = address;
	}

	public final void run() {
		// up to 15 attempts, 2 seconds apart
		int attempt = 0;
		// The loop also stops at once when another path has already marked the client connected.
		while (attempt < 15 && !this.manager.connected) {
			try {
				String addr = this.address;
				ConnectTask task = this;
				NetworkClient.setSocket(task.manager, ((SocketConnection) Connector.open(addr)));
				NetworkClient.setOut(task.manager, ((OutputConnection) NetworkClient.getSocket(task.manager))
						.openDataOutputStream());
				task.manager.input = ((InputConnection) NetworkClient.getSocket(task.manager)).openDataInputStream();
				task.manager.connected = true;
				new Thread(NetworkClient.getSendQueue(task.manager)).start();
				task.manager.readThread = new Thread(new PacketReader(task.manager));
				task.manager.readThread.start();
				task.manager.lastTime = System.currentTimeMillis();
				NetworkClient.sendPacketTo(task.manager, new ByteStream(-27));
				// Leaves the retry loop after the first successful setup.
				break;
			} catch (Exception ex) {
				ex.printStackTrace();

				System.out.println(new StringBuffer().append("Retry connection ").append(attempt).toString());

				// Any exception during setup, including from stream opening or thread start,
				// counts as one failed attempt.
				++attempt;

				try {
					Thread.sleep(2000);
				} catch (InterruptedException ex2) {
					ex2.printStackTrace();
				}
			}
		}

		// Only a client that is still unconnected after the loop is torn down, and the handler is
		// told only if it is not null.
		if (!this.manager.connected && this.manager.handler != null) {
			this.manager.disconnect();
			this.manager.handler.onShow();
		}
	}
}
