package com.drarovan.windowing_system;

/** Whether a file dialog opens files or directories or saves a file. */
public enum FileDialogMode
{
   FILE_ONLY,
   DIRECTORY_ONLY,
   SAVE
}
