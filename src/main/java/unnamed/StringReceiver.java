package unnamed;

/** Takes the string values of an observable value. */
public interface StringReceiver {
    void receive(String value);
}
