package com.drarovan.flt.control_surface.proxy;

/**
 * The master track of a group (of the project for the root group): the channel its tracks are mixed into.
 */
public class MasterTrackProxy extends TrackProxy
{
   public MasterTrackProxy(ControlSurfaceObject parent, int numSends)
   {
      super(parent, parent.getKey() + " / Master Track", -1, numSends, 0);
   }

   @Override
   protected String getAutomaticNotificationPrefix()
   {
      return "Master";
   }
}
