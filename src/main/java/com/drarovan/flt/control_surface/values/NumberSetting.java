package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.Setting;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.NumberTarget;
import unnamed.ParameterException;

/**
 * A setting of an extension that is a number in a range, set in steps.
 */
public class NumberSetting extends RangedValueProxy implements Setting {
   private final SettingFlags mFlags;
   private final double mMinValue;
   private final double mMaxValue;
   private final double mStepResolution;
   private final String mUnit;
   private final double mDefaultValue;
   private Object mSetting;

   public NumberSetting(ControlSurfaceObject parent, String label, String category, double minValue, double maxValue,
      double stepResolution, String unit, double defaultValue) {
      super(parent);
      if (!(minValue < maxValue))
         throw new ParameterException("minValue must be less than maxValue");
      if (defaultValue < minValue || defaultValue > maxValue)
         throw new ParameterException("The initial value must be between minValue and maxValue");
      mFlags = new SettingFlags(label, category);
      mMinValue = minValue;
      mMaxValue = maxValue;
      mStepResolution = stepResolution;
      mUnit = unit == null ? "" : unit;
      mDefaultValue = defaultValue;
   }

   @Override
   protected boolean shouldBeInterestedByDefault() {
      return true;
   }

   public double getMinValue() {
      return mMinValue;
   }

   public double getMaxValue() {
      return mMaxValue;
   }

   public double getStepResolution() {
      return mStepResolution;
   }

   public String getUnit() {
      return mUnit;
   }

   public double getDefaultValue() {
      return mDefaultValue;
   }

   public void connectToSetting(NumberTarget target) {
      mSetting = target;
      setTarget(target);
      mFlags.connect(target.getEnabledValue(), target.getVisibleValue());
   }

   public void disconnectFromSetting(NumberTarget target) {
      mFlags.disconnect();
      setTarget(null);
      mSetting = null;
   }

   /** The target the setting is connected to, or null. */
   public Object getSetting() {
      return mSetting;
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
