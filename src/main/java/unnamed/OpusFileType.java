/*
 * One shared file type for Opus audio, registered under "opus" and "audio/ogg".
 */
package unnamed;

/**
 * Opus audio files.
 */
public class OpusFileType extends AudioFileType {
    private static final OpusFileType INSTANCE = new OpusFileType();

    public static OpusFileType instance() {
        return INSTANCE;
    }

    private OpusFileType() {
        super("Opus audio", new String[]{"opus"}, new String[]{"audio/ogg"});
    }
}
