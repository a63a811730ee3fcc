package unnamed;

/** The space between the edges of a box and what it holds, in pixels, on each side. */
public class Spacing {
    private int left;
    private int top;
    private int right;
    private int bottom;

    /** A spacing of none on each side. */
    public static Spacing create() {
        return new Spacing();
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /** Sets the same space on all four sides. */
    public void setAll(int space) {
        left = space;
        top = space;
        right = space;
        bottom = space;
    }

    @Override
    public String toString() {
        return left + "," + top + "," + right + "," + bottom;
    }
}
