package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlagListHandler;
import unnamed.Listener;

/**
 * The tracks of a group as a bank scrolls through them: its tracks, groups and effect tracks as asked for, either
 * the group's own tracks or (flat) also the tracks inside its groups, in order.
 */
public class TracksBankTarget extends BankTarget {
   private final GroupTrackDocument mGroup;
   private final boolean mIncludeTracks;
   private final boolean mIncludeGroups;
   private final boolean mIncludeEffectTracks;
   private final boolean mFlat;
   private Listener mItemsChangedListener;

   public TracksBankTarget(GroupTrackDocument group, boolean includeTracks, boolean includeGroups,
      boolean includeEffectTracks, boolean flat) {
      mGroup = group;
      mIncludeTracks = includeTracks;
      mIncludeGroups = includeGroups;
      mIncludeEffectTracks = includeEffectTracks;
      mFlat = flat;
   }

   public GroupTrackDocument getGroup() {
      return mGroup;
   }

   /**
    * Runs the listener after each change of the tracks; null stops.
    */
   public void setItemsChangedListener(Runnable listener) {
      if (mItemsChangedListener != null)
         removeListener(mItemsChangedListener);
      mItemsChangedListener = listener != null ? event -> listener.run() : null;
      if (mItemsChangedListener != null)
         addListener(mItemsChangedListener);
   }

   @Override
   protected void startObserving() {
      observeChangesOf(mGroup.getDocument());
   }

   @Override
   protected void stopObserving() {
      stopObservingChanges();
   }

   @Override
   public List listItems() {
      final List<ChannelDocument> items = new ArrayList<>();
      addTracks(mGroup, items);
      return items;
   }

   private void addTracks(GroupTrackDocument group, List<ChannelDocument> items) {
      for (ChannelDocument track : group.getRootTracks()) {
         final boolean isGroup = track instanceof GroupTrackDocument;
         final FlagListHandler trackObject = track.getTrackObject();
         final boolean isEffect = trackObject != null && trackObject.isEffect();
         if (isGroup ? mIncludeGroups : isEffect ? mIncludeEffectTracks : mIncludeTracks)
            items.add(track);
         if (isGroup && mFlat)
            addTracks((GroupTrackDocument) track, items);
      }
   }
}
