package game;

public final class SelectMaleAction3 implements Callback {

   private GenderChoiceMenu cbAttrs;


   SelectMaleAction3(GenderChoiceMenu cbAttrs) {
      this.cbAttrs = cbAttrs;
   }

   public final void execute() {
      FriendSearchScreen.getRows(this.cbAttrs.screen)[3].setText("Nam");
   }
}
