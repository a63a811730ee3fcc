/*
 * Holds a number preference that a control surface can drive: setCurrentValue clamps a new value
 * into min..max, snaps it to the nearest step counted from min, and tells listeners only when the
 * stored value really changed. The normalized conversions map min..max to 0..1 for controls, and
 * enabled and visible come from the PrefFlags it is given.
 */
package com.drarovan.flt.prefs;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

import unnamed.ObservableValueBase;
import unnamed.ValueChangedEventSource;

/**
 * A preference that is a number in a range, set in steps.
 */
public class NumberPref extends RangedValueTarget implements unnamed.NumberTarget {

    public NumberPref(final PrefFlags flags, final double min, final double max, final double step, final String unit,
            final double value) {
        this.flags = flags;
        this.min = min;
        this.max = max;
        this.step = step;
        this.unit = unit;
        this.value = value;
    }

    public PrefFlags getFlags() {
        return flags;
    }

    @Override
    public unnamed.BooleanValue2 getEnabledValue() {
        return flags.getEnabledValue();
    }

    @Override
    public unnamed.BooleanValue2 getVisibleValue() {
        return flags.getVisibleValue();
    }

    /** The value as a whole number. */
    public int getIntegerValue() {
        // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public double getCurrentValue() {
        return value;
    }

    /** Sets the value, kept in the range and on a step. */
    @Override
    public void setCurrentValue(final double newValue) {
        double v = Math.max(min, Math.min(max, newValue));
        if (step > 0) {
            // Snapping counts whole steps from min and can land past max, so the result is clamped
            // again: with min 0, max 10 and step 4, asking for 10 gives 10/4 = 2.5, rounded to 3,
            // so 12, then 10; with step 3 the same 10 becomes 9.
            v = Math.min(max, min + Math.round((v - min) / step) * step);
        }
        final double old = value;
        value = v;
        // Setting the value it already has fires nothing.
        if (old != v) {
            listeners.fireValueChanged(this, v, old);
        }
    }

    @Override
    public double valueToNormalizedValue(final double v) {
        // Equal ends would divide zero by zero, so such a range always gives 0.
        return max == min ? 0 : (v - min) / (max - min);
    }

    @Override
    public double normalizedValueToValue(final double normalized) {
        // Not clamped: with min -12 and max 12, 0.25 gives -6, and values outside 0..1 map outside
        // the range.
        return min + normalized * (max - min);
    }

    @Override
    public boolean isContinuous() {
        // Matches setCurrentValue, which snaps only when the step is positive.
        return step <= 0;
    }

    @Override
    public ValueChangedEventSource getValueChangedEventSource() {
        return listeners;
    }

    private final PrefFlags flags;
    private final double min;
    private final double max;
    private final double step;
    private final String unit;
    private volatile double value;
    private final Listeners listeners = new Listeners();

    /**
     * Keeps the listeners in a separate object because the class's superclass is
     * RangedValueTarget; getValueChangedEventSource hands this object out, so listeners register
     * there.
     */
    private static final class Listeners extends ObservableValueBase implements ValueChangedEventSource {
    }
}
