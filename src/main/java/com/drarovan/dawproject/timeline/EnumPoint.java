/*
 * A point whose value is kept as text, not as an enum constant.
 */
package com.drarovan.dawproject.timeline;

public class EnumPoint extends Point {
    public String value;
}
