/*
 * Maps recording quantization grid values to the string ids used by a settable enum attribute
 * whose initial value is OFF. The generic EnumValue override casts to the grid enum and delegates
 * to the typed method. Each known constant has a fixed id; for example, SIXTEENTH yields "1/16".
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.control_surface.values.SettableEnumAttributeProxy;
import com.drarovan.flt.prefs.RecordingQuantizationGrid;
import com.drarovan.ramona.core.EnumValue;

import unnamed.Assertions;

public class RecordQuantizationGridProxy extends SettableEnumAttributeProxy {
    public RecordQuantizationGridProxy(ControlSurfaceObject parent) {
        super(parent, RecordingQuantizationGrid.OFF);
    }

    protected String getEnumValueId(RecordingQuantizationGrid val) {
        switch (val)
        {
            case OFF:
                return "OFF";
            case THIRTYSECOND:
                return "1/32";
            case SIXTEENTH:
                return "1/16";
            case EIGHT:
                return "1/8";
            case QUARTER:
                return "1/4";
        }

        // A constant not handled by the switch trips the assertion and otherwise falls back to the
        // "OFF" id.
        assert Assertions.require(false);
        return "OFF";
    }

    @Override
    protected String getEnumValueId(EnumValue val) {
        // The cast assumes every value reaching this proxy is a grid constant; any other EnumValue
        // throws ClassCastException.
        return getEnumValueId((RecordingQuantizationGrid) val);
    }
}
