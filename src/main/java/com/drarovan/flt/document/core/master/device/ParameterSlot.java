package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.Identifiable;

import unnamed.ParameterAtom;
import unnamed.ValueProperty;

/**
 * A slot of a device by which it drives a parameter (of its own device or another): the amount it drives it by, the
 * slot's own amount, whether the connection is on, the gain it is scaled by and the slot that works with it.
 */
public class ParameterSlot implements Identifiable {
    private final String id;
    private final Device device;
    private double amount = 1.0;
    private ParameterAtom target;
    private double connectedAmount;
    private boolean enabled;
    private ValueProperty gain;
    private ParameterSlot secondary;

    public ParameterSlot(String id, Device device) {
        this.id = id;
        this.device = device;
    }

    @Override
    public String id() {
        return id;
    }

    /** The device the slot belongs to. */
    public Device getDevice() {
        return device;
    }

    /** How much of the parameter's range the slot drives, from -1 to 1. */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /** Whether the slot may drive the parameter: one the user can see, of a device. */
    public boolean canTarget(ParameterAtom parameter) {
        return parameter != null && parameter.isExposed() && parameter.getDevice() != null;
    }

    /** Drives the parameter by the amount (in its units) while enabled, scaled by the gain, with the secondary slot. */
    public void connect(ParameterAtom parameter, double amount, boolean enabled, ValueProperty gain,
            ParameterSlot secondary) {
        this.target = parameter;
        this.connectedAmount = amount;
        this.enabled = enabled;
        this.gain = gain;
        this.secondary = secondary;
    }

    /** The parameter the slot drives, or null. */
    public ParameterAtom getTarget() {
        return target;
    }

    /** The amount of the connection in the units of the parameter. */
    public double getConnectedAmount() {
        return connectedAmount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ValueProperty getGain() {
        return gain;
    }

    public ParameterSlot getSecondary() {
        return secondary;
    }
}
