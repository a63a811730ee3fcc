package unnamed;

/**
 * A group of sample zones of an {@link Instrument}, with its label and colour.
 */
public class Group {
    private String label;
    private final ObjectValue color;

    public Group(String label, ObjectValue color) {
        this.label = label;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ObjectValue getColor() {
        return color;
    }
}
