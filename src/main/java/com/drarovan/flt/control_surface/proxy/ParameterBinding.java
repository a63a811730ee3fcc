package com.drarovan.flt.control_surface.proxy;

import unnamed.HardwareBinding;

/**
 * A binding of a hardware control to a parameter an extension sees (absolute or relative): the parameter keeps it
 * while it is bound and enables it while the parameter has a target.
 */
public interface ParameterBinding extends HardwareBinding {
}
