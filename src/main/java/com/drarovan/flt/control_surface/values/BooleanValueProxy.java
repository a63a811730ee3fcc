/*
 * Mirrors a BooleanTarget for an extension. The proxy registers itself as a listener on its
 * target. TargetValueProxy reads the target through readTarget and passes each value to observers
 * through callObserver. get returns that kept value instead of reading the target.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.Assertions;
import unnamed.BooleanTarget;

/**
 * A boolean of the project (a {@link BooleanTarget}, e.g. whether any track is soloed) that an extension observes;
 * {@link SettableBooleanValueProxy} also sets it.
 */
public class BooleanValueProxy extends TargetValueProxy<Boolean> implements BooleanValue {

   /**
    * Starts at false until a target is read.
    */
   public BooleanValueProxy(ControlSurfaceObject parent) {
      this(parent, false);
   }

   public BooleanValueProxy(ControlSurfaceObject parent, boolean defaultValue) {
      super(parent, defaultValue);
   }

   @Override
   public Class getTargetType() {
      return BooleanTarget.class;
   }

   @Override
   public void addValueObserver(BooleanValueChangedCallback callback) {
      doAddValueObserver(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      // The generic callback must be a BooleanValueChangedCallback; the cast fails otherwise.
      addValueObserver((BooleanValueChangedCallback) callback);
   }

   @Override
   public boolean get() {
      // Only on the controller's thread, and only after checkCanGet passes; returns the value last
      // taken from the target.
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return value();
   }

   @Override
   protected Boolean readTarget(Object target) {
      return ((BooleanTarget) target).getBoolValue();
   }

   @Override
   protected void listen(Object target, boolean on) {
      // on adds this proxy as a listener of the target and off removes it, so each true call needs
      // a matching false call on the same target.
      if (on) {
         ((BooleanTarget) target).addListener(this);
      } else {
         ((BooleanTarget) target).removeListener(this);
      }
   }

   @Override
   protected void callObserver(Object observer, Boolean value) {
      ((BooleanValueChangedCallback) observer).valueChanged(value);
   }
}
