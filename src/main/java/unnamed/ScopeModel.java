package unnamed;

/**
 * The data of a scope: the lowest and highest value of each step of the signal, as pairs, the newest last. It tells
 * its listeners its {@link ActivityState} (whether it is running or suspended) when that or its data changes, and
 * takes data only while it has users.
 */
public abstract class ScopeModel extends DataSource {
    /** Pairs of lowest and highest value (-1 .. 1) of each step; null while there is none. */
    public abstract float[] getScopeData();

    /** Counts the views that use the model. */
    public abstract SpectrumModel.Users getUsers();

    public abstract void addListener(Listener2 listener);

    public abstract void removeListener(Listener2 listener);
}
