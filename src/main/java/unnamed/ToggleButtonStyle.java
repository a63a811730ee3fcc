package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * The look of a button that is on or off, known by name like the other button styles. An object that holds it in a
 * field sets itself as its owner.
 */
public class ToggleButtonStyle extends ButtonStyle {
    private FieldDescriptor ownerField;

    public ToggleButtonStyle(String name) {
        super(name);
    }

    /** Sets the object that holds this style and the field it holds it in; null and null when it no longer does. */
    public void setOwner(FieldDescriptor field, ModelObject owner) {
        ownerField = field;
        setOwner((ModelProperty) null, owner);
    }

    private final ToggleState onState = new ToggleState();
    private final ToggleState offState = new ToggleState();

    /** A toggle button style of the name for the theme; a theme builder registers it under the name. */
    public static ToggleButtonStyle create(String name, ThemeContext context) {
        if (context == null) {
            throw new IllegalArgumentException("A button style is made for a theme");
        }
        ToggleButtonStyle style = new ToggleButtonStyle(name);
        if (context instanceof com.drarovan.flt.widget.theme.ThemeBuilder) {
            ((com.drarovan.flt.widget.theme.ThemeBuilder) context).toggleButtonStyles().put(name, style);
        }
        return style;
    }

    /** How the button looks while it is on. */
    public ToggleState onState() {
        return onState;
    }

    /** How the button looks while it is off. */
    public ToggleState offState() {
        return offState;
    }

    public FieldDescriptor getOwnerField() {
        return ownerField;
    }
}
