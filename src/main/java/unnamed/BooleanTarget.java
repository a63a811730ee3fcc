package unnamed;

/**
 * A boolean of the program that proxies of the extension API connect to: it can be read, set and listened to;
 * its listeners hear an {@link Event} with the old and the new value.
 */
public interface BooleanTarget extends BooleanValue2 {

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
