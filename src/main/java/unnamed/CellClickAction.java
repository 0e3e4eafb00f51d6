/*
 * Handles a click on the plot under the cursor. A pending slot sends the scene type and index;
 * otherwise a red toast appears near the cell.
 */
package unnamed;

public final class CellClickAction implements Action
{

    public final void execute()
    {
        if(table.plotSlots[table.cursorIndex[0]].hasPending())
        {
            PacketSender.getInstance().sendIntShortJ(table.sceneType, table.cursorIndex[0]);
            return;
        } else
        {
            int i = table.cursorIndex[0];
            // The grid is six cells wide: index 14 maps to colX[2] and rowY[2].
            final int _x = table.colX[i % 6];
            final int _y = table.rowY[i / 6];
            Toast toast = new Toast();
            toast.show("H\u1EBFt r\u1ED3i", _x - 20, _y - 20, 0xff0000, 0);
            return;
        }
    }

    private GardenScreen table;

    CellClickAction(GardenScreen gamescreen)
    {
        table = gamescreen;
    }
}
