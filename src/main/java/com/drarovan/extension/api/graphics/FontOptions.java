package com.drarovan.extension.api.graphics;

/** How text is rendered into an extension's bitmaps. */
public interface FontOptions
{
}
