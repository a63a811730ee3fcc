package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Size;

/**
 * The layout of a slider along one orientation: its track takes the length it is given and a thickness across
 * it, both in pixels scaled by the widget's scale factor.
 */
public abstract class AbstractSliderLayout implements SliderLayout {
    private double scale = 1.0;

    protected AbstractSliderLayout() {
    }

    protected abstract Orientation orientation();

    /** The thickness across the slider it asks for, in pixels. */
    protected abstract long preferredThickness();

    /** The thickness across the slider below which it cannot be used, in pixels. */
    protected abstract long minimumThickness();

    public double getScale() {
        return scale;
    }

    public void setScale(final double scale) {
        if (!(scale > 0.0)) {
            throw new IllegalArgumentException("Scale must be positive: " + scale);
        }
        this.scale = scale;
    }

    /** A size in unscaled pixels, scaled and rounded to whole pixels. */
    protected long scaled(final long size) {
        return Math.round(size * scale);
    }

    @Override
    public Orientation getOrientation() {
        return orientation();
    }

    @Override
    public Size getPreferredSize(final long length) {
        return sizeOf(length, preferredThickness());
    }

    @Override
    public Size getMinimumSize(final long length) {
        return sizeOf(length, minimumThickness());
    }

    private Size sizeOf(final long length, final long thickness) {
        return orientation().isHorizontal() ? new Size(length, thickness) : new Size(thickness, length);
    }
}
