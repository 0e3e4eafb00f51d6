/*
 * Action on the garden plot under the cursor: it deactivates the plot's plant, plays a sprite
 * effect and a hit popup above it, and sends the scene type and plot index through PacketSender.
 */
package unnamed;

public final class SelectCellAction implements Action
{

  SelectCellAction(GardenScreen screen)
  {
    this.screen = screen;
  }

  public final void execute()
  {
      int plotsIndex = screen.cursorIndex[0];
      screen.plotSlots[plotsIndex].plant.active = false;
      // Plots form rows of six; index 14 uses column 2 and row 2, drawn 50 pixels above that row's
      // y.
      int colI = screen.colX[plotsIndex % 6];
      int rowI = screen.rowY[plotsIndex / 6] - 50;

      SpriteEffect effs = new SpriteEffect();
      effs.start(1, colI + 10, rowI);
      HitPopup hit = new HitPopup();
      hit.textId = 10;

      hit.iconId = 60;
      hit.show(colI, rowI);
      PacketSender.getInstance().sendIntAndShort(screen.sceneType, screen.cursorIndex[0]);
  }

  private GardenScreen screen;
}
