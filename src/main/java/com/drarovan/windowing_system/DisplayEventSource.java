package com.drarovan.windowing_system;

import unnamed.ProcessingTask;

/** Where a display sends the events it gets from the platform: the program's event handling. */
public interface DisplayEventSource
{
   void processEvent(ProcessingTask event);

   /** Called on each frame of the display, when windows may repaint. */
   default void processFrame(final long timeMillis)
   {
   }
}
