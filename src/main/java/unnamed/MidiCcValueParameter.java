/*
 * Ranged parameter bounded to the MIDI controller value range, 0 to 127.
 */
package unnamed;

public class MidiCcValueParameter extends RangedParameter
{
    public MidiCcValueParameter(String name) {
        super(name, 0, 127);
    }

    public MidiCcValueParameter() {
        this("midi_cc_value");
    }

    /**
     * Fixed, whatever name the constructor received.
     */
    @Override
    public String getIdentifier() {
        return "midi_cc_value";
    }
}
