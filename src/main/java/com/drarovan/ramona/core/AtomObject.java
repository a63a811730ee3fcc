package com.drarovan.ramona.core;

/**
 * An atom of a device's signal graph, as its parameters see it.
 *
 */
public interface AtomObject {
}
