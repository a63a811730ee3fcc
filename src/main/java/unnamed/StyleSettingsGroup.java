package unnamed;

import com.drarovan.ramona.core.ContextOwner;
import com.drarovan.ramona.core.DeviceContext;

import java.util.List;

/**
 * A style type whose value is a group of styles (a {@link StyleValue}), each held by a setting of its own key. A
 * group reads, sets and listens to the styles of its keys and hands the other keys to super, where a key no group
 * knows is an error. The calls through a {@link ContextOwner} are the same calls for a value that is one.
 */
public class StyleSettingsGroup extends Host<StyleValue> {
    /** The group all style settings groups inherit from. */
    public static final StyleSettingsGroup BASE = new StyleSettingsGroup("style_settings_group", 0);

    protected StyleSettingsGroup(final String name, final int id) {
        super(name, id);
    }

    /** Makes this group fall back to the other. */
    protected void inherit(final StyleSettingsGroup group) {
        setParentStyle(group);
    }

    @Override
    protected void addSettings(final List settings) {
        super.addSettings(settings);
        collectSettings(settings);
    }

    /** Adds the settings of this group to the list; sub groups call super first. */
    protected void collectSettings(final List settings) {
    }

    /** Collects the settings of the group anew. */
    public void update() {
        refreshStyles();
    }

    /** The class of the group's values. */
    public Class getValueClass() {
        return StyleValue.class;
    }

    @Override
    public Class getStateClass() {
        return getValueClass();
    }

    /** A new value of the group; a group that makes none returns null. */
    protected StyleValue createStyleValue() {
        return null;
    }

    protected DeviceContext createContextValue() {
        final StyleValue value = createStyleValue();
        return value instanceof DeviceContext ? (DeviceContext) value : null;
    }

    @Override
    protected DeviceContext createElement() {
        return createContextValue();
    }

    /** Sets the style of the key without telling its listeners. */
    protected void setStyleByKey(final StyleValue target, final int key, final DeviceContext value) {
        throw unknownKey(key);
    }

    public DeviceContext getStyleByKey(final StyleValue target, final int key) {
        throw unknownKey(key);
    }

    /** Sets the style of the key, handed as a reference, and tells its listeners. */
    public void setStyleReference(final StyleValue target, final int key, final DeviceContext value) {
        throw unknownKey(key);
    }

    /** Adds a listener to the style of the key. */
    protected void setStyleListener(final StyleValue target, final int key, final Listener2 listener) {
        throw unknownKey(key);
    }

    /** Removes a listener from the style of the key. */
    protected void setStyleValue(final StyleValue target, final int key, final Listener2 listener) {
        throw unknownKey(key);
    }

    protected void setStyleByKey(final ContextOwner target, final int key, final DeviceContext value) {
        setStyleByKey(asValue(target), key, value);
    }

    public DeviceContext getStyleByKey(final ContextOwner target, final int key) {
        return getStyleByKey(asValue(target), key);
    }

    public void setStyleReference(final ContextOwner target, final int key, final DeviceContext value) {
        setStyleReference(asValue(target), key, value);
    }

    public void setStyleField(final ContextOwner target, final int key, final DeviceContext value) {
        setStyleField(asValue(target), key, value);
    }

    protected void setStyleListener(final ContextOwner target, final int key, final Listener2 listener) {
        setStyleListener(asValue(target), key, listener);
    }

    protected void setStyleValue(final ContextOwner target, final int key, final Listener2 listener) {
        setStyleValue(asValue(target), key, listener);
    }

    private StyleValue asValue(final ContextOwner target) {
        if (!(target instanceof StyleValue)) {
            throw new IllegalArgumentException(getName() + " holds no styles in " + target);
        }
        return (StyleValue) target;
    }

    private IllegalArgumentException unknownKey(final int key) {
        return new IllegalArgumentException(getName() + " has no style setting " + key);
    }
}
