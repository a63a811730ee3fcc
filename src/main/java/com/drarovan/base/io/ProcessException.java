package com.drarovan.base.io;

/** Thrown when an external process cannot be run or does not end in time. */
public class ProcessException extends Exception
{
    public ProcessException(final String message)
    {
        super(message);
    }

    public ProcessException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
