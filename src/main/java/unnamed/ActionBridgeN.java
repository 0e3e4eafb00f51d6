/*
 * Action whose execute calls exit on the card top-up screen it was built with.
 */
package unnamed;

public final class ActionBridgeN implements Action {
    private CardTopUpScreen owner;
    ActionBridgeN(final CardTopUpScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.exit();
    }
}
