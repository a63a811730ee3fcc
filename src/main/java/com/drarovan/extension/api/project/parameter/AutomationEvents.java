/*
 * Stores automation points as two parallel lists, times and values, which addPoint appends to
 * together so that the same index in each gives one point; every value is checked against the type
 * given at construction.
 */
package com.drarovan.extension.api.project.parameter;

import java.util.ArrayList;
import java.util.List;

/** Automation points (time in beats, value) of one value type, in the order added. */
public class AutomationEvents {
    private final Class mValueType;
    private final List mTimes = new ArrayList<Double>();
    private final List mValues = new ArrayList<Object>();

    public AutomationEvents(final Class valueType) {
        mValueType = valueType;
    }

    public Class getValueType() {
        return mValueType;
    }

    public void addPoint(final double time, final Object value) {
        mTimes.add(time);
        // Class.cast throws ClassCastException for a non-null value of another type; a null value
        // passes and is stored.
        mValues.add(mValueType.cast(value));
    }

    public int size() {
        return mTimes.size();
    }

    public double getTime(final int index) {
        // Times go in boxed as Double by autoboxing, so this cast unboxes them back.
        return (Double) mTimes.get(index);
    }

    public Object getValue(final int index) {
        return mValues.get(index);
    }
}
