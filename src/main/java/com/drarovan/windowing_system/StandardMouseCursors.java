package com.drarovan.windowing_system;

/** The standard cursors as a range of style ids; custom cursors get the ids after them. */
public final class StandardMouseCursors
{
   private StandardMouseCursors()
   {
   }

   public static int getCount()
   {
      return StandardMouseCursor.values().length;
   }
}
