package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.control_surface.values.IndexedValueAtomProxy;
import com.drarovan.ramona.core.EnumValue2;

/**
 * The cross-fader side of a track (A, B or AB) as an extension sees and sets it; the values are known by their
 * names.
 */
class TrackProxyClosure extends IndexedValueAtomProxy {
   private final TrackProxy mTrack;

   TrackProxyClosure(ControlSurfaceObject parent, TrackProxy track, EnumValue2 defaultValue) {
      super(parent, defaultValue);
      mTrack = track;
   }

   @Override
   protected String getEnumValueId(EnumValue2 value) {
      return value.getName();
   }

   @Override
   protected String getEnumValueShortName(EnumValue2 value) {
      return value.getName();
   }
}
