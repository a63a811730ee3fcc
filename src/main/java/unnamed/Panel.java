package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.windowing_system.FileDialog;

/**
 * A widget that holds one content widget inside margins and paints its focus payload (background) behind it.
 * A margin of -1 takes the default margin. A panel opens file dialogs through the widget it is placed in.
 */
public class Panel extends ModelObject implements Widget, com.drarovan.ramona.core.DataObject {
    /** The margin used where a panel is made with -1. */
    public static final int DEFAULT_MARGIN = 0;

    private Widget content;
    private Widget parent;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private FocusPayload focusPayload;
    private Object layoutData;
    private Widget next;

    protected Panel() {
    }

    public Object getLayoutData() {
        return layoutData;
    }

    @Override
    public void setLayoutData(final Object layoutData) {
        this.layoutData = layoutData;
    }

    /** The widget the focus moves to after this one, or null. */
    public Widget getNext() {
        return next;
    }

    @Override
    public void setNext(final Widget next) {
        this.next = next;
    }

    public static Panel create(final Widget content, final int left, final int top, final int right, final int bottom) {
        final Panel panel = new Panel();
        panel.setContent(content);
        panel.setMargins(left, top, right, bottom);
        return panel;
    }

    public Widget getContent() {
        return content;
    }

    public void setContent(final Widget content) {
        if (this.content instanceof Panel) {
            ((Panel) this.content).setParent(null);
        }
        this.content = content;
        if (content instanceof Panel) {
            ((Panel) content).setParent(this);
        }
    }

    public void setMargins(final int left, final int top, final int right, final int bottom) {
        this.left = margin(left);
        this.top = margin(top);
        this.right = margin(right);
        this.bottom = margin(bottom);
    }

    private static int margin(final int value) {
        return value < 0 ? DEFAULT_MARGIN : value;
    }

    public int getLeftMargin() {
        return left;
    }

    public int getTopMargin() {
        return top;
    }

    public int getRightMargin() {
        return right;
    }

    public int getBottomMargin() {
        return bottom;
    }

    public FocusPayload getFocusPayload() {
        return focusPayload;
    }

    public void setFocusPayload(final FocusPayload focusPayload) {
        this.focusPayload = focusPayload;
    }

    public Widget getParent() {
        return parent;
    }

    public void setParent(final Widget parent) {
        this.parent = parent;
    }

    private String tooltip;

    @Override
    public void setTooltip(final String text) {
        this.tooltip = text;
    }

    /** The text shown when the pointer rests on the panel, or null. */
    public String getTooltip() {
        return tooltip;
    }

    /** Checks that the panel is its content's parent. */
    public void validate() throws InvariantFailedException {
        if (content instanceof Panel && ((Panel) content).getParent() != this) {
            throw new InvariantFailedException("The content of a panel has another parent");
        }
    }

    /** Checks the invariants of the panel (those of {@link #validate()}). */
    public void checkInvariants() throws InvariantFailedException {
        validate();
    }

    private float horizontalAlignment;
    private float verticalAlignment;
    private boolean visible = true;
    private SizeSpec width;
    private SizeSpec height;

    public float getHorizontalAlignment() {
        return horizontalAlignment;
    }

    @Override
    public void setHorizontalAlignment(final float alignment) {
        assert Assert.check(alignment >= 0 && alignment <= 1);
        this.horizontalAlignment = alignment;
    }

    public float getVerticalAlignment() {
        return verticalAlignment;
    }

    /** Where the widget sits in the room its container gives it down: 0 top, 0.5 centered, 1 bottom. */
    public void setVerticalAlignment(final float alignment) {
        assert Assert.check(alignment >= 0 && alignment <= 1);
        this.verticalAlignment = alignment;
    }

