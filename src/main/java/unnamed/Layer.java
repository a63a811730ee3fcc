package unnamed;

/** A layer of a layered device (a chain of a layer or drum device), in its place among the layers. */
public interface Layer {
    int getIndex();

    /** The device chain of the layer, as a device of its track, or null. */
    default Track2 getTrack() {
        return null;
    }
}
