package game;

import game.main.GameScreen;

public final class UpdateCheckAction implements Callback {
    final FarmScreen room;

    UpdateCheckAction(FarmScreen room2) {
        this.room = room2;
    }

    public final void perform() {
        if (this.room.busy) {
            GameScreen
                    .showConfirm(
                            "Cập nhật các bản hỗ trợ game tại \n www.funzone.example",
                            new RetryUpdateAction(this));
        } else {
            FarmScreen.showWelcome(this.room);
        }
    }
}
