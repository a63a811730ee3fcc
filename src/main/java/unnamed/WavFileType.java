/*
 * Single shared file type for WAV audio, matched by the extensions wav and wave and by two MIME
 * types.
 */
package unnamed;

/**
 * WAV audio files.
 */
public class WavFileType extends AudioFileType {
    private static final WavFileType INSTANCE = new WavFileType();

    public static WavFileType instance() {
        return INSTANCE;
    }

    /**
     * Returns the same object as instance().
     */
    public static WavFileType getInstance() {
        return INSTANCE;
    }

    private WavFileType() {
        super("WAV audio", new String[]{"wav", "wave"}, new String[]{"audio/wav", "audio/x-wav"});
    }
}
