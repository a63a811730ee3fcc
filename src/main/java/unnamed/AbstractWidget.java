package unnamed;

import com.drarovan.graphics.GraphicsContext;
import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.windowing_system.FileDialog;

/**
 * Base of the widgets that are model objects of their widget type (see {@link WidgetDescriptor}): each shows a
 * target, is placed in a parent with the bounds its layout gives it, takes its data while it is connected and paints
 * itself when asked. Its main value ({@link #valueProperty()}) may hold the colour it draws in.
 */
public abstract class AbstractWidget extends DeviceContext implements Widget, Transferable {
    /** The colour a widget draws its content in. */
    public interface Style {
        ObjectValue getColor(Widget widget);
    }

    private static final ObjectValue DEFAULT_COLOR = new ObjectValue(0.95f, 0.6f, 0.2f);
    private static final ObjectValue BACKGROUND_COLOR = new ObjectValue(0.16f, 0.16f, 0.17f);

    private final WidgetProperty value = new WidgetProperty(this, null);
    private WidgetTarget target;
    private Widget parent;
    private long width;
    private long height;
    private boolean initialized;
    private boolean connected;
    private boolean dirty = true;

    protected AbstractWidget() {
    }

    protected final void initTarget(final WidgetTarget target) {
        assert Assertions.check(target != null);
        this.target = target;
    }

    protected final void completeInit() {
        initialized = true;
    }

    public boolean isConsistent() {
        return initialized && target != null;
    }

    /** The target the widget shows. */
    public WidgetTarget getBaseTarget() {
        return target;
    }

    /** Checks the constraints of the widget. */
    public void validate() throws InvariantFailedException {
        if (target == null) {
            throw new InvariantFailedException("The widget has no target");
        }
    }

    public abstract TypeDescriptor getTypeDescriptor();

    public abstract WidgetDescriptor getWidgetDescriptor();

    public abstract Nameable getNameable();

    public abstract Resettable getResettable();

    public abstract Environment getEnvironment();

    public abstract ModelContext copyModelContext();

    public abstract AbstractWidget copyAbstractWidget();

    public abstract Widget copyAsWidget();

    public abstract Transferable copyTransferable();

    public abstract DeviceContext copyDeviceContext();

    /** The widget's main value; where it holds a colour, the widget draws in that colour. */
    public WidgetProperty valueProperty() {
        return value;
    }

    public Style getStyle() {
        final ObjectValue color = value.getColor(null);
        return widget -> color != null ? color : DEFAULT_COLOR;
    }

    /** The colour behind the widget's content. */
    protected ObjectValue getBackgroundColor() {
        return BACKGROUND_COLOR;
    }

    /** The device pixels of a point of the widget's window; 1 until the widget is shown in one that scales. */
    protected double getPixelScale() {
        return 1.0;
    }

    /** Brings the layout of the content up to date with the widget's bounds before a paint. */
    protected void prepareLayout() {
    }

    @Override
    public long getWidth() {
        return width;
    }

    @Override
    public long getHeight() {
        return height;
    }

    public void setBounds(final long width, final long height) {
        this.width = width;
        this.height = height;
        repaint();
    }

    public void repaint() {
        dirty = true;
    }

    public boolean needsPaint() {
        return dirty;
    }

    @Override
    public void render(final GraphicsContext graphics) {
        dirty = false;
        paint(graphics);
    }

    protected abstract void paint(GraphicsContext graphics);

    public boolean isConnected() {
        return connected;
    }

    /** The widget takes its data from now on (it is shown). */
    public final void connect() {
        assert Assertions.check(!connected);
        connected = true;
        onConnect();
    }

    public final void disconnect() {
        assert Assertions.check(connected);
        onDisconnect();
        connected = false;
    }

    protected void onConnect() {
    }

    protected void onDisconnect() {
    }

    @Override
    public Widget getParent() {
        return parent;
    }

    public void setParent(final Widget parent) {
        this.parent = parent;
    }

    @Override
    public FileDialog openFileDialog() {
        if (parent == null) {
            throw new IllegalStateException("The widget is not placed in a window");
        }
        return parent.openFileDialog();
    }

    @Override
    public void setHorizontalAlignment(final float alignment) {
    }

    @Override
    public void refresh() {
        repaint();
    }

    @Override
    public ModifierMapper getModifierMapper() {
        return parent == null ? null : parent.getModifierMapper();
    }

    @Override
    public void dispose() {
        if (connected) {
            disconnect();
        }
        super.dispose();
    }
}
