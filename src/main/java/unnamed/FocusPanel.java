/*
 * A container that tracks which direct child is current for focus and searches its subtree for a
 * widget that accepts a focus request or query. Focus state (FOCUSED, FOCUSED_IN_PANEL,
 * NOT_FOCUSED) is applied along the nextSibling links that run from the current widget back to
 * this panel, and nested panels delegate upward through their nearest FocusPanel ancestor.
 * Key-based bindings added with addItem are matched again against the bound widget whenever the
 * focus target changes. Instances come from create, which runs init before validate.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FocusPanel extends FocusNodeBase implements FocusAware, FocusDelegate {

    /**
     * The constructor is protected, so outside code gets instances here. init must run before
     * validate, and the validity check runs only when assertions are enabled.
     */
    public static FocusPanel create() {
        final FocusPanel tree = new FocusPanel();
        tree.init();
        tree.validate();

        assert Assert.isTrue(tree.isValid());

        return tree;
    }


    /**
     * The widget is set only after create has initialized and validated the panel.
     */
    public static FocusPanel createWith(final Widget widget) {
        final FocusPanel panel = FocusPanel.create();
        panel.setFocusWidget(widget);
        return panel;
    }


    protected FocusPanel() {
        super();
    }


    /**
     * This is final so subclasses cannot reorder the steps: the base widget is set up first, then
     * the layout.
     */
    protected final void init() {
        super.initWidget();
        initLayout();
    }


    /**
     * Passing climbUp as true lets the strategy fallback run at this level. Nested panels reached
     * from searchChain pass false, so only the outermost panel asks the strategy.
     */
    protected Widget findFocusTarget(final FocusRequest request) {
        return findFocusTargetIn(request, true);
    }


    /**
     * The search runs in three stages and stops at the first non-null result. If there is no
     * candidate, the panel itself is tried. Otherwise the chain starting at the candidate is
     * searched, and after that the strategy chooses among collected candidates. If acceptsFocus
     * returns false, the candidate is ignored and the strategy starts from this panel.
     */
    private Widget findFocusTargetIn(final FocusRequest request, final boolean climbUp) {
        assert Assert.isTrue(isAttached());

        final boolean bound = acceptsFocus();
        final Widget src = bound ? focusCandidate() : null;

        // Without a focus candidate this panel itself may accept the request
        if (src == null && accepts(request)) {
            return this;
        }

        // Search starting from the focus candidate
        if (src != null) {
            final Widget result = searchChain(request, src);
            if (result != null) {
                return result;
            }
        }

        // The strategy runs only for the top-level call and only when the request names a node
        // that is not disabled.
        if (climbUp && request.getNode() != null && !request.getNode().isDisabled()) {
            // Let the focus strategy choose among the collected candidates
            final FocusStrategy strategy = FocusServices.getInstance().getFocusStrategy();
            // If the panel is bound but boundWidget is null, the search falls back to this panel
            // as the start.
            Widget start = bound ? boundWidget : this;
            if (start == null) {
                start = this;
            }
            assert Assert.isTrue(start != null);
            assert Assert.isTrue(start.isAttached());
            if (start.hasFocusCandidates()) {
                // The start widget fills the list, the strategy picks one entry, and
                // resolveCandidate maps it back to a widget. A null result falls through to the
                // final null.
                final ArrayList candidates = new ArrayList<>();
                start.collectFocusCandidates(candidates);
                final Widget result = start.resolveCandidate(strategy.choose(request, candidates));
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }


    protected boolean acceptsFocus() {
        return true;
    }


    /**
     * A nested FocusPanel candidate is searched first with climbUp false, and if that fails the
     * walk resumes at its next sibling. The walk returns the first widget that accepts the
     * request. It ends on null, or after testing this panel itself. Example: with A linking to B
     * and B to this panel, A, B and then this panel are tested before null is returned.
     */
    private Widget searchChain(final FocusRequest request, final Widget src) {
        assert Assert.isTrue(src != null);
        assert Assert.isTrue(src.isDescendantOf(FocusPanel.this));
        assert Assert.isTrue(src.isAttached());
        Widget this_ = src;

        if (this_ instanceof FocusPanel) {
            final FocusPanel child = (FocusPanel) this_;
            final Widget result = child.findFocusTargetIn(request, false);
            if (result != null) {
                return result;
            }
            this_ = src.nextSibling();
        }

        // Walk through all siblings, unless we satisfy the constraints before
        do {
            // The walk must meet no FocusPanel other than this one.
            assert Assert.isTrue(this_ == FocusPanel.this || !(this_ instanceof FocusPanel));

            if (this_ == null) {
                return null;
            }
            if (this_.accepts(request)) {
                return this_;
            }

            assert Assert.isTrue(this_ != null);
            if (this_ == FocusPanel.this || this_ == null) {
                // Reached boundary of this node
                return null;
            }
            this_ = this_.nextSibling();
        } while (true);
    }


    /**
     * This is the query counterpart of findFocusTarget. It does not check acceptsFocus and has no
     * strategy fallback, so a miss in the chain yields null.
     */
    protected Widget findTarget(final FocusQuery query) {
        final Widget src = focusCandidate();
        if (src == null) {
            return accepts(query) ? this : null;
        }

        if (src != null) {
            final Widget result = searchFrom(query, src);
            if (result != null) {
                return result;
            }
        }
        return null;
    }


    private Widget searchFrom(final FocusQuery query, final Widget src) {
        assert Assert.isTrue(src != null);
        assert Assert.isTrue(src.isDescendantOf(FocusPanel.this));
        assert Assert.isTrue(src.isAttached());
        Widget this_ = src;

        // A nested panel runs its own full findTarget before the walk moves on to its next
        // sibling.
        if (src instanceof FocusPanel) {
            final FocusPanel child = (FocusPanel) src;
            final Widget result = child.findTarget(query);
            if (result != null) {
                return result;
            }
            this_ = src.nextSibling();
        }

        // Walk through all siblings, until we found one that accepts
        do {
            assert Assert.isTrue(this_ == FocusPanel.this || !(this_ instanceof FocusPanel));

            if (this_ == null) {
                return null;
            }
            if (this_.accepts(query)) {
                return this_;
            }

            assert Assert.isTrue(this_ != null);
            if (this_ == FocusPanel.this || this_ == null) {
                // Reached boundary of this node
                return null;
            }
            this_ = this_.nextSibling();
        }
        while (true);
    }


    /**
     * The widget must be null or a direct child, and null means defaultFocus. When the current
     * widget changes, the old chain is reset to NOT_FOCUSED. If both the old and new widgets
     * exist, only the links below their common ancestor are reset. The new chain then becomes
     * FOCUSED when the panel is focused, and FOCUSED_IN_PANEL otherwise.
     */
    protected void setFocus(final Widget widget, final boolean fire) {
        assert Assert.isTrue(widget == null || widget.isDescendantOf(this));
        assert Assert.isTrue(widget == null || widget.isTopLevel());
        assert Assert.isTrue(widget == null || widget.getParent() == this);

        // Substitute with default focus widget
        final Widget target = (widget != null) ? widget : defaultFocus;

        if (currentWidget != target) {
            if (currentWidget != null && target != null) {
                // Find the common ancestor of the old and the new widget below this panel
                final Widget topLevelCommon = WidgetLayoutUtils.findCommonAncestor(target, currentWidget, FocusPanel.this);

                // reset everything between the current widget and the common ancestor
                updateFocusState(FocusState.NOT_FOCUSED, topLevelCommon);
            }
            else {
                // When either side is null, there is no common ancestor, so the whole old chain up
                // to the panel is reset.
                clearFocusState(FocusState.NOT_FOCUSED);
            }

            // Set new current child
            setCurrentWidget(target);

            if (currentWidget != null) {
                // Find the nearest delegate on the path from the new current widget
                focusNestedPanel();

                // Forward event to new branch
                if (state == FocusState.FOCUSED) {
                    clearFocusState(FocusState.FOCUSED);
                }
                else if (fire) {
                    // While focusing is set, onFocusGained and onFocusLost leave the chain state
                    // alone. This lets the state be chosen once, after firing.
                    focusing = true;
                    fireFocus();
                    focusing = false;
                    // state is read again after fireFocus, because firing may have moved the panel
                    // to FOCUSED. If it did, the chain gets FOCUSED; otherwise it gets
                    // FOCUSED_IN_PANEL.
                    clearFocusState(state == FocusState.FOCUSED
                                        ? FocusState.FOCUSED
                                        : FocusState.FOCUSED_IN_PANEL);
                }
                else {
                    clearFocusState(FocusState.FOCUSED_IN_PANEL);
                }
            }
            else {
                setFocusedWidget((Widget)null);
            }
            updateSelection();
        }
        else if (fire) {
            // Same current widget: refresh the focus
            refreshFocus();
        }
    }


    /**
     * The walk goes from the current widget along nextSibling links toward this panel, and the
     * first FocusDelegate found becomes the focused widget. If none is found, the focused widget
     * is left unchanged. The caller makes sure the current widget is non-null.
     */
    private void focusNestedPanel() {
        for (Widget next = this.currentWidget; next != this; next = next.nextSibling()) {
            if (next instanceof FocusDelegate) {
                setFocusedWidget(next);
                break;
            }
        }
    }


    @Override
    protected void onFocusChanged(final Widget newFocusWidget) {
        super.onFocusChanged(newFocusWidget);
        // delegateKey mirrors the delegate's key, or null when there is no delegate.
        // checkInvariants asserts that they match while the panel is focused.
        if (delegate == null) {
            setDelegateKey((Object)null);
        }
        else {
            setDelegateKey(((FocusDelegate)delegate).getDelegateKey());
        }

        if (state == FocusState.FOCUSED) {
            syncParentFocus();
        }
    }


    /**
     * The nearest enclosing FocusPanel receives the delegate as its selection. A panel with no
     * such ancestor does nothing.
     */
    private void syncParentFocus() {
        assert Assert.isTrue(getFocusState() == FocusState.FOCUSED);
        final FocusPanel parent = (FocusPanel) findAncestor(FocusPanel.class);
        if (parent != null) {
            // Inform parent about new selection
            parent.propagateSelection((FocusSelection)delegate);
        }
    }


    /**
     * The state is applied to each widget from the current one along nextSibling links. The loop
     * stops before reaching this panel or end, so end itself is excluded. Example: with chain C,
     * then B, then this panel, and end B, only C changes.
     */
    private void updateFocusState(final FocusState state, final Widget end) {
        // Reset everything between end & begin widget
        final Widget first = this.currentWidget;
        if (first != null) {
            assert Assert.holds(end == null || first.isDescendantOf(end));
            assert Assert.holds(first.isDescendantOf(FocusPanel.this));

            for (Widget next = first; next != FocusPanel.this && next != end; next = next.nextSibling()) {
                next.applyState(state);
                // Every visited link must have a successor, so the chain has to reach this panel
                // or end before it hits null.
                assert Assert.holds(next.nextSibling() != null);
            }
        }
    }


    /**
     * A null end means the whole chain up to the panel is updated.
     */
    private void clearFocusState(final FocusState state) {
        updateFocusState(state, null);
    }


    @Override
    protected void onFocusGained() {
        super.onFocusGained();

        applyFocusEvent(event);

        // When setFocus is firing, it sets the chain state itself after fireFocus returns.
        if (!focusing) {
            clearFocusState(FocusState.FOCUSED);
        }
        syncParentFocus();
        updateSelection();
    }


    @Override
    protected void onFocusLost() {
        super.onFocusLost();

        applyFocusEvent(event);

        if (!focusing) {
            // Losing focus demotes the chain to FOCUSED_IN_PANEL rather than NOT_FOCUSED, so the
            // current child stays marked inside the panel.
            clearFocusState(FocusState.FOCUSED_IN_PANEL);
        }
    }


    /**
     * The selection is the innermost current widget, found by following current widgets through
     * nested panels.
     */
    private void updateSelection() {
        setSelection((FocusSelection)deepestFocused());
    }


    @Override
    protected void onFocusTargetChanged(final Widget oldWidget) {
        super.onFocusTargetChanged(oldWidget);

        assert Assert.isTrue((boundWidget != null) ? boundWidget.isDescendantOf(FocusPanel.this) : true);

        // We have to propagate the change upwards
        if (state == FocusState.FOCUSED) {
            final FocusPanel parent = (FocusPanel) findAncestor(FocusPanel.class);
            if (parent != null) {
                parent.updateSelection();
            }
        }

        // entries stays null until the first addItem, so panels without bindings skip the
        // rebinding.
        if (entries != null) {
            rebindItems();
        }
    }


    @Override
    protected void onFocusEvent(final FocusEvent event) {
        super.onFocusEvent(event);
        applyFocusEvent(event);
    }


    /**
     * A null event clears both the widget and the payload. A focused panel takes the primary info
     * and payload, and any other state takes the secondary ones. Missing info yields a null
     * widget, but the payload is still read.
     */
    protected void applyFocusEvent(final FocusEvent event) {
        if (event == null) {
            setFocusWidget((FocusTarget)null);
            setPayload((FocusPayload)null);
        }
        else
        if (state == FocusState.FOCUSED) {
            final FocusInfo info = event.primaryInfo();
            setFocusWidget(info != null ? info.getTarget() : null);
            setPayload(event.primaryPayload());
        }
        else {
            final FocusInfo info = event.secondaryInfo();
            setFocusWidget(info != null ? info.getTarget() : null);
            setPayload(event.secondaryPayload());
        }
    }


    @Override
    protected void onFocusRemoved(final Widget widget) {
        super.onFocusRemoved(widget);
        // After removal leaves no current widget, the panel falls back to the default without
        // firing.
        if (currentWidget == null) {
            setFocus(defaultFocus, false);
        }
    }


    @Override
    protected void onFocusedChildChanged() {
        super.onFocusedChildChanged();
        // This keeps the invariant that the current widget is a focusable direct child, by falling
        // back to the default when the invariant no longer holds.
        if (currentWidget != null &&
            (currentWidget.getParent() != this || !currentWidget.isFocusable()))
        {
            // Fall back to default focus
            setFocus(defaultFocus, false);
        }
    }


    @Override
    protected void onChildDetached(final Widget widget) {
        super.onChildDetached(widget);

        // If the detached subtree holds the default focus, the current child is cleared through
        // setCurrent(null).
        if (defaultFocus != null &&
            (widget == defaultFocus || defaultFocus.isDescendantOf(widget)))
        {
            setCurrent((FocusSelection)null);
        }

        if (currentWidget != null &&
            (widget == currentWidget || currentWidget.isDescendantOf(widget)))
        {
            // Focus moves to the first focus candidate after the detached widget. If there is
            // none, it moves to the default, which may be null.
            Widget nextFocus = nextFocusOrDefault(widget);

            assert Assert.isTrue(nextFocus != null ? nextFocus.getParent() == this : true);

            setFocus(nextFocus, false);
        }
    }


    private Widget nextFocusOrDefault(final Widget from) {
        final Widget result = findNextFocusable(from);
        return result == null ? defaultFocus : result;
    }


    /**
     * The walk follows nextSibling links from the widget and returns the first focus candidate
     * found before reaching this panel or null.
     */
    private Widget findNextFocusable(final Widget widget) {
        assert Assert.isTrue(widget.isDescendantOf(FocusPanel.this));
        Widget next = widget.nextSibling();
        while (next != null && next != FocusPanel.this) {
            if (next.isFocusCandidate()) {
                return next;
            }
            next = next.nextSibling();
        }
        return null;
    }


    @Override
    public void addChild(final FocusChild child) {
        // The adding flag ties FocusBinding children to addItem: bindings may be added only inside
        // it, and nothing else may be added while it runs.
        assert Assert.isTrue((child instanceof FocusBinding) == adding);
        super.addChild(child);
    }


    /**
     * The key must not already have a child, and the call must not be nested. The binding is
     * recorded in entries, added as a child, and then resolved at once against the current bound
     * widget.
     */
    public FocusBinding addItem(final BindingKey key) {
        assert Assert.isTrue(key != null);
        assert Assert.isTrue(childFor(key) == null);
        assert Assert.isTrue(!adding);
        adding = true;

        if (entries == null) {
            entries = new ArrayList();
        }
        final FocusBinding result = FocusBinding.create(key);
        entries.add(result);
        addChild(result);
        bindItem(result);
        adding = false;

        return result;
    }


    private void rebindItems() {
        assert Assert.isTrue(entries != null);
        // This cannot be empty, because entries is created only inside addItem, which adds an
        // element straight away.
        assert Assert.isTrue(!entries.isEmpty());

        for (final Iterator itr = entries.iterator(); itr.hasNext();) {
            final FocusBinding binding = (FocusBinding)itr.next();
            bindItem(binding);
        }
    }


    /**
     * The walk goes from boundWidget along nextSibling links up to, but not including, this panel.
     * The first widget that has a child for the key wins, so a match nearer boundWidget takes
     * precedence. If no widget matches, the binding is bound to null.
     */
    private void bindItem(final FocusBinding binding) {
        final BindingKey key = binding.key();

        Widget this_ = boundWidget;
        if (this_ != null) {
            assert Assert.isTrue(this_.isDescendantOf(FocusPanel.this));
            // Can end at parent binding widget or at boundary
            while (this_ != FocusPanel.this && this_ != null) {
                final FocusChild child = this_.childFor(key);
                if (child != null) {
                    binding.bind((FocusBindable)child);
                    return;
                }
                this_ = this_.nextSibling();
            }
        }
        binding.bind((FocusBindable)null);
    }


    @Override
    protected boolean isLocked() {
        return false;
    }


    @Override
    protected boolean isFocusRoot() {
        return true;
    }


    public void setFocus(Widget widget, FocusListener listener) {
    }


    /**
     * Each ancestor panel, from the target upward, makes the widget below it current, and the walk
     * stops after this panel. Example: for target T in panel P1 inside this panel,
     * P1.setCurrentChild(T) runs first, then setCurrentChild(P1). A null target clears only this
     * panel's current child.
     */
    @Override
    public void setCurrent(final FocusSelection widget) {
        final Widget target = (Widget)widget;
        if (target != null) {
            Widget this_ = target;
            assert Assert.isTrue(this_.isDescendantOf(FocusPanel.this));

            // The loop update calls findAncestor again, this time on the panel just handled.
            for (FocusPanel parent = (FocusPanel) this_.findAncestor(FocusPanel.class); parent != null; parent = (FocusPanel) this_.findAncestor(FocusPanel.class)) {
                assert Assert.isTrue(this_.isDescendantOf(FocusPanel.this));
                assert Assert.isTrue(this_.isFocusable());
                assert Assert.isTrue(this_.getParent() == parent);
                parent.setCurrentChild(this_);
                if (parent == FocusPanel.this) {
                    break;
                }
                this_ = parent;
            }

            assert Assert.isTrue(defaultFocus != null);
            assert Assert.isTrue(defaultFocus == target || target.isDescendantOf(defaultFocus));

            assert Assert.isTrue(target.getParent() == FocusPanel.this ? defaultFocus == target : true);
        }
        else {
            setCurrentChild((Widget)null);
        }

        assert Assert.isTrue(target == null ? defaultFocus == null : true);
    }


    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();

        // We can not have a value outside this branch
        assert Assert.isTrue(isAttached() && currentWidget != null ? currentWidget.getParent() == this : true);
        assert Assert.isTrue(isAttached() && currentWidget != null ? currentWidget.isFocusable() : true);
        assert Assert.isTrue(isAttached() && defaultFocus != null ? defaultFocus.getParent() == this : true);
        assert Assert.isTrue(isAttached() && defaultFocus != null ? defaultFocus.isFocusable() : true);
        // When the panel is focused, the bound widget must be the innermost current widget found
        // through nested panels.
        assert Assert.isTrue(isAttached() && state == FocusState.FOCUSED ? boundWidget == deepestFocused() : true);
        assert Assert.isTrue(isAttached() && (state == FocusState.FOCUSED && delegate != null)
                                ? Objects.equals(delegateKey, ((FocusDelegate)delegate).getDelegateKey())
                                : true);
    }


    /**
     * If a nested current panel has no current widget of its own, that panel is returned. A null
     * current widget returns null.
     */
    private Widget deepestFocused() {
        Widget widget = currentWidget;
        if (widget instanceof FocusPanel) {
            Widget result = ((FocusPanel)widget).deepestFocused();
            if (result != null) {
                return result;
            }
        }
        return widget;
    }

    /**
     * FocusBinding objects in the order they were added, null until the first addItem.
     */
    private List entries;
    /**
     * True only while addItem is running.
     */
    private boolean adding;
    /**
     * True only while setFocus is calling fireFocus.
     */
    private boolean focusing;
}
