package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.NoteLatch;

/**
 * The note latch of a note input, connected to the one of its note source in the document.
 */
public class NoteLatchProxy extends NoteInputSwitchProxy implements NoteLatch {

   public NoteLatchProxy(ControlSurfaceObject parent) {
      super(parent);
   }
}
