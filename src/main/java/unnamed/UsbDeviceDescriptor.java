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

  @Override
  protected void writeJson(final com.drarovan.base.json.parser.JsonObject json) {
    json.put("idVendor", vendorId);
    json.put("idProduct", productId);
  }
}
