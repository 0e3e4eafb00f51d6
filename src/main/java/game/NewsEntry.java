package game;

// A top-up option of message -36, shown as a row of the "Nạp Tiền" list:
// name is the SMS syntax (or the card provider code), smsCode the number to send it to.
public final class NewsEntry extends Item {
    public String smsCode;
    public String content;
}
