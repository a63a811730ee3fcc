package unnamed;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.core.master.device.DeviceBase;
import com.drarovan.flt.document.core.master.device.DeviceDefinition;

/** What the browser does with the device the user picks in it: puts it in a place of a device chain. */
public interface BrowserAction extends Browsable {
    /** Makes a device of the definition and puts it in the action's place; returns the new device. */
    DeviceBase insert(DeviceDefinition definition) throws SerializationException;
}
