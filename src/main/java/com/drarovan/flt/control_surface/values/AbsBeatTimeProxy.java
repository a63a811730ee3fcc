package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * A position in beats (e.g. where a clip starts playing): any finite time.
 */
public class AbsBeatTimeProxy extends BeatTimeProxy {

   public AbsBeatTimeProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   @Override
   protected void checkTime(double beats) {
      isFinite(beats, "beats");
   }
}
