/*
 * Dialog announcing a completed quest with its gold, Dina, experience and any reward items. show
 * fills the fields and sizes the box, and paint draws them from top to bottom. handleInput runs
 * the middle button's action when it is tapped, then passes input to the base dialog. paint and
 * handleInput read middleButton's label, so setButton must run before the dialog is shown.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RewardDialog extends BaseDialog {
    private String title;
    private int width;
    private int height;
    private int x;
    private int y;
    private int gold;
    private int dina;
    private int exp;
    private Vector card;


    public final void setButton(MenuItem menuItem) {
        this.middleButton = menuItem;
    }

    /**
     * The height is 120, plus 50 when at least one item is given. The width is GameScreen's
     * three-quarters value, and the box is centred by halving the leftover space with a shift.
     */
    public final void show(int questType, int gold, int dina, int exp, Vector card) {
        this.title = new StringBuffer("Nhiệm vụ ").append(questType).append(" hoàn thành").toString();
        this.gold = gold;
        this.dina = dina;
        this.exp = exp;
        this.height = 120;
        this.card = card;
        if (this.card != null && this.card.size() > 0) {
            this.height += 50;
        }
        this.width = GameScreen.threeQuartersX;
        this.x = (GameScreen.screenWidth - this.width) >> 1;
        this.y = (GameScreen.screenHeight - this.height) >> 1;
    }

    /**
     * Text rows are 20 pixels apart from y+20: title, heading, currencies, experience. Items go on
     * one row at y+110 and the button label 20 pixels above the bottom.
     */
    public final void paint(Graphics g) {
        ChatPanel.drawTiledPanel(g, this.x, this.y, this.width, this.height, 0xfb8d34, 0x541c07, 1);
        int newY = this.y + 20;
        int centerX = this.x + (this.width >> 1);
        Text.drawRenderedText(g, this.title, centerX, newY, 0xff0000, 0, 3);
        newY += 20;
        Text.drawRenderedText(g, "Bạn nhận được ", centerX, newY, 0xffff00, 0, 3);
        newY += 20;
        Text.drawRenderedText(g, new StringBuffer("Gold: ").append(this.gold).append(" ").append("Dina").append(": ").append(this.dina).toString(), this.x + 10, newY, 0xffff00, 0, 6);
        newY += 20;
        Text.drawRenderedText(g, new StringBuffer("Kinh nghiệm: ").append(this.exp).toString(), this.x + 10, newY, 0xffff00, 0, 6);
        int newX = this.x + 15;
        newY += 30;
        if (this.card != null) {
            int cardCount = this.card.size();
            for (int i = 0; i < cardCount; i++) {
                Item item = (Item) this.card.elementAt(i);
                // Each icon is drawn 10 pixels up and left of the cursor. Its name starts 15
                // pixels right, and the next item begins 20 pixels past the end of the name.
                item.draw(g, newX - 10, newY - 10);
                newX += 15;
                String str = new StringBuffer(" ").append(item.name).toString();
                Text.drawRenderedText(g, str, newX, newY, 0xff0000, 0, 4);
                newX += Text.arialPainter.getStringWidth(str) + 20;
            }
        }

        newY = this.y + this.height - 20;
        Text.drawArialText(g, this.middleButton.label, GameScreen.centerX, newY, 0x3a001e, 1);
    }

    public final void handleInput() {
        if (GameScreen.pointerReleasedFlag) {
            int btnWidth = 0;
            // The hit box is the label width plus 17, 20 tall, centred on the screen centre at the
            // label's row.
            btnWidth = Text.arialFont.getStringWidth(this.middleButton.label) + 17;
            int btnY = this.y + this.height - 20;
            if (this.middleButton != null && GameScreen.isPointerInside(GameScreen.centerX - btnWidth / 2, btnY, btnWidth, 20)) {
                this.middleButton.action.execute();
            }
        }
        // The base dialog always handles input, whether or not the button fired.
        super.handleInput();
    }
}
