/*
 * Holds one USB interface descriptor together with its endpoint descriptors, and carries them to
 * and from JSON under the USB specification's field names. The JSON constructor reads the six byte
 * fields and then builds the endpoints from the items of the "endpoints" array. writeJson puts the
 * same keys, so its output has the shape that constructor reads.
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

/**
 * An interface descriptor of a USB configuration, with its endpoints; read from and written to JSON with the
 * field names of the USB specification.
 */
public class UsbInterface extends UsbDescriptor {
  public final byte interfaceNumber;
  public final byte alternateSetting;
  public final byte interfaceClass;
  public final byte interfaceSubClass;
  public final byte interfaceProtocol;
  /**
   * Read from and written as iInterface: the index of the interface's string descriptor, kept
   * apart from interfaceNumber.
   */
  public final byte interfaceIndex;
  /**
   * The first constructor stores the caller's array itself, so later changes the caller makes to
   * that array show here.
   */
  public final UsbEndpoint[] endpoints;

  public UsbInterface(final byte interfaceNumber, final byte alternateSetting, final byte interfaceClass, final byte interfaceSubClass, final byte interfaceProtocol, final byte interfaceIndex, final UsbEndpoint[] endpoints) {
    this.interfaceNumber = interfaceNumber;
    this.alternateSetting = alternateSetting;
    this.interfaceClass = interfaceClass;
    this.interfaceSubClass = interfaceSubClass;
    this.interfaceProtocol = interfaceProtocol;
    this.interfaceIndex = interfaceIndex;
    this.endpoints = endpoints;
  }

  public UsbInterface(final JsonObject json) throws NotAByteValueException, NotANumericValueException, NotAStringValueException, NotAnArrayException, NotAnInt16ValueException, NotAnInt32ValueException, NotAnObjectException, ValueNotFoundException
  {
    this.interfaceNumber = json.getByte("bInterfaceNumber", (byte)0);
    this.alternateSetting = json.getByte("bAlternateSetting", (byte)0);
    this.interfaceClass = json.getByte("bInterfaceClass", (byte)0);
    this.interfaceSubClass = json.getByte("bInterfaceSubClass", (byte)0);
    this.interfaceProtocol = json.getByte("bInterfaceProtocol", (byte)0);
    this.interfaceIndex = json.getByte("iInterface", (byte)0);
    // Unlike the byte fields above, this read passes no default value. Each array item becomes a
    // UsbEndpoint through that class's JSON constructor, in the order of the array.
    this.endpoints = json.getArray("endpoints").mapToArray( arrayItem -> new UsbEndpoint(arrayItem) );
  }

  @Override
  protected void writeJson(final JsonObject json) {
    json.put("bInterfaceNumber", interfaceNumber);
    json.put("bAlternateSetting", alternateSetting);
    json.put("bInterfaceClass", interfaceClass);
    json.put("bInterfaceSubClass", interfaceSubClass);
    json.put("bInterfaceProtocol", interfaceProtocol);
    json.put("iInterface", interfaceIndex);
    // Puts the whole endpoint array under the "endpoints" key, which the JSON constructor reads
    // back item by item.
    json.put("endpoints", endpoints);
  }
}