    public boolean isVisible() {
        return visible && !isDisposed();
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    /** Shows or hides the widget, as {@link #setVisible}. */
    public void setShown(final boolean shown) {
        setVisible(shown);
    }

    @Override
    public void setAlignmentY(final float alignment) {
        setVerticalAlignment(alignment);
    }

    /** The panel's visibility as a property: bound to a value, the panel shows while the value is true. */
    @Override
    public com.drarovan.ramona.core.Property getOverlay() {
        return source -> ObservableSetting.follow(source, value -> setVisible(Boolean.TRUE.equals(value)));
    }

    private Sizing horizontalSizing = Sizing.NATURAL;
    private Sizing verticalSizing = Sizing.NATURAL;

    /** How the widget takes the room its layout gives it across. */
    public Sizing getHorizontalSizing() {
        return horizontalSizing;
    }

    public void setHorizontalSizing(final Sizing sizing) {
        this.horizontalSizing = sizing;
    }

    public Sizing getVerticalSizing() {
        return verticalSizing;
    }

    public void setVerticalSizing(final Sizing sizing) {
        this.verticalSizing = sizing;
    }

    /** The fonts, colors and metrics the widget is painted with: those of the theme in use. */
    public StyleSheet getStyleSheet() {
        return StyleSheet.current();
    }

    /** The width the widget asks for, or null for the width of its content. */
    public SizeSpec getWidthSpec() {
        return width;
    }

    public void setWidth(final SizeSpec width) {
        this.width = width;
    }

    /** The height the widget asks for, or null for the height of its content. */
    public SizeSpec getHeightSpec() {
        return height;
    }

    public void setHeight(final SizeSpec height) {
        this.height = height;
    }

    private long x;
    private long y;
    private long placedWidth;
    private long placedHeight;

    @Override
    public long getX() {
        return x;
    }

    @Override
    public long getY() {
        return y;
    }

    /** The width the panel was given by its parent's layout. */
    @Override
    public long getWidth() {
        return placedWidth;
    }

    /** The height the panel was given by its parent's layout. */
    @Override
    public long getHeight() {
        return placedHeight;
    }

    /** Sets where the panel was placed along the orientation and places its content inside the margins. */
    @Override
    public void place(final com.drarovan.base.geom.Orientation orientation, final long position, final long length) {
        if (orientation.isHorizontal()) {
            x = position;
            placedWidth = length;
        } else {
            y = position;
            placedHeight = length;
        }
        if (content != null) {
            final long start = orientation.isHorizontal() ? left : top;
            final long margins = orientation.isHorizontal() ? left + right : top + bottom;
            content.place(orientation, start, Math.max(0L, length - margins));
        }
    }

    private SizeSpec getSizeSpec(final com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? width : height;
    }

    private long getMargins(final com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? left + right : top + bottom;
    }

    /** A length the panel asks for: its size spec in points, or its content's length plus margins. */
    private long lengthOf(final LengthMode mode, final com.drarovan.base.geom.Orientation orientation) {
        final SizeSpec spec = getSizeSpec(orientation);
        if (spec != null && !spec.isContent()) {
            return spec.resolve(0);
        }
        if (content == null) {
            return mode == LengthMode.MAXIMUM_LENGTH || mode == LengthMode.USEFUL_MAXIMUM_LENGTH
                    ? Long.MAX_VALUE : getMargins(orientation);
        }
        final long length = content.measure(mode, orientation);
        return length == Long.MAX_VALUE ? length : length + getMargins(orientation);
    }

    @Override
    public long getMinimumLength(final com.drarovan.base.geom.Orientation orientation) {
        return lengthOf(LengthMode.MINIMUM_LENGTH, orientation);
    }

    @Override
    public long getMaximumLength(final com.drarovan.base.geom.Orientation orientation) {
        return lengthOf(LengthMode.MAXIMUM_LENGTH, orientation);
    }

    @Override
    public long getPreferredLength(final com.drarovan.base.geom.Orientation orientation) {
        return lengthOf(LengthMode.PREFERRED_LENGTH, orientation);
    }

    /** Paints the content inside the margins. */
    @Override
    public void render(final com.drarovan.graphics.GraphicsContext graphics) {
        if (content == null || !content.isVisible()) {
            return;
        }
        graphics.save();
        graphics.translate(content.getX(), content.getY());
        content.render(graphics);
        graphics.restore();
    }

    /** Hands the press to the content where it lies on it. */
    @Override
    public boolean mousePressed(final double x, final double y) {
        return content != null && content.isVisible() && content.containsPoint(x - content.getX(), y - content.getY())
                && content.mousePressed(x - content.getX(), y - content.getY());
    }

    /** Hands the release to the content where it lies on it. */
    @Override
    public boolean mouseReleased(final double x, final double y) {
        return content != null && content.isVisible() && content.containsPoint(x - content.getX(), y - content.getY())
                && content.mouseReleased(x - content.getX(), y - content.getY());
    }

    /** Disposes the panel and its content. */
    @Override
    public void dispose() {
        if (isDisposed()) {
            return;
        }
        if (content != null) {
            content.dispose();
        }
        super.dispose();
    }

    private boolean refreshRequested;
    private ModifierMapper modifierMapper;

    /** Asks for the panel to be painted again: its window paints it with the next frame. */
    @Override
    public void refresh() {
        requestRepaint();
    }

    /**
     * Marks the panel and the panels around it as to be painted again, up to the widget they lie in (the window's
     * root, which paints). The request climbs past the panels' own {@link #refresh()}: a compact browser's moves its
     * focus.
     */
    private void requestRepaint() {
        refreshRequested = true;
        if (parent instanceof Panel) {
            ((Panel) parent).requestRepaint();
        } else if (parent != null) {
            parent.refresh();
        }
    }

    /** Whether a paint was asked for since the last {@link #painted()}. */
    public boolean isRefreshRequested() {
        return refreshRequested;
    }

    /** Tells the panel it was painted. */
    public void painted() {
        refreshRequested = false;
    }

    /** The mapper of the window the panel is in; a panel that is in none keeps one for the mouse. */
    @Override
    public ModifierMapper getModifierMapper() {
        if (parent != null) {
            return parent.getModifierMapper();
        }
        if (modifierMapper == null) {
            modifierMapper = new ModifierMapper(com.drarovan.windowing_system.InputDevice.MOUSE);
        }
        return modifierMapper;
    }

    @Override
    public FileDialog openFileDialog() {
        if (parent == null) {
            throw new IllegalStateException("The panel is not placed in a window");
        }
        return parent.openFileDialog();
    }
}
