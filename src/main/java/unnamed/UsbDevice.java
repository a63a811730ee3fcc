package unnamed;

import java.util.List;

public interface UsbDevice extends UsbNode {

  UsbConnection open() throws UsbException;

  /**
   * Returns the bus to which this node is connected.
   */
  UsbBus getBus();

  /**
   * Returns the index of this device among the devices of the same kind on its bus.
   */
  default int indexOnBus() {
    assert AssertUtil.isTrue(getBus().getDispatcher().isEventDispatchThread());
    List<UsbDevice> nodes = getBus().getDevices();
    int n = 0;
    UsbDeviceDescriptor ownDescriptor = this.getDeviceDescriptor();
    for (UsbDevice node : nodes) {
      if (node == this) {
        return n;
      }
      UsbDeviceDescriptor descriptor = node.getDeviceDescriptor();
      if (descriptor.vendorId == ownDescriptor.vendorId
          && (descriptor.productId == ownDescriptor.productId)) {
        n++;
      }
    }
    // Should not happen because we expect to find this somewhere in the node list:
    assert AssertUtil.fail("Device not found");
    return -1;
  }
}
