package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * A ranged value whose target the program points at whichever value plays its part at the time (see
 * {@link RemappableParameterProxy}); a hardware control bound to it reaches the value through it.
 */
public class RemappableRangedValueProxy extends RangedValueProxy implements unnamed.BindingSource {

   public RemappableRangedValueProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   /**
    * The proxy of the value itself.
    */
   public RemappableRangedValueProxy getValueProxy() {
      return this;
   }
}
