package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.ControlSurfaceException;

/**
 * A boolean the program computes on the document thread (e.g. whether a proxy has a target) and an extension
 * observes.
 */
public class ComputedBooleanValue extends ControlSurfaceObject implements BooleanValue {

   private final boolean mDefaultValue;
   private boolean mValueOnDocumentThread;
   private boolean mValue;
   private boolean mInterested;
   private boolean mSubscribed = true;
   private List mCallbacks;

   public ComputedBooleanValue(ControlSurfaceObject parent) {
      this(parent, false);
   }

   public ComputedBooleanValue(ControlSurfaceObject parent, boolean defaultValue) {
      this(parent, defaultValue, true);
   }

   public ComputedBooleanValue(ControlSurfaceObject parent, boolean defaultValue, boolean subscribed) {
      super(parent, true);
      mDefaultValue = defaultValue;
      mValue = defaultValue;
      mValueOnDocumentThread = defaultValue;
      mSubscribed = subscribed;
   }

   /**
    * Sets the value on the document thread; observers hear it on the controller's thread.
    */
   public void setBoolValue(boolean value) {
      assert Assertions.check(isDocumentThread());
      if (value != mValueOnDocumentThread) {
         mValueOnDocumentThread = value;
         queueCallback(this, () -> notifyObservers(value));
      }
   }

   /**
    * The value as last set on the document thread.
    */
   public boolean getBoolValue() {
      assert Assertions.check(isDocumentThread());
      return mValueOnDocumentThread;
   }

   public boolean getDefaultValue() {
      return mDefaultValue;
   }

   private void notifyObservers(boolean value) {
      assert Assertions.check(isControlSurfaceThread());
      if (value != mValue) {
         mValue = value;
         if (mCallbacks != null && mSubscribed) {
            for (BooleanValueChangedCallback callback : (List<BooleanValueChangedCallback>) mCallbacks) {
               callback.valueChanged(value);
            }
         }
      }
   }

   @Override
   public boolean get() {
      assert Assertions.check(isControlSurfaceThread());
      if (!mInterested) {
         throw new ControlSurfaceException("Value not marked as interested: call markInterested() or add an observer during init");
      }
      return mValue;
   }

   @Override
   public void markInterested() {
      mInterested = true;
   }

   @Override
   public void addValueObserver(BooleanValueChangedCallback callback) {
      assert Assertions.check(isControlSurfaceThread());
      notNull(callback, "callback");
      if (mCallbacks == null) {
         mCallbacks = new ArrayList(1);
      }
      mCallbacks.add(callback);
      mInterested = true;
      callback.valueChanged(mValue);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((BooleanValueChangedCallback) callback);
   }

   @Override
   public boolean isSubscribed() {
      return mSubscribed;
   }

   @Override
   public void setIsSubscribed(boolean value) {
      mSubscribed = value;
   }

   @Override
   public void subscribe() {
      mSubscribed = true;
   }

   @Override
   public void unsubscribe() {
      mSubscribed = false;
   }
}
