package unnamed;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.NotAByteValueException;
import com.drarovan.base.json.parser.NotAnInt16ValueException;

/**
 * An endpoint descriptor of a USB interface; read from and written to JSON with the field names of the USB
 * specification.
 */
public class UsbEndpoint extends UsbDescriptor {
  public final byte endpointAddress;
  public final byte attributes;
  public final short maxPacketSize;
  public final byte interval;

  public UsbEndpoint(final byte endpointAddress, final byte attributes, final short maxPacketSize, final byte interval) {
    this.endpointAddress = endpointAddress;
    this.attributes = attributes;
    this.maxPacketSize = maxPacketSize;
    this.interval = interval;
  }

  public UsbEndpoint(final JsonObject json) throws NotAByteValueException, NotAnInt16ValueException
  {
    this.endpointAddress = json.getByte("bEndpointAddress", (byte)0);
    this.attributes = json.getByte("bmAttributes", (byte)0);
    this.maxPacketSize = json.getShort("wMaxPacketSize", (short)0);
    this.interval = json.getByte("bInterval", (byte)0);
  }

  /** Endpoints with the direction bit set send data to the host. */
  public boolean isInput() {
    return (endpointAddress & 0x80) != 0;
  }

  @Override
  protected void writeJson(final JsonObject json) {
    json.put("bEndpointAddress", endpointAddress);
    json.put("bmAttributes", attributes);
    json.put("wMaxPacketSize", maxPacketSize);
    json.put("bInterval", interval);
  }
}
