/*
 * Two constants for Points.interpolation, written and read as their exact names.
 */
package com.drarovan.dawproject;

public enum Interpolation {
    hold, linear
}
