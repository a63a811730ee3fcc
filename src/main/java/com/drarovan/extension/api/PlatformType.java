package com.drarovan.extension.api;

/** The operating system an extension is asked about, e.g. when it lists the names of its MIDI ports. */
public enum PlatformType
{
   WINDOWS,
   MAC,
   LINUX
}
