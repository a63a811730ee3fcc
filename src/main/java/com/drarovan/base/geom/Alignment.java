package com.drarovan.base.geom;

/** How a thing is aligned within the space it has. */
public enum Alignment
{
    LEFT,
    CENTER,
    RIGHT
}
