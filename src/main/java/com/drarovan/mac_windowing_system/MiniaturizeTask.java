/*
 * Wraps a titled window handle in a Runnable that, when run, passes its native handle to the
 * static miniaturize call.
 */
package com.drarovan.mac_windowing_system;

class MiniaturizeTask implements Runnable {
   final CocoaTitledWindowHandle handle;

   MiniaturizeTask( final CocoaTitledWindowHandle handle )
   {
      this.handle = handle;
   }

   public void run()
   {
      CocoaTitledWindowHandle.miniaturize(handle.nativeHandle);
   }
}
