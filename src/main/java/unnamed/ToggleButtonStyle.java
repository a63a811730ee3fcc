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

    public FieldDescriptor getOwnerField() {
        return ownerField;
    }
}
