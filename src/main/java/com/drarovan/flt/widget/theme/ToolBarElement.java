/*
 * Holds a float tool bar's background style and border style, each with its own listener list that
 * its setter fires only when the value changes by identity.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.FocusInfo;
import unnamed.FocusPayload;
import unnamed.Listener2;
import unnamed.ObservableValueBase;
import unnamed.Style;

/**
 * The state of a float tool bar style: its background color and its border style. Setting a field to another
 * value tells that field's listeners.
 */
public class ToolBarElement extends DeviceContext {
    /**
     * Package-private, so direct writes from this package skip the listeners.
     */
    Style backgroundColor;
    FocusInfo borderStyle;

    private final ObservableValueBase backgroundListeners = new ObservableValueBase();
    private final ObservableValueBase borderListeners = new ObservableValueBase();

    public Style getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Casts the payload to Style and delegates to the Style overload; a payload that is not a
     * Style throws ClassCastException.
     */
    public void setBackgroundColor(final FocusPayload color) {
        setBackgroundColor((Style) color);
    }

    public void setBackgroundColor(final Style color) {
        final Style old = backgroundColor;
        // A different instance fires the event even when it looks equal; passing the same instance
        // fires nothing.
        if (old != color) {
            backgroundColor = color;
            backgroundListeners.fireValueChanged(this, color, old);
        }
    }

    public void addBackgroundListener(final Listener2 listener) {
        backgroundListeners.addListener(listener);
    }

    public void removeBackgroundListener(final Listener2 listener) {
        backgroundListeners.removeListener(listener);
    }

    /** The border style, a style of the theme. */
    public DeviceContext getBorderStyle() {
        // A border that is not a DeviceContext makes this cast throw ClassCastException; a null
        // border is returned as null.
        return (DeviceContext) borderStyle;
    }

    public void setBorderStyle(final FocusInfo style) {
        final FocusInfo old = borderStyle;
        if (old != style) {
            borderStyle = style;
            borderListeners.fireValueChanged(this, style, old);
        }
    }

    public void addBorderListener(final Listener2 listener) {
        borderListeners.addListener(listener);
    }

    public void removeBorderListener(final Listener2 listener) {
        borderListeners.removeListener(listener);
    }
}
