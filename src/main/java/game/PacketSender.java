package game;

import game.main.SkyGardenMidlet;

import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketSender {

	private NetworkClient connection = NetworkClient.getInstance();
	private ByteStream packet;
	private static PacketSender instance;

	static {
		Static.regClass(6);
		cinitclone();
	}

	public static void cinitclone() {
		instance = null;
	}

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

	public void requestRefresh() {
		this.packet = new ByteStream(-70);
		sendPacket();
	}

	public void sendUserId(int value) {
		this.packet = new ByteStream(-71);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeShort(valueCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendThreeShorts(int first, int second, int third) {
		this.packet = new ByteStream(-63);
		try {
			DataOutputStream stream = this.packet.output();
			int secondCopy = second;
			stream.writeShort(secondCopy);
			DataOutputStream stream2 = this.packet.output();
			int thirdCopy = third;
			stream2.writeShort(thirdCopy);
			DataOutputStream stream3 = this.packet.output();
			int firstCopy = first;
			stream3.writeShort(firstCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendIntAndShorts(int first, int second, int third,
			int fourth) {
		this.packet = new ByteStream(-60);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeInt(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			int thirdCopy = third;
			stream3.writeShort(thirdCopy);
			DataOutputStream stream4 = this.packet.output();
			int fourthCopy = fourth;
			stream4.writeShort(fourthCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void requestPasswordSms() {
		this.packet = new ByteStream(-44);
		sendPacket();
	}

	public void sendNamedEntry(String first, int second, String third,
			String fourth) {
		String text = first;
		this.packet = new ByteStream(-58);
		try {
			DataOutputStream stream = this.packet.output();
			String firstCopy = text;
			stream.writeUTF(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			String fourthCopy = fourth;
			stream3.writeUTF(fourthCopy);
			DataOutputStream stream4 = this.packet.output();
			String thirdCopy = third;
			stream4.writeUTF(thirdCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void flushPending() {
		this.connection.disconnect();
	}

	public void sendByteValue(int value) {
		this.packet = new ByteStream(-43);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeByte(valueCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendThreeStrings(String first, String second, String third) {
		String codeKey = first;
		String otpCode = second;
		String msisdn = third;
		this.packet = new ByteStream(-1);
		try {
			DataOutputStream stream = this.packet.output();
			String codeKeyCopy = codeKey;
			stream.writeUTF(codeKeyCopy);
			DataOutputStream stream2 = this.packet.output();
			String otpCodeCopy = otpCode;
			stream2.writeUTF(otpCodeCopy);
			DataOutputStream stream3 = this.packet.output();
			String msisdnCopy = msisdn;
			stream3.writeUTF(msisdnCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendTwoStrings(String first, String second) {
		String username = first;
		String password = second;
		this.packet = new ByteStream(-2);
		try {
			DataOutputStream stream = this.packet.output();
			String usernameCopy = username;
			stream.writeUTF(usernameCopy);
			DataOutputStream stream2 = this.packet.output();
			String passwordCopy = password;
			stream2.writeUTF(passwordCopy);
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
			int valueCopy = value;
			stream.writeShort(valueCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendPairShorts(int first, int second) {
		this.packet = new ByteStream(-16);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendPairShortsAlt(int first, int second) {
		this.packet = new ByteStream(-18);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void requestDiary() {
		this.packet = new ByteStream(-39);
		sendPacket();
	}

	public void sendByteAndShort(int first, int second) {
		this.packet = new ByteStream(-24);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeByte(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendIntAndShort(int first, int second) {
		this.packet = new ByteStream(-12);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeInt(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendIntAndShortAlt(int first, int second) {
		this.packet = new ByteStream(-23);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeInt(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortPairAlt(int first, int second) {
		this.packet = new ByteStream(-15);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortPairB(int first, int second) {
		this.packet = new ByteStream(-17);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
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
			int valueCopy = value;
			stream.writeInt(valueCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void requestFriendList() {
		this.packet = new ByteStream(-6);
		sendPacket();
	}

	public void sendByteShortsByte(int first, int second, int third,
			int fourth) {
		this.packet = new ByteStream(-14);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeByte(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			int thirdCopy = third;
			stream3.writeShort(thirdCopy);
			DataOutputStream stream4 = this.packet.output();
			int fourthCopy = fourth;
			stream4.writeByte(fourthCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendPairShortsH(int first, int second) {
		this.packet = new ByteStream(-19);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendPairShortsI(int first, int second) {
		this.packet = new ByteStream(-20);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendSelection(String text, int value) {
		this.packet = new ByteStream(-51);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeShort(valueCopy);
			DataOutputStream stream2 = this.packet.output();
			String textCopy = text;
			stream2.writeUTF(textCopy);
		} catch (IOException e) {
			e.printStackTrace();
		}
		sendPacket();
	}

	public void sendShortOnly(int value) {
		this.packet = new ByteStream(-10);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeShort(valueCopy);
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
			int firstCopy = first;
			stream.writeInt(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void feedPet(int value) {
		this.packet = new ByteStream(-25);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeShort(valueCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendByteOpG(int value) {
		this.packet = new ByteStream(-13);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeByte(valueCopy);
		} catch (IOException e) {
			e.printStackTrace();
		}
		sendPacket();
	}

	public void sendByteOpH(int value) {
		this.packet = new ByteStream(-59);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeByte(valueCopy);
		} catch (IOException e) {
			e.printStackTrace();
		}
		sendPacket();
	}

	public void requestPause() {
		this.packet = new ByteStream(-62);
		sendPacket();
	}

	public void sendIntBool(int value, boolean flag) {
		this.packet = new ByteStream(-30);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeInt(valueCopy);
			DataOutputStream stream2 = this.packet.output();
			boolean flagCopy = flag;
			stream2.writeBoolean(flagCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendIntOpI(int value) {
		this.packet = new ByteStream(-32);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeInt(valueCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendDeleteFriend(int value) {
		this.packet = new ByteStream(-31);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeInt(valueCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendIntString(int value, String text) {
		this.packet = new ByteStream(-34);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeInt(valueCopy);
			DataOutputStream stream2 = this.packet.output();
			String textCopy = text;
			stream2.writeUTF(textCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendActionCommand(int type, String text, int intValue,
			int otherIntValue, int byteValue) {
		this.packet = new ByteStream(-35);
		try {
			DataOutputStream stream = this.packet.output();
			int typeCopy = type;
			stream.writeByte(typeCopy);
			if (type == 0) {
				DataOutputStream stream2 = this.packet.output();
				String textCopy = text;
				stream2.writeUTF(textCopy);
			} else if (type == 1) {
				DataOutputStream stream3 = this.packet.output();
				int intValueCopy = intValue;
				stream3.writeInt(intValueCopy);
			} else if (type == 2) {
				DataOutputStream stream4 = this.packet.output();
				int otherIntValueCopy = otherIntValue;
				stream4.writeInt(otherIntValueCopy);
			} else if (type == 3) {
				DataOutputStream stream5 = this.packet.output();
				int byteValueCopy = byteValue;
				stream5.writeByte(byteValueCopy);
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
			String firstCopy = first;
			stream.writeUTF(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			String secondCopy = second;
			stream2.writeUTF(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			String thirdCopy = third;
			stream3.writeUTF(thirdCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendProfile(int id, String first, String second,
			String third, String fourth, int firstByte, int secondByte) {
		this.packet = new ByteStream(-53);
		try {
			DataOutputStream stream = this.packet.output();
			int idCopy = id;
			stream.writeInt(idCopy);
			DataOutputStream stream2 = this.packet.output();
			String firstCopy = first;
			stream2.writeUTF(firstCopy);
			DataOutputStream stream3 = this.packet.output();
			String secondCopy = second;
			stream3.writeUTF(secondCopy);
			DataOutputStream stream4 = this.packet.output();
			String thirdCopy = third;
			stream4.writeUTF(thirdCopy);
			DataOutputStream stream5 = this.packet.output();
			String fourthCopy = fourth;
			stream5.writeUTF(fourthCopy);
			DataOutputStream stream6 = this.packet.output();
			int firstByteCopy = firstByte;
			stream6.writeByte(firstByteCopy);
			DataOutputStream stream7 = this.packet.output();
			int secondByteCopy = secondByte;
			stream7.writeByte(secondByteCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendByteOpK(int value) {
		this.packet = new ByteStream(-67);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeByte(valueCopy);
		} catch (Exception e) {
		}
		sendPacket();
	}

	public void requestRoomList() {
		this.packet = new ByteStream(1);
		sendPacket();
	}

	public void sendShortOpL(int value) {
		this.packet = new ByteStream(2);
		try {
			DataOutputStream stream = this.packet.output();
			int valueCopy = value;
			stream.writeShort(valueCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortString(int first, int second, String text) {
		this.packet = new ByteStream(3);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			String textCopy = text;
			stream3.writeUTF(textCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendFourShorts(int first, int second, int third,
			int fourth) {
		this.packet = new ByteStream(18);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			int thirdCopy = third;
			stream3.writeShort(thirdCopy);
			DataOutputStream stream4 = this.packet.output();
			int fourthCopy = fourth;
			stream4.writeShort(fourthCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortBool(int first, int second, boolean flag) {
		this.packet = new ByteStream(6);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			boolean flagCopy = flag;
			stream3.writeBoolean(flagCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendRoomBet(int first, int second, int third) {
		this.packet = new ByteStream(5);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			int thirdCopy = third;
			stream3.writeInt(thirdCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortStringB(int first, int second, String text) {
		this.packet = new ByteStream(10);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			String textCopy = text;
			stream3.writeUTF(textCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortIntC(int first, int second, int third) {
		this.packet = new ByteStream(8);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			int thirdCopy = third;
			stream3.writeInt(thirdCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendStartGame(int first, int second) {
		this.packet = new ByteStream(7);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendPairShortsL(int first, int second) {
		this.packet = new ByteStream(4);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendShortStringC(int first, int second, String text) {
		this.packet = new ByteStream(9);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			String textCopy = text;
			stream3.writeUTF(textCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendRoomId(int value) {
		this.packet = new ByteStream(28);
		try {
			DataOutputStream stream = this.packet.output();
			int userId = SkyGardenMidlet.session.objectId;
			stream.writeInt(userId);
			DataOutputStream stream2 = this.packet.output();
			int valueCopy = value;
			stream2.writeShort(valueCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendByteShortShortInt(int first, int second, int third,
			int fourth) {
		this.packet = new ByteStream(29);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeByte(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			int thirdCopy = third;
			stream3.writeShort(thirdCopy);
			DataOutputStream stream4 = this.packet.output();
			int fourthCopy = fourth;
			stream4.writeInt(fourthCopy);
		} catch (IOException e) {
		}
		sendPacket();
	}

	public void sendByteArray(int first, int second, byte[] data) {
		this.packet = new ByteStream(25);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
			DataOutputStream stream3 = this.packet.output();
			int length = data.length;
			stream3.writeByte(length);
			for (int i = 0; i < data.length; i++) {
				DataOutputStream stream4 = this.packet.output();
				int b = data[i];
				stream4.write(b);
			}
		} catch (Exception e) {
		}
		sendPacket();
	}

	public void sendPairShortsM(int first, int second) {
		this.packet = new ByteStream(12);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (Exception e) {
		}
		sendPacket();
	}

	public void sendPairShortsN(int first, int second) {
		this.packet = new ByteStream(31);
		try {
			DataOutputStream stream = this.packet.output();
			int firstCopy = first;
			stream.writeShort(firstCopy);
			DataOutputStream stream2 = this.packet.output();
			int secondCopy = second;
			stream2.writeShort(secondCopy);
		} catch (Exception e) {
		}
		sendPacket();
	}
	
	   public static void clears() {
	        instance = null;
	    }
}
