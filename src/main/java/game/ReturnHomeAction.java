/*
 * Callback that clears saved session data through SessionManager.
 */
package game;

public final class ReturnHomeAction
    implements Callback
{

    ReturnHomeAction(LoginScreen homescreen)
    {
    }

    public final void execute()
    {
        SessionManager.clearSavedData();
    }
}
