/*
 * Builds controls from values: a choice control bound to a settable value through an
 * EnumValueAdapter labelled by its container, or a number control bound to a property through
 * ControlBinder.
 */
package unnamed;

import com.drarovan.ramona.core.PropertyDefinition;

public final class ParameterBinder {
    public static DefaultChoiceControl bind(SettableValue preference, EnumItemContainer parent) {
        assert Assertions.holds(preference != null);
        assert Assertions.holds(preference.isSettable());
        assert Assertions.holds(parent != null);
        DefaultChoiceControl parameter = DefaultChoiceControl.create();
        bindInto(parameter, preference, parent);
        return parameter;
    }

    public static void bindInto(ChoiceControl parameter, SettableValue preference, EnumItemContainer parent) {
        EnumValueAdapter property = new EnumValueAdapter(preference, parent);
        parameter.setLabel(parent.getLabel());
        Transferable.transfer(parameter.choiceValue(), property);
    }

    public static DefaultNumberControl bind(PropertyDefinition property) {
        DefaultNumberControl preference = DefaultNumberControl.create();
        ControlBinder.bind(preference, property);
        preference.setFormatter(NumberFormats.standard());
        // Must follow ControlBinder.bind, which turns value text on for scale-backed properties;
        // calling it earlier would let that setting win.
        preference.setShowsValueText(false);
        return preference;
    }
}
