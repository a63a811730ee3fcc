/*
 * Keeps an exists flag in step with the target. setTarget first runs the base class's target swap,
 * including any connect and disconnect work, and then sets the computed boolean to whether a
 * target is now held.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.ObjectProxy;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;

import unnamed.Assertions;

/**
 * Proxy whose {@link #exists()} value tells whether it currently has a target.
 */
public abstract class ControlSurfaceObjectProxy<T> extends ControlSurfaceProxy<T> implements ObjectProxy {
   private final ComputedBooleanValue mExists = new ComputedBooleanValue(this);

   protected ControlSurfaceObjectProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   @Override
   public void setTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      assert Assertions.check(isTargetValid(target));
      super.setTarget(target);
      // Set after super.setTarget, so observers see true only once a subscribed proxy has already
      // connected to the new target.
      mExists.setBoolValue(getTarget() != null);
   }

   @Override
   public final BooleanValue exists() {
      return mExists;
   }
}
