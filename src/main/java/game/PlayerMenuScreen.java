package game;

import game.main.GameScreen;

import java.util.Vector;

public final class PlayerMenuScreen implements Callback {
   final RoomScreen owner;

   PlayerMenuScreen(RoomScreen owner) {
      this.owner = owner;
   }

   /**
    * Display order follows insertion order, and the leave button always comes last.
    */
   public final void execute() {
      Vector items = new Vector();
      items.addElement(new MenuItem("Đặt cược", new SetBetAction(this)));
      items.addElement(new MenuItem("Đặt mật khẩu", new SetPasswordAction(this)));
      items.addElement(new MenuItem("Kick", new KickPlayerAction(this)));
      items.addElement(BaseScreen.messageItem);
      // Add-friend and view-info are offered only when countPlanted() is above 1.
      if (this.owner.countPlanted() > 1) {
         items.addElement(this.owner.addFriendButton);
         items.addElement(this.owner.viewInfoButton);
      }

      items.addElement(new MenuItem("Mời bạn chơi", new InviteFriendsAction(this.owner)));
      items.addElement(this.owner.leaveButton);
      GameScreen.intro.show(items, 0);
   }
}
