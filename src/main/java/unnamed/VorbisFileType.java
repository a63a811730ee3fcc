package unnamed;

import java.util.List;

/**
 * Ogg Vorbis audio files.
 */
public class VorbisFileType extends FileTypeBase {
    private static final String[] EXTENSIONS = new String[]{"ogg"};
    private static final String[] MIME_TYPES = new String[]{"audio/ogg"};
    private static final VorbisFileType INSTANCE = new VorbisFileType();

    public static VorbisFileType instance() {
        return INSTANCE;
    }

    private VorbisFileType() {
    }

    @Override
    public String[] getExtensions() {
        return EXTENSIONS;
    }

    @Override
    public String[] getMimeTypes() {
        return MIME_TYPES;
    }

    @Override
    public String getDisplayName() {
        return "Ogg Vorbis audio";
    }

    @Override
    protected void addExtensions(List extensions) {
        super.addExtensions(extensions);
        extensions.add("ogg");
    }

    @Override
    protected void addTypes(List types) {
        types.add("audio_file");
    }
}
