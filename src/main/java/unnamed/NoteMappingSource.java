package unnamed;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

/**
 * The model of a note mapping: the note (0 to 127) it listens to on its channel. A note on sets the value to
 * the part of its range its velocity gives (127 the maximum); a note off (or a note on with velocity 0) sets it to
 * its minimum.
 */
public class NoteMappingSource extends MappingSource {
    private final IntegerAtom2 noteValue;

    public NoteMappingSource(int portIndex, int channel, int note, RangedValueTarget target) {
        super(portIndex, channel, target);
        noteValue = new IntegerAtom2("note", "Note", 0, 127, 0);
        noteValue.setValue(note);
    }

    /** The note number, a value the mapping's widget shows. */
    public IntegerAtom2 getNoteValue() {
        return noteValue;
    }

    public int getNote() {
        return (int) noteValue.getCurrentValue();
    }

    @Override
    protected boolean accepts(int command, int data1, int data2) {
        return (command == 0x90 || command == 0x80) && data1 == getNote();
    }

    @Override
    protected double normalizedValue(int command, int data1, int data2) {
        return command == 0x90 ? data2 / 127.0 : 0;
    }
}
