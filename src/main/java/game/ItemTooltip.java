/*
 * Builds the text lines of an item tooltip and sizes the box to fit them. clearLines must run
 * after the name, values, discount and price fields are set.
 */
package game;

import java.util.Vector;

public final class ItemTooltip extends ItemBase {
	public byte discountPercent;

	public ItemTooltip() {
		super();
		this.icon = new ListItems();
	}

	public final void clearLines() {
		if (this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}

		// The list always ends up with four lines in order: name, cost, discount and time,
		// experience.
		this.lines = new Vector<Object>();
		this.lines.addElement(this.name);
		String cost = "";
		// Gold and Dina appear only when positive; with both at zero the cost line is empty.
		if (this.values[0] > 0) {
			cost = new StringBuffer().append(cost).append("Gold ").append(this.values[0]).toString();
		}

		if (this.values[1] > 0) {
			cost = new StringBuffer().append(cost).append(" Dina ").append(this.values[1]).toString();
		}

		this.lines.addElement(cost);
		this.lines.addElement(new StringBuffer().append("Giảm").append(this.discountPercent).append("%").append("Thời gian")
				.toString());
		this.lines.addElement(new StringBuffer().append("Kinh nghiệm").append(this.price).toString());
		int maxWidth = -999;
		int count = this.lines.size();
		int i = 0;
		while (i < count) {
			String line = ((String) this.lines.elementAt(i));
			int lineWidth;
			// The widest line as measured by the Arial painter sets the width; for example, a
			// widest line of 80 gives a box 100 wide.
			if ((lineWidth = Text.arialPainter.getStringWidth(line)) > maxWidth) {
				maxWidth = lineWidth;
			}

			++i;
		}

		this.width = maxWidth + 20;
		this.height = 70;
	}
}
