package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.GroupTrackDocument;

/**
 * A bank of the tracks, groups and effect tracks of a group.
 */
public class TrackBankProxy extends AbstractTrackBankProxy
{
   public TrackBankProxy(ControlSurfaceObject parent, String key, int numTracks, int numSends, int numScenes, boolean hasFlatTrackData)
   {
      super(parent, key, numTracks, numSends, numScenes, hasFlatTrackData);
   }

   @Override
   protected TracksBankTarget createBankTarget(GroupTrackDocument group, boolean flat)
   {
      return new TracksBankTarget(group, true, true, true, flat);
   }
}
