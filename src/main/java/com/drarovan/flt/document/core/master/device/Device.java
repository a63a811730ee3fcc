package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.Identifiable;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;

/**
 * A device as the parts that refer to its parameters see it: its parts by id, and the grid of the device chains it
 * holds (layers, cells).
 */
public interface Device {

    /** The id of the part within the device, by which {@link #findById} finds it again. */
    String getIdentifier(Identifiable part);

    /** The part of the device with the id and of the type, or null; an empty id is refused. */
    Object findById(String id, Class type) throws InvalidPresetIdentifierException;

    /** The device chains the device holds, by their place. */
    DeviceGrid getChildGrid();
}
