/*
 * Surface control that keeps two kinds of attachment on the document thread: hardware bindings
 * (TargetBinding) and target entries (TargetEntry). Adding or removing either calls
 * updateTargetState, which disables every binding while any target entry is active and schedules
 * one update for the end of the current event. That update resolves a single active binding,
 * preferring active target entries over the first parameter binding, and swaps currentBinding with
 * release and acquire. When nothing resolves, the exposed name, values and display texts are
 * cleared. Value changes are mirrored into the TargetDataState whenever the superclass holds one.
 */
package unnamed;

import com.drarovan.base.sound.MidiReceiver;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.ContinuousHardwareControl;
import com.drarovan.extension.controller.api.DoubleValue;
import com.drarovan.extension.controller.api.HardwareBindable;
import com.drarovan.extension.controller.api.HardwareBinding;
import com.drarovan.extension.controller.api.HardwareButton;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceProxy;
import com.drarovan.flt.control_surface.proxy.MidiInPort;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;
import com.drarovan.flt.control_surface.values.ComputedDoubleValue;
import com.drarovan.flt.control_surface.values.ComputedStringValue;
import com.drarovan.flt.control_surface.values.ParameterProxy;
import com.drarovan.flt.control_surface.values.RemappableParameterProxy;
import com.drarovan.flt.control_surface.values.RemappableRangedValueProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class BaseTargetControl
    extends SurfaceControl
    implements
        TargetControl,
        ContinuousHardwareControl
{
    /**
     * The computed values are what the API hands out; targetNameValue and targetDisplayedText are
     * the plain-text holders that saveState links into saved state.
     */
    final ComputedStringValue targetName = new ComputedStringValue(this);
    final StringValueHolder targetNameValue = new StringValueHolder("");
    private final ComputedDoubleValue targetValue = new ComputedDoubleValue(this, 0.0, false);
    final ComputedBooleanValue isUpdatingTargetValue = new ComputedBooleanValue(this, false, false);

    private final ComputedBooleanValue hasTargetValue = new ComputedBooleanValue(this, false, false);
    final ComputedStringValue targetDisplayedValue = new ComputedStringValue(this);
    final StringValueHolder targetDisplayedText = new StringValueHolder("");
    private final ComputedDoubleValue modulatedTargetValue = new ComputedDoubleValue(this, 0.0);
    final ComputedStringValue modulatedDisplayedValue = new ComputedStringValue(this);
    final StringValueHolder modulatedDisplayedText = new StringValueHolder("");

    /**
     * Created lazily by addTargetBinding; every reader treats null as empty. removeAllBindings
     * empties it but leaves it non-null.
     */
    private List bindings;
    /**
     * Created lazily by addTarget and set back to null when its last entry is removed, so null is
     * the no-targets case.
     */
    protected List targets;
    /**
     * Created once for the first keyed entry and shared by all keyed entries, so removeTarget can
     * detach the same instance.
     */
    private KeyChangeListener targetListener;
    private boolean enabled = true;
    private ResolvedBinding currentBinding;
    private HardwareButton hardwareButton;
    /**
     * True means no update is pending. scheduleStateUpdate sets it false so that several changes
     * in one event queue only one applyStateUpdate, which sets it back to true.
     */
    private boolean eventScheduled = true;
    /**
     * Added to each ControlTarget's bindings host in bindTarget and removed in unbindTarget;
     * removal relies on this being the same instance.
     */
    private final ListChangeListener bindingListener = new BindingListenerImpl(this);

    protected BaseTargetControl(ControllerContext controllerContext, String name)
    {
        super(controllerContext, name);
    }

    public List getBindings()
    {
        // Returns a read-only view, or the shared empty list when no binding was ever added, so
        // callers can iterate without a null check.
        assert Assertions.check(isDocumentThread());
        if (bindings == null) {
            return Collections.EMPTY_LIST;
        }
        return Collections.unmodifiableList(bindings);
    }

    @Override
    public void onDocumentThreadCheck()
    {
        assert Assertions.check(isDocumentThread());

        super.onDocumentThreadCheck();
        // After the superclass check, every binding is reset.
        if (bindings != null) {
            for (Iterator iterator = bindings.iterator(); iterator.hasNext(); ) {
                TargetBinding binding = (TargetBinding) iterator.next();
                binding.reset();
            }
        }
    }

    protected void bindTarget(ControlTarget controlTarget)
    {
        // allTargetsAccepted always returns true; its real checks are the nested assertions, so it
        // does any work only with assertions enabled.
        assert Assertions.check(allTargetsAccepted());

        super.attachHolder(controlTarget);
        controlTarget.getBindingsHost().addListener(bindingListener);
    }

    protected void unbindTarget(ControlTarget controlTarget)
    {
        assert Assertions.check(allTargetsAccepted());
        // A ControlTarget may only be unbound once its count has dropped to zero.
        assert Assertions.check(controlTarget.getCount() == 0);

        super.detachHolder(controlTarget);
        controlTarget.getBindingsHost().removeListener(bindingListener);
    }

    @Override
    public void clearBindings()
    {
        assert Assertions.check(isControlSurfaceThread());

        // The removal goes through exec because this method asserts the control surface thread
        // while removeAllBindings asserts the document thread.
        exec(this::removeAllBindings);
    }

    private void removeAllBindings()
    {
        assert Assertions.check(isDocumentThread());

        if (bindings != null) {
            // Iterate over a copy, since removing a binding modifies the list
            for (Iterator iterator = (new ArrayList(bindings)).iterator(); iterator.hasNext(); ) {
                TargetBinding binding = (TargetBinding) iterator.next();
                binding.remove();
            }

            // The assertion expects each remove() to have taken its binding out of the list;
            // clear() empties it anyway when assertions are off.
            assert Assertions.check(bindings.isEmpty());
            bindings.clear();
        }
    }

    @Override
    public HardwareBinding setBinding(HardwareBindable hardwareBindable)
    {
        assert Assertions.check(isControlSurfaceThread());

        // Replacing means clearing first, then adding the new bindable.
        clearBindings();
        return addBinding(hardwareBindable);
    }

    @Override
    public void addTargetBinding(TargetBinding binding)
    {
        assert Assertions.check(isDocumentThread());

        // Adding a binding can make keyed target entries active, because isTargetActive matches
        // entry keys against binding keys. So the enable flags are recomputed first, then
        // notifyTargets hands the ControlTarget to entries that just became active. The final
        // schedule call is a no-op if updateTargetState already queued the update.
        if (bindings == null) {
            bindings = new ArrayList(1);
        }
        bindings.add(binding);
        updateTargetState();
        notifyTargets();
        scheduleStateUpdate();
    }

    @Override
    public void removeBinding(TargetBinding binding)
    {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(bindings != null);

        // The update is scheduled even if the list was null, so the end-of-event resolution still
        // runs.
        if (bindings != null) {
            bindings.remove(binding);
            updateTargetState();
            notifyTargets();
        }
        scheduleStateUpdate();
    }

    /**
     * Checks that every ControlSurfaceProxy binding source has no target; the return value carries
     * no result.
     */
    private boolean allTargetsAccepted()
    {
        if (bindings != null) {
            TargetBinding binding;
            for (Iterator iterator = bindings.iterator(); iterator.hasNext(); ) {
                binding = (TargetBinding) iterator.next();
                BindingSource source = binding.getSource();
                if (source instanceof ControlSurfaceProxy) {
                    ControlSurfaceProxy proxy = (ControlSurfaceProxy) source;
                    assert Assertions.check(proxy.getTarget() == null);
                }
            }
        }

        return true;
    }

    public abstract TargetState createState();

    public final TargetHandle createTargetHandle(boolean isTouchTarget)
    {
        // findParameterProxy may return null when no binding has a remappable source, and that
        // null is passed into the handle.
        return new TargetHandle(this, findParameterProxy(), isTouchTarget);
    }

    /**
     * Scans bindings in insertion order and returns the first match: a RemappableParameterProxy
     * yields its value proxy, and a RemappableRangedValueProxy is returned as is. Returns null
     * when there is no binding or no match.
     */
    final RemappableRangedValueProxy findParameterProxy()
    {
        assert Assertions.check(isDocumentThread());

        if (bindings != null) {
            TargetBinding binding;
            for (Iterator iterator = bindings.iterator(); iterator.hasNext(); ) {
                binding = (TargetBinding) iterator.next();
                BindingSource source = binding.getSource();
                if (source instanceof RemappableParameterProxy) {
                    RemappableParameterProxy proxy = (RemappableParameterProxy) source;
                    return proxy.getValueProxy();
                }
                if (source instanceof RemappableRangedValueProxy) {
                    return (RemappableRangedValueProxy) source;
                }
            }
        }

        return null;
    }

    @Override
    public HardwareHandle createHandle(boolean isTouchHandle)
    {
        return createTargetHandle(isTouchHandle);
    }

    @Override
    public Class getTargetClass()
    {
        return TargetEntry.class;
    }

    protected void addTarget(TargetEntry entry)
    {
        assert Assertions.check(isDocumentThread());
        // Preconditions: a control target exists, the entry has no owner, and it is not already in
        // the list.
        assert Assertions.check(getTarget() != null);
        assert Assertions.check(entry.getOwner() == null);

        if (targets == null) {
            targets = new ArrayList(1);
        }

        assert Assertions.check(!targets.contains(entry));
        targets.add(entry);
        // Only keyed entries get the listener, since only their activity depends on a key; a key
        // change then re-runs updateTargetState.
        if (!entry.getKey().isEmpty()) {
            if (targetListener == null) {
                targetListener = o -> updateTargetState();
            }
            entry.setListener(targetListener);
        }
        // An active entry is handed the control target at once; inactive ones get it later from
        // notifyTargets.
        if (isTargetActive(entry)) {
            entry.setTarget((ControlTarget) getTarget());
        }
        updateTargetState();
    }

    protected void removeTarget(TargetEntry entry)
    {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(targets != null && targets.contains(entry));

        if (targets != null) {
            // The entry's target and listener are cleared before it leaves the list, so it keeps
            // no reference to this control.
            entry.setTarget((ControlTarget) null);
            if (!entry.getKey().isEmpty()) {
                entry.clearListener(targetListener);
            }
            targets.remove(entry);
            if (targets.isEmpty()) {
                targets = null;
            }
            updateTargetState();
        }
    }

    private void updateTargetState()
    {
        // Bindings are only enabled while no target is active
        if (bindings != null) {
            // Example: with bindings B1 and B2 and one PHYSICAL entry, anyTargetEnabled is true,
            // so both bindings are disabled. Removing that entry re-enables both.
            boolean flag = !anyTargetEnabled();
            TargetBinding binding;
            for (Iterator iterator = bindings.iterator(); iterator.hasNext(); ) {
                binding = (TargetBinding) iterator.next();
                binding.setEnabled(flag);
            }
        }


        scheduleStateUpdate();
    }

    private void notifyTargets()
    {
        if (targets != null) {
            TargetEntry entry;
            for (Iterator iterator = targets.iterator(); iterator.hasNext(); ) {
                entry = (TargetEntry) iterator.next();
                refreshTarget(entry);
            }
        }

    }

    private void refreshTarget(TargetEntry entry)
    {
        // Entries that are no longer active get null, which detaches them from the control target.
        entry.setTarget(isTargetActive(entry) ? (ControlTarget) getTarget() : null);

    }

    /**
     * Only ParameterProxy sources have a key. Other sources yield an empty key, which never
     * matches because matchesBindingKey is only called with a non-empty key.
     */
    private String bindingKey(TargetBinding binding)
    {
        assert Assertions.check(binding.getOwner() == this);
        BindingSource source = binding.getSource();
        if (source instanceof ParameterProxy) {
            ParameterProxy proxy = (ParameterProxy) source;
            return proxy.getValueProxy().getKey();
        }

        return "";
    }

    private boolean anyTargetEnabled()
    {
        assert Assertions.check(isDocumentThread());

        TargetEntry entry;
        if (targets != null) {
            for (Iterator iterator = targets.iterator(); iterator.hasNext(); ) {
                entry = (TargetEntry) iterator.next();
                if (isTargetActive(entry)) {
                    return true;
                }
            }
        }

        return false;
    }

    protected final boolean isTargetActive(TargetEntry entry)
    {
        assert Assertions.check(isDocumentThread());
        // PHYSICAL entries and entries with an empty key are always active. A keyed entry is
        // active only while some binding's key equals its key. Example: an entry keyed "gain" is
        // active once a ParameterProxy binding whose value proxy key is "gain" exists, and becomes
        // inactive when that binding is removed.
        if (entry.getKind() == TargetKind.PHYSICAL) {
            return true;
        }
        String s = entry.getKey();
        return s.isEmpty() || matchesBindingKey(s);
    }

    private boolean matchesBindingKey(String s)
    {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(!s.isEmpty());
        if (bindings != null) {
            for (Iterator<TargetBinding> iterator = bindings.iterator(); iterator.hasNext(); ) {
                String s1 = bindingKey(iterator.next());
                if (s.equals(s1)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public StringValue targetName()
    {
        newSince(11);
        return targetName;
    }


    public ComputedDoubleValue getComputedTargetValue()
    {
        return targetValue;
    }

    @Override
    public StringValue targetDisplayedValue()
    {
        newSince(11);
        return targetDisplayedValue;
    }


    public ComputedBooleanValue getHasTargetValue()
    {
        return hasTargetValue;
    }

    public ComputedDoubleValue getModulatedTargetValue()
    {
        newSince(11);
        return modulatedTargetValue;
    }


    @Override
    public StringValue modulatedTargetDisplayedValue()
    {
        newSince(11);

        return modulatedDisplayedValue;
    }


    @Override
    public BooleanValue isUpdatingTargetValue()
    {
        return isUpdatingTargetValue;
    }

    @Override
    protected void saveState(StateBase state)
    {
        // After the superclass, each state slot is paired with the document-side value or holder,
        // so the value, flag, name, displayed text and modulated value travel with the state.
        super.saveState(state);
        StateData data = (StateData) state;
        Transferable.link(data.getValueState(), targetValue.getDocumentValue());

        Transferable.link(data.getBoolState(), hasTargetValue.getDocumentValue());
        Transferable.link(data.getStringState(), targetNameValue);
        Transferable.link(data.getDisplayedTextState(), targetDisplayedText);
        Transferable.link(data.getModulatedValueState(), modulatedTargetValue.getDocumentValue());
    }

    @Override
    protected void writeState(DataStateBase state)
    {
        // Copies the current flag, target value and modulated value into the given state.
        super.writeState(state);
        TargetDataState dataState = (TargetDataState) state;
        dataState.setFlag(hasTargetValue.getBoolValue());
        dataState.setTargetValue(targetValue.getDocumentValue().getDoubleValue());
        dataState.setModulatedValue(modulatedTargetValue.getDocumentValue().getDoubleValue());
    }

    @Override
    protected void clearState(DataStateBase state)
    {
        super.clearState(state);
        // Only the flag is reset; the stored values are left as they are.
        TargetDataState dataState = (TargetDataState) state;
        dataState.setFlag(false);
    }

    private void scheduleStateUpdate()
    {
        assert Assertions.check(isDocumentThread());

        // Coalesces requests: only the first call after an update queues applyStateUpdate at the
        // end of the event.
        if (eventScheduled) {
            eventScheduled = false;
            runAtEndOfEvent(this::applyStateUpdate);
        }
    }

    private void applyStateUpdate()
    {
        assert Assertions.check(isDocumentThread());

        ResolvedBinding resolved = resolveActiveBinding();
        // Compared with Objects.equals rather than identity, so an equal new resolution keeps the
        // existing binding and only copies its multiple flag. A different one releases the old
        // binding before acquiring the new one.
        if (!Objects.equals(resolved, currentBinding)) {
            if (currentBinding != null) {
                currentBinding.release();
            }
            currentBinding = resolved;
            if (currentBinding != null) {
                currentBinding.acquire();
            }
        } else if (currentBinding != null) {
            // resolved is non-null here because it equals the non-null currentBinding.
            currentBinding.setMultiple(resolved.isMultiple());
        }

        // Re-armed before the values are cleared, so any change made while clearing can schedule a
        // new update.
        eventScheduled = true;
        // With nothing resolved, the name, values and display texts are reset to empty and zero,
        // and the has-value flag goes false.
        if (resolved == null) {

            targetName.setValue(EmptyValue.EMPTY);
            targetNameValue.setValue("");
            setTargetActive(false);

        }


    }

    private ResolvedBinding resolveActiveBinding()
    {
        assert Assertions.check(isDocumentThread());

        // Active targets take precedence over parameter bindings
        if (targets != null) {
            TargetPicker picker = null;
            TargetEntry entry;

            // A picker is built for the first active entry and marked multiple if another active
            // entry follows. Example: entries A (inactive), B and C (active) give a picker for B
            // with multiple set.
            for (Iterator iterator = targets.iterator(); iterator.hasNext(); ) {
                entry = (TargetEntry) iterator.next();
                if (!isTargetActive(entry)) {
                    continue;
                }
                if (picker == null) {
                    picker = new TargetPicker(this, entry);
                } else {
                    picker.setMultiple(true);
                }

            }


            if (picker != null) {
                return picker;
            }
        }


        ParameterTargetBinding parameterBinding = findParameterTargetBinding();
        // Multiple counts all bindings, not just parameter ones: one ParameterTarget binding plus
        // any other binding marks it multiple.
        if (parameterBinding != null && bindings != null && bindings.size() > 1) {
            parameterBinding.setMultiple(true);
        }


        return parameterBinding;
    }

    private ParameterTargetBinding findParameterTargetBinding()
    {
        // Going through getBindings handles a null list. Each call wraps the first ParameterTarget
        // binding in a new ParameterTargetBinding.
        for (Iterator<TargetBinding> iterator = getBindings().iterator(); iterator.hasNext(); ) {
            TargetBinding binding = iterator.next();
            if (binding.getSource() instanceof ParameterTarget) {
                return new ParameterTargetBinding(this, binding);
            }
        }

        return null;
    }

    public abstract MidiReceiver createMidiBinding(MidiInPort controlSurfaceProxy, MidiTarget midiTarget);

    @Override
    public BooleanValue hasTargetValue()
    {
        return getHasTargetValue();
    }

    @Override
    public DoubleValue modulatedTargetValue()
    {
        return getModulatedTargetValue();
    }

    @Override
    public DoubleValue targetValue()
    {
        return getComputedTargetValue();
    }

    @Override
    protected HardwareHandle createTouchTarget()
    {
        // Same handle as createTargetHandle(true).
        return new TargetHandle(this, findParameterProxy(), true);
    }

    public TargetDataState getDataState()
    {
        // May be null, so the setters below check before mirroring into it.
        return (TargetDataState) super.getState();
    }

    private void setTargetActive(boolean flag)
    {
        // The flag is set on both the computed value and the data state. Clearing it also zeroes
        // both values and empties the three display texts.
        hasTargetValue.setBoolValue(flag);
        TargetDataState dataState = getDataState();
        if (dataState != null) {
            dataState.setFlag(flag);
        }
        if (!flag) {

            setTargetValue(0.0);
            targetDisplayedValue.setValue(EmptyValue.EMPTY);
            targetDisplayedText.setValue("");
            setModulatedValue(0.0);
            modulatedDisplayedValue.setValue(EmptyValue.EMPTY);
            modulatedDisplayedText.setValue("");

        }


    }

    protected void setTargetValue(double d)
    {
        // The computed value is always updated; the data state only when one exists.
        targetValue.setDoubleValue(d);
        TargetDataState dataState = getDataState();
        if (dataState != null) {
            dataState.setTargetValue(d);
        }
    }

    private void setModulatedValue(double d)
    {
        modulatedTargetValue.setDoubleValue(d);
        TargetDataState dataState = getDataState();
        if (dataState != null) {
            dataState.setModulatedValue(d);
        }

    }

    @Override
    public DataStateBase getState()
    {
        return getDataState();
    }

    @Override
    protected void attachTarget(TargetBase target)
    {
        // The casts require the superclass to pass TargetEntry objects here and ControlTarget
        // objects to the holder and connect hooks; any other type throws ClassCastException.
        TargetEntry entry = (TargetEntry) target;
        addTarget(entry);
    }

    @Override
    protected void detachTarget(TargetBase target)
    {
        TargetEntry entry = (TargetEntry) target;
        removeTarget(entry);
    }

    @Override
    protected void attachHolder(TargetHolder holder)
    {
        bindTarget((ControlTarget) holder);
    }

    @Override
    protected void detachHolder(TargetHolder holder)
    {
        unbindTarget((ControlTarget) holder);
    }

    @Override
    protected void disconnectFromTarget(Object obj)
    {
        unbindTarget((ControlTarget) obj);
    }

    @Override
    protected void connectToTarget(Object target)
    {
        bindTarget((ControlTarget) target);
    }

    @Override
    public HardwareButton hardwareButton()
    {
        return hardwareButton;
    }

    @Override
    public void setHardwareButton(HardwareButton button)
    {
        // checkIsInitializingDriver runs before the assignment, so the button is only stored if
        // that check passes.
        checkIsInitializingDriver();
        hardwareButton = button;
    }

}
