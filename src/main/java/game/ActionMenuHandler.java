package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

public final class ActionMenuHandler implements Callback {

   private GardenScreen garden;


   ActionMenuHandler(GardenScreen garden) {
      this.garden = garden;
   }

   public final void execute() {
      BattleActor actor = this.garden.plants[this.garden.cursor[0]];
      if(actor.id == -1 && this.garden.mode == SkyGardenMidlet.session.id) {
         Vector buttons = new Vector();
         buttons.addElement(GardenScreen.getPotButton(this.garden));
         GameScreen.intro.show(buttons, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
      } else if(actor.bubble.id == -1 && this.garden.mode == SkyGardenMidlet.session.id) {
         Vector buttons = new Vector();
         buttons.addElement(GardenScreen.getFlowerButton(this.garden));
         buttons.addElement(GardenScreen.getMoveAnimalButton(this.garden));
         buttons.addElement(GardenScreen.getUpgradeButton(this.garden));
         buttons.addElement(GardenScreen.getStoreAnimalButton(this.garden));
         GameScreen.intro.show(buttons, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
      } else if(actor.bubble.id >= 0) {
         Vector buttons = new Vector();
         if(this.garden.mode == SkyGardenMidlet.session.id) {
            switch(actor.bubble.type) {
            case -52:
               if(actor.bubble.locked) {
                  if(actor.bubble.current <= (actor.bubble.max << 1) / 3) {
                     buttons.addElement(GardenScreen.getWaterButton(this.garden));
                     buttons.addElement(GardenScreen.getTillButton(this.garden));
                  } else {
                     buttons.addElement(GardenScreen.getWaterButton(this.garden));
                     buttons.addElement(GardenScreen.getFertilizerButton(this.garden));
                     buttons.addElement(GardenScreen.getTillButton(this.garden));
                  }
               } else if(actor.bubble.current <= (actor.bubble.max << 1) / 3) {
                  buttons.addElement(GardenScreen.getTillButton(this.garden));
               } else {
                  buttons.addElement(GardenScreen.getFertilizerButton(this.garden));
                  buttons.addElement(GardenScreen.getTillButton(this.garden));
               }
               break;
            case -51:
               if(actor.bubble.locked) {
                  buttons.addElement(GardenScreen.getWaterButton(this.garden));
               }

               buttons.addElement(GardenScreen.getLoanButton(this.garden));
               buttons.addElement(GardenScreen.getPestButton(this.garden));
               buttons.addElement(GardenScreen.getTillButton(this.garden));
               break;
            case -50:
               PacketSender.getInstance().sendShortOnly(this.garden.cursor[0]);
               break;
            case -49:
               buttons.addElement(GardenScreen.getTillButton(this.garden));
               break;
            default:
               break;
            }
         } else if(actor.bubble.type != -52) {
            if(actor.hasPending()) {
               buttons.addElement(GardenScreen.getLoanButton(this.garden));
            }

            if(actor.bubble.active && actor.bubble.type != -50) {
               buttons.addElement(GardenScreen.getPestButton(this.garden));
            }
         }

         if(buttons.size() > 0) {
            GameScreen.intro.show(buttons, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
         }
      }

   }
}
