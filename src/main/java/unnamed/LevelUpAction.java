/*
 * Applies a level-up pushed with two stat values and a level. It closes the dialog first, then
 * passes statA with 0 and statB with 1 to setStat.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class LevelUpAction implements Action {
   private GardenScreen    owner;
   private final short     statA;
   private final short     statB;
   private final int       level;

   LevelUpAction(GardenScreen owner, short statA, short statB, int level) {
      this.owner = owner;
      this.statA = statA;
      this.statB = statB;
      this.level = level;
   }

   public final void execute() {
      GameCanvas.closeDialog();
      SkyGardenMidlet.dataStore.setStat(this.statA, 0);
      SkyGardenMidlet.dataStore.setStat(this.statB, 1);
      // The congratulation is posted as sender -9999 named "Admin" only when isLevelReached
      // accepts the level. The text uses dataStore.level as it stands after the setStat calls.
      if (SkyGardenMidlet.dataStore.isLevelReached(this.level)) {
         GardenScreen.sendAdminMessage(-9999, "Admin",
                 new StringBuffer().append("Chúc mừng bạn đã được lên cấp ")
                .append(SkyGardenMidlet.dataStore.level).toString(), "");
      }
   }
}
