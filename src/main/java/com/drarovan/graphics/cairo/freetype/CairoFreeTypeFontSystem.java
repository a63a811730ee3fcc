/*
 * Loads font faces through native FreeType code and wraps each returned native handle in a
 * CairoFontFace. One private instance serves as the FontLoader for a shared CairoGraphicsSystem.
 * Class initialization loads the native library and then runs its native setup. Both load paths
 * treat a native result of 0 as failure and throw IOException. Each load is timed in a profiling
 * section that is closed in a finally block.
 */
package com.drarovan.graphics.cairo.freetype;

import com.drarovan.graphics.FontFace;
import com.drarovan.graphics.cairo.CairoFontFace;
import com.drarovan.graphics.cairo.CairoGraphicsSystem;
import com.drarovan.graphics.cairo.FontLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.Assertions;
import unnamed.PlatformDetector;
import unnamed.ProfileSection;

public class CairoFreeTypeFontSystem implements FontLoader {

  private static final CairoFreeTypeFontSystem INSTANCE = new CairoFreeTypeFontSystem();
  /**
   * Static fields initialize in textual order, so INSTANCE is already non-null when it is handed
   * to the graphics system here.
   */
  private static final CairoGraphicsSystem graphicsSystem = new CairoGraphicsSystem(INSTANCE);
  static {
    // The library must be linked before init(), since init is native.
    loadLibrary();
    init();
  }

  public static void loadLibrary() {
    PlatformDetector.loadNativeLibrary("cairo-freetype-font-system");
  }

  private static native void init();

  public static CairoGraphicsSystem getGraphicsSystem() {
    return graphicsSystem;
  }

  private CairoFreeTypeFontSystem() {
  }

  @Override
  public FontFace loadFontFace(final File file) throws IOException {
    final String fileName = file.getAbsolutePath();
    ProfileSection section = ProfileSection.start("CairoFreeTypeFontSystem.loadFontFace(file:" + fileName + ")");
    try {
      // Zero means the native loader failed; any other value is the handle kept by the font face.
      final long nativeNumber = loadFontFaceWithPath(fileName);
      if (nativeNumber == 0) {
        throw new IOException("Error loading font from " + fileName);
      }
      return new CairoFontFace(fileName, nativeNumber);
    } finally {
      section.end();
    }

  }

  private static native long loadFontFaceWithPath(String path);

  @Override
  public CairoFontFace loadFontFace(final String fileName, final InputStream stream)
      throws IOException {
    assert Assertions.check(stream != null);
    ProfileSection section = ProfileSection.start("CairoFreeTypeFontSystem.loadFontFace(stream:" + fileName + ")");
    try {
      // The 10000 is only the starting capacity and grows as needed; the stream is copied one byte
      // at a time.
      final ByteArrayOutputStream outStream = new ByteArrayOutputStream(10000);
      int b;
      while ((b = stream.read()) != -1) {
        outStream.write(b);
      }
      final long nativeNumber = loadFontFaceWithData(outStream.toByteArray());
      if (nativeNumber == 0) {
        throw new IOException("Error loading font");
      }
      return new CairoFontFace(fileName, nativeNumber);
    } finally {
      // The stream is closed here even when loading fails, so the caller must not reuse it.
      stream.close();
      section.end();
    }
  }

  private static native long loadFontFaceWithData(byte[] data);

}
