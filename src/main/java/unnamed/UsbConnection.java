package unnamed;

/**
 * An open USB device.
 */
public interface UsbConnection {

  UsbDevice getDevice();

  boolean isOpen();

  void close();

  /**
   * Writes the data to an OUT endpoint, or reads into it from an IN endpoint, waiting up to timeout milliseconds;
   * returns the number of bytes transferred.
   */
  int transfer(byte endpointAddress, byte[] data, int timeout) throws UsbException;
}
