package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.Style;

/** The fields of a status indication: the icon (a resource path), its color and the text color. */
public abstract class BrowserStatusIndicationBase extends DeviceContext {
    private String icon;
    private Style iconColor;
    private Style textColor;
    private boolean initialized;

    protected final void initIndication(final String icon, final Style iconColor, final Style textColor) {
        this.icon = icon;
        this.iconColor = iconColor;
        this.textColor = textColor;
    }

    protected void finishInit() {
        initialized = true;
    }

    /** An indication is consistent once made when it has an icon and both colors. */
    public boolean isConsistent() {
        return !initialized || (icon != null && iconColor != null && textColor != null);
    }

    public String getIcon() {
        return icon;
    }

    public Style getIconColor() {
        return iconColor;
    }

    public Style getTextColor() {
        return textColor;
    }
}
