package com.drarovan.ramona.core;

/**
 * A property that holds text.
 *
 */
public interface StringProperty {
}
