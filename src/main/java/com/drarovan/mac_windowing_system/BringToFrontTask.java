/*
 * Wraps a titled window handle in a Runnable that, when run, passes its native handle to the
 * static bring-to-front call.
 */
package com.drarovan.mac_windowing_system;

class BringToFrontTask implements Runnable {
   final CocoaTitledWindowHandle handle;

   BringToFrontTask( final CocoaTitledWindowHandle handle )
   {
      this.handle = handle;
   }

   @Override
   public void run()
   {
      CocoaTitledWindowHandle.bringToFront(handle.nativeHandle);
   }
}
