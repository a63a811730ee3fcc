/*
 * Holds what a view shows of one hardware element: id, label, label color and position, and its
 * bounds, as plain fields set one by one. Only setX marks the bounds as present, so a view that
 * places the element needs setX called for hasBounds to turn true.
 */
package unnamed;

import com.drarovan.extension.controller.api.RelativePosition;

/**
 * The state of a hardware element as the program's view of the hardware shows it, taken on the controller's thread.
 */
public class HardwareElementSnapshot {

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public ObjectValue getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(final ObjectValue labelColor) {
        this.labelColor = labelColor;
    }

    public RelativePosition getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(final RelativePosition labelPosition) {
        this.labelPosition = labelPosition;
    }

    /** Whether the bounds were set; a view places elements without bounds itself. */
    public boolean hasBounds() {
        return hasBounds;
    }

    public double getX() {
        return x;
    }

    /**
     * This is the one setter that marks the bounds as set, and any x counts, including 0.
     */
    public void setX(final double x) {
        this.x = x;
        hasBounds = true;
    }

    public double getY() {
        return y;
    }

    /**
     * Leaves hasBounds as it is; y, width and height read as 0 until they are set.
     */
    public void setY(final double y) {
        this.y = y;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(final double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(final double height) {
        this.height = height;
    }

    private String id;
    private String label;
    private ObjectValue labelColor;
    private RelativePosition labelPosition;
    /**
     * Starts false and only setX sets it; no setter turns it back to false.
     */
    private boolean hasBounds;
    private double x;
    private double y;
    private double width;
    private double height;
}
