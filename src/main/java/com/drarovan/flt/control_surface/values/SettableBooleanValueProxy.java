package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.List;

import unnamed.Assertions;
import unnamed.BooleanTarget;
import unnamed.Listener;

/**
 * A boolean of the project (a {@link BooleanTarget}) that an extension observes and sets.
 */
public class SettableBooleanValueProxy extends ValueProxy implements SettableBooleanValue, Listener {

   private final boolean mDefaultValue;
   private boolean mValue;

   public SettableBooleanValueProxy(ControlSurfaceObject parent) {
      this(parent, false);
   }

   public SettableBooleanValueProxy(ControlSurfaceObject parent, boolean defaultValue) {
      super(parent);
      mDefaultValue = defaultValue;
      mValue = defaultValue;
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
      addValueObserver((BooleanValueChangedCallback) callback);
   }

   @Override
   protected void sendDefaultValue(ValueChangedCallback callback) {
      ((BooleanValueChangedCallback) callback).valueChanged(mValue);
   }

   @Override
   public boolean get() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return mValue;
   }

   @Override
   public void set(boolean value) {
      assert Assertions.check(isControlSurfaceThread());
      exec(() -> doSet(value));
   }

   @Override
   public void toggle() {
      assert Assertions.check(isControlSurfaceThread());
      exec(() -> {
         final BooleanTarget target = (BooleanTarget) getTarget();
         doSet(target != null ? !target.getBoolValue() : !mDefaultValue);
      });
   }

   /**
    * Sets the target's value; on the document thread.
    */
   protected void doSet(boolean value) {
      assert Assertions.check(isDocumentThread());
      final BooleanTarget target = (BooleanTarget) getTarget();
      if (target != null) {
         target.setBoolValue(value);
      }
   }

   @Override
   protected void connectToTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      ((BooleanTarget) target).addListener(this);
      queueNotifyObservers(((BooleanTarget) target).getBoolValue());
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      ((BooleanTarget) target).removeListener(this);
      queueNotifyObservers(mDefaultValue);
   }

   @Override
   public void eventOccurred(Object event) {
      assert Assertions.check(isDocumentThread());
      final BooleanTarget target = (BooleanTarget) getTarget();
      if (target != null) {
         queueNotifyObservers(target.getBoolValue());
      }
   }

   private void queueNotifyObservers(final boolean value) {
      queueCallback(this, () -> notifyObservers(value));
   }

   private void notifyObservers(boolean value) {
      assert Assertions.check(isControlSurfaceThread());
      if (value != mValue) {
         mValue = value;
         if (mObservers != null) {
            for (BooleanValueChangedCallback observer : (List<BooleanValueChangedCallback>) mObservers) {
               observer.valueChanged(value);
            }
         }
      }
   }
}
