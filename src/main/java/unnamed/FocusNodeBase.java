package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

import java.util.ArrayList;
import java.util.List;

/**
 * The focus state of a panel that hands the keyboard focus on to one of its widgets: its current and default
 * widget, the widget its key bindings are bound from, the nested delegate that has the focus, the children its
 * key bindings reach, and the hooks a focus panel overrides.
 */
public abstract class FocusNodeBase extends Container implements FocusSelection {
    /** The widget the panel's key bindings are looked up from (the focus widget). */
    protected Widget boundWidget;
    /** The widget that gets the focus when no other is current. */
    protected Widget defaultFocus;
    /** The current (focused in panel) widget. */
    protected Widget currentWidget;
    protected FocusState state = FocusState.NOT_FOCUSED;
    /** The nested widget the focus is handed on to. */
    protected Widget delegate;
    protected Object delegateKey;
    /** The focus (primary and secondary) the panel shows. */
    protected FocusEvent event;

    private final List<FocusChild> focusChildren = new ArrayList<>();
    private FocusSelection selection;
    private FocusPayload payload;
    private FocusTarget focusTarget;
    private Widget initialFocus;
    private boolean initialized;

    protected FocusNodeBase() {
    }

    protected void initWidget() {
        assert Assertions.check(!initialized);
        initialized = true;
    }

    /** Lays the panel out; panels with a layout of their own override. */
    protected void initLayout() {
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void validate() {
        try {
            super.validate();
        } catch (InvariantFailedException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The widget a focus search starts from: the current widget, else the default one. */
    protected Widget focusCandidate() {
        return currentWidget != null ? currentWidget : defaultFocus;
    }

    public Widget getCurrentWidget() {
        return currentWidget;
    }

    protected void setCurrentWidget(Widget widget) {
        currentWidget = widget;
    }

    /** Makes the widget the current child of this panel, or none. */
    public void setCurrentChild(Widget widget) {
        currentWidget = widget;
    }

    public Widget getDefaultFocus() {
        return defaultFocus;
    }

    /** The widget that gets the focus when the panel gets it and no other one is current. */
    public void setInitialFocus(FocusSelection widget) {
        initialFocus = widget;
        defaultFocus = widget;
    }

    public Widget getInitialFocus() {
        return initialFocus;
    }

    /** Hands the focus on to the nested widget (a delegate), or to none. */
    protected void setFocusedWidget(Widget widget) {
        if (delegate != widget) {
            delegate = widget;
            onFocusChanged(widget);
        }
    }

    protected void onFocusChanged(Widget newFocusWidget) {
    }

    /** The key of the nested delegate that has the focus (kept to find it again), or null. */
    public Object getDelegateKey() {
        return delegateKey;
    }

    protected void setDelegateKey(Object key) {
        delegateKey = key;
    }

    public FocusState getFocusState() {
        return state;
    }

    /** The panel gets the focus. */
    protected void fireFocus() {
        state = FocusState.FOCUSED;
        onFocusGained();
    }

    /** Shows the focus state on the current widget again. */
    protected void refreshFocus() {
        if (currentWidget != null) {
            currentWidget.applyState(state);
        }
    }

    protected void onFocusGained() {
        state = FocusState.FOCUSED;
    }

    protected void onFocusLost() {
        state = FocusState.NOT_FOCUSED;
    }

    /** A nested panel that has the focus tells this one which widget in it is selected. */
    protected void propagateSelection(FocusSelection selected) {
        setSelection(selected);
    }

    public FocusSelection getSelection() {
        return selection;
    }

    protected void setSelection(FocusSelection selection) {
        this.selection = selection;
    }

    /** Binds the panel's keys from the widget (the focus widget); tells the panel when it changes. */
    public void setFocusWidget(Widget widget) {
        final Widget old = boundWidget;
        if (old != widget) {
            boundWidget = widget;
            onFocusTargetChanged(old);
        }
    }

    /** The place of the focus in its window's Tab order, or none. */
    public void setFocusWidget(FocusTarget target) {
        focusTarget = target;
        if (target == null) {
            setFocusWidget((Widget) null);
        }
    }

    public FocusTarget getFocusTarget() {
        return focusTarget;
    }

    protected void onFocusTargetChanged(Widget oldWidget) {
    }

    protected void onFocusEvent(FocusEvent event) {
        this.event = event;
    }

    public FocusPayload getPayload() {
        return payload;
    }

    protected void setPayload(FocusPayload payload) {
        this.payload = payload;
        setFocusPayload(payload);
    }

    protected void onFocusRemoved(Widget widget) {
        if (currentWidget == widget) {
            currentWidget = null;
        }
    }

    protected void onFocusedChildChanged() {
    }

    protected void onChildDetached(Widget widget) {
    }

    /** Adds a child that a key of this panel reaches. */
    public void addChild(FocusChild child) {
        assert Assertions.check(childFor(child.key()) == null);
        focusChildren.add(child);
    }

    @Override
    public FocusChild childFor(BindingKey key) {
        for (FocusChild child : focusChildren) {
            if (child.key() == key) {
                return child;
            }
        }
        return null;
    }

    /**
     * Hands a key of the window on to the widget the focus search finds for it, from the focused widget on: a pressed
     * key through {@link #findFocusTarget}, a released one through {@link #findTarget}.
     */
    @Override
    public boolean handleKey(FocusQuery event) {
        if (event.getNode() == null) {
            event.setNode(focusCandidate());
        }
        final Widget target = event instanceof FocusRequest ? findFocusTarget((FocusRequest) event) : findTarget(event);
        return target != null && target != this && target.handleKey(event);
    }

    /** The widget a pressed key goes to, or null. */
    protected abstract Widget findFocusTarget(FocusRequest request);

    /** The widget a released key goes to, or null. */
    protected abstract Widget findTarget(FocusQuery query);

    /** Whether the panel keeps its current widget (takes no other). */
    protected abstract boolean isLocked();

    /** Whether the panel is where a focus search stops climbing up. */
    protected abstract boolean isFocusRoot();

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }
}
