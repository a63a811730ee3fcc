package com.drarovan.extension.controller.api;

/** Where a hardware element's label is placed relative to the element. */
public enum RelativePosition
{
   INSIDE,
   ABOVE,
   BELOW,
   LEFT,
   RIGHT
}
