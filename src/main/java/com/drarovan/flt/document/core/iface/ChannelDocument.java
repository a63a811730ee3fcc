package com.drarovan.flt.document.core.iface;

import com.drarovan.flt.control_surface.values.RangedValueTarget;

import unnamed.BooleanTarget;
import unnamed.LabelSource;
import unnamed.StaticText;
import unnamed.StringValueTarget;
import unnamed.ClipLauncherContainer;
import unnamed.ClipSlot3;
import unnamed.FlagListHandler;
import unnamed.Listener2;

/**
 * A channel of a document's mixer (a track, a group, the master) with the values controllers observe and set.
 */
public interface ChannelDocument {

    StringValueTarget name();

    BooleanTarget mute();

    BooleanTarget solo();

    RangedValueTarget volume();

    RangedValueTarget pan();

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

    /** The document the channel belongs to: that of its group. */
    default Document getDocument() {
        return getParent() != null ? getParent().getDocument() : null;
    }

    default Document document() {
        return getDocument();
    }

    /** The channel's chain of devices, which device banks of extensions show; null for a channel without one. */
    default unnamed.DeviceChainTarget getDeviceChainTarget() {
        return null;
    }

    default void setName(String name) {
        name().setValue(name);
    }

    /** Makes the channel what is selected in its document, as a click on it in the window does. */
    default void select() {
        final Document document = getDocument();
        if (document != null && document.getSelection() != null) {
            document.getSelection().getSelectionModel().select(this);
        }
    }

    /** Selects the group the channel is in; a channel at the top level (in the root group) has none to select. */
    default void selectParent() {
        final GroupTrackDocument parent = getParent();
        if (parent != null && parent.getParent() != null) {
            parent.select();
        }
    }

    /** Selects the first channel in this group; a channel that is not a group has none. */
    default void selectFirstChild() {
    }

    /** The group the channel is in, or null for the root group. */
    default GroupTrackDocument parentGroup() {
        return getParent();
    }

    /** The track behind the channel (its note input, arm, monitoring, kind ...): the channel itself for a track. */
    default FlagListHandler getTrackObject() {
        return this instanceof FlagListHandler ? (FlagListHandler) this : null;
    }

    // The clip launcher: a channel without launcher slots has nothing to stop, observe or show there.

    /** Stops the channel's launcher clips. */
    default void stopPlayback() {
    }

    /** The channel plays its arrangement again instead of its launcher clips. */
    default void returnToArrangement() {
    }

    /** Whether no launcher clip of the channel plays; null for a channel without launcher slots. */
    default BooleanTarget stoppedValue() {
        return null;
    }

    /** Whether the channel is queued to stop its launcher clips; null for a channel without launcher slots. */
    default BooleanTarget queuedForStopValue() {
        return null;
    }

    default void addStopQueuedListener(Listener2 listener) {
    }

    default void removeStopQueuedListener(Listener2 listener) {
    }

    /** The channel's launcher slots, one per scene; null for a channel without launcher slots. */
    default ClipLauncherContainer getClipLauncherContainer() {
        return null;
    }

    default int getSlotCount() {
        return 0;
    }

    default ClipSlot3 getSlot(int sceneIndex) {
        throw new IndexOutOfBoundsException("No launcher slot " + sceneIndex + " of " + getSlotCount());
    }
}
