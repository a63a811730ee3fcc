package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.Arpeggiator;

/**
 * The arpeggiator of a note input, connected to the one of its note source in the document.
 */
public class ArpeggiatorProxy extends ControlSurfaceObjectProxy implements Arpeggiator {

   public ArpeggiatorProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   @Override
   public Class getTargetType() {
      return Object.class;
   }

   @Override
   protected void connectToTarget(Object target) {
   }

   @Override
   protected void disconnectFromTarget(Object target) {
   }
}
