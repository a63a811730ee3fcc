package unnamed;

import com.drarovan.flt.prefs.MidiPreferences;

/**
 * A MIDI hardware device of the program, with the MIDI preferences that apply to it.
 */
public class HardwareDevice {

    public HardwareDevice(final String name, final MidiPreferences scope) {
        this.name = name;
        this.scope = scope;
    }

    public String getName() {
        return name;
    }

    public MidiPreferences getScope() {
        return scope;
    }

    private final String name;
    private final MidiPreferences scope;
}
