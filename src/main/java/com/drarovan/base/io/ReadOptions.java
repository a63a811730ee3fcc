package com.drarovan.base.io;

/** How a text file is read: DEFAULT keeps line ends as they are, NORMALIZE_LINE_ENDS turns them into newlines. */
public enum ReadOptions
{
    DEFAULT,
    NORMALIZE_LINE_ENDS
}
