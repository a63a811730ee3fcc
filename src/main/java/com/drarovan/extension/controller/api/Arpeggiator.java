package com.drarovan.extension.controller.api;

/** The arpeggiator of a note input. */
public interface Arpeggiator extends ObjectProxy
{
   /** Whether the arpeggiator is on. */
   SettableBooleanValue isEnabled();
}
