package unnamed;

import java.util.List;

/**
 * FLAC audio files.
 */
public class FlacFileType extends FileTypeBase {
    private static final String[] EXTENSIONS = new String[]{"flac"};
    private static final String[] MIME_TYPES = new String[]{"audio/flac"};
    private static final FlacFileType INSTANCE = new FlacFileType();

    public static FlacFileType instance() {
        return INSTANCE;
    }

    private FlacFileType() {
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
        return "FLAC audio";
    }

    @Override
    protected void addExtensions(List extensions) {
        super.addExtensions(extensions);
        extensions.add("flac");
    }

    @Override
    protected void addTypes(List types) {
        types.add("audio_file");
    }
}
