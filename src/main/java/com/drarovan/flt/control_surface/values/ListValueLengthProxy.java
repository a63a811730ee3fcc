/*
 * Turns a target's observable value into an item count for extensions: readTarget measures the
 * target's value, and get and the integer observers report that count as an int.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.Collection;

import unnamed.Assertions;
import unnamed.ObservableValue;

/**
 * The length of a list of the project (e.g. the clips of a scene: a value holding a collection) that an extension
 * observes; 0 while the proxy has no target.
 */
public class ListValueLengthProxy extends TargetValueProxy<Integer> implements IntegerValue {

   public ListValueLengthProxy(ControlSurfaceObject parent) {
      super(parent, 0);
   }

   @Override
   public Class getTargetType() {
      // Any ObservableValue may be the target, and its value need not be a collection, since
      // readTarget handles that case.
      return ObservableValue.class;
   }

   @Override
   public void addValueObserver(IntegerValueChangedCallback callback) {
      doAddValueObserver(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      // A callback that is not an IntegerValueChangedCallback fails here with a
      // ClassCastException.
      addValueObserver((IntegerValueChangedCallback) callback);
   }

   @Override
   public int get() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return value();
   }

   @Override
   protected Integer readTarget(Object target) {
      final Object value = ((ObservableValue) target).getValue();
      // Only a Collection is counted: a list of three clips gives 3, while null or any other
      // object gives 0.
      return value instanceof Collection ? ((Collection) value).size() : 0;
   }

   @Override
   protected void callObserver(Object observer, Integer length) {
      ((IntegerValueChangedCallback) observer).valueChanged(length);
   }
}
