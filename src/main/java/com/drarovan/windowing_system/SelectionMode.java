package com.drarovan.windowing_system;

/** What a file dialog lets the user choose. */
public enum SelectionMode
{
   FILE_ONLY,
   DIRECTORY_ONLY,
   FILE_OR_DIRECTORY
}
