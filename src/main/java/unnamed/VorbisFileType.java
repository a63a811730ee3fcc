/*
 * Single shared file type for Ogg Vorbis audio, known by the extension ogg and the MIME type
 * audio/ogg.
 */
package unnamed;

/**
 * Ogg Vorbis audio files.
 */
public class VorbisFileType extends AudioFileType {
    private static final VorbisFileType INSTANCE = new VorbisFileType();

    public static VorbisFileType instance() {
        return INSTANCE;
    }

    private VorbisFileType() {
        super("Ogg Vorbis audio", new String[]{"ogg"}, new String[]{"audio/ogg"});
    }
}
