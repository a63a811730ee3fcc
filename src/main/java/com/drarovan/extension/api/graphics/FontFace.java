package com.drarovan.extension.api.graphics;

/** A font an extension loaded. */
public interface FontFace
{
   String getName();
}
