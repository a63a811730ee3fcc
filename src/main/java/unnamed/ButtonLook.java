package unnamed;

/** How a button looks in one of its states (normal or hovered): its background, border, icon color and gradient. */
public class ButtonLook {
    private ColorSource backgroundColor;
    private double borderWidth = 1.0;
    private ColorSource iconColor;
    private Gradient gradient;

    public ColorSource getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(ColorSource backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public double getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(double borderWidth) {
        this.borderWidth = borderWidth;
    }

    public ColorSource getIconColor() {
        return iconColor;
    }

    public void setIconColor(ColorSource iconColor) {
        this.iconColor = iconColor;
    }

    /** The gradient over the background, or null for a plain one. */
    public Gradient getGradient() {
        return gradient;
    }

    public void setGradient(Gradient gradient) {
        this.gradient = gradient;
    }
}
