/*
 * Action bound to one item cell. It sends two shorts: the second cursor index of the screen held
 * by its ShowItemsAction owner, and that cell's type id.
 */
package unnamed;

public final class PlantSeedAction implements Action
{
    private ShowItemsAction owner;
    private final AnimatedCell target;
    
    PlantSeedAction(final ShowItemsAction showItemsAction2, final AnimatedCell entryBase) {
        this.owner = showItemsAction2;
        this.target = entryBase;
    }
    
    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortPair(
                this.owner.screen.cursorIndex[1], 
                this.target.typeId
        );
    }
}
