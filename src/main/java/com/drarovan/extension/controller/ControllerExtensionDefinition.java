/*
 * Abstract description of a controller extension. Subclasses give its identity, required API
 * version, MIDI port counts and auto-detection port names, and build running instances through
 * createInstance. The methods that have bodies return defaults that a subclass may override.
 */
package com.drarovan.extension.controller;

import com.drarovan.extension.api.PlatformType;
import com.drarovan.extension.controller.api.ControllerHost;

import java.util.UUID;

/**
 * Describes a controller extension. An extension jar names its definitions in
 * META-INF/services/com.drarovan.extension.controller.ControllerExtensionDefinition.
 */
public abstract class ControllerExtensionDefinition
{
   public abstract UUID getId();

   public abstract String getName();

   public abstract String getAuthor();

   public abstract String getVersion();

   public abstract String getHardwareVendor();

   public abstract String getHardwareModel();

   public abstract int getRequiredAPIVersion();

   public abstract int getNumMidiInPorts();

   public abstract int getNumMidiOutPorts();

   /**
    * Subclasses add their sets of port names to the given list; the platform type is passed so the
    * names can depend on it.
    */
   public abstract void listAutoDetectionMidiPortNames(AutoDetectionMidiPortNamesList list, PlatformType platformType);

   public abstract ControllerExtension createInstance(ControllerHost host);

   /**
    * Null means no address is given, as with the help file and support folder below.
    */
   public String getErrorReportingEMail()
   {
      return null;
   }

   public boolean isUsingBetaAPI()
   {
      return false;
   }

   public boolean shouldFailOnDeprecatedUse()
   {
      return false;
   }

   public String getHelpFilePath()
   {
      return null;
   }

   public String getSupportFolderPath()
   {
      return null;
   }

   public HardwareDeviceMatcherList getHardwareDeviceMatcherList()
   {
      // A new, empty list on each call, so by default no hardware beyond the MIDI ports is
      // required.
      return new HardwareDeviceMatcherList();
   }

   @Override
   public String toString()
   {
      // Built from three abstract getters; for example, vendor "V", model "M" and name "N" give "V
      // M (N)".
      return getHardwareVendor() + " " + getHardwareModel() + " (" + getName() + ")";
   }
}
