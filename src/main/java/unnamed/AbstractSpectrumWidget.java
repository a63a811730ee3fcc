/*
 * Holds the state a spectrum view paints from: its target, the latest spectrum and peak arrays,
 * two axes that turn values into fractions of the plot, the view's size and insets, and the parent
 * widget it reaches the window through. Painting is pulled rather than pushed: setSpectrum,
 * setAxes, setBounds and refresh only raise a dirty flag, needsPaint reports it and paint clears
 * it. initTarget and completeInit must both run before isConsistent holds. connect and disconnect
 * must alternate, and dispose disconnects a view that is still connected.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.FileDialog;

/**
 * Base of the views that draw a spectrum: holds the target, the spectrum and its peaks, the axes the spectrum is
 * placed on (horizontal frequency, vertical level), the bounds and insets, and the parent widget. A new spectrum
 * counts as a modification and asks for a repaint.
 */
public abstract class AbstractSpectrumWidget implements Widget
{
    /** The colour a view draws its spectrum in. */
    public interface LineStyle
    {
        ObjectValue getColor(AbstractSpectrumWidget widget);
    }

    /**
     * The style ignores the widget it is given and builds a new colour object on each call;
     * getStyle returns it unless a subclass overrides it.
     */
    private static final LineStyle DEFAULT_STYLE = widget -> new ObjectValue(0.95f, 0.6f, 0.2f);

    private SpectrumTarget target;
    private float[] spectrum;
    private float[] peaks;
    private Axis horizontalAxis = new Axis(AxisScale.PITCH, 20.0, 20000.0);
    /**
     * The lower bound is the amplitude of -96 dB, 10^(-96/20) ≈ 0.0000158, so the vertical axis
     * runs from -96 dB to 0 dB (amplitude 1.0).
     */
    private Axis verticalAxis = new Axis(AxisScale.DECIBEL, Math.pow(10.0, -96.0 / 20.0), 1.0);
    private double slope;
    private Widget parent;
    private long width;
    private long height;
    private long leftInset;
    private long topInset;
    private long rightInset;
    private long bottomInset;
    private int modCount;
    private boolean initialized;
    private boolean connected;
    /**
     * Starts true so a new view is painted once before anything changes.
     */
    private boolean dirty = true;

    protected AbstractSpectrumWidget()
    {
    }

    protected final void initTarget(final SpectrumTarget target)
    {
        assert Assertions.check(target != null);
        this.target = target;
    }

    protected final void completeInit()
    {
        initialized = true;
    }

    public boolean isConsistent()
    {
        return initialized && target != null && horizontalAxis != null && verticalAxis != null;
    }

    public SpectrumTarget getTarget()
    {
        return target;
    }

    public float[] getSpectrum()
    {
        return spectrum;
    }

    public float[] getPeaks()
    {
        return peaks;
    }

    /**
     * Unlike setSpectrum, this replaces both arrays without counting a modification or asking for
     * a repaint.
     */
    protected void setSpectra(final float[] spectrum, final float[] peaks)
    {
        this.spectrum = spectrum;
        this.peaks = peaks;
    }

    /** Shows a new spectrum. */
    public void setSpectrum(final float[] data)
    {
        applySpectrum(data);
        // applySpectrum runs first so the hook sees the new data; the pre-increment hands it the
        // new count, 1 for the first spectrum.
        onModified(++modCount);
        repaint();
    }

    protected void applySpectrum(final float[] data)
    {
        spectrum = data;
    }

    protected void onModified(final int modCount)
    {
    }

    public Axis getHorizontalAxis()
    {
        return horizontalAxis;
    }

    public Axis getVerticalAxis()
    {
        return verticalAxis;
    }

    protected void setAxes(final Axis vertical, final Axis horizontal)
    {
        verticalAxis = vertical;
        horizontalAxis = horizontal;
        repaint();
    }

    protected AxisScale getAxisScale(final Orientation orientation)
    {
        return axis(orientation).getScale();
    }

    protected double getAxisSpan(final Orientation orientation)
    {
        return axis(orientation).getSpan();
    }

    private Axis axis(final Orientation orientation)
    {
        return orientation == Orientation.HORIZONTAL ? horizontalAxis : verticalAxis;
    }

    /** The x of a value on the horizontal axis' scale. */
    protected double toScreenX(final double value)
    {
        // The fraction scales the width left between the insets, e.g. width 200, insets 10 and 10,
        // fraction 0.5 gives 10 + 0.5 × 180 = 100.
        return leftInset + horizontalAxis.toFraction(value) * (width - leftInset - rightInset);
    }

    /** The y of a value on the vertical axis' scale, the highest value at the top. */
    protected double toScreenY(final double value)
    {
        // The fraction is flipped so 1.0 lands at topInset and 0.0 at height - bottomInset; e.g.
        // height 100, no insets, fraction 0.25 gives y 75.
        return topInset + (1.0 - verticalAxis.toFraction(value)) * (height - topInset - bottomInset);
    }

    /** The tilt of the spectrum in decibels per octave, 0 for none. */
    public double getSlope()
    {
        return slope;
    }

    protected int getDisplayModeValue()
    {
        return target.getDisplayMode().ordinal();
    }

    public LineStyle getStyle()
    {
        return DEFAULT_STYLE;
    }

    public long getWidth()
    {
        return width;
    }

    public long getHeight()
    {
        return height;
    }

    public void setBounds(final long width, final long height)
    {
        this.width = width;
        this.height = height;
        repaint();
    }

    protected long getLeftInset()
    {
        return leftInset;
    }

    protected long getTopInset()
    {
        return topInset;
    }

    protected long getRightInset()
    {
        return rightInset;
    }

    protected long getBottomInset()
    {
        return bottomInset;
    }

    public void repaint()
    {
        dirty = true;
    }

    /** Asks for a part of the view to be painted again. */
    protected void repaintRegion(final double x, final double y, final double width, final double height)
    {
        // An empty or inverted region marks nothing; the coordinates are not kept, so any region
        // with positive size marks the whole view.
        if (width > 0 && height > 0)
        {
            dirty = true;
        }
    }

    public boolean needsPaint()
    {
        return dirty;
    }

    protected void paint(final GraphicsContext graphics)
    {
        dirty = false;
    }

    public final void connect()
    {
        assert Assertions.check(!connected);
        connected = true;
        onConnect();
    }

    public final void disconnect()
    {
        assert Assertions.check(connected);
        // The hook runs while the view still counts as connected, and the flag drops only after it
        // returns.
        onDisconnect();
        connected = false;
    }

    protected void onConnect()
    {
    }

    protected void onDisconnect()
    {
    }

    @Override
    public Widget getParent()
    {
        return parent;
    }

    public void setParent(final Widget parent)
    {
        this.parent = parent;
    }

    @Override
    public FileDialog openFileDialog()
    {
        // A view with no parent has no window to open the dialog in.
        if (parent == null)
        {
            throw new IllegalStateException("The spectrum view is not placed in a window");
        }
        return parent.openFileDialog();
    }

    @Override
    public void setHorizontalAlignment(final float alignment)
    {
    }

    @Override
    public void refresh()
    {
        repaint();
    }

    @Override
    public ModifierMapper getModifierMapper()
    {
        // An unplaced view has no mapper and answers null rather than throwing.
        return parent == null ? null : parent.getModifierMapper();
    }

    @Override
    public void dispose()
    {
        // The check keeps the assertion in disconnect from failing for a view that was never
        // connected or was already disconnected.
        if (connected)
        {
            disconnect();
        }
    }
}
