/*
 * Holds one plug-in parameter as a double kept between 0 and 1. The range supplies the starting
 * value and serves as the interpolation kind.
 */
package com.drarovan.flt.document.core.master.device;

import unnamed.InterpolationKind;
import unnamed.MathUtil;
import unnamed.ParameterAtom;
import unnamed.ValueRangeSource;

/** A parameter of a plug-in, its value between 0 and 1. */
public class NormalizedAtom extends ParameterAtom {
    private final ValueRangeSource mRange;
    private double mValue;

    public NormalizedAtom(String id, ValueRangeSource range) {
        super(id);
        mRange = range;
        mValue = range.defaultValue();
    }

    public double value() {
        return mValue;
    }

    public void setValue(double value) {
        // Out-of-range values are clamped: 1.3 becomes 1.0 and -0.2 becomes 0.0.
        mValue = MathUtil.clamp(value, 0.0, 1.0);
    }

    public double defaultValue() {
        return mRange.defaultValue();
    }

    @Override
    public InterpolationKind valueKind() {
        // The range itself is returned as the interpolation kind.
        return mRange;
    }
}
