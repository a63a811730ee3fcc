package com.drarovan.flt.document.core.master.device;

import java.util.List;

/** A device that comes with the program. */
public interface BuiltinSource extends DeviceSource {
    DeviceDefinition deviceDefinition();

    List parameterList();
}
