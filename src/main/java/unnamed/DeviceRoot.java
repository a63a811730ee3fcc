package unnamed;

/** The collection of the library holding the devices that a browser tab shows. */
public interface DeviceRoot extends DocumentSession {
}
