package com.drarovan.flt.control_surface.proxy;

import com.drarovan.base.sound.MidiReceiver;
import com.drarovan.extension.callback.ShortMidiDataReceivedCallback;
import com.drarovan.extension.callback.SysexMidiDataReceivedCallback;
import com.drarovan.extension.controller.api.AbsoluteHardwareValueMatcher;
import com.drarovan.extension.controller.api.MidiIn;
import com.drarovan.extension.controller.api.NoteInput;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Assertions;
import unnamed.MidiInPortImpl;
import unnamed.MidiTarget;
import unnamed.NoteInputSource;
import unnamed.ShortMidiEvent;

/**
 * A MIDI input port as an extension sees it.
 */
public class MidiInPort extends ControlSurfaceObject implements MidiIn {
   private final int mIndex;
   private final List mNoteInputs = new CopyOnWriteArrayList();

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

   /**
    * Plays a short message that arrived on this port into the document, as the engine does: through each note input
    * whose filters pass it (with its key translation) into the input's note source, which plays it into the tracks
    * that have the source; on the event thread.
    */
   public void playIntoNoteSources(int status, int data1, int data2) {
      final ShortMidiEvent event = new ShortMidiEvent(status, data1, data2);
      for (final Object object : mNoteInputs) {
         final DirectNoteInput input = (DirectNoteInput) object;
         if (input.getNoteSource() instanceof NoteInputSource && input.shouldProcessEvent(event)) {
            final ShortMidiEvent played = input.getTransformedEvent(event);
            if (played != null) {
               ((NoteInputSource) input.getNoteSource()).play(played.getStatus(), played.getData1(), played.getData2());
            }
         }
      }
   }

   @Override
   public AbsoluteHardwareValueMatcher createAbsoluteCCValueMatcher(int channel, int controlNumber) {
      inRange(channel, 0, 15, "channel");
      inRange(controlNumber, 0, 127, "controlNumber");
      return new MidiTarget(this, 0xB0 | channel, controlNumber);
   }

   /**
    * The hardware controls' MIDI bindings (see {@link unnamed.ControllerContext}) hear each short message of this port.
    */
   public void addHardwareReceiver(MidiReceiver receiver) {
      mHardwareReceivers.add(receiver);
   }

   public void removeHardwareReceiver(MidiReceiver receiver) {
      mHardwareReceivers.remove(receiver);
   }

   /**
    * Hands a short message that arrived on this port to the hardware controls' MIDI bindings; on the controller's thread.
    */
   public void dispatchToHardware(int status, int data1, int data2) {
      assert Assertions.check(isControlSurfaceThread());
      for (MidiReceiver receiver : mHardwareReceivers) {
         receiver.receive(status, data1, data2);
      }
   }

   private final List<MidiReceiver> mHardwareReceivers = new java.util.concurrent.CopyOnWriteArrayList<>();
}
