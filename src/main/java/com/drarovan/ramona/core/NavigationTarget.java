package com.drarovan.ramona.core;

/**
 * Something of the model that the user can navigate to.
 *
 */
public interface NavigationTarget {
}
