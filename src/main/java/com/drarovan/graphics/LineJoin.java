/*
 * How stroked segments meet at corners; outputs pass the ordinal, so order matters.
 */
package com.drarovan.graphics;

public enum LineJoin
{
   MITER,
   ROUND,
   BEVEL
}
