package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.SettableRangedValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.List;

import unnamed.Assertions;
import unnamed.Listener;

/**
 * A value in a range (a {@link RangedValueTarget}) that an extension observes normalized to 0..1 and sets.
 */
public class RangedValueProxy extends ValueProxy implements SettableRangedValue, Listener {

   private double mValue;
   private double mRawValue;

   public RangedValueProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   @Override
   public Class getTargetType() {
      return RangedValueTarget.class;
   }

   @Override
   public void addValueObserver(DoubleValueChangedCallback callback) {
      doAddValueObserver(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((DoubleValueChangedCallback) callback);
   }

   @Override
   protected void sendDefaultValue(ValueChangedCallback callback) {
      ((DoubleValueChangedCallback) callback).valueChanged(mValue);
   }

   @Override
   public double get() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return mValue;
   }

   @Override
   public double getRaw() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return mRawValue;
   }

   @Override
   public void set(double value) {
      assert Assertions.check(isControlSurfaceThread());
      inRange(value, 0.0, 1.0, "value");
      exec(() -> {
         final RangedValueTarget target = (RangedValueTarget) getTarget();
         if (target != null && target.isSettable()) {
            target.setNormalizedValue(value);
         }
      });
   }

   @Override
   public void setRaw(double value) {
      assert Assertions.check(isControlSurfaceThread());
      isFinite(value, "value");
      exec(() -> {
         final RangedValueTarget target = (RangedValueTarget) getTarget();
         if (target != null) {
            target.setCurrentValue(value);
         }
      });
   }

   @Override
   public void inc(double increment) {
      assert Assertions.check(isControlSurfaceThread());
      isFinite(increment, "increment");
      exec(() -> {
         final RangedValueTarget target = (RangedValueTarget) getTarget();
         if (target != null) {
            target.incrementNormalized(increment);
         }
      });
   }

   @Override
   protected void connectToTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      ((RangedValueTarget) target).getValueChangedEventSource().addListener(this);
      queueNotifyObservers((RangedValueTarget) target);
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      ((RangedValueTarget) target).getValueChangedEventSource().removeListener(this);
      queueCallback(this, () -> notifyObservers(0.0, 0.0));
   }

   @Override
   public void eventOccurred(Object event) {
      final RangedValueTarget target = (RangedValueTarget) getTarget();
      if (target != null) {
         queueNotifyObservers(target);
      }
   }

   private void queueNotifyObservers(RangedValueTarget target) {
      final double value = target.getCurrentNormalizedValue();
      final double raw = target.getCurrentValue();
      queueCallback(this, () -> notifyObservers(value, raw));
   }

   private void notifyObservers(double value, double raw) {
      assert Assertions.check(isControlSurfaceThread());
      mRawValue = raw;
      if (value != mValue) {
         mValue = value;
         if (mObservers != null) {
            for (DoubleValueChangedCallback observer : (List<DoubleValueChangedCallback>) mObservers) {
               observer.valueChanged(value);
            }
         }
      }
   }
}
