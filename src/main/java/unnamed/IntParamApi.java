package unnamed;

/** An int value of the model that can be read, set and listened to. */
public interface IntParamApi {
    int getValue();

    void setValue(int value);

    void addListener(Listener2 listener);

    void removeListener(Listener2 listener);
}
