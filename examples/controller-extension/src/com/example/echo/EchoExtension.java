package com.example.echo;

import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;

/**
 * Sends every MIDI message of its input port back out of its output port, and prints it.
 */
public class EchoExtension extends ControllerExtension
{
   protected EchoExtension(final EchoExtensionDefinition definition, final ControllerHost host)
   {
      super(definition, host);
   }

   @Override
   public void init()
   {
      // Callbacks are set up in init(); they run on the controller's own thread.
      getMidiInPort(0).setMidiCallback((status, data1, data2) -> {
         getHost().println("MIDI in: " + status + " " + data1 + " " + data2);
         getMidiOutPort(0).sendMidi(status, data1, data2);
      });
      getMidiInPort(0).setSysexCallback(data -> getMidiOutPort(0).sendSysex(data));
      getHost().println("Echo started");
   }

   @Override
   public void flush()
   {
      // Called after changes; a controller with lights or displays sends their state here.
   }

   @Override
   public void exit()
   {
      getHost().println("Echo stopped");
   }
}
