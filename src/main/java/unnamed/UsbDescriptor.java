/*
 * Shared JSON-serializable base type for the USB descriptor classes; it adds nothing.
 */
package unnamed;

import com.drarovan.base.json.parser.JsonSerializable;

public abstract class UsbDescriptor extends JsonSerializable {
}
