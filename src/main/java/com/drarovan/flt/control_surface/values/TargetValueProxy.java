package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.Objects;

import unnamed.Assertions;
import unnamed.Listener;
import unnamed.ValueChangedEventSource;

/**
 * A value of the project that an extension observes: the proxy listens to its target and tells the observers each
 * new value on the controller's thread; without a target it has its default value.
 */
public abstract class TargetValueProxy<T> extends ValueProxy implements Listener {

   /** The value while there is no target. */
   protected final T mDefaultValue;
   private T mValue;

   protected TargetValueProxy(ControlSurfaceObject parent, T defaultValue) {
      super(parent);
      mDefaultValue = defaultValue;
      mValue = defaultValue;
   }

   /**
    * The target's value now; on the document thread.
    */
   protected abstract T readTarget(Object target);

   /**
    * Starts or stops listening to the target.
    */
   protected void listen(Object target, boolean on) {
      if (on) {
         ((ValueChangedEventSource) target).addListener(this);
      } else {
         ((ValueChangedEventSource) target).removeListener(this);
      }
   }

   /**
    * Tells one observer the value.
    */
   protected abstract void callObserver(Object observer, T value);

   /**
    * The value the extension last heard.
    */
   protected final T value() {
      return mValue;
   }

   @Override
   protected void sendDefaultValue(ValueChangedCallback callback) {
      callObserver(callback, mValue);
   }

   @Override
   protected void connectToTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      listen(target, true);
      queueNotifyObservers(readTarget(target));
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      listen(target, false);
      queueNotifyObservers(mDefaultValue);
   }

   @Override
   public void eventOccurred(Object event) {
      final Object target = getTarget();
      if (target != null) {
         queueNotifyObservers(readTarget(target));
      }
   }

   private void queueNotifyObservers(T value) {
      queueCallback(this, () -> notifyObservers(value));
   }

   private void notifyObservers(T value) {
      assert Assertions.check(isControlSurfaceThread());
      if (!Objects.equals(value, mValue)) {
         mValue = value;
         if (mObservers != null) {
            for (Object observer : mObservers) {
               callObserver(observer, value);
            }
         }
      }
   }
}
