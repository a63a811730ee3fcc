package com.drarovan.extension.controller.api;

/** When a note of a clip plays, seen from the notes before it (the note's occurrence condition). */
public enum NoteOccurrence
{
   ALWAYS,
   FIRST,
   NOT_FIRST,
   PREV,
   NOT_PREV,
   PREV_CHANNEL,
   NOT_PREV_CHANNEL,
   PREV_KEY,
   NOT_PREV_KEY,
   FILL,
   NOT_FILL
}
