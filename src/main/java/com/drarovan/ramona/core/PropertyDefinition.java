package com.drarovan.ramona.core;

import unnamed.NumberRange;
import unnamed.SettableValue;
import unnamed.ValueScale;

/**
 * Describes a property that controls can be bound to.
 *
 */
public interface PropertyDefinition extends SettableValue {
    /** The bounds of a number property's values. */
    NumberRange getRange();

    /** The scale a number property is shown on, null for none. */
    default ValueScale getScale() {
        return null;
    }
}
