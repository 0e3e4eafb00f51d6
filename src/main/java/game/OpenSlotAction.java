/*
 * Callback that marks the plant at the owner's first cursor slot as selected, enters move mode and
 * records that slot as lastIndex.
 */
package game;

public final class OpenSlotAction implements Callback {
   private Game owner;

   OpenSlotAction(Game owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.plants[this.owner.cursor[0]].selected = true;
      Game.setMoveMode(this.owner, true);
      this.owner.lastIndex = this.owner.cursor[0];
   }
}
