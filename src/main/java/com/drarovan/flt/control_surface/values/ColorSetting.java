/*
 * A color extension setting mirroring a ColorTarget. It starts from a non-null default color and
 * is interested from the start. Writes go through exec to the target. Observers get the red, green
 * and blue channels as floats. connectToSetting attaches the target and links the setting's
 * enabled and visible flags to the target's.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.api.Color;
import com.drarovan.extension.callback.ColorValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.SettableColorValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.ColorTarget;

/**
 * A setting of an extension that is a color.
 */
public class ColorSetting extends TargetValueProxy<Color> implements SettableColorValue, FlaggedSetting {
   private final SettingFlags mFlags;

   public ColorSetting(ControlSurfaceObject parent, String label, String category, Color defaultColor) {
      super(parent, defaultColor);
      // Runs after super, so a null default is passed on before it is rejected here.
      notNull(defaultColor, "initialColor");
      mFlags = new SettingFlags(label, category, this::exec);
   }

   @Override
   protected boolean shouldBeInterestedByDefault() {
      return true;
   }

   public Color getDefaultColor() {
      return mDefaultValue;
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

   /**
    * Each channel comes from the last value read, cast to float; the same holds for green and
    * blue.
    */
   @Override
   public float red() {
      return (float) value().getRed();
   }

   @Override
   public float green() {
      return (float) value().getGreen();
   }

   @Override
   public float blue() {
      return (float) value().getBlue();
   }

   @Override
   public void set(float red, float green, float blue) {
      // The color is built and checked on the calling thread, so an invalid color fails before
      // anything is queued.
      final Color color = Color.fromRGB(red, green, blue);
      validColor(color, "color");
      // Runs through exec. When no target is set by then, the color is dropped.
      exec(() -> {
         final ColorTarget target = (ColorTarget) getTarget();
         if (target != null)
            target.setValue(color);
      });
   }

   public void connectToSetting(ColorTarget target) {
      setTarget(target);
      // Unlike BooleanSetting, every ColorTarget supplies enabled and visible values, so no type
      // test is needed.
      mFlags.connect(target, target.getEnabledValue(), target.getVisibleValue());
   }

   /**
    * The flags are disconnected before the target is dropped; the argument is not used.
    */
   public void disconnectFromSetting(ColorTarget target) {
      mFlags.disconnect();
      setTarget(null);
   }

   @Override
   protected Color readTarget(Object target) {
      return (Color) ((ColorTarget) target).getValue();
   }

   /**
    * The channels are read through red(), green() and blue(), that is from value(), not from the
    * color argument.
    */
   @Override
   protected void callObserver(Object observer, Color color) {
      ((ColorValueChangedCallback) observer).valueChanged(red(), green(), blue());
   }

   @Override
   public SettingFlags getFlags() {
      return mFlags;
   }
}
