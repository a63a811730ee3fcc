package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Assertions;
import unnamed.ControlSurfaceException;

/**
 * A value the program computes on the document thread and an extension observes on the controller's thread; the
 * kinds of value differ only in the type of the value and of its observers.
 */
public abstract class ComputedValue<T, C> extends ControlSurfaceObject {

   private T mValueOnDocumentThread;
   private T mValue;
   private boolean mInterested;
   private boolean mSubscribed;
   private List<C> mCallbacks;

   protected ComputedValue(ControlSurfaceObject parent, T defaultValue, boolean subscribed) {
      super(parent, true);
      mValue = defaultValue;
      mValueOnDocumentThread = defaultValue;
      mSubscribed = subscribed;
   }

   /**
    * Tells one observer the value.
    */
   protected abstract void callObserver(C callback, T value);

   /**
    * Sets the value on the document thread; observers hear it on the controller's thread.
    */
   protected void setOnDocumentThread(T value) {
      assert Assertions.check(isDocumentThread());
      if (!Objects.equals(value, mValueOnDocumentThread)) {
         mValueOnDocumentThread = value;
         queueCallback(this, () -> notifyObservers(value));
      }
   }

   /**
    * The value as last set on the document thread.
    */
   protected T getOnDocumentThread() {
      assert Assertions.check(isDocumentThread());
      return mValueOnDocumentThread;
   }

   private void notifyObservers(T value) {
      assert Assertions.check(isControlSurfaceThread());
      if (!Objects.equals(value, mValue)) {
         mValue = value;
         if (mCallbacks != null && mSubscribed) {
            for (C callback : mCallbacks) {
               callObserver(callback, value);
            }
         }
      }
   }

   /**
    * The value as the controller's thread last heard it.
    */
   protected T getObservedValue() {
      assert Assertions.check(isControlSurfaceThread());
      if (!mInterested) {
         throw new ControlSurfaceException("Value not marked as interested: call markInterested() or add an observer during init");
      }
      return mValue;
   }

   public void markInterested() {
      mInterested = true;
   }

   protected void observe(C callback) {
      assert Assertions.check(isControlSurfaceThread());
      notNull(callback, "callback");
      if (mCallbacks == null) {
         mCallbacks = new ArrayList<>(1);
      }
      mCallbacks.add(callback);
      mInterested = true;
      callObserver(callback, mValue);
   }

   public boolean isSubscribed() {
      return mSubscribed;
   }

   public void setIsSubscribed(boolean value) {
      mSubscribed = value;
   }

   public void subscribe() {
      mSubscribed = true;
   }

   public void unsubscribe() {
      mSubscribed = false;
   }
}
