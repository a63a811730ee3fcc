package com.drarovan.ramona.core;

/**
 * A value of an enumeration of the model: an {@link EnumValue2} under the name its callers use.
 *
 */
public interface EnumValue extends EnumValue2 {
}
