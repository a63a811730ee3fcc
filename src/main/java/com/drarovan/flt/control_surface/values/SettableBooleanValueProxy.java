/*
 * Lets extension code set or toggle a project boolean. Requests come in on the controller's thread
 * and are passed through exec to doSet, which writes to the BooleanTarget on the document thread.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.Assertions;
import unnamed.BooleanTarget;

/**
 * A boolean of the project (a {@link BooleanTarget}) that an extension observes and sets.
 */
public class SettableBooleanValueProxy extends BooleanValueProxy implements SettableBooleanValue {

   public SettableBooleanValueProxy(ControlSurfaceObject parent) {
      // Without a given default the value starts false.
      this(parent, false);
   }

   public SettableBooleanValueProxy(ControlSurfaceObject parent, boolean defaultValue) {
      super(parent, defaultValue);
   }

   @Override
   public void set(boolean value) {
      assert Assertions.check(isControlSurfaceThread());
      exec(() -> doSet(value));
   }

   @Override
   public void toggle() {
      assert Assertions.check(isControlSurfaceThread());
      exec(() -> {
         final BooleanTarget target = (BooleanTarget) getTarget();
         // The current value is read when the work runs, not at the call; with no target, doSet
         // ignores the flipped default.
         doSet(target != null ? !target.getBoolValue() : !mDefaultValue);
      });
   }

   /**
    * Sets the target's value; on the document thread.
    */
   protected void doSet(boolean value) {
      assert Assertions.check(isDocumentThread());
      final BooleanTarget target = (BooleanTarget) getTarget();
      if (target != null) {
         target.setBoolValue(value);
      }
   }
}
