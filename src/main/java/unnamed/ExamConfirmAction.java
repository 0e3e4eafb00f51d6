/*
 * Harvest-all action. If collectPlantLabels finds no plot ready, it only shows a message.
 * Otherwise it asks to confirm the 1-dina cost, with ConfirmDismissAction as the follow-up.
 */
package unnamed;

import main.GameCanvas;

public final class ExamConfirmAction implements Action {	

	private GardenScreen owner;

	ExamConfirmAction(GardenScreen gardenscreen) {
		this.owner = gardenscreen;
	}

	public final void execute() {
		if (GardenScreen.collectPlantLabels(this.owner.plotSlots).size() < 1)
			GameCanvas.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
		else
			GameCanvas.showConfirm("Thu hoạch toàn bộ mất 1 dina,bạn có đồng ý không?",
					new ConfirmDismissAction(this));
	}
}
