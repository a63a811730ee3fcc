package com.drarovan.graphics;

import com.drarovan.base.geom.IntRectangle;

/** Where a frame is rendered: hands out an output for each part (tile) of the frame that is drawn. */
public interface RenderTarget
{
   GraphicsOutput beginTile(IntRectangle bounds);

   void endTile(GraphicsOutput output);

   void dispose();
}
