package com.drarovan.flt.control_surface.proxy;

import unnamed.HardwareBinding;

/**
 * Told when the user moved a hardware control that is bound to this object.
 */
public interface HardwareBindingInteractionListener {
   void interactedWithUsingController(HardwareBinding binding);
}
