package com.drarovan.windowing_system;

/** A range of characters of a text: its first character and its length. */
public final class TextRange
{
   public TextRange(final int location, final int length)
   {
      this.location = location;
      this.length = length;
   }

   public int getLocation()
   {
      return location;
   }

   public int getLength()
   {
      return length;
   }

   @Override
   public String toString()
   {
      return "TextRange[" + location + "," + length + "]";
   }

   private final int location;
   private final int length;
}
