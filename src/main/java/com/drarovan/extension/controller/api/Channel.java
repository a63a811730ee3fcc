package com.drarovan.extension.controller.api;

/** A channel of the project's mixer: a track, a group or the master. */
public interface Channel extends DeviceChain
{
   StringValue name();

   SettableBooleanValue mute();

   SettableBooleanValue solo();

   SettableRangedValue volume();

   SettableRangedValue pan();

   /** The notes playing on the channel now. */
   PlayingNoteArrayValue playingNotes();
}
