package com.drarovan.graphics.cairo;

import com.drarovan.graphics.FontFace;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Loads font faces for the Cairo renderer from files or streams. */
public interface FontLoader
{
   FontFace loadFontFace(File file) throws IOException;

   FontFace loadFontFace(String fileName, InputStream stream) throws IOException;
}
