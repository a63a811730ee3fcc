package com.drarovan.base.io;

/** How {@link ProcessRunner#run} runs a process: its time limit and how much of its output it keeps. */
public final class ProcessOptions
{
    /** The time limit in milliseconds; 0 for none. */
    public void setTimeout(final long timeout)
    {
        this.timeout = timeout;
    }

    public long getTimeout()
    {
        return timeout;
    }

    /** How many characters of the standard output are kept (the last ones). */
    public void setOutputBufferSize(final int size)
    {
        this.outputBufferSize = size;
    }

    public int getOutputBufferSize()
    {
        return outputBufferSize;
    }

    /** How many characters of the error output are kept (the last ones). */
    public void setErrorBufferSize(final int size)
    {
        this.errorBufferSize = size;
    }

    public int getErrorBufferSize()
    {
        return errorBufferSize;
    }

    private long timeout          = 0;
    private int  outputBufferSize = 8192;
    private int  errorBufferSize  = 8192;
}
