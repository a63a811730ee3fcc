package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.windowing_system.FileDialog;

/**
 * Base of the views of a device's components: a widget with the bounds its layout gives it, that paints what its
 * {@link WidgetProperty properties} hold and asks its parent to paint again when one of them changes.
 */
public abstract class ComponentWidget implements Widget {
    /** The colour a view paints with while its colour property holds none. */
    protected static final ObjectValue DEFAULT_COLOR = new ObjectValue(0.9f, 0.9f, 0.9f);

    private Widget parent;
    private long x;
    private long y;
    private long width;
    private long height;
    private float horizontalAlignment = 0.5f;
    private boolean disposed;
    private boolean dirty = true;

    protected ComponentWidget() {
    }

    /** A new property of this view, holding the value until it is bound. */
    protected final WidgetProperty property(final Object initialValue) {
        return new WidgetProperty(this, initialValue);
    }

    /** The length the view asks for: 64 points across and 48 down. */
    protected long getPreferredSize(final Orientation orientation) {
        return orientation.isHorizontal() ? 64L : 48L;
    }

    protected abstract void paint(GraphicsContext graphics);

    @Override
    public void render(final GraphicsContext graphics) {
        dirty = false;
        paint(graphics);
    }

    /** Whether something changed since the view was last painted. */
    public boolean needsPaint() {
        return dirty;
    }

    public void setBounds(final long width, final long height) {
        this.width = width;
        this.height = height;
        refresh();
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
        refresh();
    }

    @Override
    public long getPreferredLength(final Orientation orientation) {
        return getPreferredSize(orientation);
    }

    @Override
    public long getMinimumLength(final Orientation orientation) {
        return getPreferredSize(orientation);
    }

    @Override
    public long getMaximumLength(final Orientation orientation) {
        return getPreferredSize(orientation);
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
    public Widget getParent() {
        return parent;
    }

    public void setParent(final Widget parent) {
        this.parent = parent;
    }

    public float getHorizontalAlignment() {
        return horizontalAlignment;
    }

    @Override
    public void setHorizontalAlignment(final float alignment) {
        horizontalAlignment = alignment;
    }

    @Override
    public boolean isVisible() {
        return !disposed;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public void refresh() {
        dirty = true;
        if (parent != null) {
            parent.refresh();
        }
    }

    @Override
    public FileDialog openFileDialog() {
        if (parent == null) {
            throw new IllegalStateException("The view is not placed in a window");
        }
        return parent.openFileDialog();
    }

    @Override
    public ModifierMapper getModifierMapper() {
        return parent != null ? parent.getModifierMapper() : null;
    }

    /** The x of a value from 0 (left edge) to 1 (right edge). */
    protected double toX(final double value) {
        return value * width;
    }

    /** The y of a value from 0 (bottom edge) to 1 (top edge). */
    protected double toY(final double value) {
        return height - value * height;
    }

    /** Draws the text at the top left corner, in the colour, where there is text. */
    protected void paintLabel(final GraphicsContext graphics, final String text, final ObjectValue color) {
        if (!text.isEmpty()) {
            graphics.drawText(2, 2, text, color, GraphicsContext.ALIGN_TOP);
        }
    }
}
