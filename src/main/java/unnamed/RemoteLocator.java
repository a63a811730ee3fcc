/*
 * Pairs a source with the location string it was given and returns that string unchanged as its
 * remote location.
 */
package unnamed;

import com.drarovan.base.io.RemoteLocatable;

/**
 * Provides the remote location of a source.
 */
class RemoteLocator  implements RemoteLocatable
{
   final String location;
   final Origin source;

   RemoteLocator(final Origin source, final String location)
   {
      this.source = source;
      this.location = location;
   }

   @Override
   public String getRemoteLocation()
   {
      return location;
   }
}
