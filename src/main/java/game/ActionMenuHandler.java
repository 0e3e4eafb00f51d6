/*
 * Builds and shows the context button menu for the garden plot under the cursor when run as a
 * Callback. It takes the BattleActor at garden.plants[cursor[0]]. It then picks buttons from
 * Game's static factories by four tests: whether that plot is empty, whether its bubble is empty,
 * the bubble's state and readiness, and whether garden.mode equals the session objectId. Every
 * menu appears through GameScreen.intro at one bottom-centre spot, and one state sends a packet
 * instead of showing buttons.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

public final class ActionMenuHandler implements Callback {

   private Game garden;


   ActionMenuHandler(Game garden) {
      this.garden = garden;
   }

   public final void execute() {
      BattleActor actor = this.garden.plants[this.garden.cursor[0]];
      // An actor objectId of -1, with mode matching the session objectId, gets only the pot
      // button.
      if(actor.objectId == -1 && this.garden.mode == SkyGardenMidlet.session.objectId) {
         Vector buttons = new Vector();
         buttons.addElement(Game.getPotButton(this.garden));
         // The menu is centred horizontally, 65 pixels above the top-margin-adjusted bottom, and
         // the same placement is reused by both later branches.
         GameScreen.intro.show(buttons, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
      } else if(actor.bubble.objectId == -1 && this.garden.mode == SkyGardenMidlet.session.objectId) {
         // Reached when the actor exists but its bubble objectId is -1 and the modes match, giving
         // four buttons.
         Vector buttons = new Vector();
         buttons.addElement(Game.getFlowerButton(this.garden));
         buttons.addElement(Game.getMoveAnimalButton(this.garden));
         buttons.addElement(Game.getUpgradeButton(this.garden));
         buttons.addElement(Game.getStoreAnimalButton(this.garden));
         GameScreen.intro.show(buttons, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
      } else if(actor.bubble.objectId >= 0) {
         Vector buttons = new Vector();
         // With matching mode the bubble state chooses the buttons; otherwise only collect and
         // pest can be offered.
         if(this.garden.mode == SkyGardenMidlet.session.objectId) {
            switch(actor.bubble.state) {
            case -52:
               if(actor.bubble.ready) {
                  // The threshold is two thirds of maxTime with integer division: maxTime 90 gives
                  // (90<<1)/3 = 60, so remaining of 60 or less drops the fertilizer button.
                  if(actor.bubble.remaining <= (actor.bubble.maxTime << 1) / 3) {
                     buttons.addElement(Game.getWaterButton(this.garden));
                     buttons.addElement(Game.getTillButton(this.garden));
                  } else {
                     buttons.addElement(Game.getWaterButton(this.garden));
                     buttons.addElement(Game.getFertilizerButton(this.garden));
                     buttons.addElement(Game.getTillButton(this.garden));
                  }
               } else if(actor.bubble.remaining <= (actor.bubble.maxTime << 1) / 3) {
                  buttons.addElement(Game.getTillButton(this.garden));
               } else {
                  buttons.addElement(Game.getFertilizerButton(this.garden));
                  buttons.addElement(Game.getTillButton(this.garden));
               }
               break;
            case -51:
               if(actor.bubble.ready) {
                  buttons.addElement(Game.getWaterButton(this.garden));
               }

               buttons.addElement(Game.getCollectMoneyButton(this.garden));
               buttons.addElement(Game.getPestButton(this.garden));
               buttons.addElement(Game.getTillButton(this.garden));
               break;
            case -50:
               // State -50 sends cursor[0] as a short and adds no buttons, so the size check below
               // shows nothing.
               PacketSender.getInstance().sendShortOnly(this.garden.cursor[0]);
               break;
            case -49:
               buttons.addElement(Game.getTillButton(this.garden));
               break;
            default:
               break;
            }
         } else if(actor.bubble.state != -52) {
            if(actor.hasPending()) {
               buttons.addElement(Game.getCollectMoneyButton(this.garden));
            }

            if(actor.bubble.hasPest && actor.bubble.state != -50) {
               buttons.addElement(Game.getPestButton(this.garden));
            }
         }

         // An empty list, from state -50, an unlisted state or failed conditions, shows no menu.
         if(buttons.size() > 0) {
            GameScreen.intro.show(buttons, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
         }
      }

   }
}
