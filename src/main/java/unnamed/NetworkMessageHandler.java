/*
 * Packet handler that register installs as the dispatcher's delegate, creating the shared instance
 * on first use. Commands 0x12, 0x13 and 0x15 are read here into locals only. Every other command
 * goes to the superclass, and any exception while reading is printed and swallowed.
 */
package unnamed;

public final class NetworkMessageHandler extends PacketHandler3 {
	private static NetworkMessageHandler instance = null;
	static {
		Static.regClass(45);
		cinitclone();
	}

	public static void cinitclone() {
		instance = null;
	}

	public static void register() {
		PacketDispatcher dispatcher = PacketDispatcher.getInstance();
		if (null == instance)
			instance = new NetworkMessageHandler();

		dispatcher.delegate = instance;
	}

	public final void handlePacket(NetMessage packet) {
		try {

			switch (packet.command) {

			case 0x12:

				packet.reader().readByte();
				packet.reader().readByte();
				packet.reader().readInt();
				packet.reader().readBoolean();

				byte[] empls = new byte[3];
				byte[] empCharacters = new byte[3];
				for (int i = 0; i < 3; i++) {
					empls[i] = -1;
					empCharacters[i] = -1;
				}
				int i = 0;
				// Reads byte pairs while data remains and stops after three; slots that get no
				// pair keep -1.
				while (packet.reader().available() > 0) {
					empls[i] = packet.reader().readByte();
					empCharacters[i] = packet.reader().readByte();
					if (++i == 3) {

						break;
					}
				}

				break;

			case 0x13:

				packet.reader().readByte();
				packet.reader().readByte();

				break;

			case 0x15:

				packet.reader().readByte();
				packet.reader().readByte();

				// The four extra fields follow only when this flag is false.
				if (!packet.reader().readBoolean()) {

					packet.reader().readByte();
					packet.reader().readByte();
					packet.reader().readByte();
					packet.reader().readUTF();
				}

				break;

			default:
				super.handlePacket(packet);
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void clears() {
		instance = null;
	}
}
