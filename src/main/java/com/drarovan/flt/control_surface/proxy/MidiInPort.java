package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.ShortMidiDataReceivedCallback;
import com.drarovan.extension.callback.SysexMidiDataReceivedCallback;
import com.drarovan.extension.controller.api.MidiIn;
import com.drarovan.extension.controller.api.NoteInput;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.MidiInPortImpl;

/**
 * A MIDI input port as an extension sees it.
 */
public class MidiInPort extends ControlSurfaceObject implements MidiIn {
   private final int mIndex;
   private final List mNoteInputs = new ArrayList();

   public MidiInPort(ControlSurfaceObject parent, int index) {
      super(parent, AllowedCreationTime.ANYTIME);
      mIndex = index;
   }

   public int getIndex() {
      return mIndex;
   }

   @Override
   public void setMidiCallback(ShortMidiDataReceivedCallback callback) {
      assert Assertions.check(isControlSurfaceThread());
      getControlSurface().getDriver().setShortMidiCallback(mIndex, callback);
   }

   @Override
   public void setSysexCallback(SysexMidiDataReceivedCallback callback) {
      assert Assertions.check(isControlSurfaceThread());
      getControlSurface().getDriver().setSysexMidiCallback(mIndex, callback);
   }

   @Override
   public NoteInput createNoteInput(String name, String... masks) {
      assert Assertions.check(isControlSurfaceThread());
      notEmpty(name, "name");
      checkIsInitializingDriver();
      final DirectNoteInput input = getControlSurface().getDriver().createNoteInput(getHost(), name, true, masks);
      mNoteInputs.add(input);
      return input;
   }

   /**
    * The id under which the engine knows this port as a hardware input source.
    */
   public int getHarwareInputSourceId() {
      return mIndex;
   }

   /**
    * The driver's receiver of this port's MIDI.
    */
   public MidiInPortImpl getMidiReceiver() {
      return (MidiInPortImpl) getControlSurface().getDriver().getMidiInPorts().get(mIndex);
   }

   /**
    * The note inputs of this port, which see its messages before the extension does.
    */
   public List getNoteInputsToSendTo() {
      return mNoteInputs;
   }
}
