/*
 * Loads a font face from a path with options, and releases it later.
 */
package com.drarovan.graphics;

import java.io.IOException;

public interface FontLoader
{
   FontFace loadFont(String path, FontOptions advanceSize) throws IOException;

   void releaseFont(FontFace fontFace);
}
