package com.drarovan.ramona.core;

/**
 * Describes a property that controls can be bound to.
 *
 */
public interface PropertyDefinition {
}
