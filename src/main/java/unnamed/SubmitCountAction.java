/*
 * Checks the quantity typed into the ItemShopScreen field. A positive integer is stored in
 * itemPrice and sent with the item id and count. Each rejection shows a message, clears the field
 * and leaves the screen open.
 */
package unnamed;

import main.GameCanvas;

public final class SubmitCountAction implements Action
{

    public final void execute()
    {
        // Trimming lets " 12 " parse as 12, while blank input is caught below.
        String s = ItemShopScreen.getItemList(input).getText().trim();
        if(s.equals(""))
        {
            GameCanvas.showMessage("M\u1EDDi b\u1EA1n nh\u1EADp s\u1ED1 l\u01B0\u1EE3ng c\u1EA7n t\u1EB7ng");
            ItemShopScreen.getItemList(input).setText("");
            return;
        }
        if(s.compareTo("") != 0)
        {
            try
            {
                // Text such as "12x", or a number outside int range, throws here.
                input.itemPrice = Integer.parseInt(s);
            }
            catch(Exception _ex)
            {
                GameCanvas.showMessage("S\u1ED1 l\u01B0\u1EE3ng ph\u1EA3i l\u00E0 ki\u1EC3u s\u1ED1");
                ItemShopScreen.getItemList(input).setText("");
                return;
            }
        }
        // Zero and negatives such as "-3" parse fine but are rejected here.
        if(input.itemPrice <= 0)
        {
            GameCanvas.showMessage("S\u1ED1 l\u01B0\u1EE3ng t\u1EB7ng ph\u1EA3i l\u00E0 s\u1ED1 d\u01B0\u01A1ng");
            ItemShopScreen.getItemList(input).setText("");
            return;
        } else
        {
            GameCanvas.showWaiting("Th\u1EBF Gi\u1edbi Game Mobile \n www.gameportal.example");
            // Arguments go in the order quantity, item id, item count.
            PacketSender.getInstance().sendThreeShorts(input.itemPrice, input.itemId, input.itemCount);
            ItemShopScreen.getItemList(input).setText("");
            // The field is cleared before exit, so it starts empty next time.
            input.exit();
            return;
        }
    }

    private ItemShopScreen input;

    SubmitCountAction(ItemShopScreen itemshopscreen)
    {
        input = itemshopscreen;
    }
}
