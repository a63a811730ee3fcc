package com.drarovan.windowing_system;

import unnamed.ClipboardContent;

/** Hears how a drag that the program started ended. */
public interface DragCallback
{
   void invoke(DragTarget target, boolean dropped, ClipboardContent content);
}
