/*
 * Reports a closed USB device connection with a fixed message.
 */
package unnamed;

public class UsbDeviceClosedException extends UsbDeviceException {

  public UsbDeviceClosedException(UsbConnection device) {
    super(device, "USB device has been closed");
  }
}
