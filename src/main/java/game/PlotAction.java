package game;

public final class PlotAction implements Callback {
   private Game owner;

   PlotAction(Game owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (this.owner.plots[this.owner.selection[0]].isAvailable()) {
         PacketSender.getInstance().sendPlotAction(this.owner.targetId, this.owner.selection[0]);
      } else {
         int index = this.owner.selection[0];
         // plots are laid out six per row
         int toastX = this.owner.columnX[index % 6];
         int toastY = this.owner.rowY[index / 6];
         FloatingText toast = new FloatingText();
         toast.start("Hết rồi", toastX - 20, toastY - 20, 16711680, 0);
      }
   }
}
