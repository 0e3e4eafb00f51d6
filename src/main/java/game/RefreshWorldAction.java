package game;

public final class RefreshWorldAction implements Callback {

   RefreshWorldAction(GardenScreen garden) {}

   public final void execute() {
      LuckyWheelScreen.getInstance().first();
   }
}
