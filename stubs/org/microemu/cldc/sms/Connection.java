// Stand-in for the phone's SMS: MicroEmulator opens sms:// URLs through this class.
// Each message sent is recorded in SENT ("address|text") and printed; nothing leaves the machine.
package org.microemu.cldc.sms;

import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    public static final Vector SENT = new Vector();

    public javax.microedition.io.Connection open(String url) {
        return new Connection();
    }

    /**
     * Ignores the type and always returns a TextMessage, whereas the Wireless Messaging API gives
     * a BinaryMessage for the binary type.
     */
    public Message newMessage(String type) {
        return new TextMessage() {
            private String address;
            private String text;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPayloadText() {
                return text;
            }

            public void setPayloadText(String text) {
                this.text = text;
            }
        };
    }

    public void send(Message message) {
        String sms = message.getAddress() + "|" + ((TextMessage) message).getPayloadText();
        SENT.addElement(sms);
        System.out.println("SMS sent: " + sms);
    }

    public void close() {
    }
}
