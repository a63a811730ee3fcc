/*
 * Keeps a hardware input matcher for a controller while the controller's owner state is active.
 * The matcher is created on attach and on each state refresh while the owner state is active, and
 * dropped on detach. handleEvent feeds events for one slot to a pending matcher and dispatches to
 * the target once it triggers. getActiveIndex reads the slot index from the first matcher binding
 * it finds.
 */
package unnamed;

import com.drarovan.extension.controller.api.HardwareInputMatcher;
import com.drarovan.ramona.core.DeviceContext;

public abstract class AbstractHardwareMatchingController extends ControllerBase implements HardwareListener, ControllerListener {

    private HardwareInputMatcher matcher;

    protected AbstractHardwareMatchingController() {
    }

    /**
     * The base is bound first, then the matcher, so the matcher step runs against bound base
     * state.
     */
    protected final void refreshAfterAttach() {
        super.bindBase();
        bindMatcher();
    }

    @Override
    public BindingList getBindings() {
        return super.getBindings();
    }

    /**
     * Returns the slot index of the first MatcherBinding that resolves to a slot. It returns -1
     * when there are no bindings or no matcher binding, and skips an unresolved slot when
     * assertions are off.
     */
    public final int getActiveIndex() {

        BindingList bindings = getBindings();
        if (bindings == null)
            return -1;

        for (Object o : bindings.getEntries()) {
            if (o instanceof MatcherBinding) {
                MatcherSlot slot = (MatcherSlot) ((MatcherBinding) o).resolve(this);

                assert Invariants.check(slot != null);
                if (slot != null)
                    return slot.getIndex();
            }
        }
        return -1;
    }


    public HardwareInputMatcher createMatcher(MatcherSpec spec) {
        return super.createMatcher(spec);
    }

    /**
     * Expects no matcher yet; a second attach without a detach between them fails the assertion.
     */
    @Override
    public void onAttach() {
        assert Invariants.check(matcher == null);
        attachMatcher();
    }

    /**
     * Requires an active owner state; replaces any existing matcher with a new one from the
     * current spec.
     */
    private void attachMatcher() {
        assert Invariants.check(getOwnerState() != null);
        assert Invariants.check(getOwnerState().isActive());
        matcher = createMatcher(getMatcherSpec());
    }

    @Override
    public void onDetach() {
        matcher = null;
    }

    /**
     * Handles the event only when the matcher is a PendingMatcher for the same slot index. It
     * returns true only if the event triggers it, after dispatching to the target, which must be
     * an EventSink. Every other case returns false.
     */
    public boolean handleEvent(int slotIndex, HardwareEvent event) {

        assert Invariants.check(getOwnerState().isActive());

        if (matcher instanceof PendingMatcher) {
            PendingMatcher pending = (PendingMatcher) matcher;
            if (pending.getIndex() == slotIndex) {
                pending.handle(event);
                if (pending.isTriggered()) {
                    DeviceContext target = getTarget();

                    assert Invariants.check(target != null);
                    assert Invariants.check(target instanceof EventSink);

                    ((EventSink) target).dispatch(this, pending);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * After the parent refresh, the matcher is rebuilt only while the owner state is active; a
     * null state ends the refresh early.
     */
    @Override
    protected void refreshState() {
        super.refreshState();

        ControllerState state = getOwnerState();

        assert Invariants.check(state != null);

        if (state == null)
            return;

        if (state.isActive())
            attachMatcher();
    }
}
