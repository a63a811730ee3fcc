package unnamed;

/**
 * An open USB device.
 */
public interface UsbConnection {

  UsbDevice getDevice();

  boolean isOpen();

  void close();
}
