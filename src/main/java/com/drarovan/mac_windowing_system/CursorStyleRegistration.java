/*
 * A file handler that registers a file's absolute path with CocoaDisplay as the cursor style for
 * styleId, using the hotspot of the given custom cursor.
 */
package com.drarovan.mac_windowing_system;

import java.io.File;

import com.drarovan.windowing_system.CustomMouseCursor;

import unnamed.FileHandler;

class CursorStyleRegistration implements FileHandler {
  final int styleId;
  final CustomMouseCursor style;
  final CocoaDisplay display;

  CursorStyleRegistration( CocoaDisplay display, int styleId, CustomMouseCursor style ) {
    this.display = display;
    this.styleId = styleId;
    this.style = style;
  }

  @Override
  public void handle(File file) {
    CocoaDisplay.registerMouseCursorStyle( styleId, file.getAbsolutePath(), style.getHotspotX(), style.getHotspotY());
  }
}
