package unnamed;

/**
 * Onsets of an audio file could not be found.
 */
public class OnsetAnalysisException extends Exception {
    public OnsetAnalysisException(String message) {
        super(message);
    }

    public OnsetAnalysisException(String message, Throwable cause) {
        super(message, cause);
    }
}
