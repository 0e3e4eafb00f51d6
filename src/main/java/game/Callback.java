package game;

/**
 * Simple callback interface for void operations.
 */
public interface Callback {
    /**
     * Called with no arguments when the bound menu item or confirm dialog fires.
     */
    void execute();
}
