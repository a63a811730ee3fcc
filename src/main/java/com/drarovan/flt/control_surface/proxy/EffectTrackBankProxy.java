/*
 * Track bank proxy whose target is built with the first three flags inverted from the main track
 * bank's, with flat passed through unchanged.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.GroupTrackDocument;

/**
 * A bank of the effect tracks of a group.
 */
public class EffectTrackBankProxy extends AbstractTrackBankProxy
{
   public EffectTrackBankProxy(ControlSurfaceObject parent, String key, int numTracks, int numSends, boolean hasFlatTrackData)
   {
      // Zero in the scene slot: this bank has no scenes.
      super(parent, key, numTracks, numSends, 0, hasFlatTrackData);
   }

   @Override
   protected TracksBankTarget createBankTarget(GroupTrackDocument group, boolean flat)
   {
      return new TracksBankTarget(group, false, false, true, flat);
   }
}
