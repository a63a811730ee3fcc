package com.example.echo;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.AutoDetectionMidiPortNamesList;
import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.extension.controller.api.ControllerHost;

import java.util.UUID;

/**
 * Describes the example extension: who made it, which API version it needs and the MIDI ports by which the
 * program recognises its controller. The program refuses a definition without an id, name, vendor or model.
 */
public class EchoExtensionDefinition extends ControllerExtensionDefinition
{
   @Override
   public UUID getId()
   {
      return UUID.fromString("0c8f5d4e-7a21-4b3f-9c55-2e6d1a7b9f30");
   }

   @Override
   public String getName()
   {
      return "Echo";
   }

   @Override
   public String getAuthor()
   {
      return "Example";
   }

   @Override
   public String getVersion()
   {
      return "1.0";
   }

   @Override
   public String getHardwareVendor()
   {
      return "Example";
   }

   @Override
   public String getHardwareModel()
   {
      return "Echo";
   }

   @Override
   public int getRequiredAPIVersion()
   {
      return 12;
   }

   @Override
   public int getNumMidiInPorts()
   {
      return 1;
   }

   @Override
   public int getNumMidiOutPorts()
   {
      return 1;
   }

   @Override
   public void listAutoDetectionMidiPortNames(final AutoDetectionMidiPortNamesList list, final PlatformType platformType)
   {
      // One name per port. Ports named "Loopback ..." are the program's own virtual ports, so the example
      // runs without hardware; name your controller's ports here.
      list.add(new String[] {"Loopback Echo In"}, new String[] {"Loopback Echo Out"});
   }

   @Override
   public ControllerExtension createInstance(final ControllerHost host)
   {
      return new EchoExtension(this, host);
   }
}
