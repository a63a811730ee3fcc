/*
 * One shared instance describes FLAC audio by the extension flac and media type audio/flac.
 */
package unnamed;

/**
 * FLAC audio files.
 */
public class FlacFileType extends AudioFileType {
    private static final FlacFileType INSTANCE = new FlacFileType();

    public static FlacFileType instance() {
        return INSTANCE;
    }

    private FlacFileType() {
        super("FLAC audio", new String[]{"flac"}, new String[]{"audio/flac"});
    }
}
