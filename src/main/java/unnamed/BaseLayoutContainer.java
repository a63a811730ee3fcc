package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.function.BiConsumer;

import com.drarovan.base.geom.Corner;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;

/**
 * A panel that holds a list of widgets and lays them out: a sub class places them ({@link #layoutChildren()}) and
 * works out the lengths the container asks for ({@link #computePreferredLength()} and the like); this class keeps
 * the widgets, the spacing, the flags and the layout state, lays out again before painting when something changed,
 * and paints the widgets that lie in the region being painted.
 */
public abstract class BaseLayoutContainer extends Panel {
    /** A paint of the container (such as the separators between widgets), resolved for the widget that paints it. */
    public interface PaintRef {
        ObjectValue resolve(Widget widget);
    }

    protected List widgets;
    protected boolean horizontal;
    /** Paints the room between widgets, or null for none. */
    protected PaintRef separatorPaint;
    /** Whether the corners between neighbouring widgets are joined (square) so that they look like one piece. */
    protected boolean joinsCorners;
    private int spacing;
    private float spacingScale;
    private float padding;
    private boolean fillAvailable;
    private boolean reversed;
    private boolean enabled;
    private boolean fixedCrossSize;
    private boolean largestCrossSize;
    private boolean initialized;
    private boolean layoutValid;
    private float childAlignment;
    private Style style;

    protected BaseLayoutContainer() {
        super();
    }

    /** Sets the state every container starts with: no widgets, no spacing, no padding. */
    protected void initDefaults() {
        widgets = new ArrayList();
        spacing = 0;
        spacingScale = 1.0f;
        padding = 0.0f;
    }

    /** Sets the flags every container starts with: enabled, in order, as tall (or wide) as its largest widget. */
    protected void initLayoutFlags() {
        fillAvailable = false;
        reversed = false;
        enabled = true;
        fixedCrossSize = false;
        largestCrossSize = true;
        layoutValid = false;
    }

    /** Ends the making of the container: from now on it lays out its widgets. */
    protected void finishInitialization() {
        initialized = true;
        invalidateLayout();
    }

    public boolean isConsistent() {
        if (!initialized || widgets == null) {
            return false;
        }
        for (final Object w : widgets) {
            if (w == null) {
                return false;
            }
        }
        return true;
    }

    public void addWidget(final Widget widget) {
        assert Assert.check(widget != null);
        widgets.add(widget);
        if (widget instanceof Panel) {
            ((Panel) widget).setParent(this);
            applyChildAlignment((Panel) widget);
        } else if (widget instanceof LongRange) {
            ((LongRange) widget).setParent(this);
        }
        invalidateLayout();
    }

    /** Adds the widget after the others. */
    public void add(final Widget widget) {
        addWidget(widget);
    }

    public void removeWidget(final Widget widget) {
        if (widgets.remove(widget)) {
            if (widget instanceof Panel && ((Panel) widget).getParent() == this) {
                ((Panel) widget).setParent(null);
            }
            invalidateLayout();
        }
    }

    public int getWidgetCount() {
        return widgets == null ? 0 : widgets.size();
    }

    public Widget getWidget(final int index) {
        return (Widget) widgets.get(index);
    }

    public List getWidgets() {
        return widgets == null ? Collections.emptyList() : Collections.unmodifiableList(widgets);
    }

    /** Whether the widget takes room in the layout: hidden widgets take none. */
    protected boolean isIncluded(final Widget widget) {
        return widget.isVisible();
    }

    protected void applySpacing(final int spacing) {
        setSpacing(spacing);
    }

    protected void setSpacing(final int spacing) {
        assert Assert.check(spacing >= 0);
        this.spacing = spacing;
    }

    public int getSpacing() {
        return spacing;
    }

    /** The scale the spacing is shown at (1: points as given). */
    public float getSpacingScale() {
        return spacingScale;
    }

    public void setSpacingScale(final float spacingScale) {
        this.spacingScale = spacingScale;
        invalidateLayout();
    }

    /** The gap in points for a spacing, at this container's spacing scale. */
    protected long gapSizeFor(final int spacing) {
        return Math.round(spacing * (double) spacingScale);
    }

    protected void setPadding(final float padding) {
        this.padding = padding;
    }

    public float getPadding() {
        return padding;
    }

    /** Whether all widgets get the same length along the layout, that of the longest one. */
    protected void setFillAvailable(final boolean fillAvailable) {
        this.fillAvailable = fillAvailable;
    }

