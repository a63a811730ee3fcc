package com.drarovan.ramona.core;

/**
 * A device as the engine's core knows it.
 *
 */
public interface CoreDevice {
}
