/*
 * A user-facing setting that picks one of a fixed list of string options, built on EnumValueProxy.
 * Connecting to a ValueSettingTarget or SettingTarget records it, points the value proxy at its
 * value target and keeps its enabled and visible booleans. Disconnecting clears them in reverse
 * order. enable, disable, show and hide run on the document thread through exec. They write to the
 * connected boolean when there is one, and otherwise only set the matching ByDefault flag.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.Setting;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.ramona.core.ModelContext;

import unnamed.Assertions;
import unnamed.BooleanValue2;
import unnamed.ParameterException;
import unnamed.SettingTarget;
import unnamed.ValueSettingTarget;

public class EnumSetting extends EnumValueProxy implements Setting {

	public EnumSetting(
		ControlSurfaceObject controlSurfaceObject, String label, String category, String[] options, String defaultValue) {
		// The parent constructor runs before these checks. A null or empty label throws, and so do
		// fewer than two options, although the parent accepts one.
		super(controlSurfaceObject, options, defaultValue);
		if (label == null || label.isEmpty())
			throw new ParameterException("Error: label for setting can't be empty.");
		if (options.length < 2)
			throw new ParameterException("Enum settings should have at least two options.");
		mLabel = label;
		mCategory = category;
	}

	@Override
	protected boolean shouldBeInterestedByDefault() {
		return true;
	}

	public void connectToSetting(ValueSettingTarget setting) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(setting != null);
		// Only one setting may be connected at a time, so the previous one must be disconnected
		// first.
		assert Assertions.ensure(mSetting == null);
		mSetting = setting;
		setTarget(setting.getValueTarget());
		connectEnableAndVisibleValues(setting.getEnabledValue(), setting.getVisibleValue());
	}

	public void disconnectFromSetting(ValueSettingTarget setting) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(setting != null);
		// Must receive the same instance that was connected; the check is by identity.
		assert Assertions.ensure(mSetting == setting);
		disconnectEnableAndVisibleValues(setting.getEnabledValue(), setting.getVisibleValue());
		setTarget(null);
		mSetting = null;
	}

	public void connectToSetting(SettingTarget setting) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.ensure(mSetting == null);
		assert Assertions.check(setting != null);
		mSetting = setting;
		setTarget(setting.getValueTarget());
		connectEnableAndVisibleValues(setting.getEnabledValue(), setting.getVisibleValue());
	}

	public void disconnectFromSetting(SettingTarget setting) {
		assert Assertions.check(isDocumentThread());
		assert Assertions.check(setting != null);
		assert Assertions.ensure(mSetting == setting);
		disconnectEnableAndVisibleValues(setting.getEnabledValue(), setting.getVisibleValue());
		setTarget(null);
		mSetting = null;
	}

	/**
	 * Only stores the references. The disconnect counterpart ignores its arguments and clears both
	 * fields.
	 */
	private void connectEnableAndVisibleValues(BooleanValue2 enabledValue, BooleanValue2 visibleValue) {
		mIsEnabled = enabledValue;
		mIsVisible = visibleValue;
	}

	private void disconnectEnableAndVisibleValues(BooleanValue2 enabledValue, BooleanValue2 visibleValue) {
		mIsEnabled = null;
		mIsVisible = null;
	}

	@Override
	public String getLabel() {
		return mLabel;
	}

	@Override
	public String getCategory() {
		return mCategory;
	}

	@Override
	public void enable() {
		setIsEnabled(true);
	}

	@Override
	public void disable() {
		setIsEnabled(false);
	}

	@Override
	public void show() {
		setIsShown(true);
	}

	@Override
	public void hide() {
		setIsShown(false);
	}

	public void setIsEnabled(boolean enable) {
		// exec moves the work to the document thread, as doSetIsEnabled asserts.
		exec(() -> doSetIsEnabled(enable));
	}

	private void doSetIsEnabled(boolean enable) {
		assert Assertions.check(isDocumentThread());
		// With no setting connected, the value is kept only in mIsEnabledByDefault, which
		// isEnabledByDefault reports.
		if (mIsEnabled != null)
			mIsEnabled.setBoolValue(enable);
		else
			mIsEnabledByDefault = enable;
	}

	public void setIsShown(boolean isShown) {
		exec(() -> doSetIsShown(isShown));
	}

	private void doSetIsShown(boolean isShown) {
		assert Assertions.check(isDocumentThread());
		// Same rule as doSetIsEnabled, applied to visibility and mIsVisibleByDefault.
		if (mIsVisible != null)
			mIsVisible.setBoolValue(isShown);
		else
			mIsVisibleByDefault = isShown;
	}

	public boolean isEnabledByDefault() {
		return mIsEnabledByDefault;
	}

	public boolean isVisibleByDefault() {
		return mIsVisibleByDefault;
	}

	/**
	 * Returns whichever target type was connected, as a ModelContext, or null while disconnected.
	 */
	public ModelContext getSetting() {
		return mSetting;
	}

	private final String mLabel;
	private final String mCategory;
	/**
	 * Both flags start true until a hide or disable call arrives with no setting connected.
	 */
	private boolean mIsEnabledByDefault = true;
	private boolean mIsVisibleByDefault = true;
	private ModelContext mSetting;
	private BooleanValue2 mIsEnabled;
	private BooleanValue2 mIsVisible;
}
