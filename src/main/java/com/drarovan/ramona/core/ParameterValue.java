package com.drarovan.ramona.core;

/**
 * The value of a parameter of the model.
 *
 */
public interface ParameterValue {
}
