package com.drarovan.windowing_system;

/** The part of the program a display belongs to: it handles the display's events. */
public interface DisplayContext extends DisplayEventSource
{
}
