package unnamed;

/** A parameter whose values are whole numbers (e.g. a number of voices or a transposition in semitones). */
public class IntegerAtom2 extends DeviceParameter {

    public IntegerAtom2(String id, String name, int minimum, int maximum, int defaultValue) {
        super(id, name, minimum, maximum, defaultValue);
    }

    /** Sets the nearest whole number, kept in the range. */
    @Override
    public void setValue(double value) {
        super.setValue(Math.round(value));
    }
}
