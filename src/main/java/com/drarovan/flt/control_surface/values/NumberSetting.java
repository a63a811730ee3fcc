/*
 * Holds a number setting's fixed bounds, step, unit and default beside its SettingFlags.
 * Connecting to a NumberTarget points the inherited ranged value at that target and hands the
 * flags the target's enabled and visible values. Disconnecting drops both again.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.NumberTarget;
import unnamed.ParameterException;

/**
 * A setting of an extension that is a number in a range, set in steps.
 */
public class NumberSetting extends RangedValueProxy implements FlaggedSetting {
   private final SettingFlags mFlags;
   private final double mMinValue;
   private final double mMaxValue;
   private final double mStepResolution;
   private final String mUnit;
   private final double mDefaultValue;

   public NumberSetting(ControlSurfaceObject parent, String label, String category, double minValue, double maxValue,
      double stepResolution, String unit, double defaultValue) {
      super(parent);
      // Written as a negated less-than so that equal bounds, and NaN bounds, are rejected too.
      if (!(minValue < maxValue))
         throw new ParameterException("minValue must be less than maxValue");
      if (defaultValue < minValue || defaultValue > maxValue)
         throw new ParameterException("The initial value must be between minValue and maxValue");
      // The flags are given this object's exec to run their work.
      mFlags = new SettingFlags(label, category, this::exec);
      mMinValue = minValue;
      mMaxValue = maxValue;
      mStepResolution = stepResolution;
      // A null unit becomes the empty string, so getUnit never returns null.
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
      setTarget(target);
      mFlags.connect(target, target.getEnabledValue(), target.getVisibleValue());
   }

   public void disconnectFromSetting(NumberTarget target) {
      // The flags are cleared before the target is dropped, the reverse of the order
      // connectToSetting uses.
      mFlags.disconnect();
      setTarget(null);
   }

   @Override
   public SettingFlags getFlags() {
      return mFlags;
   }
}
