package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.GroupTrackDocument;

/**
 * A bank of the tracks and groups of a group, without its effect tracks.
 */
public class MainTrackBankProxy extends AbstractTrackBankProxy
{
   public MainTrackBankProxy(ControlSurfaceObject parent, String key, int numTracks, int numSends, int numScenes, boolean hasFlatTrackData)
   {
      super(parent, key, numTracks, numSends, numScenes, hasFlatTrackData);
   }

   @Override
   protected TracksBankTarget createBankTarget(GroupTrackDocument group, boolean flat)
   {
      return new TracksBankTarget(group, true, true, false, flat);
   }
}
