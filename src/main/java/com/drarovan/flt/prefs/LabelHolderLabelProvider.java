/*
 * Gives list entries a display label, taking the holder's own label or a fixed "None" label when
 * there is no holder.
 */
package com.drarovan.flt.prefs;

import unnamed.LabelProvider;
import unnamed.StaticLabel;
import unnamed.StringValueTarget;

class LabelHolderLabelProvider implements LabelProvider {
    public StringValueTarget labelOf(LabelHolder labelHolder) {
        if (labelHolder != null) {
            return labelHolder.label;
        }
        return new StaticLabel("None");
    }

    @Override
    public StringValueTarget getLabel(Object entry) {
        // A null entry passes the cast and gets "None"; an object that is not a LabelHolder throws
        // ClassCastException.
        return labelOf((LabelHolder) entry);
    }
}
