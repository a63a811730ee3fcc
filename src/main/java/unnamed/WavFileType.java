package unnamed;

import java.util.List;

/**
 * WAV audio files.
 */
public class WavFileType extends FileTypeBase {
    private static final String[] EXTENSIONS = new String[]{"wav", "wave"};
    private static final String[] MIME_TYPES = new String[]{"audio/wav", "audio/x-wav"};
    private static final WavFileType INSTANCE = new WavFileType();

    public static WavFileType instance() {
        return INSTANCE;
    }

    public static WavFileType getInstance() {
        return INSTANCE;
    }

    private WavFileType() {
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
        return "WAV audio";
    }

    @Override
    protected void addExtensions(List extensions) {
        super.addExtensions(extensions);
        extensions.add("wav");
        extensions.add("wave");
    }

    @Override
    protected void addTypes(List types) {
        types.add("audio_file");
    }
}
