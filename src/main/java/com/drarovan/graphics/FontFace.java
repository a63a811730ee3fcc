/*
 * Native resource for a loaded font that also reports its name.
 */
package com.drarovan.graphics;

import unnamed.NativeResource;

public interface FontFace extends NativeResource
{
   public String getName();

}
