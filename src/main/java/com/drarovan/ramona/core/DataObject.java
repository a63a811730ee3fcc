package com.drarovan.ramona.core;

/**
 * An object of the model that can be copied with all it holds.
 *
 */
public interface DataObject {
}
