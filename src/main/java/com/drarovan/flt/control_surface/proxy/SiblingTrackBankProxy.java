package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.ChannelDocument;
import com.drarovan.flt.document.core.iface.GroupTrackDocument;

/**
 * A bank of the tracks beside a track: the tracks of the group the track is in (of the track itself when it is a
 * group and the bank follows the cursor device into it).
 */
public class SiblingTrackBankProxy extends AbstractTrackBankProxy
{
   private final boolean mFollowCursorDevice;

   public SiblingTrackBankProxy(ControlSurfaceObject parent, String key, int numTracks, int numSends, int numScenes,
      boolean hasFlatTrackData, boolean followCursorDevice)
   {
      super(parent, key, numTracks, numSends, numScenes, hasFlatTrackData);
      mFollowCursorDevice = followCursorDevice;
   }

   /**
    * Shows the tracks beside the track (or in the group); nothing for none.
    */
   public void setTrackOrGroup(ChannelDocument channel)
   {
      if (channel == null)
         clearTarget();
      else if (mFollowCursorDevice && channel instanceof GroupTrackDocument)
         setTarget(channel);
      else
         setTarget(channel.parentGroup());
   }

   @Override
   protected TracksBankTarget createBankTarget(GroupTrackDocument group, boolean flat)
   {
      return new TracksBankTarget(group, true, true, false, flat);
   }
}
