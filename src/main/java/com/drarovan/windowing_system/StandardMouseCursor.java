package com.drarovan.windowing_system;

/** The cursors every platform has; the style id passed to the host is the ordinal. */
public enum StandardMouseCursor implements MouseCursor
{
   DEFAULT,
   HIDDEN,
   POINTING_HAND,
   TEXT,
   CROSSHAIR,
   MOVE,
   RESIZE_HORIZONTAL,
   RESIZE_VERTICAL,
   RESIZE_DIAGONAL_UP,
   RESIZE_DIAGONAL_DOWN,
   DRAG_COPY,
   DRAG_LINK,
   NOT_ALLOWED,
   WAIT;

   public int getStyleId()
   {
      return ordinal();
   }
}
