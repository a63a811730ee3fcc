package com.drarovan.flt.document.core.iface;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

import unnamed.BooleanTarget;
import unnamed.StringValueTarget;

/**
 * A channel of a document's mixer (a track, a group, the master) with the values controllers observe and set.
 */
public interface ChannelDocument {

    StringValueTarget name();

    BooleanTarget mute();

    BooleanTarget solo();

    RangedValueTarget volume();

    /** Where the user is taken to show the channel. */
    com.drarovan.ramona.core.NavigationTarget getNavigationTarget();
}
