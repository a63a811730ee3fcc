package com.drarovan.windowing_system;

/** What a drag ended on, as told to the drag's {@link DragCallback}. */
public interface DragTarget
{
}
