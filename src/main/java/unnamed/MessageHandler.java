package unnamed;

/**
 * Where the messages an extension prints go.
 */
public interface MessageHandler {

    void info(String message);

    void error(String message);
}
