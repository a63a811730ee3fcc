package unnamed;

import java.util.UUID;

/** The id of a piece of content a project loads into a device (a preset, a pasted or duplicated device). */
public final class ContentId {
    private final UUID mId;

    public ContentId(UUID id) {
        mId = id;
    }

    public static ContentId create() {
        return new ContentId(UUID.randomUUID());
    }

    public UUID getId() {
        return mId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContentId && ((ContentId) o).mId.equals(mId);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }

    @Override
    public String toString() {
        return mId.toString();
    }
}
