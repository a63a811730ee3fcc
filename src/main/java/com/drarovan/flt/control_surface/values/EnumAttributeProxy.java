/*
 * Mirrors an enum-valued target on the control-surface side and reports each value as a string id.
 * On the document thread, connectToTarget registers as a listener on an EnumValueTarget, and each
 * change queues a callback. That callback runs on the control-surface thread in notifyObservers,
 * which caches the value in mValue and passes its id to the observers. Disconnecting queues the
 * default value, so observers fall back to it. The API enum definition is built once in the
 * constructor, using the same id and short-name methods that observers see.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.EnumValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.EnumDefinition;
import com.drarovan.extension.controller.api.EnumValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.ramona.core.EnumValueTarget;
import com.drarovan.ramona.core.EnumValue2;

import java.util.List;
import java.util.Objects;

import unnamed.Assertions;
import unnamed.Event;
import unnamed.Listener;
import unnamed.NativeEnumDefinition;
import unnamed.NativeEnumEntry;
import unnamed.ValueNameFormatter;

public class EnumAttributeProxy extends ValueProxy implements Listener, EnumValue {
	/**
	 * Taken from the default value's enum type, so every value compared or looked up must belong
	 * to that type.
	 */
	private final NativeEnumDefinition mEnumDefinition;
	/**
	 * Written only by notifyObservers on the control-surface thread and read by get, which returns
	 * its id.
	 */
	private EnumValue2 mValue;
	private final EnumValue2 mDefaultValue;
	private final EnumDefinitionImpl mApiEnumDefinition;

	public EnumAttributeProxy(ControlSurfaceObject controlSurfaceObject, EnumValue2 defaultValue) {
		super(controlSurfaceObject);
		assert Assertions.check(defaultValue != null);
		mEnumDefinition = defaultValue.getEnumType().getDefinition();
		assert Assertions.check(mEnumDefinition != null);
		mValue = defaultValue;
		mDefaultValue = defaultValue;
		// Ids and short names for every value are computed once here through the two method
		// references, so overrides of those methods shape the API definition.
		mApiEnumDefinition = new EnumDefinitionImpl(mEnumDefinition, this::getEnumValueId, this::getEnumValueShortName);
	}

	public NativeEnumDefinition getEnumDefinition() {
		return mEnumDefinition;
	}

	protected String getEnumValueShortName(EnumValue2 value) {
		assert Assertions.verify(value != null);
		return ValueNameFormatter.INSTANCE.formatName(value, "controller", true);
	}

	protected String getEnumValueId(EnumValue2 value) {
		assert Assertions.check(value != null);
		return value.getLabel();
	}

	/**
	 * Scans the entries in order and returns the first whose id equals externalName, or null if
	 * none does. Objects.equals makes a null externalName match only a null id rather than throw.
	 */
	protected final EnumValue2 findEnumValue(String externalName) {
		for (NativeEnumEntry entry : mEnumDefinition.getEntries()) {
			final EnumValue2 enumValue = entry.getValue();
			if (Objects.equals(externalName, getEnumValueId(enumValue)))
				return enumValue;
		}
		return null;
	}

	public void eventOccurred(Event e) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(getTarget() != null);
		assert Assertions.check(isInterested());
		assert Assertions.check(Objects.equals(e.getSource(), getTarget()));
		// The value is read back from the target instead of taken from the event, so what is
		// queued is the target's value when the event is handled.
		queueNotifyObservers((EnumValue2)((EnumValueTarget)getTarget()).getValue());
	}

	public void addValueObserver(EnumValueChangedCallback callback) {
		doAddValueObserver(callback);
	}

	@Override
	public String get() {
		checkCanGet();
		return getEnumValueId(mValue);
	}
	@Override
	public EnumDefinition enumDefinition() {
		newSince(11);
		return mApiEnumDefinition;
	}

	protected void sendDefaultValue(EnumValueChangedCallback observer) {
		// Sends the id of the fixed default, not the current mValue.
		observer.valueChanged(getEnumValueId(mDefaultValue));
	}

	@Override
	public Class getTargetType() {
		return EnumValueTarget.class;
	}

	protected void connectToTarget(EnumValueTarget target) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(target != null);
		assert Assertions.check(isInterested());
		assert Assertions.check(isActiveOnDocumentThread());
		// The listener is registered before the current value is read, so a change made after that
		// read still arrives as an event.
		target.addListener(this);
		queueNotifyObservers((EnumValue2)target.getValue());
	}

	protected void disconnectFromTarget(EnumValueTarget target) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(target != null);
		target.removeListener(this);
		// The listener is removed first, then the default is queued so observers revert to it.
		queueNotifyObservers(mDefaultValue);
	}

	private void queueNotifyObservers(EnumValue2 value) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(value != null);
		// Queued rather than called directly because notifyObservers asserts it runs on the
		// control-surface thread.
		queueCallback(this, () -> notifyObservers(value));
	}

	private void notifyObservers(EnumValue2 value) {
		assert Assertions.check(isControlSurfaceThread());
		assert Assertions.check(isInterested());
		assert Assertions.check(value != null);
		// Compares by identity, so the same instance queued twice (for example on connect and then
		// by an event with no change) notifies observers only once.
		if (value != mValue) {
			mValue = value;
			if (mObservers != null) {
				final String id = getEnumValueId(value);
				// The unchecked cast relies on every observer having come through
				// addValueObserver, whose untyped overload casts to EnumValueChangedCallback and
				// throws ClassCastException for other callback types.
				for (EnumValueChangedCallback observer : (List<EnumValueChangedCallback>) mObservers)
					observer.valueChanged(id);
			}
		}
	}

	/**
	 * These untyped overrides adapt ValueProxy's hooks to the typed overloads above; a wrong
	 * argument type fails with ClassCastException.
	 */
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
		disconnectFromTarget((EnumValueTarget) target);
	}

	@Override
	protected void connectToTarget(Object target) {
		connectToTarget((EnumValueTarget) target);
	}

	@Override
	public void eventOccurred(Object e) {
		eventOccurred((Event) e);
	}
}
