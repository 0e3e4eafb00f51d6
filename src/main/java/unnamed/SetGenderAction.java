/*
 * Action that sets row 3 to the text that ProfileSaveAction maps to gender 1.
 */
package unnamed;

public final class SetGenderAction implements Action {

    private GenderMenuAction owner;

    SetGenderAction(GenderMenuAction owner) {
        this.owner = owner;
    }

    public void execute() {
        FriendInfoScreen.getRows(owner.screen)[3].setText("Nữ");
    }

}
