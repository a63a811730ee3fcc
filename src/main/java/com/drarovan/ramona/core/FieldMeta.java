package com.drarovan.ramona.core;

/**
 * What describes a field of a model object: its range and unit.
 *
 */
public interface FieldMeta {
}
