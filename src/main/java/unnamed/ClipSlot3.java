package unnamed;

import com.drarovan.flt.document.core.iface.ChannelDocument;

/**
 * A launcher slot of a document as controllers see it: the slot of a track in a scene ({@link ClipContent2}) or a
 * scene's own slot across the tracks.
 */
public interface ClipSlot3 {
    /** What the slot belongs to, as the given type (e.g. the document), or null. */
    Object getAdapter(Class type);

    /** The document the slot belongs to, as the given type. */
    default Object getDocument(Class type) {
        return getAdapter(type);
    }

    /** The track (or group) the slot belongs to. */
    ChannelDocument getChannel();

    /** The index of the slot's scene. */
    int getIndex();

    /** Whether the slot holds no clip. */
    boolean isFree();

    /** Launches the slot's clip (or the scene); quantized when told to. */
    void launch(boolean quantized);

    void copyFrom(ClipSlot3 other);

    void moveTo(ClipSlot3 other);

    /** Removes the slot's clip (a scene's slot: the scene). */
    void delete();

    /** Shows in the program which slots a controller is on. */
    void startIndicating();

    void stopIndicating();

    default void startIndication() {
        startIndicating();
    }

    default void stopIndication() {
        stopIndicating();
    }
}
