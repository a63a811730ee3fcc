package com.drarovan.ramona.core;

/**
 * A property of a widget or model object that can be bound to a value: bound, it shows the value and follows it.
 *
 */
public interface Property extends unnamed.Bindable {
}
