package unnamed;

import java.io.File;

/** A file that the media library has indexed: its type, the entry it was found in and, once read, its metadata. */
public class ContentItem {
    private final File file;
    private final ContentType type;
    private final SortKey source;
    private volatile ItemMetadata metadata;

    public ContentItem(File file, ContentType type, SortKey source) {
        this.file = file;
        this.type = type;
        this.source = source;
    }

    public File getFile() {
        return file;
    }

    public ContentType getType() {
        return type;
    }

    public SortKey getSource() {
        return source;
    }

    /** The metadata read from the file, or null where it has not been read or the file has none. */
    public ItemMetadata getMetadata() {
        return metadata;
    }

    void setMetadata(ItemMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return type.getId() + ":" + file;
    }
}
