/*
 * Acts on the cell under the Game's cursor: it clears that plant's bubble ready flag and plays a
 * floating effect and a ten-particle effect above the cell. It then sends the mode and the cell
 * index.
 */
package game;

public final class SelectCellCommand implements Callback {
    SelectCellCommand(Game board) {
        this.panel = board;
    }

    public final void execute() {
        int idx = panel.cursor[0];
        panel.plants[idx].bubble.ready = false;
        // Cells form a six-column grid: index 14 maps to column 2 (14 % 6) and row 2 (14 / 6).
        int x = panel.colX[idx % 6];
        int y = panel.rowY[idx / 6];
        FloatingEffect eff = new FloatingEffect();
        eff.start(1, x + 10, y - 50);
        ParticleEffect eff2 = new ParticleEffect();
        eff2.count = 10;
        eff2.lifetime = 60;
        eff2.show(x, y - 50);
        PacketSender.getInstance().sendIntAndShort(panel.mode, panel.cursor[0]);
    }

    private Game panel;
}
