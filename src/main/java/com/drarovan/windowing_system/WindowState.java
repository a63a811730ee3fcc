package com.drarovan.windowing_system;

/** The state of a titled window on the screen. */
public enum WindowState
{
   NORMAL,
   MINIMIZED,
   MAXIMIZED,
   FULLSCREEN
}
