package com.drarovan.extension.controller.api;

/** The note latch of a note input. */
public interface NoteLatch extends ObjectProxy
{
   /** Whether the latch is on. */
   SettableBooleanValue isEnabled();
}
