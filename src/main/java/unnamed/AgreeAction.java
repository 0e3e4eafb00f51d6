package unnamed;

public final class AgreeAction implements Action
{

    public final void execute()
    {
        FriendInfoScreen.getRows(owner.screen)[4].setText("\u0110\u1ED3ng \u00FD");
    }

    private ConfirmDialogAction owner;

    AgreeAction(ConfirmDialogAction confirmdialogaction)
    {
        owner = confirmdialogaction;
    }
}
