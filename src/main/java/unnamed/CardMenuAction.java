/*
 * Builds the context menu for the plot under the garden cursor. Checks run in order: an empty plot
 * (cellId -1) gets a pearl button and a plot whose stats have cellId -1 gets flower, move, upgrade
 * and store buttons. Both of these apply only when sceneType equals the local player's id. A plot
 * with planted stats gets options chosen by stats.type when sceneType matches, and otherwise rent
 * and pest options. The menu opens only when at least one option was added.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class CardMenuAction implements Action
{
	private GardenScreen owner;

	CardMenuAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		BattlePet plot = this.owner.plotSlots[this.owner.cursorIndex[0]];
		if(plot.cellId == -1 && this.owner.sceneType == SkyGardenMidlet.dataStore.playerId)
		{
			Vector options;
			(options = new Vector()).addElement(GardenScreen.getPearlButton(this.owner));
			GameCanvas.menu.setOptions(options, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
		}
		else if(plot.stats.cellId == -1 && this.owner.sceneType == SkyGardenMidlet.dataStore.playerId)
		{
			Vector options;
			(options = new Vector()).addElement(GardenScreen.getFlowerButton(this.owner));
			options.addElement(GardenScreen.getMoveButton(this.owner));
			options.addElement(GardenScreen.getUpgradeButton(this.owner));
			options.addElement(GardenScreen.getStoreButton(this.owner));
			GameCanvas.menu.setOptions(options, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
		}
		else if(plot.stats.cellId >= 0)
		{
			Vector options = new Vector();
			if(this.owner.sceneType == SkyGardenMidlet.dataStore.playerId)
			{
				switch(plot.stats.type)
				{
					// The stage threshold is two thirds of maxStage, using integer division. With
					// maxStage 9 the threshold is 6, so stage 6 offers till (or water and till
					// when diseased) and stage 7 adds fertilizer.
					case -52:
						if(plot.stats.diseased)
						{
							if(plot.stats.stage <= plot.stats.maxStage * 2 / 3)
							{
								options.addElement(GardenScreen.getWaterButton(this.owner));
								options.addElement(GardenScreen.getTillButton(this.owner));
							}
							else
							{
								options.addElement(GardenScreen.getWaterButton(this.owner));
								options.addElement(GardenScreen.getFertilizerButton(this.owner));
								options.addElement(GardenScreen.getTillButton(this.owner));
							}
						}
						else if(plot.stats.stage <= plot.stats.maxStage * 2 / 3)
						{
							options.addElement(GardenScreen.getTillButton(this.owner));
						}
						else
						{
							options.addElement(GardenScreen.getFertilizerButton(this.owner));
							options.addElement(GardenScreen.getTillButton(this.owner));
						}
						break;
					case -51:
						if(plot.stats.diseased)
						{
							options.addElement(GardenScreen.getWaterButton(this.owner));
						}

						options.addElement(GardenScreen.getRentButton(this.owner));
						options.addElement(GardenScreen.getPestButton(this.owner));
						options.addElement(GardenScreen.getTillButton(this.owner));
						break;
					case -50:
						// Type -50 sends the cursor index right away and adds no options, so no
						// menu opens.
						PacketSender.getInstance().sendShortOnly(this.owner.cursorIndex[0]);
						break;
					case -49:
						options.addElement(GardenScreen.getTillButton(this.owner));
				}
			}
			else if(plot.stats.type != -52)
			{
				if(plot.hasPending())
				{
					options.addElement(GardenScreen.getRentButton(this.owner));
				}

				if(plot.stats.harvestable && plot.stats.type != -50)
				{
					options.addElement(GardenScreen.getPestButton(this.owner));
				}
			}

			// Skipping an empty list keeps an empty menu from opening.
			if(options.size() > 0)
			{
				GameCanvas.menu.setOptions(options, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
			}

		}
	}
}
