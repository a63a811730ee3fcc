package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.api.Color;
import com.drarovan.extension.callback.ColorValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.SettableColorValue;
import com.drarovan.extension.controller.api.Setting;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.List;

import unnamed.Assertions;
import unnamed.ColorTarget;
import unnamed.Listener;

/**
 * A setting of an extension that is a color.
 */
public class ColorSetting extends ValueProxy implements SettableColorValue, Setting, Listener {
   private final SettingFlags mFlags;
   private final Color mDefaultColor;
   private Color mValue;
   private Object mSetting;

   public ColorSetting(ControlSurfaceObject parent, String label, String category, Color defaultColor) {
      super(parent);
      notNull(defaultColor, "initialColor");
      mFlags = new SettingFlags(label, category);
      mDefaultColor = defaultColor;
      mValue = defaultColor;
   }

   @Override
   protected boolean shouldBeInterestedByDefault() {
      return true;
   }

   public Color getDefaultColor() {
      return mDefaultColor;
   }

   @Override
   public Class getTargetType() {
      return ColorTarget.class;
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
      ((ColorValueChangedCallback) callback).valueChanged(red(), green(), blue());
   }

   @Override
   public float red() {
      return (float) mValue.getRed();
   }

   @Override
   public float green() {
      return (float) mValue.getGreen();
   }

   @Override
   public float blue() {
      return (float) mValue.getBlue();
   }

   @Override
   public void set(float red, float green, float blue) {
      final Color color = Color.fromRGB(red, green, blue);
      validColor(color, "color");
      exec(() -> {
         final ColorTarget target = (ColorTarget) getTarget();
         if (target != null)
            target.setValue(color);
      });
   }

   public void connectToSetting(ColorTarget target) {
      mSetting = target;
      setTarget(target);
      mFlags.connect(target.getEnabledValue(), target.getVisibleValue());
   }

   public void disconnectFromSetting(ColorTarget target) {
      mFlags.disconnect();
      setTarget(null);
      mSetting = null;
   }

   /** The target the setting is connected to, or null. */
   public Object getSetting() {
      return mSetting;
   }


   @Override
   protected void connectToTarget(Object target) {
      ((ColorTarget) target).addListener(this);
      queueNotifyObservers((Color) ((ColorTarget) target).getValue());
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      ((ColorTarget) target).removeListener(this);
      queueNotifyObservers(mDefaultColor);
   }

   @Override
   public void eventOccurred(Object event) {
      final ColorTarget target = (ColorTarget) getTarget();
      if (target != null)
         queueNotifyObservers((Color) target.getValue());
   }

   private void queueNotifyObservers(Color color) {
      queueCallback(this, () -> notifyObservers(color));
   }

   private void notifyObservers(Color color) {
      assert Assertions.check(isControlSurfaceThread());
      if (!color.equals(mValue)) {
         mValue = color;
         if (mObservers != null) {
            for (ColorValueChangedCallback observer : (List<ColorValueChangedCallback>) mObservers)
               observer.valueChanged(red(), green(), blue());
         }
      }
   }

   public boolean isEnabledByDefault() {
      return mFlags.isEnabledByDefault();
   }

   public boolean isVisibleByDefault() {
      return mFlags.isVisibleByDefault();
   }

   @Override
   public String getLabel() {
      return mFlags.getLabel();
   }

   @Override
   public String getCategory() {
      return mFlags.getCategory();
   }

   @Override
   public void enable() {
      exec(() -> mFlags.setEnabled(true));
   }

   @Override
   public void disable() {
      exec(() -> mFlags.setEnabled(false));
   }

   @Override
   public void show() {
      exec(() -> mFlags.setVisible(true));
   }

   @Override
   public void hide() {
      exec(() -> mFlags.setVisible(false));
   }
}
