package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

/**
 * A node of the widget tree: a widget that sizes itself (automatically, to a fixed size, or to fill its parent),
 * may clip its children, and carries a focus payload. A node is used on the document (event) thread and is
 * disposed once.
 */
public class BaseNode extends Panel {
    private boolean autoSize;
    private boolean clipping;
    private WidgetSizing sizing = WidgetSizing.FIXED;
    private FixedSize size;
    private final java.util.List<Widget> children = new java.util.ArrayList<>();

    protected BaseNode() {
    }

    public static BaseNode create() {
        return new BaseNode();
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(final boolean autoSize) {
        this.autoSize = autoSize;
    }

    public boolean isClipping() {
        return clipping;
    }

    public void setClipping(final boolean clipping) {
        this.clipping = clipping;
    }

    public WidgetSizing getSizing() {
        return sizing;
    }

    public void setSizing(final WidgetSizing sizing) {
        this.sizing = sizing;
    }

    public FixedSize getSize() {
        return size;
    }

    /** Gives the node a fixed size, which ends automatic sizing. */
    public void setSize(final FixedSize size) {
        this.size = size;
        if (size != null) {
            autoSize = false;
        }
    }

    /** Adds a child node, shown inside this one in the order added. */
    public void addChild(final Widget child) {
        children.add(child);
        if (child instanceof Panel) {
            ((Panel) child).setParent(this);
        }
    }

    public java.util.List<Widget> getChildren() {
        return children;
    }

    public FocusPayload getFocus() {
        return getFocusPayload();
    }

    public void setFocus(final FocusPayload focus) {
        setFocusPayload(focus);
    }

    /** Disposes the node once; a second dispose is an error. */
    @Override
    public void dispose() {
        if (isDisposed()) {
            throw new IllegalStateException("Disposed twice");
        }
        super.dispose();
    }

    /** Checks the node's rules; subclasses check their own and call super. */
    public void checkInvariants() throws InvariantFailedException {
        if (isDisposed()) {
            throw new InvariantFailedException("A disposed node is in use");
        }
        validate();
    }
}
