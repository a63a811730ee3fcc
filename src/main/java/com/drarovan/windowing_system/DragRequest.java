package com.drarovan.windowing_system;

/** A request of the program to start a drag; it is told the outcome as a {@link DragCallback}. */
public interface DragRequest extends DragCallback
{
}
