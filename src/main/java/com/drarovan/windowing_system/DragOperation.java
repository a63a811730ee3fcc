package com.drarovan.windowing_system;

/**
 * The outcome of a drag as the native drag and drop knows it; its ordinal is the value passed to and from the host.
 * It is the event told to the drag's callback when the drag ends.
 */
public enum DragOperation implements DragEvent
{
   NOT_ALLOWED,
   COPY,
   MOVE,
   LINK
}
