package com.drarovan.graphics;

/** Rule that decides which parts of a self-intersecting path are inside. */
public enum FillRule
{
   WINDING,
   EVEN_ODD
}
