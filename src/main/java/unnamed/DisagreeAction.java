package unnamed;

public final class DisagreeAction implements Action
{

    public final void execute()
    {
        FriendInfoScreen.getRows(owner.screen)[4].setText("Kh\u00F4ng \u0110\u1ED3ng \u00FD");
    }

    private ConfirmDialogAction owner;

    DisagreeAction(ConfirmDialogAction confirmdialogaction)
    {
        owner = confirmdialogaction;
    }
}
