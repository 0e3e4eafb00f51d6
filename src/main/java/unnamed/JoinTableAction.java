/*
 * Marks the target item's id as selected, sends the selected slot and the session user id, then
 * closes the dialog.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class JoinTableAction implements Action
{

    public final void execute()
    {
    	  // The cast throws ClassCastException if the target is not an Item.
    	  SkyGardenMidlet.dataStore.setSelectedItem(((Item) target).id);
        PacketSender.getInstance().sendTwoShorts(SkyGardenMidlet.dataStore.selectedSlot, SkyGardenMidlet.dataStore.session.userId);
        GameCanvas.closeDialog();
    }

    private final RecordBase target;

    JoinTableAction(GardenScreen gamescreen, RecordBase base)
    {
        target = base;
    }
}
