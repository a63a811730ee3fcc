package unnamed;

/**
 * A failure to use a USB device.
 */
public class UsbException extends java.io.IOException {

  public UsbException(final String message) {
    super(message);
  }
}
