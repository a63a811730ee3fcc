package unnamed;

/** A key of a {@link KeyPad}: the layer played by its note, if it has one. */
public interface PadKey {
    /** The key's layer, or null for a key without one. */
    DeviceLayer getLayer();
}
