package com.drarovan.flt.document.core.iface;

import java.util.List;

import unnamed.Timeline;
import unnamed.BankItemTargetSource;
import unnamed.GroupExpansion;
import unnamed.TrackGroupDisplaySettings;

/**
 * A group of tracks of a document (the document's root group holds its top level tracks); a group is a channel of
 * the mixer itself.
 */
public interface GroupTrackDocument extends ChannelDocument {

    /** The tracks directly in this group. */
    List<ChannelDocument> getRootTracks();

    /** Adds a scene that spans the given tracks; a null name lets the document name it. */
    void createScene(List<ChannelDocument> tracks, String name);

    void unsoloAll();

    void unmuteAll();

    void unarmAll();

    /** The group's own channel, which its tracks are mixed into. */
    ChannelDocument getMasterTrack();

    /** The arrangement of the group's tracks. */
    Timeline getTimeline();

    /** The tracks directly in this group ({@link #getRootTracks()}). */
    default List<ChannelDocument> getChildren() {
        return getRootTracks();
    }

    @Override
    default void selectFirstChild() {
        if (!getChildren().isEmpty()) {
            getChildren().get(0).select();
        }
    }

    /** The group's own channel ({@link #getMasterTrack()}). */
    default ChannelDocument getGroupTrack() {
        return getMasterTrack();
    }

    @Override
    default ChannelDocument getTrack() {
        return getGroupTrack();
    }

    /** The place of the channel among the group's tracks, or -1. */
    default int indexOf(Object channel) {
        return getChildren().indexOf(channel);
    }

    default ChannelDocument groupChannel() {
        return getMasterTrack();
    }

    /** The group's own launcher slots (its scenes' slots while it is not shown as one track); null for none. */
    default BankItemTargetSource getSlots() {
        return null;
    }

    /** How the group shows in the launcher; null for a group the launcher does not show. */
    default TrackGroupDisplaySettings trackGroupDisplaySettings() {
        return null;
    }

    /** Whether the group shows its tracks; a group that cannot be collapsed has no such value. */
    default GroupExpansion expansion() {
        return () -> null;
    }

    /** Adds a slot (a scene) at the index; a null name lets the document name it. */
    default void addSlot(int index, String name) {
        throw new UnsupportedOperationException("The group holds no scenes");
    }
}
