package com.drarovan.windowing_system;

/** A top-level window without title bar that pops up over others: menus, tooltips, choosers. */
public interface PopupWindowHandle extends TopLevelWindowHandle
{
   /**
    * Moves and resizes in one call, where setPosition and setSize each change one pair.
    */
   void setBounds(int x, int y, int width, int height);

   void setPosition(int x, int y);

   void setSize(int width, int height);
}
