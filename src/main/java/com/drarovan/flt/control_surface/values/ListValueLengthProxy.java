package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.Collection;

import unnamed.Assertions;
import unnamed.Listener;
import unnamed.ObservableValue;

/**
 * The length of a list of the project (e.g. the clips of a scene: a value holding a collection) that an extension
 * observes; 0 while the proxy has no target.
 */
public class ListValueLengthProxy extends ValueProxy implements IntegerValue, Listener {
   private int mValue;

   public ListValueLengthProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   @Override
   public Class getTargetType() {
      return ObservableValue.class;
   }

   @Override
   public void addValueObserver(IntegerValueChangedCallback callback) {
      doAddValueObserver(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((IntegerValueChangedCallback) callback);
   }

   @Override
   protected void sendDefaultValue(ValueChangedCallback callback) {
      ((IntegerValueChangedCallback) callback).valueChanged(mValue);
   }

   @Override
   public int get() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return mValue;
   }

   @Override
   protected void connectToTarget(Object target) {
      ((ObservableValue) target).addListener(this);
      queueNotifyObservers(lengthOf((ObservableValue) target));
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      ((ObservableValue) target).removeListener(this);
      queueNotifyObservers(0);
   }

   @Override
   public void eventOccurred(Object event) {
      final ObservableValue target = (ObservableValue) getTarget();
      if (target != null) {
         queueNotifyObservers(lengthOf(target));
      }
   }

   private static int lengthOf(ObservableValue list) {
      final Object value = list.getValue();
      return value instanceof Collection ? ((Collection) value).size() : 0;
   }

   private void queueNotifyObservers(int length) {
      queueCallback(this, () -> notifyObservers(length));
   }

   private void notifyObservers(int length) {
      assert Assertions.check(isControlSurfaceThread());
      if (length != mValue) {
         mValue = length;
         if (mObservers != null) {
            for (Object observer : mObservers) {
               ((IntegerValueChangedCallback) observer).valueChanged(length);
            }
         }
      }
   }
}
