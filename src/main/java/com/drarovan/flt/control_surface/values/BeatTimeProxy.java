package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.SettableBeatTimeValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.Assertions;
import unnamed.SettableDoubleValue;

/**
 * A time in beats of the project (a {@link SettableDoubleValue} that tells its listeners of changes, e.g. a clip's
 * loop start) that an extension observes and sets.
 */
public abstract class BeatTimeProxy extends TargetValueProxy<Double> implements SettableBeatTimeValue {

   protected BeatTimeProxy(ControlSurfaceObject parent) {
      super(parent, 0.0);
   }

   @Override
   public Class getTargetType() {
      return SettableDoubleValue.class;
   }

   /**
    * Fails for a time this kind of time cannot be; on the controller's thread.
    */
   protected abstract void checkTime(double beats);

   @Override
   public void addValueObserver(DoubleValueChangedCallback callback) {
      doAddValueObserver(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((DoubleValueChangedCallback) callback);
   }

   @Override
   public double get() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return value();
   }

   @Override
   public void set(double beats) {
      assert Assertions.check(isControlSurfaceThread());
      checkTime(beats);
      exec(() -> {
         final SettableDoubleValue target = (SettableDoubleValue) getTarget();
         if (target != null) {
            target.setDoubleValue(beats);
         }
      });
   }

   @Override
   protected Double readTarget(Object target) {
      return ((SettableDoubleValue) target).getDoubleValue();
   }

   @Override
   protected void callObserver(Object observer, Double value) {
      ((DoubleValueChangedCallback) observer).valueChanged(value);
   }
}
