package unnamed;

import com.drarovan.ramona.core.PropertyDefinition;

/** Finds the scale a number property is shown on. */
public final class ValueScales {
    private ValueScales() {
    }

    /** The property's scale, or null when it has none (its range alone then bounds a control). */
    public static ValueScale forProperty(final PropertyDefinition property) {
        return property.getScale();
    }
}
