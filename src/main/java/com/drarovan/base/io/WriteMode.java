package com.drarovan.base.io;

/** How a text file is written: DEFAULT writes a temporary file and moves it over the old one, REPLACE overwrites the file in place, APPEND adds to its end. */
public enum WriteMode
{
    DEFAULT,
    REPLACE,
    APPEND
}
