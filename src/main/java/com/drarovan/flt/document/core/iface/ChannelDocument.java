package com.drarovan.flt.document.core.iface;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

import unnamed.BooleanTarget;
import unnamed.LabelSource;
import unnamed.StaticText;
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

    /** The group the channel is in; null for the root group. */
    GroupTrackDocument getParent();

    /** The color of the channel, as the tracks' lists show it. */
    Object getColor();

    /** The name the channel is shown with. */
    default LabelSource getDisplayName() {
        return new StaticText(String.valueOf(name().getValue()));
    }

    /** The track of the channel: the channel itself for a track; a group's own channel for a group. */
    default ChannelDocument getTrack() {
        return this;
    }
}
