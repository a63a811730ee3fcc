package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.List;

import unnamed.Assertions;
import unnamed.BooleanTarget;
import unnamed.Listener;

/**
 * A boolean of the project (a {@link BooleanTarget}, e.g. whether any track is soloed) that an extension observes;
 * {@link SettableBooleanValueProxy} also sets it.
 */
public class BooleanValueProxy extends ValueProxy implements BooleanValue, Listener {

   /** The value while there is no target. */
   protected final boolean mDefaultValue;
   private boolean mValue;

   public BooleanValueProxy(ControlSurfaceObject parent) {
      this(parent, false);
   }

   public BooleanValueProxy(ControlSurfaceObject parent, boolean defaultValue) {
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
