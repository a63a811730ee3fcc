package unnamed;

import com.drarovan.extension.controller.api.AbsoluteHardwareValueMatcher;
import com.drarovan.flt.control_surface.proxy.MidiInPort;

/**
 * The MIDI messages of one input port that carry a hardware control's value: a status byte (kind and channel) and a
 * first data byte (e.g. control change 0xB0 on channel 1, CC 21); the second data byte is the value, 0..127.
 */
public class MidiTarget implements AbsoluteHardwareValueMatcher {
    private final MidiInPort port;
    private final int status;
    private final int data1;

    public MidiTarget(final MidiInPort port, final int status, final int data1) {
        this.port = port;
        this.status = status;
        this.data1 = data1;
    }

    public MidiInPort getPort() {
        return port;
    }

    public int getStatus() {
        return status;
    }

    public int getData1() {
        return data1;
    }

    public boolean matches(final MidiInPort port, final int status, final int data1) {
        return this.port == port && this.status == status && this.data1 == data1;
    }

    /** The value a matching message carries, 0..1. */
    public double valueOf(final int data2) {
        return data2 / 127.0;
    }
}
