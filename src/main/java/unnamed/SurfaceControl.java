/*
 * An abstract hardware control on a control surface. During driver initialization it takes its
 * label, name, colour, position, bounds, group index and background light. It keeps two touch
 * bindings, each wrapped in an action slot, for begin-touch and end-touch. At run time it links to
 * an active target made by the subclass through activate, and it may hold one mapped target that
 * follows the background light. It builds snapshots that copy its setup and send begin and end
 * touch callbacks back into onTouchOnCount and onTouchOffCount. Nearly every method that changes
 * state asserts that it runs on the document thread, and activate must come before a mapped target
 * is attached.
 */
package unnamed;

import com.drarovan.extension.api.Color;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.HardwareAction;
import com.drarovan.extension.controller.api.HardwareControl;
import com.drarovan.extension.controller.api.HardwareLight;
import com.drarovan.extension.controller.api.RelativePosition;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceProxy;
import com.drarovan.flt.control_surface.proxy.MidiInPort;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;
import com.drarovan.flt.document.core.iface.Document;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Subclasses supply everything that depends on the kind of control: the active target
 * (createElement), the document target (createTarget), the snapshot (createTouchSnapshot), the
 * touch actions (createTouchAction, createTouchTarget), the target class, and the bind and unbind
 * hooks.
 */
public abstract class SurfaceControl extends ControlSurfaceProxy implements SurfaceObject, HardwareControl, TouchControl {
    private final String identifier;
    private String label;
    private String name;
    private Color labelColor;
    private RelativePosition labelPosition;
    /**
     * Stays false until setBounds has passed all its checks; while it is false, writeBounds leaves
     * the sink untouched.
     */
    private boolean boundsSet;
    private double x;
    private double y;
    private double width;
    private double height;
    private LightControl backgroundLight;
    private ComputedBooleanValue beingTouched;
    /**
     * Zero means no count is held; setTouchCount may only move it from zero to a nonzero value,
     * and clearTouchCount must pass back that same value.
     */
    private int touchCount;
    private ActiveTarget activeTarget;
    private final TouchBinding touchPrimary;
    private final TouchActionSlot touchPrimaryAction;
    private final TouchBinding touchSecondary;
    private final TouchActionSlot touchSecondaryAction;
    /**
     * Stays -1 until setIndexInGroup stores a value, which must be 0 or more.
     */
    private int indexInGroup;
    private final List childObjects;
    private MappedTarget mappedTarget;
    private Listener mappedTargetListener;
    /**
     * Taken once from InstanceIds.next() at construction; the snapshot touch callbacks pass it as
     * the n of onTouchOnCount and onTouchOffCount.
     */
    private final int instanceNumber;

    
    /**
     * Fills in the defaults first and registers with the parent last, so addControl receives an
     * object whose fields and bindings already exist.
     */
    protected SurfaceControl(Surface parent, String id) {
        super(parent);
        label = "";
        name = "";
        labelColor = Color.whiteColor();
        labelPosition = RelativePosition.INSIDE;
        beingTouched = new ComputedBooleanValue(this, false);
        // The lambda sends changes of this binding to the handler's primary-change method; the
        // secondary binding below sends them to the secondary-change method and passes false
        // instead of true.
        touchPrimary = new TouchBinding(this, (handler, binding) -> ((TouchBindingHandler) handler).onPrimaryBindingChanged((TouchBinding) binding), true);
        touchPrimaryAction = new TouchActionSlot(touchPrimary);
        touchSecondary = new TouchBinding(this, (handler, binding) -> ((TouchBindingHandler) handler).onSecondaryBindingChanged((TouchBinding) binding), false);
        touchSecondaryAction = new TouchActionSlot(touchSecondary);
        indexInGroup = -1;
        childObjects = new ArrayList(2);
        instanceNumber = InstanceIds.next();
        
        identifier = id;
        parent.addControl(this);
    }
    
    
    public Surface getParentSurface() {
        return (Surface)super.getParent();
    }
    
    /**
     * Needs the document thread and no active target yet; the subclass builds the target for the
     * given id, and the target is then pointed back at this control.
     */
    void activate(long id) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(activeTarget == null);
        
