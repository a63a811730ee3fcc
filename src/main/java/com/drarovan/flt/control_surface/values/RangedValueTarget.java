package com.drarovan.flt.control_surface.values;

import unnamed.ValueChangedEventSource;

/**
 * A value of the project in a range (e.g. a channel's volume or a device parameter) that proxies of the extension
 * API connect to. Its value is in its own unit and range; extensions see it normalized to 0..1.
 */
public abstract class RangedValueTarget
{
   public abstract double getCurrentValue();

   public abstract void setCurrentValue(double value);

   public abstract double valueToNormalizedValue(double value);

   public abstract double normalizedValueToValue(double normalized);

   /** False for values with steps, e.g. the items of a list. */
   public abstract boolean isContinuous();

   /** Tells listeners when the value changes. */
   public abstract ValueChangedEventSource getValueChangedEventSource();

   public boolean isSettable()
   {
      return true;
   }

   public double getCurrentNormalizedValue()
   {
      return valueToNormalizedValue(getCurrentValue());
   }

   public void setNormalizedValue(double normalized)
   {
      setCurrentValue(normalizedValueToValue(normalized));
   }

   /** The current value as text, as the display of a controller shows it. */
   public unnamed.TruncatableString createTruncatableStringForCurrentValue()
   {
      return new unnamed.PlainTruncatableString(String.format(java.util.Locale.ROOT, "%.2f", getCurrentValue()));
   }

   /** The value with its modulation as text; a value that is not modulated shows its value. */
   public unnamed.TruncatableString createTruncatableStringForCurrentModulatedValue()
   {
      return createTruncatableStringForCurrentValue();
   }

   public void incrementNormalized(double increment)
   {
      setNormalizedValue(Math.max(0.0, Math.min(1.0, getCurrentNormalizedValue() + increment)));
   }
}
