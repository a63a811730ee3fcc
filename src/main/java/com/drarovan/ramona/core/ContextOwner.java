package com.drarovan.ramona.core;

/**
 * An object that owns the values its styles are set on.
 *
 */
public interface ContextOwner {
}
