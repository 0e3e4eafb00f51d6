package game;

public final class ReturnHomeAction
    implements Action
{

    ReturnHomeAction(LoginScreen homescreen)
    {
    }

    public final void perform()
    {
        SessionManager.returnHome();
    }
}
