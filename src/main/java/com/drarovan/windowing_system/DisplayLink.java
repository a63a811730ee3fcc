package com.drarovan.windowing_system;

/** Tells a display of each refresh of the screen, driven by the platform. */
public abstract class DisplayLink
{
   protected DisplayLink(final Display display)
   {
      this.display = display;
   }

   public Display getDisplay()
   {
      return display;
   }

   /** Called by the platform at each screen refresh. */
   protected void handleRefresh()
   {
      display.handleFrame();
   }

   /** Frees the platform's link. */
   public abstract void destroy();

   public void release()
   {
      destroy();
   }

   private final Display display;
}
