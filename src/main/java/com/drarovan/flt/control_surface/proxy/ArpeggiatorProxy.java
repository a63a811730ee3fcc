package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.Arpeggiator;

/**
 * The arpeggiator of a note input, connected to the one of its note source in the document.
 */
public class ArpeggiatorProxy extends NoteInputSwitchProxy implements Arpeggiator {

   public ArpeggiatorProxy(ControlSurfaceObject parent) {
      super(parent);
   }
}
