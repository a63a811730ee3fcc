/*
 * Describes an audio file type by a fixed display name, extensions and MIME types, which
 * subclasses pass to the constructor.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A type of audio file: its name, extensions and MIME types; its files are audio files.
 */
public abstract class AudioFileType extends FileTypeBase {
    private final String displayName;
    private final String[] extensions;
    private final String[] mimeTypes;

    protected AudioFileType(String displayName, String[] extensions, String[] mimeTypes) {
        this.displayName = displayName;
        this.extensions = extensions;
        this.mimeTypes = mimeTypes;
    }

    @Override
    public String[] getExtensions() {
        return extensions;
    }

    @Override
    public String[] getMimeTypes() {
        return mimeTypes;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    protected void addExtensions(List extensions) {
        // The base class's extensions come first, then this type's own, appended in array order.
        super.addExtensions(extensions);
        Collections.addAll(extensions, this.extensions);
    }

    @Override
    protected void addTypes(List types) {
        // Adds only the audio_file type name; the base class's addTypes is not called.
        types.add("audio_file");
    }
}
