package com.drarovan.extension.controller.api;

/** The note latch of a note input. */
public interface NoteLatch extends ObjectProxy
{
}
