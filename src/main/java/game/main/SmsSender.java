/*
 * Sends one SMS text message to a number and reports the result through one of two callbacks. It
 * runs on its own thread, so both callbacks run on that thread.
 */
package game.main;

import game.Callback;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import javax.microedition.io.Connector;

public final class SmsSender implements Runnable {
    private final String number;
    private final String body;
    private final Callback successCallback;
    private final Callback failureCallback;

    SmsSender(String number, String body, Callback successCallback, Callback failureCallback) {
        this.number = number;
        this.body = body;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    public final void run() {
        try {
            MessageConnection connection = (MessageConnection) Connector.open(new StringBuffer("sms://").append(this.number).toString());
            TextMessage message = (TextMessage) connection.newMessage("text");
            message.setAddress(new StringBuffer("sms://").append(this.number).toString());
            message.setPayloadText(this.body);
            connection.send(message);
            // Reached only when send returns normally.
            this.successCallback.execute();
        } catch (Exception e) {
            this.failureCallback.execute();
        }

    }
}
