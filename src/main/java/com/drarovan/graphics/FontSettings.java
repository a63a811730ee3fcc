package com.drarovan.graphics;

/**
 * How the renderer draws text: antialiasing and hinting.
 */
public interface FontSettings
{
}
