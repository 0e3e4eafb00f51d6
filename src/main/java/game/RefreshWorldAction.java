/*
 * Callback that opens the LuckyWheelScreen singleton; the garden argument is unused.
 */
package game;

public final class RefreshWorldAction implements Callback {

   RefreshWorldAction(Game garden) {}

   public final void execute() {
      LuckyWheelScreen.getInstance().show();
   }
}
