/*
 * Pairs a name and a double value with an int predicate over character values; matches only runs
 * the predicate, so a null predicate fails only when matches is first called.
 */
package com.drarovan.graphics;

import java.util.function.IntPredicate;

/**
 * Named character predicate with an associated value.
 */
public class CharFilter {
    private final String name;
    private final double value;
    private final IntPredicate predicate;

    public CharFilter(final String name, final IntPredicate predicate, final double value) {
        this.name = name;
        this.predicate = predicate;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public boolean matches(int c) {
        return predicate.test(c);
    }

}
