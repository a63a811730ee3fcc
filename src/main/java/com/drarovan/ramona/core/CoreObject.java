package com.drarovan.ramona.core;

/**
 * An object that the engine's core knows (see {@link CoreObjectInfo}).
 *
 */
public interface CoreObject {
}
