package unnamed;

/** A gradient a button's background is filled with: from one theme color to another, top to bottom. */
public class Gradient {
    private final ColorSource top;
    private final ColorSource bottom;

    public Gradient(ColorSource top, ColorSource bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public ColorSource getTop() {
        return top;
    }

    public ColorSource getBottom() {
        return bottom;
    }
}
