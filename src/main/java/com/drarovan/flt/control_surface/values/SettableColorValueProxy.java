package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.ColorValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.SettableColorValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.Assertions;
import unnamed.ObjectValue;

/**
 * The colour of an object of the project (a clip, a scene) that an extension observes and sets; black while the
 * proxy has no target.
 */
public class SettableColorValueProxy extends ValueProxy implements SettableColorValue {
   private ObjectValue mValue = ObjectValue.DEFAULT;

   public SettableColorValueProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   @Override
   public Class getTargetType() {
      return ObjectValue.class;
   }

   /**
    * Follows the colour; custom tells whether it is the object's own colour (not the one given when none was chosen).
    */
   public void setTarget(ObjectValue color, boolean custom) {
      setTarget(color);
   }

   /**
    * Follows the colour, which is the one at the index of the palette (-1: a colour of its own).
    */
   public void setTarget(ObjectValue color, int paletteIndex) {
      setTarget(color);
   }

   @Override
   public void addValueObserver(ColorValueChangedCallback callback) {
      doAddValueObserver(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((ColorValueChangedCallback) callback);
   }

   @Override
   protected void sendDefaultValue(ValueChangedCallback callback) {
      ((ColorValueChangedCallback) callback).valueChanged(mValue.getRed(), mValue.getGreen(), mValue.getBlue());
   }

   @Override
   public float red() {
      checkCanGet();
      return mValue.getRed();
   }

   @Override
   public float green() {
      checkCanGet();
      return mValue.getGreen();
   }

   @Override
   public float blue() {
      checkCanGet();
      return mValue.getBlue();
   }

   @Override
   public void set(float red, float green, float blue) {
      assert Assertions.check(isControlSurfaceThread());
      exec(() -> {
         final ObjectValue target = (ObjectValue) getTarget();
         if (target != null) {
            target.setValue(new ObjectValue(red, green, blue));
         }
      });
   }

   @Override
   protected void connectToTarget(Object target) {
      queueNotifyObservers((ObjectValue) target);
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      queueNotifyObservers(ObjectValue.DEFAULT);
   }

   private void queueNotifyObservers(ObjectValue color) {
      queueCallback(this, () -> notifyObservers(color));
   }

   private void notifyObservers(ObjectValue color) {
      assert Assertions.check(isControlSurfaceThread());
      if (!color.matches(mValue)) {
         mValue = color;
         if (mObservers != null) {
            for (Object observer : mObservers) {
               ((ColorValueChangedCallback) observer).valueChanged(color.getRed(), color.getGreen(), color.getBlue());
            }
         }
      }
   }
}
