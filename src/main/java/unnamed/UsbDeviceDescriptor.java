/*
 * Holds the vendor and product ids of a USB device and carries them to and from JSON under the
 * keys idVendor and idProduct, so the output of writeJson has the shape the JSON constructor reads
 * back.
 */
package unnamed;

/**
 * The device descriptor of a USB device: who made it and what it is.
 */
public class UsbDeviceDescriptor extends UsbDescriptor {
  public final short vendorId;
  public final short productId;

  public UsbDeviceDescriptor(final short vendorId, final short productId) {
    this.vendorId = vendorId;
    this.productId = productId;
  }

  /**
   * Each key is read with 0 passed as its default value.
   */
  public UsbDeviceDescriptor(final com.drarovan.base.json.parser.JsonObject json)
      throws com.drarovan.base.json.parser.NotAnInt16ValueException {
    this.vendorId = json.getShort("idVendor", (short)0);
    this.productId = json.getShort("idProduct", (short)0);
  }

  @Override
  protected void writeJson(final com.drarovan.base.json.parser.JsonObject json) {
    json.put("idVendor", vendorId);
    json.put("idProduct", productId);
  }
}
