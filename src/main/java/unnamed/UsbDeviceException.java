package unnamed;

/**
 * A failure of an open USB device.
 */
public class UsbDeviceException extends UsbException {

  public UsbDeviceException(final UsbConnection device, final String message) {
    super(message);
    this.device = device;
  }

  public UsbConnection getConnection() {
    return device;
  }

  private final UsbConnection device;
}
