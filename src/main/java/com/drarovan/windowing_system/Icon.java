package com.drarovan.windowing_system;

/** An image shown by the windowing system (a drag image or a window icon), read from a file. */
public class Icon
{
   public Icon(final java.io.File file)
   {
      this.file = file;
   }

   public java.io.File getFile()
   {
      return file;
   }

   private final java.io.File file;
}
