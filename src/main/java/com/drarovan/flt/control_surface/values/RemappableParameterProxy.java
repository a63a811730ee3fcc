package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.Parameter;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.DeviceParameter;

/**
 * A parameter of the project that the program points at whichever value atom currently plays its part (e.g. the cue
 * volume of the project that is open); an extension observes it normalized to 0..1 and sets it.
 */
public class RemappableParameterProxy extends RemappableRangedValueProxy implements Parameter {
   private final ComputedBooleanValue mExists = new ComputedBooleanValue(this);

   public RemappableParameterProxy(ControlSurfaceObject parent, String key) {
      super(parent);
      setKey(key);
   }

   /**
    * Shows the given atom from now on, or nothing; on the document thread.
    */
   public final void setTargetAtom(DeviceParameter atom) {
      setTarget(atom != null ? ValueAtomParameterTarget.createForAtom(atom).getValueTarget() : null);
   }

   @Override
   public void setTarget(Object target) {
      super.setTarget(target);
      mExists.setBoolValue(getTarget() != null);
   }

   @Override
   public BooleanValue exists() {
      return mExists;
   }
}
