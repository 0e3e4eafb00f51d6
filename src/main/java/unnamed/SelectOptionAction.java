package unnamed;

public final class SelectOptionAction implements Action
{

    public final void execute()
    {
        PacketSender.getInstance().sendShortsAndIntC(RoomScreen.roomId, RoomScreen.roomKind, option);
    }

    private final int option;

    SelectOptionAction(ListPlayersAction listplayersaction, int i)
    {
        option = i;
    }
}
