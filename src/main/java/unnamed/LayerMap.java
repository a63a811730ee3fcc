package unnamed;

/** Which track of a device stands for the track of each of its layers. */
public interface LayerMap {
    /** The track mapped to the layer's track, or null. */
    Track2 trackFor(Track2 layerTrack);
}
