package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.Style;

/** The two color styles of a paint, in the order it was made with. */
public abstract class DualColorPaintBase extends DeviceContext {
    private Style firstColor;
    private Style secondColor;
    private boolean initialized;

    protected final void initColors(final Style first, final Style second) {
        firstColor = first;
        secondColor = second;
    }

    protected void finishInit() {
        initialized = true;
    }

    /** A paint is consistent once made when it has both styles. */
    public boolean isConsistent() {
        return !initialized || (firstColor != null && secondColor != null);
    }

    public Style getFirstColor() {
        return firstColor;
    }

    public Style getSecondColor() {
        return secondColor;
    }
}
