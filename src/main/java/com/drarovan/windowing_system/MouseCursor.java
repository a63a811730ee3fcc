package com.drarovan.windowing_system;

/** A shape of the mouse cursor. */
public interface MouseCursor
{
}
