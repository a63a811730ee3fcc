package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * An integer the program computes on the document thread (e.g. the position of a bank item, the playing step of a
 * clip) and an extension observes; it holds its default while nothing is assigned.
 */
public class ComputedIntegerValue extends ComputedValue<Integer, IntegerValueChangedCallback> implements IntegerValue {

   private final int mDefaultValue;

   public ComputedIntegerValue(ControlSurfaceObject parent, int defaultValue) {
      super(parent, defaultValue, true);
      mDefaultValue = defaultValue;
   }

   /**
    * Sets the value on the document thread; observers hear it on the controller's thread.
    */
   public void setIntegerValue(int value) {
      setOnDocumentThread(value);
   }

   /**
    * Goes back to the default value, as when the proxy lost its target.
    */
   public void unassigned() {
      setIntegerValue(mDefaultValue);
   }

   @Override
   protected void callObserver(IntegerValueChangedCallback callback, Integer value) {
      callback.valueChanged(value);
   }

   @Override
   public int get() {
      return getObservedValue();
   }

   @Override
   public void addValueObserver(IntegerValueChangedCallback callback) {
      observe(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((IntegerValueChangedCallback) callback);
   }
}
