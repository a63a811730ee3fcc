/*
 * Checks an extension's outgoing MIDI on the controller thread and hands it to the driver, tagged
 * with this port's index.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.MidiOut;

import unnamed.Assertions;

/**
 * A MIDI output port as an extension sees it.
 */
public class MidiOutPortProxy extends ControlSurfaceObject implements MidiOut {
   /**
    * Passed to the driver with every send to say which port the data goes out of.
    */
   private final int mIndex;

   public MidiOutPortProxy(ControlSurfaceObject parent, int index) {
      super(parent, AllowedCreationTime.ANYTIME);
      mIndex = index;
   }

   @Override
   public void sendMidi(int status, int data1, int data2) {
      assert Assertions.check(isControlSurfaceThread());
      // Only 0x80 to 0xff is allowed, so a byte below 0x80 in the status slot is rejected rather
      // than sent.
      inRange(status, 0x80, 0xff, "status");
      inRange(data1, 0, 127, "data1");
      inRange(data2, 0, 127, "data2");
      getControlSurface().getDriver().sendShortMidi(mIndex, status, data1, data2);
   }

   @Override
   public void sendSysex(String hexString) {
      assert Assertions.check(isControlSurfaceThread());
      // Null is rejected before it reaches the driver; the hex text itself is not checked here.
      notNull(hexString, "hexString");
      getControlSurface().getDriver().sendSysexString(mIndex, hexString);
   }

   @Override
   public void sendSysex(byte[] data) {
      assert Assertions.check(isControlSurfaceThread());
      notNull(data, "data");
      getControlSurface().getDriver().sendSysex(mIndex, data);
   }
}
