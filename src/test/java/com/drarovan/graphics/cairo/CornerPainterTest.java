/*
 * Checks CornerPainter, which clips each of a rectangle's four corners to a square and draws one
 * of two 12×12 shape images into it. Each image is shifted so that the matching quarter shows
 * through the clip. The first image is used for corners in the given set and the second for the
 * rest. A second test checks how TileAllocatingOutput rounds its row stride.
 */
package com.drarovan.graphics.cairo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.geom.Corner;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.RecordingOutput;

import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class CornerPainterTest
{
   @Test
   void eachCornerShowsItsQuarterOfTheShapeImage()
   {
      final RecordingOutput recording = new RecordingOutput();
      final CornerPainter painter = new CornerPainter(3.5)
      {
      };
      // 3.5 rounds up to a 4 pixel corner; the shape image holds the corners 8 pixels apart
      painter.drawCorners(recording.create(), new Shape("outer"), new Shape("inner"), 10, 20, 100, 50,
            EnumSet.of(Corner.TOP_RIGHT));
      final List<String> calls = recording.calls;
      // Five calls are recorded per corner, with the clip rectangle second and the image fourth;
      // the top-left square sits at (10, 20) with side 4.
      assertEquals("rectangle(10.0, 20.0, 4.0, 4.0)", calls.get(1));
      assertEquals("drawImage(inner, 10.0, 20.0)", calls.get(3));
      // Top right: x = 10 + 100 − 4 = 106. The image goes at 106 − 8 = 98 so that its right-hand
      // corner, 8 pixels along, lands in the square; being in the set, this corner uses the outer
      // shape.
      assertEquals("rectangle(106.0, 20.0, 4.0, 4.0)", calls.get(6));
      assertEquals("drawImage(outer, 98.0, 20.0)", calls.get(8));
      // Bottom corners: y = 20 + 50 − 4 = 66, and the image goes at 66 − 8 = 58.
      assertEquals("rectangle(10.0, 66.0, 4.0, 4.0)", calls.get(11));
      assertEquals("drawImage(inner, 10.0, 58.0)", calls.get(13));
      assertEquals("rectangle(106.0, 66.0, 4.0, 4.0)", calls.get(16));
      assertEquals("drawImage(inner, 98.0, 58.0)", calls.get(18));
   }

   @Test
   void tileRowsStartOnWholeBlocksOf256Bytes()
   {
      // Rows are rounded up to a multiple of 256 bytes. One A8 pixel is 1 byte, giving 256. 64
      // ARGB32 pixels are 256 bytes, giving 256, while 65 are 260, giving 512. 257 A8 pixels give
      // 512.
      assertEquals(256, TileAllocatingOutput.alignedStride(1, PixelFormat.A8));
      assertEquals(256, TileAllocatingOutput.alignedStride(64, PixelFormat.ARGB32));
      assertEquals(512, TileAllocatingOutput.alignedStride(65, PixelFormat.ARGB32));
      assertEquals(512, TileAllocatingOutput.alignedStride(257, PixelFormat.A8));
   }

   /** A shape image known by its name. */
   private static final class Shape implements Bitmap
   {
      Shape(final String name)
      {
         this.name = name;
      }

      @Override
      public int getWidth()
      {
         return 12;
      }

      @Override
      public int getHeight()
      {
         return 12;
      }

      @Override
      public PixelFormat getPixelFormat()
      {
         return PixelFormat.A8;
      }

      @Override
      public void dispose()
      {
      }

      @Override
      public NativeMemoryBlock getMemory()
      {
         return null;
      }

      @Override
      public GraphicsOutput createGraphics()
      {
         return null;
      }

      @Override
      public String toString()
      {
         // The name is what appears in recorded drawImage calls, since the proxy formats arguments
         // through their toString.
         return name;
      }

      private final String name;
   }
}
