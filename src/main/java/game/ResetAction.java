package game;

public final class ResetAction implements Callback {

   ResetAction(GardenScreen garden) {}

   public final void execute() {
      GardenScreen.getInstance().openHome();
   }
}
