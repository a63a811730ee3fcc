/*
 * A runnable that deminiaturizes the window, using whatever native handle the window holds when
 * the task runs.
 */
package com.drarovan.mac_windowing_system;

class DeminiaturizeTask implements Runnable {
  final CocoaTitledWindowHandle window;

  DeminiaturizeTask( CocoaTitledWindowHandle window ) {
    this.window = window;
  }

  @Override
  public void run() {
    CocoaTitledWindowHandle.deminiaturize( window.nativeHandle );
  }
}
