package unnamed;

import java.io.File;
import java.util.Locale;

/** The file type of a clip resource: a standard MIDI file, or audio that Java Sound reads. */
public class ClipFormat {
    private final String mExtension;
    private final boolean mAudio;

    protected ClipFormat(String extension, boolean audio) {
        mExtension = extension;
        mAudio = audio;
    }

    /** The format of the file by its extension, or null for files no clip is read from. */
    public static ClipFormat of(File file) {
        final String name = file.getName().toLowerCase(Locale.ROOT);
        final String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "mid":
            case "midi":
            case "smf":
                return new RawClipFormat(extension);
            case "wav":
            case "aif":
            case "aiff":
            case "au":
                return new ClipFormat(extension, true);
            default:
                return null;
        }
    }

    public String getExtension() {
        return mExtension;
    }

    public boolean isAudio() {
        return mAudio;
    }
}
