/*
 * Action whose execute does nothing; the garden screen argument is not stored.
 */
package unnamed;

public final class NoOpAction implements Action {
    NoOpAction(final GardenScreen gardenScreen) {
        super();
    }

    @Override
    public void execute() {
    }
}
