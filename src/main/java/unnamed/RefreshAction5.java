package unnamed;

public final class RefreshAction5 implements Action
{

    public final void execute()
    {
        screen.close();
    }

    private ListDialog screen;

    RefreshAction5(ListDialog listdialog)
    {
        screen = listdialog;
    }
}
