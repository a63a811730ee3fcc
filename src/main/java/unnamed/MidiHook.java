package unnamed;

import com.drarovan.flt.control_surface.proxy.MidiInPort;

/**
 * Watches the short MIDI messages that controller drivers dispatch, e.g. for a MIDI monitor.
 */
public interface MidiHook {

    /**
     * @param filtered whether one of the port's note inputs takes the event
     */
    void beforeDispatch(MidiInPort port, ShortMidiEvent event, boolean filtered);

    void afterDispatch();
}
