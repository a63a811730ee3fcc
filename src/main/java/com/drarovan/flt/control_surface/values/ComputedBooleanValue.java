package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * A boolean the program computes on the document thread (e.g. whether a proxy has a target) and an extension
 * observes.
 */
public class ComputedBooleanValue extends ComputedValue<Boolean, BooleanValueChangedCallback> implements BooleanValue {

   private final boolean mDefaultValue;

   public ComputedBooleanValue(ControlSurfaceObject parent) {
      this(parent, false);
   }

   public ComputedBooleanValue(ControlSurfaceObject parent, boolean defaultValue) {
      this(parent, defaultValue, true);
   }

   public ComputedBooleanValue(ControlSurfaceObject parent, boolean defaultValue, boolean subscribed) {
      super(parent, defaultValue, subscribed);
      mDefaultValue = defaultValue;
   }

   /**
    * Sets the value on the document thread; observers hear it on the controller's thread.
    */
   public void setBoolValue(boolean value) {
      setOnDocumentThread(value);
   }

   /**
    * The value as last set on the document thread.
    */
   public boolean getBoolValue() {
      return getOnDocumentThread();
   }

   /**
    * The value as the document thread reads and sets it.
    */
   public unnamed.BooleanValue2 getDocumentValue() {
      return new unnamed.BooleanValue2() {
         @Override
         public boolean getBoolValue() {
            return ComputedBooleanValue.this.getBoolValue();
         }

         @Override
         public void setBoolValue(boolean value) {
            ComputedBooleanValue.this.setBoolValue(value);
         }
      };
   }

   public boolean getDefaultValue() {
      return mDefaultValue;
   }

   @Override
   protected void callObserver(BooleanValueChangedCallback callback, Boolean value) {
      callback.valueChanged(value);
   }

   @Override
   public boolean get() {
      return getObservedValue();
   }

   @Override
   public void addValueObserver(BooleanValueChangedCallback callback) {
      observe(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((BooleanValueChangedCallback) callback);
   }
}
