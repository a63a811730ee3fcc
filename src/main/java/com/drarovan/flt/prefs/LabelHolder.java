/*
 * Keeps the label as a StaticLabel in a package-visible field. setLabelText replaces it with a new
 * StaticLabel rather than changing the old one.
 */
package com.drarovan.flt.prefs;

import unnamed.StaticLabel;
import unnamed.StringValueTarget;

/** Something shown with a label. */
public class LabelHolder {
    StringValueTarget label;

    protected LabelHolder(String text) {
        this.label = new StaticLabel(text);
    }

    protected void setLabelText(String text) {
        this.label = new StaticLabel(text);
    }
}
