package com.drarovan.ramona.core;

/**
 * An element of the model that can be duplicated.
 *
 */
public interface ModelElement {
}
