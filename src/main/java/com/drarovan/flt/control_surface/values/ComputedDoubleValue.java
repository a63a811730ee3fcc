package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.DoubleValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.SettableDoubleValue;

/**
 * A number the program computes on the document thread (e.g. the value of a hardware control's target) and an
 * extension observes.
 */
public class ComputedDoubleValue extends ComputedValue<Double, DoubleValueChangedCallback> implements DoubleValue {

   private final SettableDoubleValue mDocumentValue = new SettableDoubleValue() {
      @Override
      public double getDoubleValue() {
         return getOnDocumentThread();
      }

      @Override
      public void setDoubleValue(double value) {
         setOnDocumentThread(value);
      }
   };

   public ComputedDoubleValue(ControlSurfaceObject parent, double defaultValue) {
      this(parent, defaultValue, true);
   }

   public ComputedDoubleValue(ControlSurfaceObject parent, double defaultValue, boolean subscribed) {
      super(parent, defaultValue, subscribed);
   }

   /**
    * Sets the value on the document thread; observers hear it on the controller's thread.
    */
   public void setDoubleValue(double value) {
      setOnDocumentThread(value);
   }

   /**
    * The value as the document thread reads and sets it.
    */
   public SettableDoubleValue getDocumentValue() {
      return mDocumentValue;
   }

   @Override
   protected void callObserver(DoubleValueChangedCallback callback, Double value) {
      callback.valueChanged(value);
   }

   @Override
   public double get() {
      return getObservedValue();
   }

   @Override
   public void addValueObserver(DoubleValueChangedCallback callback) {
      observe(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((DoubleValueChangedCallback) callback);
   }
}
