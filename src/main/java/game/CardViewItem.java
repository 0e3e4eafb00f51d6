package game;

import javax.microedition.lcdui.Graphics;

public final class CardViewItem extends Item {

    // ─── Fields ─────────────────────────────────────────────────────────────────

    /** The loaded card item definition (null if not found). */
    private ItemTooltip card;

    // ─── Constructor ────────────────────────────────────────────────────────────

    /**
     * Creates a card slot bound to the given card object ID.
     *
     * @param objectId the card ID to display
     */
    public CardViewItem(int objectId) {
        kind = 5;
        this.objectId = objectId;
        // The lookup may return null. The name is then left unchanged and draw paints nothing.
        this.card = SessionManager.getInstance().findFertilizer(this.objectId);
        if (this.card != null) {
            name = this.card.name;
        }
    }

    // ─── InventoryItem overrides ────────────────────────────────────────────────

    /**
     * Draws the card icon at ({@code cx}, {@code cy}).
     */
    public final void draw(Graphics g, int cx, int cy) {
        // A card that was not found draws nothing instead of throwing.
        if (this.card != null) {
            this.card.draw(g, cx, cy);
        }
    }
}
