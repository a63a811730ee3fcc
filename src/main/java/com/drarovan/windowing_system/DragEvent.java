package com.drarovan.windowing_system;

/** The end of a drag: what the drop did, told to the drag's callback. */
public interface DragEvent extends DragTarget
{
}
