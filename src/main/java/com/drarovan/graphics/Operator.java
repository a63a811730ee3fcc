package com.drarovan.graphics;

/** Compositing operator applied when drawing onto the output. */
public enum Operator
{
   CLEAR,
   SOURCE,
   OVER,
   IN,
   OUT,
   ATOP,
   DEST,
   DEST_OVER,
   XOR,
   ADD,
   MULTIPLY,
   SCREEN
}
