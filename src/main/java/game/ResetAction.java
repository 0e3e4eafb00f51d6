/*
 * Callback that calls Game's openHome; the garden argument is ignored.
 */
package game;

public final class ResetAction implements Callback {

   ResetAction(Game garden) {}

   public final void execute() {
      Game.getInstance().openHome();
   }
}
