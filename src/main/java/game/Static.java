/*
 * Each class that calls regClass from its static block appends its id to classIds, so the vector
 * lists ids in the order the VM initialised those classes. That vector is passed to the Stack
 * superclass. cinitclones and clears map each id to that class's static set-up or reset method
 * through the same id table, so a class's pair shares one id. An id with no case does nothing.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

import lib.Stack;

// Dispatches per-class static initialisation and reset by registered class id.
public final class Static extends Stack {
    private static Vector classIds;

    /**
     * Passes the shared id vector to Stack; the vector already exists because the static block
     * runs before any constructor.
     */
    public Static() {
        super(classIds);
    }

    /**
     * Vector stores objects, so the id is boxed; a repeated id is appended again without a check.
     */
    public static void regClass(int id) {
        classIds.addElement(new Integer(id));
    }

    /**
     * Re-running set-up has order dependencies. BaseScreen.cinitclone (id 2) reads Text.arialFont
     * and GameScreen's screen size, so it relies on those being available when it runs.
     */
    public final void cinitclones(int classId) {
        switch (classId) {
            // ListScreen, ScrollState and BaseScreen register ids 0, 1 and 2 in their own static
            // blocks, matching these cases.
            case 0: ListScreen.cinitclone(); break;
            case 1: ScrollState.cinitclone(); break;
            case 2: BaseScreen.cinitclone(); break;
            case 3: ChatPanel.cinitclone(); break;
            case 4: Md5Digest.cinitclone(); break;
            case 5: ChatBox.cinitclone(); break;
            case 6: PacketSender.cinitclone(); break;
            case 7: Images.initStatics(); break;
            case 8: PrizeDetailScreen.cinitclone(); break;
            case 9: LuckyWheelScreen.cinitclone(); break;
            case 10: WanderingPet.initStatics(); break;
            case 11: ItemListPopup.cinitclone(); break;
            case 12: AnimatedMarker.cinitclone(); break;
            case 13: Game.cinitclone(); break;
            case 14: TextDialog.cinitclone(); break;
            case 15: ImageLoader.cinitclone(); break;
            case 16: PacketHandler2.cinitclone(); break;
            case 17: ReelCell.cinitclone(); break;
            case 18: BattleActor.cinitclone(); break;
            case 19: InfoScreen.cinitclone(); break;
            case 20: ChatScreen.cinitclone(); break;
            case 21: RoomScreen.cinitclone(); break;
            case 22: RewardPopup.initClassState(); break;
            case 23: MessageHandler.cinitclone(); break;
            case 24: PacketHandler.cinitclone(); break;
            case 25: NetworkClient.initStatics(); break;
            case 26: ProgressBar.initStatics(); break;
            case 27: Text.cinitclone(); break;
            case 28: LoginScreen.cinitclone(); break;
            case 29: ChoiceDialog.cinitclone(); break;
            case 30: Config.cinitclone(); break;
            case 31: ProfileScreen.cinitclone(); break;
            case 32: BoardListScreen.cinitclone(); break;
            case 33: CardBattle.cinitclone(); break;
            case 34: PasswordScreen.cinitclone(); break;
            case 35: ShopScreen.cinitclone(); break;
            case 36: SessionManager.cinitclone(); break;
            case 37: PlantSprite.cinitclone(); break;
            case 38: GameMessageHandler.cinitclone(); break;
            case 39: FriendSearchScreen.cinitclone(); break;
            case 41: GameUtil.cinitclone(); break;
            case 42: GomokuScreen.cinitclone(); break;
            case 43: ItemShopScreen.cinitclone(); break;
            case 44: ScrollList.cinitclone(); break;
            case 45: GameMessageHandler2.cinitclone(); break;
            case 46: RoomChatInput.cinitclone(); break;
            case 47: TopUpScreen.cinitclone(); break;
            case 48: AesCipher.initStatics(); break;
            case 49: GameScreen.cinitclone(); break;
            case 50: SkyGardenMidlet.cinitclone(); break;
        }
    }

    /**
     * Mirror of cinitclones with the same ids. After clears(2), BaseScreen.softKeyAreas is null,
     * so cinitclones(2) must run before handleKeys sees a pointer release. clears(0) only drops
     * the ListScreen singleton.
     */
    public final void clears(int classId) {
        switch (classId) {
            case 0: ListScreen.clears(); break;
            case 1: ScrollState.clears(); break;
            case 2: BaseScreen.clears(); break;
            case 3: ChatPanel.clears(); break;
            case 4: Md5Digest.clears(); break;
            case 5: ChatBox.clears(); break;
            case 6: PacketSender.clears(); break;
            case 7: Images.clears(); break;
            case 8: PrizeDetailScreen.clears(); break;
            case 9: LuckyWheelScreen.clears(); break;
            case 10: WanderingPet.clearStatics(); break;
            case 11: ItemListPopup.clears(); break;
            case 12: AnimatedMarker.clears(); break;
            case 13: Game.clears(); break;
            case 14: TextDialog.clears(); break;
            case 15: ImageLoader.clears(); break;
            case 16: PacketHandler2.clears(); break;
            case 17: ReelCell.clears(); break;
            case 18: BattleActor.clears(); break;
            case 19: InfoScreen.clears(); break;
            case 20: ChatScreen.clears(); break;
            case 21: RoomScreen.clears(); break;
            case 22: RewardPopup.clearState(); break;
            case 23: MessageHandler.clears(); break;
            case 24: PacketHandler.clears(); break;
            case 25: NetworkClient.clearInstance(); break;
            case 26: ProgressBar.clears(); break;
            case 27: Text.clears(); break;
            case 28: LoginScreen.clears(); break;
            case 29: ChoiceDialog.clears(); break;
            case 30: Config.clears(); break;
            case 31: ProfileScreen.clears(); break;
            case 32: BoardListScreen.clears(); break;
            case 33: CardBattle.clears(); break;
            case 34: PasswordScreen.clears(); break;
            case 35: ShopScreen.clears(); break;
            case 36: SessionManager.clears(); break;
            case 37: PlantSprite.clears(); break;
            case 38: GameMessageHandler.clears(); break;
            case 39: FriendSearchScreen.clears(); break;
            case 41: GameUtil.clears(); break;
            case 42: GomokuScreen.clears(); break;
            case 43: ItemShopScreen.clears(); break;
            case 44: ScrollList.clears(); break;
            case 45: GameMessageHandler2.clears(); break;
            case 46: RoomChatInput.clears(); break;
            case 47: TopUpScreen.clears(); break;
            case 48: AesCipher.clearStatics(); break;
            case 49: GameScreen.clears(); break;
            case 50: SkyGardenMidlet.clears(); break;
        }
    }

    static {
        // Created in the static initialiser, which the language runs on the first use of Static.
        // That is before the first regClass call, even one made from another class's static block.
        classIds = new Vector();
    }
}
