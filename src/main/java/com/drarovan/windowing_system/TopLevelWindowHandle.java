package com.drarovan.windowing_system;

import com.drarovan.graphics.GraphicsContext;

import java.util.List;
import java.util.function.Consumer;

import unnamed.DragContent;
import unnamed.ObjectValue;

/**
 * A window of its own on the screen (not a child of another), which the program paints: {@link #requestPaint()} asks
 * for a frame, {@link #beginPaint} hands out the context to paint it and {@link #endPaint} shows the painted areas.
 */
public interface TopLevelWindowHandle extends WindowHandle
{
   /** The window's background colour. */
   void setObjectValue(ObjectValue color);

   boolean requestPaint();

   GraphicsContext beginPaint(Consumer dirtyCallback);

   void endPaint(List renderedBounds, boolean clip);

   void setIndicator(int index, IndicatorType type, int x, int y);

   void setIndicatorVisible(int index, boolean visible, int x, int y);

   void startDrag(DragRequest request, DragContent content, boolean dnd, int icon);
}
