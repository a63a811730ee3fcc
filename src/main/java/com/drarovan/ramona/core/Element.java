package com.drarovan.ramona.core;

/**
 * An element of the model that settings can be shown as.
 *
 */
public interface Element {
}
