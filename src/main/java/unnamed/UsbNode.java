package unnamed;

/**
 * A device on a USB bus.
 */
public interface UsbNode {

  UsbBus getBus();

  UsbDeviceDescriptor getDeviceDescriptor();
}
