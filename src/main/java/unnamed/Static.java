/*
 * A registry that lets the application rebuild or wipe the static state of its classes by index.
 * As each class loads, its static block calls regClass with its own index, which appends it to one
 * shared vector, and every Static instance passes that vector to the lib.Stack constructor.
 * cinitclones(i) and clears(i) map the same index to the same class, such as 0 to ItemListScreen,
 * 1 to ListScroller and 2 to BaseScreen. An index outside 0 to 50 matches no case and does
 * nothing.
 */
package unnamed;

import java.util.Vector;

import lib.Stack;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class Static extends Stack
{

  /**
   * Holds Integer indices in load order. Static's own class initialisation runs before the first
   * regClass call, so the vector exists when the first class registers.
   */
  private static Vector staticvector = new Vector();

  public Static()
  {
    // Every instance is given the same static vector.
    super(staticvector);
  }

  public static void regClass(int i)
  {
    // The index is boxed because Vector holds only objects. Each call appends, with no check for
    // duplicates.
    staticvector.addElement(new Integer(i));
  }

  // Re-runs the static setup of the class registered under the given index
  public final void cinitclones(int i)
  {
    // Must stay in step with the index each class passes to regClass and with the cases in
    // clears(); otherwise a number would rebuild one class and wipe another.
    switch(i)
    {
    case 0:
      // ItemListScreen and ListScroller have empty cinitclone bodies, so cases 0 and 1 take effect
      // only through clears().
      ItemListScreen.cinitclone();
      break;

    case 1:
      ListScroller.cinitclone();
      break;

    case 2:
      // BaseScreen's setup reads BitmapFont.arialFont and the GameCanvas screen sizes, so those
      // must already hold values when case 2 runs.
      BaseScreen.cinitclone();
      break;

    case 3:
      ChatBox.cinitclone();
      break;

    case 4:
      Md5.cinitclone();
      break;

    case 5:
      ChatPanel.cinitclone();
      break;

    case 6:
      PacketSender.cinitclone();
      break;

    case 7:
      GameImages.cinitclone();
      break;

    case 8:
      RewardDetailScreen.cinitclone();
      break;

    case 9:
      LuckyWheelScreen.cinitclone();
      break;

    case 10:
      MovingPlayer.cinitclone();
      break;

    case 11:
      ListDialog.cinitclone();
      break;

    case 12:
      AnimatedCell.cinitclone();
      break;

    case 13:
      GardenScreen.cinitclone();
      break;

    case 14:
      MessageDialog.cinitclone();
      break;

    case 15:
      BamFile.cinitclone();
      break;

    case 16:
      PacketHandler.cinitclone();
      break;

    case 17:
      ScrollIndicator.cinitclone();
      break;

    case 18:
      BattlePet.cinitclone();
      break;

    case 19:
      PlayerInfoScreen.cinitclone();
      break;

    case 20:
      ChatScreen.cinitclone();
      break;

    case 21:
      RoomScreen.cinitclone();
      break;

    case 22:
      RewardPopup.cinitclone();
      break;

    case 23:
      PacketDispatcher.cinitclone();
      break;

    case 24:
      PacketHandler2.cinitclone();
      break;

    case 25:
      NetworkClient.cinitclone();
      break;

    case 26:
      ProgressBar.cinitclone();
      break;

    case 27:
      BitmapFont.cinitclone();
      break;

    case 28:
      LoginScreen.cinitclone();
      break;

    case 29:
      MessageDialog2.cinitclone();
      break;

    case 30:
      ScrollPicker.cinitclone();
      break;

    case 31:
      FriendInfoScreen.cinitclone();
      break;

    case 32:
      BoardListScreen.cinitclone();
      break;

    case 33:
      BattleScreen.cinitclone();
      break;

    case 34:
      PasswordScreen.cinitclone();
      break;

    case 35:
      ShopPanel.cinitclone();
      break;

    case 36:
      ItemStore.cinitclone();
      break;

    case 37:
      AnimatedSprite.cinitclone();
      break;

    case 38:
      PacketHandler3.cinitclone();
      break;

    case 39:
      FriendSearchScreen.cinitclone();
      break;

    case 40:
      StaticModule.cinitclone();
      break;

    case 41:
      GameUtil.cinitclone();
      break;

    case 42:
      TicTacToeScreen.cinitclone();
      break;

    case 43:
      ItemShopScreen.cinitclone();
      break;

    case 44:
      ScrollPanel.cinitclone();
      break;

    case 45:
      NetworkMessageHandler.cinitclone();
      break;

    case 46:
      ChatPanel2.cinitclone();
      break;

    case 47:
      CardTopUpScreen.cinitclone();
      break;

    case 48:
      AesCipher.cinitclone();
      break;

    case 49:
      // Cases 49 and 50 are the only classes taken from package main.
      GameCanvas.cinitclone();
      break;

    case 50:
      SkyGardenMidlet.cinitclone();
      break;
    }

  }

  // Resets the static state of the class registered under the given index
  public final void clears(int i)
  {
    switch(i)
    {
    case 0:
      // Case 0 drops the ItemListScreen singleton and case 1 zeroes the shared scroll offsets.
      // Case 2 nulls softKeyRegions, which BaseScreen.handleInput reads, so cinitclones(2) must
      // follow before input is handled again.
      ItemListScreen.clears();
      break;

    case 1:
      ListScroller.clears();
      break;

    case 2:
      BaseScreen.clears();
      break;

    case 3:
      ChatBox.clears();
      break;

    case 4:
      Md5.clears();
      break;

    case 5:
      ChatPanel.clears();
      break;

    case 6:
      PacketSender.clears();
      break;

    case 7:
      GameImages.clears();
      break;

    case 8:
      RewardDetailScreen.clears();
      break;

    case 9:
      LuckyWheelScreen.clears();
      break;

    case 10:
      MovingPlayer.clears();
      break;

    case 11:
      ListDialog.clears();
      break;

    case 12:
      AnimatedCell.clears();
      break;

    case 13:
      GardenScreen.clears();
      break;

    case 14:
      MessageDialog.clears();
      break;

    case 15:
      BamFile.clears();
      break;

    case 16:
      PacketHandler.clears();
      break;

    case 17:
      ScrollIndicator.clears();
      break;

    case 18:
      BattlePet.clears();
      break;

    case 19:
      PlayerInfoScreen.clears();
      break;

    case 20:
      ChatScreen.clears();
      break;

    case 21:
      RoomScreen.clears();
      break;

    case 22:
      RewardPopup.clears();
      break;

    case 23:
      PacketDispatcher.clears();
      break;

    case 24:
      PacketHandler2.clears();
      break;

    case 25:
      NetworkClient.clears();
      break;

    case 26:
      ProgressBar.clears();
      break;

    case 27:
      BitmapFont.clears();
      break;

    case 28:
      LoginScreen.clears();
      break;

    case 29:
      MessageDialog2.clears();
      break;

    case 30:
      ScrollPicker.clears();
      break;

    case 31:
      FriendInfoScreen.clears();
      break;

    case 32:
      BoardListScreen.clears();
      break;

    case 33:
      BattleScreen.clears();
      break;

    case 34:
      PasswordScreen.clears();
      break;

    case 35:
      ShopPanel.clears();
      break;

    case 36:
      ItemStore.clears();
      break;

    case 37:
      AnimatedSprite.clears();
      break;

    case 38:
      PacketHandler3.clears();
      break;

    case 39:
      FriendSearchScreen.clears();
      break;

    case 40:
      StaticModule.clears();
      break;

    case 41:
      GameUtil.clears();
      break;

    case 42:
      TicTacToeScreen.clears();
      break;

    case 43:
      ItemShopScreen.clears();
      break;

    case 44:
      ScrollPanel.clears();
      break;

    case 45:
      NetworkMessageHandler.clears();
      break;

    case 46:
      ChatPanel2.clears();
      break;

    case 47:
      CardTopUpScreen.clears();
      break;

    case 48:
      AesCipher.clears();
      break;

    case 49:
      GameCanvas.clears();
      break;

    case 50:
      SkyGardenMidlet.clears();
      break;
    }
  }
}
