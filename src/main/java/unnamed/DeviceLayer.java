package unnamed;

/** A layer of a device with layers (an instrument layer, a drum pad's chain): a device chain of its own. */
public interface DeviceLayer {
    DeviceChainTarget getDeviceChain();
}
