package com.drarovan.extension.controller.api;

/** Which notes of a clip an operation affects. */
public interface NoteOccurrence
{
}
