package com.drarovan.windowing_system;

/** A cursor drawn from an image of the program, with the point of the image that is the mouse position. */
public class CustomMouseCursor implements MouseCursor
{
   public CustomMouseCursor(final String name, final double hotspotX, final double hotspotY)
   {
      this.name = name;
      this.hotspotX = hotspotX;
      this.hotspotY = hotspotY;
   }

   public String getName()
   {
      return name;
   }

   public double getHotspotX()
   {
      return hotspotX;
   }

   public double getHotspotY()
   {
      return hotspotY;
   }

   @Override
   public String toString()
   {
      return "CustomMouseCursor[" + name + "]";
   }

   private final String name;
   private final double hotspotX;
   private final double hotspotY;
}
