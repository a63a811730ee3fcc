package com.drarovan.ramona.core;

/**
 * A part of the model that a view or dialog shows.
 *
 */
public interface Model {
}
