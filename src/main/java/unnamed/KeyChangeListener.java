package unnamed;

/** Hears that the key of a target entry changed (so the parameter it follows changed). */
public interface KeyChangeListener {
    void keyChanged(Object entry);
}
