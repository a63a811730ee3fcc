package com.drarovan.windowing_system;

import java.io.File;

/** A top-level window with a title bar: the windows of the program's documents and dialogs. */
public interface TitledWindowHandle extends TopLevelWindowHandle
{
   void setTitle(String title);

   void setRepresentedFile(File file);

   /** Marks an area of the content (by id) that moves the window when dragged, like the title bar. */
   void setCaptionArea(int id, int x, int y, int width, int height);

   void removeCaptionArea2(int id);

   void updateBounds(int x, int y, int width, int height, boolean sendMove, boolean sendResize);

   void setPosition(int x, int y, boolean pushToWindow);

   void setSize(int width, int height, boolean pushToWindow);

   void setSizeLimits(int minWidth, int minHeight, int maxWidth, int maxHeight);

   WindowState getWindowState();

   void setWindowState(WindowState state);

   void activateWindow();

   void bringToFront();

   void setResizable(boolean resizable);
}