    public boolean isUniformSizing() {
        return fillAvailable;
    }

    /** Whether the widgets are laid out from the end: right to left, or bottom to top. */
    protected void setReversed(final boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isReversed() {
        return reversed;
    }

    protected void setEnabledState(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        setEnabledState(enabled);
    }

    /** Whether the container leaves the widgets' length across the layout as it is (no alignment across). */
    protected boolean hasFixedCrossSize() {
        return fixedCrossSize;
    }

    protected void setFixedCrossSize(final boolean fixedCrossSize) {
        this.fixedCrossSize = fixedCrossSize;
        invalidateLayout();
    }

    /** Whether the container is as long across as its largest widget (else as its smallest non-empty one). */
    protected boolean usesLargestCrossSize() {
        return largestCrossSize;
    }

    public boolean isHorizontalLayout() {
        return horizontal;
    }

    public void setHorizontal(final boolean horizontal) {
        this.horizontal = horizontal;
        invalidateLayout();
    }

    /** Where the widgets sit across the layout: 0 at the top (left), 0.5 centered, 1 at the bottom (right). */
    public void setChildAlignment(final float alignment) {
        assert Assert.check(alignment >= 0 && alignment <= 1);
        childAlignment = alignment;
        for (final Object w : widgets) {
            if (w instanceof Panel) {
                applyChildAlignment((Panel) w);
            }
        }
        invalidateLayout();
    }

    private void applyChildAlignment(final Panel panel) {
        if (horizontal) {
            panel.setVerticalAlignment(childAlignment);
        } else {
            panel.setHorizontalAlignment(childAlignment);
        }
    }

    /** Sets the share of the room left over in its parent's layout that this container takes. */
    public void setWeight(final float weight) {
        WidgetSizing.setWeight(this, weight);
        if (getParent() instanceof BaseLayoutContainer) {
            ((BaseLayoutContainer) getParent()).invalidateLayout();
        }
    }

    /** Marks the layout as out of date: it is laid out again before the next paint. */
    public void invalidateLayout() {
        layoutValid = false;
        refresh();
    }

    public boolean isLayoutValid() {
        return layoutValid;
    }

    /** Lays the widgets out if something changed since the last time. */
    public void validateLayout() {
        if (!layoutValid && initialized) {
            layoutValid = true;
            layoutChildren();
        }
    }

    /** Places the widgets in the container's bounds. */
    protected abstract void layoutChildren();

    /** Lays out again when the container is given new bounds. */
    @Override
    public void place(final Orientation orientation, final long position, final long length) {
        final boolean resized = getLength(orientation) != length;
        super.place(orientation, position, length);
        if (resized) {
            layoutValid = false;
        }
    }

    /** The length the container has at least across the layout, given by its size spec; 0 when it has none. */
    protected long getLowerBound(final Orientation orientation) {
        final SizeSpec spec = orientation.isHorizontal() ? getWidthSpec() : getHeightSpec();
        return spec == null || spec.isContent() ? 0L : spec.resolve(0);
    }

    protected Size computeMinimumLength() {
        return new Size(0, 0);
    }

    protected Size computePreferredLength() {
        return computeMinimumLength();
    }

    protected Size computeMaximumLength() {
        return Size.unbounded();
    }

    protected Size computeUsefulMaximumLength() {
        return computeMaximumLength();
    }

    private static long along(final Size size, final Orientation orientation) {
        final double length = orientation.isHorizontal() ? size.getWidth() : size.getHeight();
        return length >= Long.MAX_VALUE ? Long.MAX_VALUE : (long) Math.ceil(length);
    }

    private long withSpec(final long computed, final Orientation orientation) {
        final SizeSpec spec = orientation.isHorizontal() ? getWidthSpec() : getHeightSpec();
        return spec == null || spec.isContent() ? computed : spec.resolve(0);
    }

    @Override
    public long getMinimumLength(final Orientation orientation) {
        return withSpec(along(computeMinimumLength(), orientation), orientation);
    }

    @Override
    public long getPreferredLength(final Orientation orientation) {
        return withSpec(along(computePreferredLength(), orientation), orientation);
    }

    @Override
    public long getMaximumLength(final Orientation orientation) {
        return withSpec(along(computeMaximumLength(), orientation), orientation);
    }

    @Override
    public long measure(final LengthMode mode, final Orientation orientation) {
        if (mode == LengthMode.USEFUL_MAXIMUM_LENGTH) {
            return withSpec(along(computeUsefulMaximumLength(), orientation), orientation);
        }
        return super.measure(mode, orientation);
    }

    /** The height the container asks for (the width of a vertical layout is given by its parent). */
    protected float getFixedExtent() {
        return getPreferredLength(Orientation.VERTICAL);
    }

    public float getMinimumExtent() {
        return 0.0f;
    }

    public float getMaximumExtent() {
        return Float.MAX_VALUE;
    }

    /** Whether the container can be given a length other than the one it asks for. */
    protected boolean supportsFlexibleSize() {
        return false;
    }

    public boolean needsGapBetweenWidgets(final Widget first, final Widget second) {
        return true;
    }

    /** The index of the last widget, up to {@code last}, that contains the point and takes the hit; -1 if none. */
    public int widgetIndexAt(final double x, final double y, final int last) {
        for (int i = Math.min(last, getWidgetCount() - 1); i >= 0; --i) {
            final Widget w = getWidget(i);
            if (w.isVisible() && w.containsPoint(x - w.getX(), y - w.getY()) && w.acceptsHit(x - w.getX(), y - w.getY())) {
                return i;
            }
        }
        return -1;
    }

    /** Hands the press to the widget at the point, in its coordinates, as a panel hands it to its content. */
    @Override
    public boolean mousePressed(final double x, final double y) {
        validateLayout();
        final int index = widgetIndexAt(x, y, getWidgetCount() - 1);
        final Widget w = index < 0 ? null : getWidget(index);
        return w != null && w.mousePressed(x - w.getX(), y - w.getY());
    }

    /** Hands the release to the widget at the point, as {@link #mousePressed} the press. */
    @Override
    public boolean mouseReleased(final double x, final double y) {
        validateLayout();
        final int index = widgetIndexAt(x, y, getWidgetCount() - 1);
        final Widget w = index < 0 ? null : getWidget(index);
        return w != null && w.mouseReleased(x - w.getX(), y - w.getY());
    }

    /** The corners of a widget that are joined to a neighbour; by default none. */
    protected EnumSet getDefaultEdges() {
        return EnumSet.noneOf(Corner.class);
    }

    public EnumSet getEdgesForWidget(final Widget widget) {
        return getDefaultEdges();
    }

    /** Takes a style given to the container; it is applied by {@link #applyStyleChanges()}. */
    protected void onRelayout(final Style style) {
        this.style = style;
    }

    /** Applies the style: a color style paints the separators between the widgets. */
    protected void applyStyleChanges() {
        if (style != null && style.isEnabled() && style.getValue() instanceof ObjectValue) {
            final ObjectValue color = style.getColor();
            separatorPaint = widget -> color;
        }
        invalidateLayout();
    }

    /** Hands every visible widget that overlaps the region, with its bounds, to the consumer. */
    public void visitRegion(final Rectangle region, final BiConsumer consumer) {
        validateLayout();
        for (final Object o : widgets) {
            final Widget w = (Widget) o;
            final Rectangle bounds = new Rectangle(w.getX(), w.getY(), w.getWidth(), w.getHeight());
            if (w.isVisible() && bounds.intersects(region)) {
                consumer.accept(w, bounds);
            }
        }
    }

    /** Lays out if needed and paints the widgets. */
    @Override
    public void render(final GraphicsContext graphics) {
        validateLayout();
        renderWidgets(graphics);
    }

    protected void renderWidgets(final GraphicsContext graphics) {
        drawWidgets(graphics);
    }

    /** Paints the widgets that overlap the clip region. */
    protected void drawWidgets(final GraphicsContext graphics) {
        final Rectangle region = graphics.getClipBounds();
        for (final Object w : widgets) {
            drawWidget(graphics, (Widget) w, region);
        }
    }

    /** Paints one visible widget that overlaps the region, in its own coordinates. */
    protected void drawWidget(final GraphicsContext graphics, final Widget widget, final Rectangle region) {
        if (!widget.isVisible() || widget.isSpacer()) {
            return;
        }
        final Rectangle bounds = new Rectangle(widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
        if (!bounds.intersects(region)) {
            return;
        }
        graphics.save();
        graphics.translate(widget.getX(), widget.getY());
        widget.render(graphics);
        graphics.restore();
    }
}
