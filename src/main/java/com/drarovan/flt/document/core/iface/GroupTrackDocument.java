package com.drarovan.flt.document.core.iface;

import java.util.List;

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
}
