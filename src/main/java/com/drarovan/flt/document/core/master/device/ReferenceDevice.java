package com.drarovan.flt.document.core.master.device;

import unnamed.ParameterAtom;
import unnamed.ValueProperty;

/**
 * A device that drives a parameter of a device through its slots: the parameter it refers to, its primary slot and
 * perhaps a secondary one, the gain its amounts are scaled by, and whether it is on.
 */
public class ReferenceDevice extends DeviceBase {

    /** The parameter a reference device refers to. */
    public static final class TargetReference {
        private ParameterAtom parameter;

        public ParameterAtom getParameter() {
            return parameter;
        }

        public void setParameter(ParameterAtom parameter) {
            this.parameter = parameter;
        }
    }

    /** The gain of the device: a number from 0 to 1. */
    public static final class Gain extends ValueProperty {
        private double value = 1.0;

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public void setDoubleValue(double value) {
            this.value = Math.max(0.0, Math.min(1.0, value));
        }
    }

    private final TargetReference targetReference = new TargetReference();
    private final ParameterSlot primarySlot;
    private ParameterSlot secondarySlot;
    private final Gain gain = new Gain();

    public ReferenceDevice(String name) {
        super(name);
        primarySlot = addSlot("SLOT1");
    }

    @Override
    public String deviceId() {
        return "reference";
    }

    public TargetReference getTargetReference() {
        return targetReference;
    }

    public ParameterSlot getPrimarySlot() {
        return primarySlot;
    }

    /** Gives the device its secondary slot (made on first call). */
    public ParameterSlot addSecondarySlot() {
        if (secondarySlot == null) {
            secondarySlot = addSlot("SLOT2");
        }
        return secondarySlot;
    }

    public ParameterSlot getSecondarySlot() {
        return secondarySlot;
    }

    public boolean hasSecondarySlot() {
        return secondarySlot != null;
    }

    public ValueProperty getGain() {
        return gain;
    }

    public boolean isEnabled() {
        return enabledParam().value();
    }
}
