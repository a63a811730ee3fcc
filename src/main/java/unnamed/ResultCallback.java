package unnamed;

/**
 * Receives the result of work done in the background, or the error that stopped it.
 */
public interface ResultCallback {
    void onResult(Object result);

    void onError(Exception error);
}
