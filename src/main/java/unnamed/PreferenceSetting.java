package unnamed;

/** A preference whose value is text, which tells its listeners when it changes. */
public interface PreferenceSetting {
    Object getValue();

    void setValue(String value);

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
