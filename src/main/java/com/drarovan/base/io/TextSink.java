package com.drarovan.base.io;

/**
 * Takes text as it comes.
 */
public interface TextSink
{
    void write(char[] buffer, int offset, int length);

    /** Called at the end of the text. */
    void close();
}
