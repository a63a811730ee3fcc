/*
 * Pairs a stroke style with a fill style for one element state, built only through a factory that
 * checks both.
 */
package com.drarovan.flt.widget.theme;

import unnamed.Style;

/** The stroke and fill style of one state of a themed element. */
public final class StylePair {
    private final Style stroke;
    private final Style fill;

    private StylePair(final Style stroke, final Style fill) {
        this.stroke = stroke;
        this.fill = fill;
    }

    /**
     * Throws IllegalArgumentException if either style is null; since the constructor is private,
     * every pair holds both styles.
     */
    public static StylePair create(final Style stroke, final Style fill) {
        if (stroke == null || fill == null) {
            throw new IllegalArgumentException("A style pair needs a stroke and a fill");
        }
        return new StylePair(stroke, fill);
    }

    public Style getStroke() {
        return stroke;
    }

    public Style getFill() {
        return fill;
    }
}
