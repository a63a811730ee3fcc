package com.drarovan.windowing_system;

/** Something that can start a drag. */
public interface DragSource
{
   boolean isDragEnabled();
}
