package game;

import game.main.GameCanvas;

import java.util.Vector;

public final class PlayerMenuScreen implements Action {
   final RoomScreen owner;

   PlayerMenuScreen(RoomScreen owner) {
      this.owner = owner;
   }

   public final void onAction() {
      Vector items = new Vector();
      items.addElement(new MenuItem("Đặt cược", new SetBetAction(this)));
      items.addElement(new MenuItem("Đặt mật khẩu", new SetPasswordAction(this)));
      items.addElement(new MenuItem("Kick", new KickPlayerAction(this)));
      items.addElement(BaseScreen.backCommand);
      if (this.owner.getPlayerCount() > 1) {
         items.addElement(this.owner.addFriendButton);
         items.addElement(this.owner.viewInfoButton);
      }

      items.addElement(this.owner.leaveButton);
      GameCanvas.intro.show(items, 0);
   }
}
