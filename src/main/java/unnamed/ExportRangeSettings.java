package unnamed;

/** The range of a document that is rendered on export, in beats; 0 to 0 until it is first set. */
public class ExportRangeSettings {
    private final DoubleHolder start = new DoubleHolder(0);
    private final DoubleHolder end = new DoubleHolder(0);

    public double getStart() {
        return start.getDoubleValue();
    }

    public void setStart(double value) {
        start.setDoubleValue(value);
    }

    public double getEnd() {
        return end.getDoubleValue();
    }

    public void setEnd(double value) {
        end.setDoubleValue(value);
    }

    public SettableDoubleValue startProperty() {
        return start;
    }

    public SettableDoubleValue endProperty() {
        return end;
    }
}
