/*
 * Builds the client's request messages and sends them through NetworkClient. Each public method
 * replaces packet with a new ByteStream that carries one command code, writes the body fields with
 * DataOutputStream in a fixed order, and calls sendPacket, which sends and then closes that
 * stream. Most methods ignore an IOException during writing, and the packet is still sent with
 * whatever was written. getInstance creates one instance lazily, and cinitclone or clears drop it.
 */
package game;

import game.main.SkyGardenMidlet;

import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketSender {

	/**
	 * Read once when the sender is created; after clears, the next getInstance picks up the
	 * current NetworkClient.
	 */
	private NetworkClient connection = NetworkClient.getInstance();
	/**
	 * Holds only the message being built; every send method replaces it.
	 */
	private ByteStream packet;
	private static PacketSender instance;

	static {
		Static.regClass(6);
		cinitclone();
	}

	public static void cinitclone() {
		instance = null;
	}

	/**
	 * The stream is closed right after sending, so a packet is never reused.
	 */
	private void sendPacket() {
		this.connection.send(this.packet);
		this.packet.close();
	}

	public static PacketSender getInstance() {
		if (instance == null) {
			instance = new PacketSender();
		}
		return instance;
	}

	/**
	 * Command -70 with an empty body.
	 */
	public void requestRefresh() {
		this.packet = new ByteStream(-70);
		sendPacket();
	}

	/**
	 * writeShort keeps the low 16 bits, so 70000 goes out as 4464.
	 */
	public void sendUserId(int value) {
		this.packet = new ByteStream(-71);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * The wire order differs from the parameter order: second, third, then first, six bytes in
	 * all.
	 */
	public void sendThreeShorts(int first, int second, int third) {
		this.packet = new ByteStream(-63);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(second);
			stream.writeShort(third);
			stream.writeShort(first);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * A ten-byte body: a 4-byte int, then three shorts.
	 */
	public void sendIntAndShorts(int first, int second, int third,
			int fourth) {
		this.packet = new ByteStream(-60);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(first);
			stream.writeShort(second);
			stream.writeShort(third);
			stream.writeShort(fourth);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void requestPasswordSms() {
		this.packet = new ByteStream(-44);
		sendPacket();
	}

	/**
	 * writeUTF puts a 2-byte length before each string; fourth is written before third.
	 */
	public void sendNamedEntry(String first, int second, String third,
			String fourth) {
		String text = first;
		this.packet = new ByteStream(-58);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeUTF(text);
			stream.writeShort(second);
			stream.writeUTF(fourth);
			stream.writeUTF(third);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * Sends nothing and only disconnects.
	 */
	public void flushPending() {
		this.connection.disconnect();
	}

	public void sendByteValue(int value) {
		this.packet = new ByteStream(-43);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeByte(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * Three length-prefixed strings in parameter order under command -1.
	 */
	public void sendThreeStrings(String first, String second, String third) {
		String codeKey = first;
		String otpCode = second;
		String msisdn = third;
		this.packet = new ByteStream(-1);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeUTF(codeKey);
			stream.writeUTF(otpCode);
			stream.writeUTF(msisdn);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * Username then password, each as a length-prefixed UTF string.
	 */
	public void sendTwoStrings(String first, String second) {
		String username = first;
		String password = second;
		this.packet = new ByteStream(-2);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeUTF(username);
			stream.writeUTF(password);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void requestClose() {
		this.packet = new ByteStream(-4);
		sendPacket();
	}

	public void sendShortValue(int value) {
		this.packet = new ByteStream(-52);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * Same four-byte layout as several other pair methods; only the command code tells them apart.
	 */
	public void sendPairShorts(int first, int second) {
		this.packet = new ByteStream(-16);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendPairShortsAlt(int first, int second) {
		this.packet = new ByteStream(-18);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void requestDiary() {
		this.packet = new ByteStream(-39);
		sendPacket();
	}

	/**
	 * A three-byte body: one byte, then one short.
	 */
	public void sendByteAndShort(int first, int second) {
		this.packet = new ByteStream(-24);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeByte(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendIntAndShort(int first, int second) {
		this.packet = new ByteStream(-12);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendIntAndShortAlt(int first, int second) {
		this.packet = new ByteStream(-23);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortPairAlt(int first, int second) {
		this.packet = new ByteStream(-15);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortPairB(int first, int second) {
		this.packet = new ByteStream(-17);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendByte(byte value) {
		this.packet = new ByteStream(-5);
		try {
			DataOutputStream stream = this.packet.output();
			byte b = value;
			stream.writeByte(b);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void requestLeave() {
		this.packet = new ByteStream(-41);
		sendPacket();
	}

	public void requestAccept() {
		this.packet = new ByteStream(-57);
		sendPacket();
	}

	public void requestTopUp() {
		this.packet = new ByteStream(-36);
		sendPacket();
	}

	public void requestTasks() {
		this.packet = new ByteStream(-8);
		sendPacket();
	}

	public void requestDailyTasks() {
		this.packet = new ByteStream(-40);
		sendPacket();
	}

	public void sendIntValue(int value) {
		this.packet = new ByteStream(-7);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void requestFriendList() {
		this.packet = new ByteStream(-6);
		sendPacket();
	}

	/**
	 * Six bytes: a byte, two shorts, then a byte.
	 */
	public void sendByteShortsByte(int first, int second, int third,
			int fourth) {
		this.packet = new ByteStream(-14);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeByte(first);
			stream.writeShort(second);
			stream.writeShort(third);
			stream.writeByte(fourth);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendPairShortsH(int first, int second) {
		this.packet = new ByteStream(-19);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendPairShortsI(int first, int second) {
		this.packet = new ByteStream(-20);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * The short is written before the string, the reverse of the parameter order. A write failure
	 * is printed, but the packet is still sent.
	 */
	public void sendSelection(String text, int value) {
		this.packet = new ByteStream(-51);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(value);
			stream.writeUTF(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
		sendPacket();
	}

	public void sendShortOnly(int value) {
		this.packet = new ByteStream(-10);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void requestHarvestAll() {
		this.packet = new ByteStream(-64);
		sendPacket();
	}

	public void requestWaterAll() {
		this.packet = new ByteStream(-65);
		sendPacket();
	}

	public void requestCollectAll() {
		this.packet = new ByteStream(-66);
		sendPacket();
	}

	public void sendPlotAction(int first, int second) {
		this.packet = new ByteStream(-11);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void feedPet(int value) {
		this.packet = new ByteStream(-25);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendByteOpG(int value) {
		this.packet = new ByteStream(-13);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeByte(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
		sendPacket();
	}

	public void sendByteOpH(int value) {
		this.packet = new ByteStream(-59);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeByte(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
		sendPacket();
	}

	public void requestPause() {
		this.packet = new ByteStream(-62);
		sendPacket();
	}

	/**
	 * writeBoolean sends one byte, 1 for true and 0 for false, after the 4-byte int.
	 */
	public void sendIntBool(int value, boolean flag) {
		this.packet = new ByteStream(-30);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(value);
			stream.writeBoolean(flag);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendIntOpI(int value) {
		this.packet = new ByteStream(-32);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendDeleteFriend(int value) {
		this.packet = new ByteStream(-31);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendIntString(int value, String text) {
		this.packet = new ByteStream(-34);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(value);
			stream.writeUTF(text);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * One type byte, then only the field that type selects: text for 0, intValue for 1,
	 * otherIntValue for 2, byteValue for 3. Any other type sends the type byte alone.
	 */
	public void sendActionCommand(int type, String text, int intValue,
			int otherIntValue, int byteValue) {
		this.packet = new ByteStream(-35);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeByte(type);
			if (type == 0) {
				stream.writeUTF(text);
			} else if (type == 1) {
				stream.writeInt(intValue);
			} else if (type == 2) {
				stream.writeInt(otherIntValue);
			} else if (type == 3) {
				stream.writeByte(byteValue);
			}
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendThreeStringsAlt(String first, String second,
			String third) {
		this.packet = new ByteStream(-55);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeUTF(first);
			stream.writeUTF(second);
			stream.writeUTF(third);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * An int id, four strings in parameter order, then two single bytes.
	 */
	public void sendProfile(int id, String first, String second,
			String third, String fourth, int firstByte, int secondByte) {
		this.packet = new ByteStream(-53);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeInt(id);
			stream.writeUTF(first);
			stream.writeUTF(second);
			stream.writeUTF(third);
			stream.writeUTF(fourth);
			stream.writeByte(firstByte);
			stream.writeByte(secondByte);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * Catches any Exception, not only IOException.
	 */
	public void sendByteOpK(int value) {
		this.packet = new ByteStream(-67);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeByte(value);
		} catch (Exception e) {
		}
		sendPacket();
	}

	/**
	 * Command codes from here on are positive, with the same build-write-send pattern.
	 */
	public void requestRoomList() {
		this.packet = new ByteStream(1);
		sendPacket();
	}

	public void sendShortOpL(int value) {
		this.packet = new ByteStream(2);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortString(int first, int second, String text) {
		this.packet = new ByteStream(3);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
			stream.writeUTF(text);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendFourShorts(int first, int second, int third,
			int fourth) {
		this.packet = new ByteStream(18);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
			stream.writeShort(third);
			stream.writeShort(fourth);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortBool(int first, int second, boolean flag) {
		this.packet = new ByteStream(6);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
			stream.writeBoolean(flag);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * Eight bytes: two shorts, then a 4-byte int.
	 */
	public void sendRoomBet(int first, int second, int third) {
		this.packet = new ByteStream(5);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
			stream.writeInt(third);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortStringB(int first, int second, String text) {
		this.packet = new ByteStream(10);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
			stream.writeUTF(text);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortIntC(int first, int second, int third) {
		this.packet = new ByteStream(8);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
			stream.writeInt(third);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendStartGame(int first, int second) {
		this.packet = new ByteStream(7);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendPairShortsL(int first, int second) {
		this.packet = new ByteStream(4);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortStringC(int first, int second, String text) {
		this.packet = new ByteStream(9);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
			stream.writeUTF(text);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * Writes the session's objectId first and then the short value, so callers pass only the
	 * value.
	 */
	public void sendRoomId(int value) {
		this.packet = new ByteStream(28);
		try {
			DataOutputStream stream = this.packet.output();
			int userId = SkyGardenMidlet.session.objectId;
			stream.writeInt(userId);
			stream.writeShort(value);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendByteShortShortInt(int first, int second, int third,
			int fourth) {
		this.packet = new ByteStream(29);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeByte(first);
			stream.writeShort(second);
			stream.writeShort(third);
			stream.writeInt(fourth);
		} catch (IOException e) {
		}
		sendPacket();
	}

	/**
	 * Two shorts, a one-byte count, then the raw bytes. writeByte keeps only the low 8 bits of the
	 * length, so 300 bytes are announced as 44.
	 */
	public void sendByteArray(int first, int second, byte[] data) {
		this.packet = new ByteStream(25);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
			int length = data.length;
			stream.writeByte(length);
			for (int i = 0; i < data.length; i++) {
				int b = data[i];
				stream.write(b);
			}
		} catch (Exception e) {
		}
		sendPacket();
	}

	public void sendPairShortsM(int first, int second) {
		this.packet = new ByteStream(12);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (Exception e) {
		}
		sendPacket();
	}

	public void sendPairShortsN(int first, int second) {
		this.packet = new ByteStream(31);
		try {
			DataOutputStream stream = this.packet.output();
			stream.writeShort(first);
			stream.writeShort(second);
		} catch (Exception e) {
		}
		sendPacket();
	}
	
	   /**
	    * The next getInstance then builds a fresh sender.
	    */
	   public static void clears() {
	        instance = null;
	    }
}
