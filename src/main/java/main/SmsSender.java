/*
 * Sends one text SMS to a phone number on whichever thread runs it. It then reports the outcome by
 * executing either the onSent or the onFailed callback.
 */
package main;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

import unnamed.Action;

public final class SmsSender implements Runnable
{
  private final Action onFailed;
  private final Action onSent;
  private final String phone;
  private final String text;

  SmsSender(String phone, String text, Action onSent, Action onFailed)
  {
    this.phone = phone;
    this.text = text;
    this.onSent = onSent;
    this.onFailed = onFailed;
  }

  public final void run()
  {
    try
    {
      MessageConnection connection = (MessageConnection)Connector.open("sms://" +
        phone);
      TextMessage message = (TextMessage)connection
        .newMessage("text");
      message.setAddress("sms://" + phone);
      message.setPayloadText(text);
      connection.send(message);
      onSent.execute();
    }
    catch (Exception e)
    {
      // Any exception from opening, building or sending ends up here, and so does one thrown by
      // onSent itself.
      onFailed.execute();
    }
  }
}
