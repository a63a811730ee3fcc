package com.drarovan.windowing_system;

/** The kind of windowing platform a display runs on. */
public enum PlatformKind
{
   MAC,
   WINDOWS,
   LINUX
}
