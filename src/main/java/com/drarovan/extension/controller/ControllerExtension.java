/*
 * Base of a running controller extension. It holds the definition that created it and the host it
 * reaches the program through, both fixed at construction, and passes MIDI port lookups on to that
 * host. Subclasses supply init, exit and flush.
 */
package com.drarovan.extension.controller;

import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.extension.controller.api.MidiIn;
import com.drarovan.extension.controller.api.MidiOut;

/** A running controller extension: the host calls {@link #init()}, then {@link #flush()} after changes, and {@link #exit()}. */
public abstract class ControllerExtension
{
   protected ControllerExtension(final ControllerExtensionDefinition definition, final ControllerHost host)
   {
      mDefinition = definition;
      mHost = host;
   }

   public ControllerExtensionDefinition getExtensionDefinition()
   {
      return mDefinition;
   }

   public ControllerHost getHost()
   {
      return mHost;
   }

   /**
    * Final, so subclasses cannot redirect port lookups; each call asks the host again rather than
    * caching the port.
    */
   protected final MidiIn getMidiInPort(final int index)
   {
      return mHost.getMidiInPort(index);
   }

   protected final MidiOut getMidiOutPort(final int index)
   {
      return mHost.getMidiOutPort(index);
   }

   public abstract void init();

   public abstract void exit();

   public abstract void flush();

   /**
    * Both are set only in the constructor, so a subclass sees the same definition and host for its
    * whole life.
    */
   private final ControllerExtensionDefinition mDefinition;
   private final ControllerHost mHost;
}
