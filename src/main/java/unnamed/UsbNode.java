package unnamed;

/**
 * A device on a USB bus.
 */
public interface UsbNode {

  UsbBus getBus();

  UsbDeviceDescriptor getDeviceDescriptor();

  UsbConfigDescriptor getConfigDescriptor();

  /** The endpoint of the configuration with the address, or null when it has none. */
  default UsbEndpoint findEndpoint(final byte address) {
    for (final UsbInterface usbInterface : getConfigDescriptor().interfaces) {
      for (final UsbEndpoint endpoint : usbInterface.endpoints) {
        // The address is compared whole, direction bit included, so 0x81 and 0x01 differ. The
        // first match wins.
        if (endpoint.endpointAddress == address) {
          return endpoint;
        }
      }
    }
    return null;
  }
}
