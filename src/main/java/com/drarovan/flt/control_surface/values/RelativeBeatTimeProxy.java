package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * A length in beats (e.g. of a clip's loop): longer than nothing.
 */
public class RelativeBeatTimeProxy extends BeatTimeProxy {

   public RelativeBeatTimeProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   @Override
   protected void checkTime(double beats) {
      isFinite(beats, "beats");
      greaterThan(beats, 0.0, "beats");
   }
}
