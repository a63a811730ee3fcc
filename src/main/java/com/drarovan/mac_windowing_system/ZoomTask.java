/*
 * Wraps a titled window handle in a Runnable that passes its native handle to the static zoom
 * call.
 */
package com.drarovan.mac_windowing_system;

class ZoomTask implements Runnable {
   final CocoaTitledWindowHandle handle;

   ZoomTask( final CocoaTitledWindowHandle handle )
   {
      this.handle = handle;
   }

   @Override
   public void run()
   {
      CocoaTitledWindowHandle.zoom(handle.nativeHandle);
   }
}
