package com.drarovan.windowing_system;

import unnamed.ModifierMapper;
import unnamed.Widget;

/**
 * The top of the widget tree of the main window: the parent of the window's content. A widget of the content that
 * asks to be painted again ({@link Widget#refresh()}) reaches it, and the window paints with the next frame; file
 * dialogs open on the window's display.
 */
final class WindowRoot implements Widget
{
   private final MainWindow window;
   private final ModifierMapper modifierMapper = new ModifierMapper(InputDevice.MOUSE);

   WindowRoot(final MainWindow window)
   {
      this.window = window;
   }

   @Override
   public void refresh()
   {
      window.requestPaint();
   }

   @Override
   public FileDialog openFileDialog()
   {
      return window.getDisplay().createFileDialog();
   }

   @Override
   public ModifierMapper getModifierMapper()
   {
      return modifierMapper;
   }

   /** The root is not laid out: the window places its content. */
   @Override
   public void setHorizontalAlignment(final float alignment)
   {
   }

   /** The window closes its display itself. */
   @Override
   public void dispose()
   {
   }
}
