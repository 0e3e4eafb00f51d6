/*
 * Obtains the GardenScreen instance, then refreshes the HUD through a static call.
 */
package unnamed;

public final class ChangePasswordAction implements Action
{

    public final void execute()
    {
        GardenScreen.getInstance();
        GardenScreen.refreshHud();
    }

    ChangePasswordAction(GameMenuAction gamemenuaction)
    {
    }
}
