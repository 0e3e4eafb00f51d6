package game;

public final class SelectFemaleAction2 implements Callback {

   private GenderChoiceMenu cbAttrs;


   SelectFemaleAction2(GenderChoiceMenu cbAttrs) {
      this.cbAttrs = cbAttrs;
   }

   public final void execute() {
      FriendSearchScreen.getRows(this.cbAttrs.screen)[3].setText("Nữ");
   }
}
