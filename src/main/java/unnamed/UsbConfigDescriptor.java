/*
 * Holds a USB configuration descriptor and its interfaces. It is built from values or from a JSON
 * object whose keys follow the USB field names, and writes the same keys back.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.NotAByteValueException;
import com.drarovan.base.json.parser.NotANumericValueException;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.NotAnArrayException;
import com.drarovan.base.json.parser.NotAnInt16ValueException;
import com.drarovan.base.json.parser.NotAnInt32ValueException;
import com.drarovan.base.json.parser.NotAnObjectException;
import com.drarovan.base.json.parser.ValueNotFoundException;

public class UsbConfigDescriptor extends UsbDescriptor {
  /**
   * Java bytes are signed, so descriptor values above 127 read as negative numbers; mask with 0xFF
   * to get the unsigned value.
   */
  public final byte descriptorType;
  public final short totalLength;
  public final  UsbInterface[] interfaces;
  public final byte configurationValue;
  public final byte configurationIndex;
  public final byte attributes;
  public final byte maxPower;

  /**
   * The interfaces array is stored as passed, not copied.
   */
  public UsbConfigDescriptor(final byte descriptorType, final short totalLength, final UsbInterface[] interfaces, final byte configurationValue, final byte configurationIndex, final byte attributes, final byte maxPower) {
    this.descriptorType = descriptorType;
    this.totalLength = totalLength;
    this.interfaces = interfaces;
    this.configurationValue = configurationValue;
    this.configurationIndex = configurationIndex;
    this.attributes = attributes;
    this.maxPower = maxPower;
  }

  public UsbConfigDescriptor(final JsonObject json) throws NotAByteValueException, NotANumericValueException, NotAStringValueException, NotAnArrayException, NotAnInt16ValueException, NotAnInt32ValueException, NotAnObjectException, ValueNotFoundException
  {
    // Each scalar field falls back to zero when its key is absent; the interfaces array is read
    // with no default.
    this.descriptorType = json.getByte("bDescriptorType", (byte)0);
    this.totalLength = json.getShort("wTotalLength", (short)0);
    // Each element of the interfaces array becomes a UsbInterface through its JSON constructor.
    this.interfaces = json.getArray("interfaces").mapToArray( arrayItem -> new UsbInterface(arrayItem) );
    this.configurationValue = json.getByte("bConfigurationValue", (byte)0);
    // The i prefix marks a string descriptor index in the USB naming.
    this.configurationIndex = json.getByte("iConfiguration", (byte)0);
    this.attributes = json.getByte("bmAttributes", (byte)0);
    this.maxPower = json.getByte("bMaxPower", (byte)0);
  }

  @Override
  protected void writeJson(final JsonObject json) {
    // The keys match those read by the JSON constructor, so a written descriptor reads back with
    // the same values.
    json.put("bDescriptorType", this.descriptorType);
    json.put("wTotalLength", this.totalLength);
    json.put("interfaces", interfaces);
    json.put("bConfigurationValue", configurationValue);
    json.put("iConfiguration", configurationIndex);
    json.put("bmAttributes", attributes);
    json.put("bMaxPower", maxPower);
  }
}
