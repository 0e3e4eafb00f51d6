/*
 * Action that closes the reward popup it was created for.
 */
package unnamed;

public final class CloseAction3 implements Action {

    private RewardPopup owner;

    CloseAction3(RewardPopup owner) {
        this.owner = owner;


    }

    public void execute() {
        owner.close();
    }

}
