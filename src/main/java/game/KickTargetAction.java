/*
 * Callback that sends the current room id, player id and the option given at construction through
 * PacketSender.
 */
package game;

public final class KickTargetAction implements Callback
{

    public final void execute()
    {
        PacketSender.getInstance().sendShortIntC(RoomScreen.roomId, RoomScreen.playerId, option);
    }

    private final int option;

    KickTargetAction(KickPlayerAction listplayersaction, int i)
    {
        option = i;
    }
}
