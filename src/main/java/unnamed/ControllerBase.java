package unnamed;

import com.drarovan.extension.controller.api.HardwareInputMatcher;
import com.drarovan.ramona.core.DeviceContext;

/**
 * Base of the controllers that an owner attaches to a target object: it keeps the owner's state, the target, the
 * spec of the controller's matcher and the bindings to the matcher's slot.
 */
public abstract class ControllerBase implements ControllerListener {
    private ControllerState ownerState;
    private DeviceContext target;
    private MatcherSpec matcherSpec;
    private BindingList bindings;

    /** Attaches the controller to its owner's state and its target, with the spec of its matcher. */
    public void attach(final ControllerState ownerState, final DeviceContext target, final MatcherSpec matcherSpec) {
        this.ownerState = ownerState;
        this.target = target;
        this.matcherSpec = matcherSpec;
        onAttach();
    }

    public void detach() {
        onDetach();
        ownerState = null;
        target = null;
        matcherSpec = null;
        bindings = null;
    }

    /** Binds the controller to the slot of its matcher. */
    protected void bindBase() {
        bindings = new BindingList();
        if (matcherSpec != null)
            bindings.add(new MatcherBinding(new MatcherSlot(matcherSpec.getIndex())));
    }

    /** Binds the controller's matcher as the owner's state stands: sub classes make it in {@link #refreshState()}. */
    protected void bindMatcher() {
        refreshState();
    }

    public BindingList getBindings() {
        return bindings;
    }

    /** Builds the matcher the spec describes. */
    public HardwareInputMatcher createMatcher(final MatcherSpec spec) {
        return new PendingMatcher(spec);
    }

    protected ControllerState getOwnerState() {
        return ownerState;
    }

    public DeviceContext getTarget() {
        return target;
    }

    protected MatcherSpec getMatcherSpec() {
        return matcherSpec;
    }

    /** Called when the owner's state changes; sub classes refresh theirs. */
    protected void refreshState() {
    }
}
