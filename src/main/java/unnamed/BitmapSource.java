/*
 * Declares a source of bitmaps that returns a current bitmap, either on its own or for a given
 * instrument clip.
 */
package unnamed;

import com.drarovan.graphics.Bitmap;

public interface BitmapSource extends BitmapBase {
   Bitmap getCurrent();

   Bitmap getCurrentFor(InstrumentClip clip);
}
