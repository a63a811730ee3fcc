/*
 * Something usable as a paint source, whose held resources release frees.
 */
package com.drarovan.graphics;

public interface PaintSource
{
   void release();
}
