package unnamed;

/** A chain of a device with layers that is known by its name (e.g. "FX" or "Sidechain"). */
public interface NamedChain extends ChainEntry {
    String getName();

    DeviceLayer getLayer();
}
