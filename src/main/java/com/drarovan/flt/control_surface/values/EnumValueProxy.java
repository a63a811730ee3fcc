/*
 * Exposes a string-valued target as a settable enum over a fixed list of options. On reads, the
 * document thread listens to a StringValueTarget and queues its string. The control-surface thread
 * then caches it and passes it to observers. On writes, set runs on the control-surface thread and
 * hands the value to the document thread through exec, which writes only while a target is
 * connected. The API definition uses each option string as both id and display name.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.EnumValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.EnumDefinition;
import com.drarovan.extension.controller.api.SettableEnumValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.List;
import java.util.Objects;

import unnamed.Assertions;
import unnamed.Event;
import unnamed.Listener;
import unnamed.ParameterException;
import unnamed.StringValueTarget;

public class EnumValueProxy extends ValueProxy implements Listener, SettableEnumValue {

	public EnumValueProxy(ControlSurfaceObject controlSurfaceObject, String[] options, String defaultValue) {
		super(controlSurfaceObject);
		assert Assertions.check(options != null);
		// At least one option is required, though only an assertion checks it.
		assert Assertions.ensure(options.length > 0);
		mOptions = options;
		mInitialValue = defaultValue;
		// mValue starts at the default so get has a value before any target connects. The default
		// is not checked against the options.
		mValue = defaultValue;
		mEnumDefintion = new EnumDefinitionImpl(options);
	}

	@Override
	public Class getTargetType() {
		return StringValueTarget.class;
	}

	public void addValueObserver(EnumValueChangedCallback callback) {
		doAddValueObserver(callback);
	}

	protected void sendDefaultValue(EnumValueChangedCallback observer) {
		observer.valueChanged(mInitialValue);
	}

	@Override
	public void set(String value) {
		assert Assertions.check(isControlSurfaceThread());
		if (value == null)
			throw new ParameterException("value cannot be null");
		exec(() -> doSet(value));
	}

	private void doSet(String newValue) {
		assert Assertions.check(isDocumentThread());
		StringValueTarget target = (StringValueTarget) getTarget();
		if (target != null)
			target.setValue(newValue);
	}

	protected void disconnectFromTarget(StringValueTarget target) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(target != null);
		target.removeListener(this);
		// Observers revert to the initial value after the listener is removed.
		queueNotifyObservers(mInitialValue);
	}

	protected void connectToTarget(StringValueTarget target) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(target != null);
		target.addListener(this);
		// The target's value must be non-null, because notifyObservers calls equals on it.
		queueNotifyObservers((String)target.getValue());
	}

	public String[] getOptions() {
		// Returns the array passed to the constructor, not a copy.
		return mOptions;
	}

	public String getDefaultValue() {
		return mInitialValue;
	}

	public void eventOccurred(Event e) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(getTarget() != null);
		assert Assertions.check(isInterested());
		assert Assertions.check(Objects.equals(e.getSource(), getTarget()));
		queueNotifyObservers((String)((StringValueTarget)getTarget()).getValue());
	}

	private void queueNotifyObservers(final String state) {
		assert Assertions.check(isDocumentThread());
		queueCallback(this, () -> notifyObservers(state));
	}

	private void notifyObservers(final String state) {
		assert Assertions.check(isControlSurfaceThread());
		assert Assertions.check(isInterested());
		// Compares by content, so queuing "A" twice notifies observers only once.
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
		assert Assertions.verify(isControlSurfaceThread());
		// Returns the cached copy, which lags the target until the queued callback has run.
		checkCanGet();
		return mValue;
	}

	@Override
	public EnumDefinition enumDefinition() {
		newSince(11);
		return mEnumDefintion;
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
		disconnectFromTarget((StringValueTarget) target);
	}

	@Override
	protected void connectToTarget(Object target) {
		connectToTarget((StringValueTarget) target);
	}

	@Override
	public void eventOccurred(Object e) {
		eventOccurred((Event) e);
	}

	private String mValue;
	private final String mInitialValue;
	private final String[] mOptions;
	private final EnumDefinitionImpl mEnumDefintion;
}
