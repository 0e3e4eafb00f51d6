/*
 * Handles the news entry selected in the list popup, which it dismisses first; a null entry does
 * nothing. If the name contains one of six provider codes, that provider is selected on the top-up
 * screen. Otherwise it sends an SMS to the entry's smsCode with the entry name plus the session
 * name, using the success and failure callbacks.
 */
package game;

import game.main.SkyGardenMidlet;

public final class TopUpCardAction implements Callback {
    TopUpCardAction(Game screen)
    {
    }

    public final void execute()
    {
        NewsEntry item = (NewsEntry)ItemListPopup.getInstance().getSelectedItem();
        ItemListPopup.getInstance().dismiss();
        if (item != null)
        {
            // Matching is case-insensitive and checked in a fixed order, so the first code found
            // wins. For example, "Card VMS" becomes "card vms" and selects provider 0.
            String name = item.name.toLowerCase();
            if (name.indexOf("vtt") >= 0) {
                TopUpScreen.getInstance().selectProvider(2);
            } else {
                if (name.indexOf("vms") >= 0) {
                    TopUpScreen.getInstance().selectProvider(0);
                    return;
                }
                if (name.indexOf("vnp") >= 0) {
                    TopUpScreen.getInstance().selectProvider(1);
                    return;
                }
                if (name.indexOf("vtc") >= 0) {
                    TopUpScreen.getInstance().selectProvider(3);
                    return;
                }
                if (name.indexOf("fpt") >= 0) {
                    TopUpScreen.getInstance().selectProvider(4);
                    return;
                }
                if (name.indexOf("mgc") >= 0) {
                    TopUpScreen.getInstance().selectProvider(5);
                    return;
                }
                
                SkyGardenMidlet.sendSms(item.name + SkyGardenMidlet.session.name, item.smsCode, new SendSuccessAction2(this), new SendFailedAction2(this));
            }
        }
    }
}
