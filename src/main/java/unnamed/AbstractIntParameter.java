/*
 * Holds an integer parameter with a current value and a voice count, and notifies observers when
 * either changes. Each setter runs a fixed chain: a final public method checks access, an
 * overridable clamping step bounds the input, and a raw step does the rest. The raw step skips
 * unchanged values, records the update through objectUpdate, stores the new value, calls an
 * on...Changed hook and then fires listeners with the new and old values. Value listeners live in
 * a per-instance set, while voice-count listeners live in a static map keyed by instance and
 * shared by every parameter. The as* conversions return either the unit type or a copy built by
 * createView.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ObjectCopier;
import com.drarovan.ramona.core.ObjectFieldRef;
import java.util.HashMap;

public abstract class AbstractIntParameter extends ModelObject
		implements IntParameterModel {

	/**
	 * Created on the first addValueListener and kept per instance; while null, setValueRaw skips
	 * notification entirely.
	 */
	protected ObservableValueBase valueListeners;

	protected int value = 0;

	/**
	 * Shared by all instances, mapping each parameter to its own ObservableValueBase of
	 * voice-count listeners. Created lazily and never set back to null; an entry leaves on dispose
	 * or when its last listener is removed.
	 */
	private static HashMap	modListeners;

	/**
	 * Starts at 16, inside the [2, 64] range that setVoiceCountInternal enforces.
	 */
	protected byte	voiceCount	= 16;

	protected AbstractIntParameter() {
	}

	protected final void onPreInit() {

	}

	@Override
	public void dispose() {
		assert (codeGen.checkCodeGen(!isDisposed()));
		// Drops this instance's voice-count listener entry before the superclass disposes, so the
		// shared map keeps no entry for a disposed parameter.
		if (AbstractIntParameter.modListeners != null) {
			AbstractIntParameter.modListeners.remove(this);
		}
		super.dispose();
	}

	public IntParameter createView() {
		// The cast requires the concrete subclass to be an IntParameter, otherwise a
		// ClassCastException is thrown; clone and several as* methods return this copy.
		return (IntParameter) new ObjectCopier()
				.copy((IntParameter) this);
	}

	public UnitType getUnitType() {
		return UnitType.INTEGER;
	}

	@Override
	public ObjectFieldRef getValueRef() {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		// Builds a new reference on each call, naming this object and the unit type's value field;
		// setValueRaw hands it to listeners as the change id.
		return new ObjectFieldRef(this, getUnitType().getValueField());
	}

	public int getValue() {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		return value;
	}

	public final void setValue(int aValue) {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		setValueClamped(aValue);
	}

	/**
	 * Can be overridden for custom clamping behavior. Do not call this method
	 * directly. Use {@link setValue}, which verifies the thread context and
	 * then calls setValueClamped().
	 *
	 * setValueClamped() clamps the given value to the range supported by
	 * setValueRaw(), by default [ Integer.MIN_VALUE, Integer.MAX_VALUE ].
	 */
	protected void setValueClamped(int aValue) {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		assert (codeGen.checkCodeGen(isAccessAllowed()));

		// With the default bounds every int passes unchanged; an override narrows the range, e.g.
		// bounds [0, 10] would turn 15 into 10 before setValueRaw.
		setValueRaw(Math.min(Math.max(aValue, Integer.MIN_VALUE),
				Integer.MAX_VALUE));
	}

	/**
	 * Do not call this method directly. Use {@link setValue} which verifies and
	 * clamps the value.
	 */
	protected void setValueRaw(int aValue) {
		assert (codeGen.checkCodeGen(aValue >= Integer.MIN_VALUE));
		assert (codeGen.checkCodeGen(aValue <= Integer.MAX_VALUE));
		assert (codeGen.checkCodeGen(isAccessAllowed()));

		// An unchanged value returns here, so no update is recorded, onValueChanged is not called
		// and no listener fires.
		if (aValue == value) {
			return;
		}

		int oldValue;

		// The update is recorded before the field changes, and the old value is captured before
		// being overwritten so the hook and listeners both get it, e.g. going from 3 to 7 fires
		// (ref, 7, 3).
		objectUpdate(getUnitType().getValueField(), this, aValue);
		oldValue = value;
		value = aValue;

		// Runs before the listeners, so whatever a subclass hook does is in place when observers
		// are told.
		onValueChanged(oldValue);

		if (valueListeners != null) {
			final ObjectFieldRef id = getValueRef();
			valueListeners.fireValueChanged(id, aValue, oldValue);
		}
	}

	/**
	 * For overrides only. Should be overridden rather than overriding
	 * setValueRaw(), so value update tracing and broadcasting is preserved.
	 */
	protected void onValueChanged(int aOldValue) {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
	}

	@Override
	public void addValueListener(Listener2 aListener) {
		assert (codeGen.checkCodeGen(aListener != null));
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		assert (codeGen.checkCodeGen(!isDisposed()));

		if (valueListeners == null) {
			valueListeners = new ObservableValueBase();
		}
		valueListeners.addListener(aListener);
	}

	@Override
	public void removeValueListener(Listener2 aListener) {

		assert (codeGen.checkCodeGen(isAccessAllowed()));
		assert (codeGen.checkCodeGen(valueListeners != null));

		// The assertion expects an earlier add; with assertions disabled this check turns removal
		// without listeners into a no-op.
		if (valueListeners != null) {
			valueListeners.removeListener(aListener);
		}

	}

	public ObjectFieldRef getModRef() {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		return new ObjectFieldRef(this, getUnitType().getModField());
	}

	@Override
	public int getVoiceCount() {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		return voiceCount;
	}

	public final void setVoiceCount(int aValue) {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		setVoiceCountClamped(aValue);
	}

	/**
	 * Do not call this method directly. Use {@link setVoiceCount} which
	 * verifies the thread and clamps the voice count to the range supported by
	 * this parameter.
	 */
	protected void setVoiceCountClamped(int aValue) {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		assert (codeGen.checkCodeGen(isAccessAllowed()));

		// Example: 100 becomes 64 and 0 becomes 2; values already in range pass through unchanged.
		setVoiceCountInternal(Math.min(Math.max(aValue, 2), 64));
	}

	/**
	 * Set the voice count. aValue must be a value in the range [ 2, 64 ].
	 */
	protected void setVoiceCountInternal(int aValue) {
		assert (codeGen.checkCodeGen(aValue >= 2));
		assert (codeGen.checkCodeGen(aValue <= 64));
		assert (codeGen.checkCodeGen(isAccessAllowed()));

		if (aValue == voiceCount) {
			return;
		}

		// Records the change on the unit type's mod field, the same field getModRef names when
		// listeners are notified.
		objectUpdate(getUnitType().getModField(), this, aValue);

		final byte oldValue = voiceCount;
		// The narrowing cast keeps the value exactly because it is at most 64.
		voiceCount = (byte) aValue;

		onVoiceCountChanged(oldValue);

		if (AbstractIntParameter.modListeners != null) {
			// Only listeners registered for this instance are notified; other parameters' entries
			// in the shared map are not touched.
			final ObservableValueBase listeners = (ObservableValueBase) AbstractIntParameter.modListeners
					.get(this);
			if (listeners != null) {
				listeners.fireValueChanged(getModRef(), aValue,
						oldValue);
			}
		}
	}

	/**
	 * For overrides only. Should be overridden rather than overriding
	 * setVoiceCount(), so voice count update tracing and broadcasting is
	 * preserved.
	 */
	protected void onVoiceCountChanged(int aOldValue) {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
	}

	@Override
	public void addModListener(Listener2 aListener) {
		assert (codeGen.checkCodeGen(aListener != null));
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		assert (codeGen.checkCodeGen(!isDisposed()));

		if (AbstractIntParameter.modListeners == null) {
			AbstractIntParameter.modListeners = new HashMap();
		}
		// Finds or creates this instance's listener set, so several listeners on one parameter
		// share a single map entry.
		ObservableValueBase listeners = (ObservableValueBase) AbstractIntParameter.modListeners
				.get(this);
		if (listeners == null) {
			listeners = new ObservableValueBase();
			AbstractIntParameter.modListeners.put(this,
					listeners);
		}
		listeners.addListener(aListener);
	}

	@Override
	public void removeModListener(Listener2 aListener) {
		assert (codeGen.checkCodeGen(isAccessAllowed()));
		assert (codeGen.checkCodeGen(AbstractIntParameter.modListeners != null));

		if (AbstractIntParameter.modListeners != null) {
			final ObservableValueBase listeners = (ObservableValueBase) AbstractIntParameter.modListeners
					.get(this);
			if (listeners != null) {
				listeners.removeListener(aListener);
				// Removing the last listener drops the entry, so the static map keeps no
				// parameters that have no listeners.
				if (listeners.getListenerCount() == 0) {
					AbstractIntParameter.modListeners
							.remove(this);
				}
			}
		}
	}

	@Override
	public Host asContext() {
		// The type-oriented views (context, type info, descriptor, class info, meta type,
		// environment, analysis atom) return getUnitType(), while the object-oriented views return
		// a fresh copy from createView.
		return getUnitType();
	}

	@Override
	public ModelContext asView() {
		return createView();
	}

	@Override
	public SharedMemoryAnalysisAtom asAnalysisAtom() {
		return getUnitType();
	}

	@Override
	public ModelObject asModelObject() {
		return createView();
	}

	@Override
	public ModelNode asModelNode() {
		return createView();
	}

	@Override
	public TypeInfo asTypeInfo() {
		return getUnitType();
	}

	@Override
	public TypeDescriptor asTypeDescriptor() {
		return getUnitType();
	}

	@Override
	public ValueObject asValueObject() {
		// Wraps only the current value, not a copy of the whole object.
		return ValueObject.create(getValue());
	}

	@Override
	public ClassInfo asClassInfo() {
		return getUnitType();
	}

	@Override
	public ParameterConsumerSource asParameterConsumerSource() {
		return createView();
	}

	@Override
	public MetaType asMetaType() {
		return getUnitType();
	}

	@Override
	public Snapshot asSnapshot() {
		return createView();
	}

	@Override
	public DeviceContext asDeviceContext() {
		return createView();
	}

	@Override
	public Environment asEnvironment() {
		return getUnitType();
	}

	@Override
	public Object clone() {
		return createView();
	}

}
