package com.drarovan.base.geom;

/** The place and size of a node: its bounds. */
public interface Geometry
{
    DoubleRectangle getBounds();
}
