/*
 * Runnable that, when run, calls destroyNative on the window handle it was given.
 */
package com.drarovan.mac_windowing_system;

class WindowHandleTask implements Runnable {
   final CocoaWindowHandle handle;

   WindowHandleTask( final CocoaWindowHandle handle )
   {
      this.handle = handle;
   }

   public void run()
   {
      this.handle.destroyNative();
   }
}
