package unnamed;

import java.util.List;

/**
 * Opus audio files.
 */
public class OpusFileType extends FileTypeBase {
    private static final String[] EXTENSIONS = new String[]{"opus"};
    private static final String[] MIME_TYPES = new String[]{"audio/ogg"};
    private static final OpusFileType INSTANCE = new OpusFileType();

    public static OpusFileType instance() {
        return INSTANCE;
    }

    private OpusFileType() {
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
        return "Opus audio";
    }

    @Override
    protected void addExtensions(List extensions) {
        super.addExtensions(extensions);
        extensions.add("opus");
    }

    @Override
    protected void addTypes(List types) {
        types.add("audio_file");
    }
}
