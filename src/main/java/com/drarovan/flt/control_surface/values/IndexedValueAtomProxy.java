/*
 * Settable enum view of an IndexedAtom. Subclasses decide how native enum values map to external
 * ids and short names. The atom's current item becomes an id by looking up its key in the native
 * definition. The document thread queues that id, and the control-surface thread caches it and
 * passes it to observers. set goes the other way: on the document thread it scans the atom's items
 * for one whose id equals the given string and selects it. The initial id and the API definition
 * are computed in the constructor from the default value.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.EnumValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.EnumDefinition;
import com.drarovan.extension.controller.api.SettableEnumValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.ramona.core.EnumValue2;

import java.util.List;

import unnamed.Assertions;
import unnamed.EflListener;
import unnamed.EnumItemContainer;
import unnamed.Event;
import unnamed.IndexedAtom;
import unnamed.Listener;
import unnamed.NativeEnumDefinition;

public abstract class IndexedValueAtomProxy extends ValueProxy implements Listener, SettableEnumValue {

	public IndexedValueAtomProxy(ControlSurfaceObject controlSurfaceObject, EnumValue2 defaultValue) {
		super(controlSurfaceObject);
		mInitialValue = defaultValue;
		// The abstract getEnumValueId runs inside this constructor, before any subclass fields are
		// initialised, so implementations must depend only on their argument.
		mExternalInitialValue = getEnumValueId(mInitialValue);
		mValue = getEnumValueId(mInitialValue);
		mEnumDefinition = mInitialValue.getEnumType().getDefinition();
		// The API definition takes its ids and short names from the subclass methods, so they
		// match the strings observers receive.
		mApiEnumDefintion = new EnumDefinitionImpl(mEnumDefinition, this::getEnumValueId, this::getEnumValueShortName);
	}

	@Override
	public Class getTargetType() {
		return IndexedAtom.class;
	}

	public void addValueObserver(EnumValueChangedCallback callback) {
		doAddValueObserver(callback);
	}

	protected void sendDefaultValue(EnumValueChangedCallback observer) {
		observer.valueChanged(mExternalInitialValue);
	}

	@Override
	public void set(String value) {
		assert Assertions.check(isControlSurfaceThread());
		// Null is rejected before anything is queued.
		notNull(value, "value");
		exec(() -> doSet(value));
	}

	private void doSet(String newValue) {
		assert Assertions.check(isDocumentThread());
		IndexedAtom target = (IndexedAtom) getTarget();
		if (target != null) {
			// A string that matches no item leaves the atom unchanged and raises no error.
			EflListener item = getItemForExternalName(target.getItemList(), newValue);
			if (item != null)
				target.setItem(item);
		}
	}

	protected EflListener getItemForExternalName(EnumItemContainer items, String externalName) {
		for (EflListener item : items.getItems()) {
			// Maps each item's key through the native definition to an id and returns the first
			// item whose id equals externalName.
			if (externalName.equals(getEnumValueId(mEnumDefinition.getValueFor(item.getKey()))))
				return item;
		}
		return null;
	}

	protected abstract String getEnumValueId(EnumValue2 value);
	protected abstract String getEnumValueShortName(EnumValue2 value);


	@Override
	public EnumDefinition enumDefinition() {
		newSince(11);
		return mApiEnumDefintion;
	}

	protected void disconnectFromTarget(IndexedAtom target) {
		assert Assertions.check(isDocumentThread());
		target.removeListener(this);
		// Observers fall back to the initial value's id once the listener is removed.
		queueNotifyObservers(getEnumValueId(mInitialValue));
	}

	protected void connectToTarget(IndexedAtom target) {
		assert Assertions.check(isDocumentThread());
		target.addListener(this);
		// The current item must be non-null, as the EflListener overload of queueNotifyObservers
		// asserts.
		queueNotifyObservers(target.getCurrentItem());
	}

	public void eventOccurred(Event e) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(isInterested());
		// Uses the event's new value, which must be a non-null EflListener item, instead of
		// re-reading the atom.
		queueNotifyObservers((EflListener)e.getNewValue());
	}

	public String getDefaultValue() {
		return mExternalInitialValue;
	}

	private void queueNotifyObservers(final EflListener state) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(state != null);
		queueNotifyObservers(getEnumValueId(mEnumDefinition.getValueFor(state.getKey())));
	}
	private void queueNotifyObservers(final String state) {
		assert Assertions.check(isDocumentThread());
		queueCallback(this, () -> notifyObservers(state));
	}
	private void notifyObservers(final String state) {
		assert Assertions.check(isControlSurfaceThread());
		assert Assertions.check(isInterested());
		// Compares ids by content, so the same id queued twice notifies observers only once.
		if (!state.equals(mValue)) {
			mValue = state;
			if (mObservers != null) {
				for (EnumValueChangedCallback observer : (List<EnumValueChangedCallback>) mObservers)
					observer.valueChanged(state);
			}
		}
	}

	@Override
	public String get() {
		checkCanGet();
		return mValue;
	}

	@Override
	protected void sendDefaultValue(ValueChangedCallback callback) {
		sendDefaultValue((EnumValueChangedCallback) callback);
	}

	@Override
	public void addValueObserver(ValueChangedCallback callback) {
		addValueObserver((EnumValueChangedCallback) callback);
	}

	@Override
	protected void disconnectFromTarget(Object target) {
		disconnectFromTarget((IndexedAtom) target);
	}

	@Override
	protected void connectToTarget(Object target) {
		connectToTarget((IndexedAtom) target);
	}

	@Override
	public void eventOccurred(Object e) {
		eventOccurred((Event) e);
	}

	private final EnumValue2 mInitialValue;
	private final String mExternalInitialValue;
	private String mValue;
	private final NativeEnumDefinition mEnumDefinition;
	private final EnumDefinitionImpl mApiEnumDefintion;
}
