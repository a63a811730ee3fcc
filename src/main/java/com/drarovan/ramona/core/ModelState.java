package com.drarovan.ramona.core;

/**
 * The state of a model object that can be copied.
 *
 */
public interface ModelState {
}
