package com.drarovan.graphics;

public enum LineCap
{
   /**
    * Line is stopped exactly at the start and end points.
    */
   BUTT,

   LINE,

   /**
    * Line is extended to half the line width around the start and end points.
    */
   SQUARE
}
