package com.drarovan.ramona.core;

/**
 * A property of a widget or model object that can be bound to a value.
 *
 */
public interface Property {
}
