package com.drarovan.ramona.core;

/**
 * An object whose fields and actions are reached by their ids.
 *
 */
public interface BaseObject {
}
