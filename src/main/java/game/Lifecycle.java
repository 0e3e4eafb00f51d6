/*
 * Contract for objects that accept a ByteStream listener and are notified when shown and hidden.
 */
package game;

public interface Lifecycle {
    public abstract void setListener(ByteStream listener);

    public abstract void onShow();

    public abstract void onHide();
}
