/*
 * Holds a time selection paint's fill style, stroke style and HLS fill flag, each with its own
 * listener list that the setters fire only when the value changes. Subclasses set fill and stroke
 * with initFillAndStroke, which fires nothing, and then call finishInit, after which isConsistent
 * starts checking that pair. The active flag has no listeners.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.FocusPayload;
import unnamed.Listener2;
import unnamed.ObservableValueBase;
import unnamed.Style;

/**
 * The fields of a time selection paint: its fill and stroke color and whether the fill is drawn with the HLS
 * operator. Setting a field to another value tells that field's listeners.
 */
public abstract class TimeSelectionPaintBase extends DeviceContext {
    /**
     * Package-private, so code in this package can write these directly, and such writes reach no
     * listener.
     */
    Style fillColor;
    Style strokeColor;
    boolean shouldUseHlsFillOperator;

    private final ObservableValueBase fillColorListeners = new ObservableValueBase();
    private final ObservableValueBase strokeColorListeners = new ObservableValueBase();
    private final ObservableValueBase hlsFillListeners = new ObservableValueBase();
    /**
     * Until finishInit is called, isConsistent is true whatever fill and stroke hold.
     */
    private boolean initialized;
    /**
     * Changing this fires no event, unlike the other fields.
     */
    private boolean active;

    /**
     * Final so subclasses cannot override it; it bypasses the listeners, as fitting during
     * construction.
     */
    protected final void initFillAndStroke(final Style fill, final Style stroke) {
        fillColor = fill;
        strokeColor = stroke;
    }

    protected void finishInit() {
        initialized = true;
    }

    /** A paint is consistent once made when it has both a fill and a stroke. */
    public boolean isConsistent() {
        // Before finishInit a null fill still gives true; after it, a null fill or stroke gives
        // false.
        return !initialized || (fillColor != null && strokeColor != null);
    }

    /** Whether the selection the paint draws is the active one (drawn over the others). */
    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public Style getFillColor() {
        return fillColor;
    }

    /**
     * The payload must be a Style; any other object makes the cast throw ClassCastException.
     */
    public void setFillColor(final FocusPayload color) {
        applyFillColor((Style) color);
    }

    public void applyFillColor(final Style color) {
        final Style old = fillColor;
        // Compared by identity: passing the same instance fires nothing, while a distinct but
        // equal style, or null over a style, fires.
        if (old != color) {
            fillColor = color;
            // Listeners receive the paint, then the new value, then the old one.
            fillColorListeners.fireValueChanged(this, color, old);
        }
    }

    public void addFillColorListener(final Listener2 listener) {
        fillColorListeners.addListener(listener);
    }

    public void removeFillColorListener(final Listener2 listener) {
        fillColorListeners.removeListener(listener);
    }

    public Style getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(final FocusPayload color) {
        applyStrokeColor((Style) color);
    }

    public void applyStrokeColor(final Style color) {
        final Style old = strokeColor;
        if (old != color) {
            strokeColor = color;
            strokeColorListeners.fireValueChanged(this, color, old);
        }
    }

    public void addStrokeColorListener(final Listener2 listener) {
        strokeColorListeners.addListener(listener);
    }

    public void removeStrokeColorListener(final Listener2 listener) {
        strokeColorListeners.removeListener(listener);
    }

    public boolean getShouldUseHlsFillOperator() {
        return shouldUseHlsFillOperator;
    }

    public void setShouldUseHlsFillOperator(final boolean value) {
        applyShouldUseHlsFillOperator(value);
    }

    public void applyShouldUseHlsFillOperator(final boolean value) {
        if (shouldUseHlsFillOperator != value) {
            shouldUseHlsFillOperator = value;
            // A boolean can only change to its opposite, so the old value is always the negation
            // of the new one.
            hlsFillListeners.fireValueChanged(this, value, !value);
        }
    }

    public void addShouldUseHlsFillOperatorListener(final Listener2 listener) {
        hlsFillListeners.addListener(listener);
    }

    public void removeShouldUseHlsFillOperatorListener(final Listener2 listener) {
        hlsFillListeners.removeListener(listener);
    }
}
