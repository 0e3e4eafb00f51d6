package game;

import game.main.GameScreen;

public final class OpenShopAction implements Callback {

   private GardenScreen garden;


   OpenShopAction(GardenScreen garden) {
      this.garden = garden;
   }

   public final void execute() {
      GardenScreen.friendListMode = 0;
      if(ItemStore.getInstance().spareList1 == null) {
         GameScreen.showWait("Demo Studio \n www.demo-studio.example");
         PacketSender.getInstance().requestEnd();
      } else {
         this.garden.onFriendListLoaded(ItemStore.getInstance().spareList1);
      }
   }
}
