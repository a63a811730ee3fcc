package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.ControlSurfaceException;

/**
 * An integer the program computes on the document thread (e.g. the position of a bank item, the playing step of a
 * clip) and an extension observes; it holds its default while nothing is assigned.
 */
public class ComputedIntegerValue extends ControlSurfaceObject implements IntegerValue {

   private final int mDefaultValue;
   private int mValueOnDocumentThread;
   private int mValue;
   private boolean mInterested;
   private boolean mSubscribed = true;
   private List mCallbacks;

   public ComputedIntegerValue(ControlSurfaceObject parent, int defaultValue) {
      super(parent, true);
      mDefaultValue = defaultValue;
      mValue = defaultValue;
      mValueOnDocumentThread = defaultValue;
   }

   /**
    * Sets the value on the document thread; observers hear it on the controller's thread.
    */
   public void setIntegerValue(int value) {
      assert Assertions.check(isDocumentThread());
      if (value != mValueOnDocumentThread) {
         mValueOnDocumentThread = value;
         queueCallback(this, () -> notifyObservers(value));
      }
   }

   /**
    * Goes back to the default value, as when the proxy lost its target.
    */
   public void unassigned() {
      setIntegerValue(mDefaultValue);
   }

   private void notifyObservers(int value) {
      assert Assertions.check(isControlSurfaceThread());
      if (value != mValue) {
         mValue = value;
         if (mCallbacks != null && mSubscribed) {
            for (IntegerValueChangedCallback callback : (List<IntegerValueChangedCallback>) mCallbacks) {
               callback.valueChanged(value);
            }
         }
      }
   }

   @Override
   public int get() {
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
   public void addValueObserver(IntegerValueChangedCallback callback) {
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
      addValueObserver((IntegerValueChangedCallback) callback);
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
