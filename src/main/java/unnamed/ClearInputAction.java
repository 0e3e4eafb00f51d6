package unnamed;

public final class ClearInputAction implements Action
{

    public final void execute()
    {
        dialog.panel.setText("");
        dialog.visible = false;
    }

    private ChatPanel2 dialog;

    ClearInputAction(ChatPanel2 _ChatPanel2)
    {
        dialog = _ChatPanel2;
    }
}
