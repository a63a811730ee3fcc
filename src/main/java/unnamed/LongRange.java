package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * Empty room in a layout (a span): at least {@code start} points long along the layout and at most {@code end}
 * (Long.MAX_VALUE: as long as there is room). Layouts put no gap next to a span. A shrinkable span gives up its
 * room when the layout is short of room; a fixed one keeps its start length.
 */
public class LongRange implements Widget {
    private final long start;
    private final long end;
    private final boolean shrinkable;
    private Widget parent;
    private long x;
    private long y;
    private long width;
    private long height;

    protected LongRange(final long start, final long end, final boolean shrinkable) {
        assert Assert.check(start >= 0L && end >= start);
        this.start = start;
        this.end = end;
        this.shrinkable = shrinkable;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    @Override
    public boolean isSpacer() {
        return true;
    }

    @Override
    public long getMinimumLength(final Orientation orientation) {
        return shrinkable ? 0L : start;
    }

    @Override
    public long getPreferredLength(final Orientation orientation) {
        return start;
    }

    @Override
    public long getMaximumLength(final Orientation orientation) {
        return end;
    }

    @Override
    public long getX() {
        return x;
    }

    @Override
    public long getY() {
        return y;
    }

    @Override
    public long getWidth() {
        return width;
    }

    @Override
    public long getHeight() {
        return height;
    }

    @Override
    public void place(final Orientation orientation, final long position, final long length) {
        if (orientation.isHorizontal()) {
            x = position;
            width = length;
        } else {
            y = position;
            height = length;
        }
    }

    /** A span takes no clicks: they go to what is behind it. */
    @Override
    public boolean acceptsHit(final double x, final double y) {
        return false;
    }

    @Override
    public Widget getParent() {
        return parent;
    }

    void setParent(final Widget parent) {
        this.parent = parent;
    }

    @Override
    public com.drarovan.windowing_system.FileDialog openFileDialog() {
        if (parent == null) {
            throw new IllegalStateException("The span is not placed in a window");
        }
        return parent.openFileDialog();
    }

    @Override
    public void setHorizontalAlignment(final float alignment) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void refresh() {
        if (parent != null) {
            parent.refresh();
        }
    }

    @Override
    public ModifierMapper getModifierMapper() {
        return parent != null ? parent.getModifierMapper() : null;
    }

    @Override
    public String toString() {
        return "span " + start + ".." + (end == Long.MAX_VALUE ? "" : String.valueOf(end));
    }
}
