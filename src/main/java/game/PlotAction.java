package game;

public final class PlotAction implements Callback {
   private Game owner;

   PlotAction(Game owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Only a plot with something pending sends a request. Otherwise a red floating note appears
      // above the plot.
      if (this.owner.plants[this.owner.cursor[0]].hasPending()) {
         PacketSender.getInstance().sendPlotAction(this.owner.mode, this.owner.cursor[0]);
      } else {
         // For example, index 8 uses column 8 % 6 = 2 and row 8 / 6 = 1.
         int index = this.owner.cursor[0];
         // plots are laid out six per row
         int toastX = this.owner.colX[index % 6];
         int toastY = this.owner.rowY[index / 6];
         FloatingText toast = new FloatingText();
         toast.start("Hết rồi", toastX - 20, toastY - 20, 16711680, 0);
      }
   }
}
