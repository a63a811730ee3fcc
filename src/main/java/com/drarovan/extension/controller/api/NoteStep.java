package com.drarovan.extension.controller.api;

/** A note of a clip's step grid. */
public interface NoteStep
{
}
