package com.drarovan.ramona.core;

/**
 * The node that runs a device in the engine.
 *
 */
public interface RuntimeNode {
}
