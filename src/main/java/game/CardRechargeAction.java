/*
 * Reads the card number from the top-up screen's first field and the amount from its second. A
 * card number that is null, blank or longer than 15 characters shows an error. Otherwise it asks
 * for confirmation, which runs SendChatAction with the amount.
 */
package game;

import game.main.GameScreen;

public final class CardRechargeAction implements Callback {
    final TopUpScreen owner;
    CardRechargeAction(TopUpScreen owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        String amount = TopUpScreen.getItems(owner)[1].getText();
        String cardNum = TopUpScreen.getItems(owner)[0].getText();

        boolean valid = false;
        if (cardNum != null && !cardNum.trim().equals("") && cardNum.length() <= 15) {
            valid = true;
            GameScreen.showConfirm("Bạn thực sự muốn nạp tiền?", new SendChatAction(this, amount));
        }

        if (!valid) {
            GameScreen.showMessage("Mã số thẻ không hợp lệ");
        }
    }
}
