package com.drarovan.base.io;

/** The exit code and the last output of a process that ended. */
public final class ProcessResult
{
    public ProcessResult(final int exitCode, final String output, final String error)
    {
        this.exitCode = exitCode;
        this.output   = output;
        this.error    = error;
    }

    public int getExitCode()
    {
        return exitCode;
    }

    public String getOutput()
    {
        return output;
    }

    public String getError()
    {
        return error;
    }

    private final int    exitCode;
    private final String output;
    private final String error;
}
