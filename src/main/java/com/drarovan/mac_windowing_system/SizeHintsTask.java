/*
 * A runnable that carries a window's minimum and maximum size and applies them to its native
 * handle when run.
 */
package com.drarovan.mac_windowing_system;

class SizeHintsTask implements Runnable {
  final CocoaTitledWindowHandle window;
  final int minWidth;
  final int minHeight;
  final int maxWidth;
  final int maxHeight;

  /**
   * The limits are fixed when the task is built. The native handle is read only in run.
   */
  SizeHintsTask( CocoaTitledWindowHandle aWindow,
                  int minWidth, int minHeight,
                  int maxWidth, int maxHeight) {
    this.window = aWindow;
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
  }
  @Override
  public void run() {
    window.setSizeHints( window.nativeHandle,
            minWidth, minHeight,
            maxWidth, maxHeight);
  }
}
