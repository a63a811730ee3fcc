/*
 * An on/off parameter, set with a plain boolean and no unit.
 */
package com.drarovan.extension.api.project.parameter;

/** An on/off parameter. */
public interface BooleanParameter extends Parameter {
    void setValue(boolean value);
}
