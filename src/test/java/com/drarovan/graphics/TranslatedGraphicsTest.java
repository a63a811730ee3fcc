/*
 * Checks that TranslatedGraphics adds its offset to absolute coordinates before passing them to a
 * BitmapGraphicsContext over a recording output. It also checks that the clip it reports has the
 * offset taken off, and that save and restore bring the offset back. A final test checks that a
 * dashed frame with no disabled sides strokes four sides.
 */
package com.drarovan.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.geom.DoubleRectangle;

import org.junit.jupiter.api.Test;

class TranslatedGraphicsTest
{
   @Test
   void pathsAreMovedByTheOffsetAndTheClipBackByIt()
   {
      final RecordingOutput recording = new RecordingOutput();
      final BitmapGraphicsContext target = new BitmapGraphicsContext(recording.create(), 100, 100, null);
      final TranslatedGraphics g = new TranslatedGraphics(target, 10, 20, false);

      g.moveTo(1, 2);
      g.rectangle(0.0, 0.0, 5.0, 6.0);
      // Relative moves pass through unchanged, since the offset already applies to the current
      // point.
      g.relLineTo(3, 4);
      assertEquals("moveTo(11.0, 22.0)", recording.calls.get(0));
      assertEquals("rectangle(10.0, 20.0, 5.0, 6.0)", recording.calls.get(1));
      assertEquals("relLineTo(3.0, 4.0)", recording.calls.get(2));

      recording.clipExtents = new DoubleRectangle(10, 20, 50, 40);
      // The output's clip (10, 20, 50, 40) minus the offset (10, 20) gives (0, 0, 50, 40) in the
      // caller's coordinates.
      assertEquals(new DoubleRectangle(0, 0, 50, 40), g.getClipBounds());
   }

   @Test
   void restoreGivesBackTheOffsetOfItsSave()
   {
      final RecordingOutput recording = new RecordingOutput();
      final TranslatedGraphics g = new TranslatedGraphics(new BitmapGraphicsContext(recording.create(), 100, 100, null),
            10, 10, false);
      g.save();
      g.translate(5, 5);
      g.lineTo(0, 0);
      g.restore();
      g.lineTo(0, 0);
      // Inside the save the offset is 10 + 5 in each axis, so lineTo(0, 0) becomes (15, 15); after
      // restore it is back to (10, 10).
      assertEquals("lineTo(15.0, 15.0)", recording.calls.get(1));
      assertEquals("lineTo(10.0, 10.0)", recording.calls.get(3));
   }

   @Test
   void dashedFrameWithoutDisabledSidesStrokesAllSides()
   {
      final RecordingOutput recording = new RecordingOutput();
      final BitmapGraphicsContext g = new BitmapGraphicsContext(recording.create(), 100, 100, null);
      // A null for the disabled sides skips none of them. Each side starts with its own moveTo,
      // hence four, and the recording ends by restoring the saved state.
      g.drawDashedFrame(0, 0, 10, 10, 2, null, 3);
      assertEquals(4, recording.calls.stream().filter(c -> c.startsWith("moveTo")).count());
      assertEquals("restore()", recording.calls.get(recording.calls.size() - 1));
   }
}