        activeTarget = createElement(id);
        activeTarget.setControl(this);
    }
    
    /**
     * Any mapped target is detached first, which resets its instance id and removes the
     * background-light listener. Only after that is the active target unlinked and dropped.
     */
    public void deactivate() {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(mappedTarget == null);
        
        if (mappedTarget != null) {
            detachMappedTarget(mappedTarget);
            mappedTarget = null;
        }
        if (activeTarget != null) {
            activeTarget.setControl(null);
            activeTarget = null;
        }
    }
    
    public ActiveTarget getActiveTarget() {
        assert Assertions.check(isDocumentThread());
        
        return activeTarget;
    }
    
    /**
     * True only when a target is present and it reports itself active, so a linked but inactive
     * target counts as none.
     */
    public boolean hasActiveTarget() {
        assert Assertions.check(activeTarget != null);
        
        return activeTarget != null && activeTarget.isActive();
    }
    
    protected abstract ActiveTarget createElement(long surfaceElementId);
    
    
    @Override
    public String getId() {
        return identifier;
    }
    
    @Override
    public String getLabel() {
        return label;
    }
    
    /**
     * Like the other label and name setters, this works only while the driver is initializing and
     * rejects null.
     */
    @Override
    public void setLabel(String label) {
        checkIsInitializingDriver();
        notNull(label, "label");
        this.label = label;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public void setName(String name) {
        checkIsInitializingDriver();
        notNull(name, "name");
        this.name = name;
    }
    
    /**
     * Tries name, then label, then id, skipping empty strings; for example name "" and label "Vol"
     * gives "Vol", and both empty gives the identifier.
     */
    public String getDisplayName() {
        if (!name.isEmpty()) {
            return name;
        }
        else if (!label.isEmpty()) {
            return label;
        }
        return identifier;
    }
    
    @Override
    public Color getLabelColor() {
        return labelColor;
    }
    
    @Override
    public void setLabelColor(Color color) {
        checkIsInitializingDriver();
        notNull(color, "color");
        this.labelColor = color;
    }
    
    @Override
    public RelativePosition getLabelPosition() {
        return labelPosition;
    }
    
    @Override
    public void setLabelPosition(RelativePosition position) {
        checkIsInitializingDriver();
        notNull(position, "position");
        this.labelPosition = position;
    }
    
    public int getIndexInGroup() {
        return indexInGroup;
    }
    
    @Override
    public void setIndexInGroup(int index) {
        checkIsInitializingDriver();
        atLeast(index, 0, "index");
        newSince(11);
        this.indexInGroup = index;
    }
    
    /**
     * Requires x and y of at least 0 and a width and height above 0, so a width of 0.0 is
     * rejected. boundsSet is set only after all four checks.
     */
    @Override
    public void setBounds(double x, double y, double width, double height) {
        assert Assertions.check(isControlSurfaceThread());
        checkIsInitializingDriver();
        atLeast(x, 0.0, "x");
        atLeast(y, 0.0, "y");
        greaterThan(width, 0.0, "width");
        greaterThan(height, 0.0, "height");
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        boundsSet = true;
    }
    
    @Override
    public double getX() {
        return x;
    }
    
    @Override
    public double getY() {
        return y;
    }
    
    @Override
    public double getWidth() {
        return width;
    }
    
    @Override
    public double getHeight() {
        return height;
    }
    
    public LightControl getBackgroundLight() {
        return backgroundLight;
    }
    
    /**
     * The light must be a LightControl, because of the cast; it is flagged as a background light
     * so that snapshots and mapped targets can follow its state.
     */
    @Override
    public void setBackgroundLight(HardwareLight light) {
        checkIsInitializingDriver();
        backgroundLight = (LightControl)light;
        backgroundLight.setBackground(true);
    }
    
    public TouchActionSlot getTouchPrimaryAction() {
        return touchPrimaryAction;
    }
    
    public TouchActionSlot getTouchSecondaryAction() {
        return touchSecondaryAction;
    }
    
    /**
     * The subclass creates the target for the document, and the target is linked back to this
     * control before it is returned.
     */
    final ControlTarget bindTarget(final Document document) {
        final ControlTarget controlTarget = createTarget(document);
        controlTarget.setControl(this);
        return controlTarget;
    }
    
    protected abstract ControlTarget createTarget(final Document document);
    
    /**
     * Routes the primary slot to the target's begin-touch target and the secondary slot to its
     * end-touch target; disconnectTarget clears both slots again.
     */
    protected void connectTarget(final ControlTarget controlTarget) {
        touchPrimaryAction.setTarget(controlTarget.beginTouchTarget());
        touchSecondaryAction.setTarget(controlTarget.endTouchTarget());
    }
    
    /**
     * Passes the primary binding, then the secondary one.
     */
    protected void forEachTouchBinding(final Consumer consumer) {
        consumer.accept(touchPrimary);
        consumer.accept(touchSecondary);
    }
    
    protected void disconnectTarget(final ControlTarget controlTarget) {
        touchPrimaryAction.clearTarget();
        touchSecondaryAction.clearTarget();
    }
    @Override
    public void onDocumentThreadCheck() {
        assert Assertions.check(isDocumentThread());
    }
    
    /**
     * Called from the snapshot's begin-touch callback with this control's instance number. If
     * tryInvoke on the primary slot returns true, the active target is not told.
     */
    public void onTouchOnCount(final int n) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(InstanceIds.isValid(n));
        // the active target handles the touch only when no mapped action took it
        if (!touchPrimaryAction.tryInvoke(1.0) && activeTarget != null) {
            this.getActiveTarget().beginTouch(n);
        }
    }
    
    /**
     * Only sets the touched flag and notifies the primary slot with -1.0; routing the touch is
     * left to onTouchOnCount.
     */
    @Override
    public void onTouchBegin() {
        assert Assertions.check(isDocumentThread());
        beingTouched.setBoolValue(true);
        touchPrimaryAction.notifyInvoked(-1.0);
    }
    
    /**
     * Mirrors onTouchOnCount for the secondary slot; if that slot does not take the touch, the
     * active target's endTouch gets n.
     */
    public void onTouchOffCount(final int n) {
        assert Assertions.check(isDocumentThread());
        if (!touchSecondaryAction.tryInvoke(1.0) && activeTarget != null) {
            this.getActiveTarget().endTouch(n);
        }
    }
    
    /**
     * Clears the touched flag and notifies the secondary slot with -1.0.
     */
    @Override
    public void onTouchEnd() {
        assert Assertions.check(isDocumentThread());
        beingTouched.setBoolValue(false);
        touchSecondaryAction.notifyInvoked(-1.0);
    }
    
    public ComputedBooleanValue getBeingTouched() {
        return beingTouched;
    }
    
    /**
     * If the subclass returns null, nothing is filled in and null is returned to the caller.
     */
    public final SurfaceSnapshot createSnapshot() {
        final SurfaceSnapshot snapshot = createTouchSnapshot();
        if (snapshot != null) {
            fillSnapshot(snapshot);
        }
        return snapshot;
    }
    
    public boolean isBoundsSet() {
        return boundsSet;
    }
    
    public void writeBounds(final SnapshotSink snapshotSink) {
        if (boundsSet) {
            snapshotSink.setX(x);
            snapshotSink.setY(y);
            snapshotSink.setWidth(width);
            snapshotSink.setHeight(height);
        }
    }
    
    protected abstract SurfaceSnapshot createTouchSnapshot();
    
    /**
     * Copies id, label, converted colour, position and bounds. It binds the background-light state
     * only when a light is set, and registers touch callbacks only for slots that report
     * themselves supported.
     */
    protected void fillSnapshot(final SurfaceSnapshot surfaceSnapshot) {
        surfaceSnapshot.setControl(this);
        surfaceSnapshot.setId(identifier);
        surfaceSnapshot.setLabel(label);
        surfaceSnapshot.setLabelColor(ColorConverter.convert(labelColor));
        surfaceSnapshot.setLabelPosition(labelPosition);
        writeBounds(surfaceSnapshot);
        if (this.getBackgroundLight() != null) {
            Transferable.bind(surfaceSnapshot.backgroundLightState(), getBackgroundLight().getState().valueProperty());
        }
        if (touchPrimaryAction.isSupported()) {
            surfaceSnapshot.onBeginTouch(imaCallback -> this.onTouchOnCount(this.getInstanceNumber()));
        }
        if (touchSecondaryAction.isSupported()) {
            surfaceSnapshot.onEndTouch(imaCallback2 -> this.onTouchOffCount(this.getInstanceNumber()));
        }
    }
    
    /**
     * Pairs with clearTouchCount: one nonzero count is held at a time, and it is released only
     * with the same value.
     */
    @Override
    public void setTouchCount(final int touchCount) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(this.touchCount == 0);
        assert Assertions.check(touchCount != 0);
        this.touchCount = touchCount;
    }
    
    @Override
    public void clearTouchCount(final int n) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(touchCount != 0);
        assert Assertions.check(n == touchCount);
        touchCount = 0;
    }
    
    public int getTouchCount() {
        return touchCount;
    }
    
    /**
     * The primary slot is checked first, so a message matching both gives a begin-touch action. A
     * message matching neither gives null.
     */
    public ActionTarget onMidiMessage(final MidiInPort port, final MidiEvent midiEvent) {
        if (touchPrimaryAction.matches(port, midiEvent)) {
            return this.createTouchAction(true);
        }
        if (touchSecondaryAction.matches(port, midiEvent)) {
            return this.createTouchAction(false);
        }
        return null;
    }
    
    public abstract ActionTarget createTouchAction(final boolean touched);
    
    public abstract Class getTargetClass();
    
    /**
     * Needs a target and a message whose control id equals this id. The display name is written
     * before onBind, so the subclass sees it already set.
     */
    public final void bind(final ControlMessage controlMessage) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(controlMessage != null);
        assert Assertions.check(controlMessage.getControlId().equals(this.getId()));
        assert Assertions.check(getTarget() != null);
        controlMessage.setDisplayName(this.getDisplayName());
        onBind(controlMessage);
    }
    protected abstract void onBind(final ControlMessage message);
    
    /**
     * Same preconditions as bind, but the display name is not touched.
     */
    public final void unbind(final ControlMessage controlMessage) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(controlMessage != null);
        assert Assertions.check(controlMessage.getControlId().equals(this.getId()));
        assert Assertions.check(getTarget() != null);
        onUnbind(controlMessage);
    }
    protected abstract void onUnbind(final ControlMessage message);
    
    /**
     * Returns false and grabs nothing when no script input grabber exists; otherwise it hands the
     * grabber a new touch target and returns true.
     */
    protected final boolean grabInputFocus() {
        final InputGrabber controlSurfaceScriptInputGrabber = ControlSurfaceObject.getControlSurfaceScriptInputGrabber();
        if (controlSurfaceScriptInputGrabber != null) {
            controlSurfaceScriptInputGrabber.grab(this.createTouchTarget());
            return true;
        }
        return false;
    }
    
    protected abstract ActionTarget createTouchTarget();
    
    /**
     * Registers the object with the parent surface and records it here; adding the same object
     * twice is asserted against. removeChildObject undoes both steps.
     */
    protected void addChildObject(final DeviceParameter pcd) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(pcd != null);
        assert Assertions.check(!childObjects.contains(pcd));
        this.getParentSurface().addObject(pcd);
        childObjects.add(pcd);
    }
    
    protected void removeChildObject(final DeviceParameter pcd) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(pcd != null);
        assert Assertions.check(childObjects.contains(pcd));
        this.getParentSurface().removeObject(pcd);
        childObjects.remove(pcd);
    }
    
    public List getChildObjects() {
        return childObjects;
    }
    
    protected boolean isControlSurfaceActive() {
        return getControlSurface().isActive();
    }
    
    public MappedTarget getMappedTarget() {
        assert Assertions.check(isDocumentThread());
        return mappedTarget;
    }
    
    /**
     * Exactly one of the old and new values must be non-null. A call therefore either sets a
     * target where none was or clears the current one, and the old target is detached before a new
     * one is attached.
     */
    public void setMappedTarget(final MappedTarget mappedTarget) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check((this.mappedTarget != null) != (mappedTarget != null));
        if (this.mappedTarget != null) {
            detachMappedTarget(this.mappedTarget);
            this.mappedTarget = null;
        }
        this.mappedTarget = mappedTarget;
        if (this.mappedTarget != null) {
            attachMappedTarget(this.mappedTarget);
        }
    }
    
    /**
     * Needs an active target already, so activate must have run. Each attach takes a fresh
     * instance id, and the listener is kept in a field so that detach removes the same instance.
     */
    protected void attachMappedTarget(final MappedTarget mappedTarget) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(this.mappedTarget == mappedTarget);
        assert Assertions.check(activeTarget != null);
        assert Assertions.check(mappedTarget != null);
        mappedTarget.setInstanceId(InstanceIds.next());
        if (backgroundLight != null) {
            // mirrors background light changes onto the mapped target
            mappedTargetListener = (event -> mappedTarget.updateBackground((ObjectValue)((Event)event).getValue()));
            backgroundLight.getState().valueProperty().addListener(mappedTargetListener);
        }
    }
    
    /**
     * Resets the instance id to 0, and removes the listener only when a background light exists,
     * matching the condition under which attach added it.
     */
    protected void detachMappedTarget(final MappedTarget mappedTarget) {
        assert Assertions.check(isDocumentThread());
        assert Assertions.check(mappedTarget != null);
        assert Assertions.check(this.mappedTarget == mappedTarget);
        mappedTarget.setInstanceId(0);
        if (backgroundLight != null) {
            backgroundLight.getState().valueProperty().removeListener(mappedTargetListener);
        }
    }
    
    public int getInstanceNumber() {
        return instanceNumber;
    }
    @Override
    protected void disconnectFromTarget(final Object o) {
        disconnectTarget((ControlTarget)o);
    }
    @Override
    protected void connectToTarget(final Object o) {
        connectTarget((ControlTarget)o);
    }
    @Override
    public ControlSurfaceObject getParent() {
        return getParentSurface();
    }
    @Override
    public HardwareLight backgroundLight() {
        return getBackgroundLight();
    }
    @Override
    public BooleanValue isBeingTouched() {
        return getBeingTouched();
    }
    @Override
    public HardwareAction endTouchAction() {
        return getTouchSecondaryAction();
    }
    @Override
    public HardwareAction beginTouchAction() {
        return getTouchPrimaryAction();
    }
    
    // The target the control holds while connected, and its state as the program's view of the hardware shows it.
    private DataStateBase state;

    /**
     * The holder is treated as a ControlTarget and connected the same way as through
     * connectToTarget.
     */
    protected void attachHolder(final TargetHolder holder) {
        connectTarget((ControlTarget)holder);
    }

    protected void detachHolder(final TargetHolder holder) {
        disconnectTarget((ControlTarget)holder);
    }

    protected void attachTarget(final TargetBase target) {
    }

    protected void detachTarget(final TargetBase target) {
    }

    /**
     * Records only the identifier in the given state.
     */
    protected void saveState(final StateBase state) {
        state.setId(identifier);
    }

    /**
     * Copies the current touched flag into the state; clearState resets it to false when the state
     * is dropped.
     */
    protected void writeState(final DataStateBase state) {
        state.setTouched(beingTouched.getBoolValue());
    }

    protected void clearState(final DataStateBase state) {
        state.setTouched(false);
    }

    public DataStateBase getState() {
        return state;
    }

    /** The program's view shows the control from now on with this state (null: no longer); on the document thread. */
    public void setState(final DataStateBase state) {
        // Switching from state A to B first sets A's touched flag to false, then stores B and
        // writes the current flag into it; passing null only clears A.
        assert Assertions.check(isDocumentThread());
        if (this.state != null) {
            clearState(this.state);
        }
        this.state = state;
        if (state != null) {
            writeState(state);
        }
    }
    
}
