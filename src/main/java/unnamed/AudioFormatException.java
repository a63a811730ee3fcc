package unnamed;

/**
 * The format of an audio file is unknown or not supported.
 */
public class AudioFormatException extends java.io.IOException {
    public AudioFormatException(String message) {
        super(message);
    }
}
