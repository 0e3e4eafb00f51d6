package game;

import game.main.GameScreen;

import java.util.Vector;

/**
 * A Callback that builds and opens the main menu list.
 */
public final class MainMenuScreen implements Callback {
   final Game owner;

   MainMenuScreen(Game owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Items appear in insertion order. Each action receives this object as owner so it can reach
      // the Game.
      Vector items = new Vector();
      items.addElement(new MenuItem("Nhiệm vụ", new TaskAction(this)));
      items.addElement(new MenuItem("Nhiệm vụ mỗi ngày", new DailyTaskAction(this)));
      items.addElement(new MenuItem("Nạp Tiền", new TopUpAction(this)));
      items.addElement(new MenuItem("Đổi mật khẩu", new OpenChangePasswordAction(this)));
      items.addElement(new MenuItem("Bảng Xếp Hạng", new RankingAction(this)));
      items.addElement(new MenuItem("Diễn đàn", new ForumLinkAction(this)));
      items.addElement(new MenuItem("Thoát", new UpdateSupportAction(this)));
      GameScreen.intro.show(items, 0);
   }
}
